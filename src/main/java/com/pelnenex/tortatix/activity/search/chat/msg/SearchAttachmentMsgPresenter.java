/*
 * Backs a screen listing a chat room's attachment messages. Queries and deletions run on a
 * background executor, and results go to the view on the UI thread. searchMsg loads messages,
 * filters them by local files and time, orders them by the chosen sort, and keeps two lists:
 * mChatMsgList holds only messages and is also served to the gallery through getGalleryData, while
 * mObjectList is the display list and may interleave month title rows. deleteMsg removes items
 * from both lists, deletes their files and optionally their database records, then re-sends the
 * rebuilt list. The flags set by setInitData steer filtering, deletion and click handling, so they
 * affect only calls made after it.
 */
package com.pelnenex.tortatix.activity.search.chat.msg;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GalleryUrlActivity;
import com.pelnenex.tortatix.activity.cloud.ShowChatRoomFileActivity;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage;
import com.pelnenex.tortatix.activity.search.chat.msg.deleter.BaseMsgDeleter;
import com.pelnenex.tortatix.activity.search.chat.msg.deleter.MsgDeleter;
import com.pelnenex.tortatix.activity.search.chat.msg.deleter.MsgDeleterFactory;
import com.pelnenex.tortatix.activity.setting.storage.timefilter.SortTypeFilterType;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.eventbus.chat.manage.EBManagerMsgDeleted;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.chatroom.gallery.GalleryPresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

public class SearchAttachmentMsgPresenter extends BasePresenter<SearchAttachmentMsgPresenter.SearchAttachmentMsgView> implements GalleryPresenter.GalleryDataProvider {

    /**
     * When true, insertMonthItem puts a MsgDataTitle row before each run of messages from the same
     * month; when false, the display list holds messages only.
     */
    private boolean insertMonth;
    private boolean isMessageOnlyInInternal = false;
    /**
     * True means deleting removes database records and posts events as well as files, search keeps
     * messages whatever their files, and clicks use the ALL action option instead of the
     * storage-manager one.
     */
    private boolean isDeleteMsg = false;
    /**
     * When true, clickItem refuses to open a message whose main file is missing locally; the flag
     * is also passed on to the gallery page.
     */
    private boolean isShowOneImgWhenScale = false;
    /**
     * Messages only, in the current sort order; this is the list the gallery reads and the one
     * deleteMsg edits.
     */
    private List<ChatMsg> mChatMsgList = null;
    /**
     * Display list derived from mChatMsgList, possibly with month title objects mixed in, so
     * indexes here differ from indexes in mChatMsgList.
     */
    private List<Object> mObjectList = null;
    /**
     * Remembered from the last searchMsg call so deleteMsg can rebuild the display list with or
     * without month titles to match.
     */
    private SortTypeFilterType mSortTypeFilterType;

    public SearchAttachmentMsgPresenter(SearchAttachmentMsgView view, boolean insertMonth) {
        super(view);
        this.insertMonth = insertMonth;
    }

    /**
     * For each message, the database row is removed first (only in delete-message mode) and an
     * EBReceiveMsg is posted for its room. The type-specific deleter from MsgDeleterFactory then
     * removes its files in either mode.
     */
    private void deleteAllMsgAndFile(List<ChatMsg> deleteChatMsgList) {
        ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
        for (ChatMsg chatMsg : deleteChatMsgList) {
            if (isDeleteMsg) {
                chatBiz.deleteChatMsg(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg), chatMsg.getId());
                EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 3, chatMsg));
            }
            MsgDeleter msgDeleter = MsgDeleterFactory.getMsgDeleter(chatMsg.getBody().getType());
            msgDeleter.deleteChatMsg(chatMsg);

        }
    }

    /**
     * Removes illegal messages in place through the iterator; a null or empty list is left
     * untouched.
     */
    private void filterIllegalMsg(List<ChatMsg> chatMsgList) {
        if (!ListUtil.isListAvailable(chatMsgList)) {
            return;
        }
        Iterator<ChatMsg> chatMsgIterator = chatMsgList.iterator();
        while (chatMsgIterator.hasNext()) {
            ChatMsg chatMsg = chatMsgIterator.next();
            if (chatMsg.isIllegalMsg()) {
                chatMsgIterator.remove();
            }
        }
    }

    /**
     * Scans the display list for the first ChatMsg with this id, skipping title rows, and returns
     * its index in that list or -1 when absent or the list is empty.
     */
    private int findChatMsgInList(String msgId, List<Object> mObjectList) {
        int listSize = ListUtil.listSize(mObjectList);
        int msgIndex = -1;
        if (listSize <= 0) {
            return msgIndex;
        }
        for (int i = 0; i < listSize; i++) {
            Object object = mObjectList.get(i);
            if (object instanceof ChatMsg) {
                ChatMsg chatMsg = (ChatMsg) object;
                if (msgId.equals(chatMsg.getId())) {
                    msgIndex = i;
                    break;
                }
            }
        }
        return msgIndex;
    }

    /**
     * Always returns a new list, so the caller's list is never mutated. A title is added only when
     * the month string from DateUtil differs from the previous message's. For messages in months
     * A, A, B this yields [title A, m1, m2, title B, m3]. Months that recur non-adjacently get a
     * second title.
     */
    private List<Object> insertMonthItem(List<ChatMsg> chatMsgList) {
        List<Object> list = new ArrayList<>();
        if (!insertMonth) {
            list.addAll(chatMsgList);
            return list;
        }
        int listSize = chatMsgList.size();
        String currDate;
        // Empty start makes the first message always get a title.
        String lastDate = "";

        for (int i = 0; i < listSize; i++) {
            currDate = DateUtil.simpleDateFormatyyyyMM(chatMsgList.get(i).getTime());
            if (!currDate.equals(lastDate)) {
                list.add(new MsgDataTitle(currDate));
                lastDate = currDate;
            }
            list.add(chatMsgList.get(i));
        }
        return list;
    }

    /**
     * Three outcomes. An empty path opens the file page with only the name set. An existing path
     * opens it with the decrypted path too, but only when the current activity is on top, which
     * needs context to be an Activity. A path whose file is gone shows one of two toasts, chosen
     * by DateUtil.isMsgTimeout.
     */
    private void turnToShowFileContentPage(Context context, String localDecryptedFilePath, String fileName, ChatMsg chatMsg) {
        PalLog.d(TAG, "turnToShowFileContentPage");
        int actionOption = GalleryActionManage.ActionOptionEnum.ALL.getAction();
        if (!isDeleteMsg) {
            actionOption = GalleryActionManage.getStorageManagerAction();
        }
        if (!TextUtils.isEmpty(localDecryptedFilePath)) {
            if (new File(localDecryptedFilePath).exists()) {
                CloudDrivePojo cloudDrivePojo = new CloudDrivePojo();
                cloudDrivePojo.setFile_name(fileName);
                cloudDrivePojo.setLocal_decrypt_uri(localDecryptedFilePath);

                if (ActivityMgr.getInstance().checkActivityOnTop((Activity) context)) {
                    ShowChatRoomFileActivity.gotoThisPage(context, cloudDrivePojo, ChatMsg.isTroopMsg(chatMsg), actionOption, chatMsg, ChatMsg.getRemoteCode(chatMsg));
                } else {
                    PalLog.d(TAG, "turnToShowFileContentPage current activity not on stack top");
                }
            } else {
                if (DateUtil.isMsgTimeout(chatMsg.getTime(), Long.MAX_VALUE)) {
                    CommonToast.showToast(R.string.the_file_is_out_of_date);
                } else {
                    CommonToast.showToast(R.string.the_local_file_cannot_be_found);
                }
            }
        } else {
            CloudDrivePojo cloudDrivePojo = new CloudDrivePojo();
            cloudDrivePojo.setFile_name(fileName);
            ShowChatRoomFileActivity.gotoThisPage(context, cloudDrivePojo, ChatMsg.isTroopMsg(chatMsg), actionOption, chatMsg, ChatMsg.getRemoteCode(chatMsg));
        }
    }

    /**
     * Delegates to ChatroomPresenter so the room's recent-message entry is refreshed after
     * deletions.
     */
    private void updateRecentMsg(String chatRoomRemoteCode, boolean isGroupChatType) {
        ChatroomPresenter.updateRecentMsg(chatRoomRemoteCode, isGroupChatType);
    }

    /**
     * Dispatches on the body type string: "img" and "mix" open the gallery with a scale animation
     * from imgSelect, "file" opens the file page, and "mov" opens the gallery by message id. Any
     * other type is only logged. This presenter is passed as the gallery's data provider, so the
     * gallery pages through mChatMsgList.
     */
    public void clickItem(Context context, ChatMsg mSelectChatMsg, View imgSelect) {
        ChatMsg.Body body = mSelectChatMsg.getBody();
        String msgType = mSelectChatMsg.getBody().getType();
        int actionOption = GalleryActionManage.ActionOptionEnum.ALL.getAction();
        if (!isDeleteMsg) {
            actionOption = GalleryActionManage.getStorageManagerAction();
        }
        if (isShowOneImgWhenScale) {
            MsgDeleter msgDeleter = MsgDeleterFactory.getMsgDeleter(msgType);
            String mainFilePath = msgDeleter.getMainFilePath(mSelectChatMsg);
            if (TextUtils.isEmpty(mainFilePath) || !new File(mainFilePath).exists()) {
                PalLog.e(TAG, "clickItem:isShowOneImgWhenScale is true, and main file not exist!!");
                return;
            }
        }
        // Checked after the main-file guard, so with isShowOneImgWhenScale set, a message without
        // a local main file never reaches any page.
        if ("img".equals(msgType) || "mix".equals(msgType)) {
            GalleryUrlActivity.gotoThisWithScaleAnimation(context, mSelectChatMsg, 0, actionOption, imgSelect, isShowOneImgWhenScale, this, false);
        } else if ("file".equals(msgType)) {
            String path = body.getReplacedFilePath();
            String fileName = body.getFname();
            String fileSize = body.getContent();
            long uploadTimestamp = mSelectChatMsg.getTime();
            turnToShowFileContentPage(context, path, fileName, mSelectChatMsg);
        } else if ("mov".equals(msgType)) {
            GalleryUrlActivity.gotoThisPage(context, mSelectChatMsg.getId(), actionOption, 0, mSelectChatMsg, isShowOneImgWhenScale, this, false);
        } else {
            PalLog.e(TAG, "clickItem:msg type>error! type=" + msgType);
        }
    }

    /**
     * An empty or null list returns before the loading view is shown. Matched items are removed
     * from the caller's list as they are found, so the caller's list can come back shorter. The
     * unmodified copy taken first is what drives file and record deletion.
     */
    public void deleteMsg(final List<ChatMsg> deleteChatMsgList) {
        if (ListUtil.listSize(deleteChatMsgList) <= 0) {
            return;
        }

        mView.showLoadingView(true);

        Task.call(new Callable<List<Object>>() {
            @Override
            public List<Object> call() throws Exception {
                // Copy taken before the matching loop below removes entries from
                // deleteChatMsgList; it keeps every requested message for deleteAllMsgAndFile and
                // guarantees get(0) later.
                final List<ChatMsg> deleteChatMsgListTmp = new ArrayList<ChatMsg>(deleteChatMsgList);
                int chatMsgListSize = ListUtil.listSize(mChatMsgList);
                // With nothing loaded there is nothing to match, so the view receives null and no
                // files or records are deleted.
                if (chatMsgListSize == 0) {
                    return null;
                }

                // The index advances only on a miss, because a removal shifts the next item into
                // slot i. Example: list [a,b,c], delete [b]. i=0 misses on a; at i=1, b is removed
                // from both lists and i stays 1; at c the delete list is empty, so the loop
                // breaks, leaving [a,c].
                for (int i = 0; i < chatMsgListSize; ) {
                    String mChatMsgListItemId = mChatMsgList.get(i).getId();

                    int deleteChatMsgListSize = deleteChatMsgList.size();
                    if (deleteChatMsgListSize == 0) {
                        break;
                    }

                    boolean isDel = false;
                    for (int j = 0; j < deleteChatMsgListSize; j++) {
                        String deleteChatMsgListItemId = deleteChatMsgList.get(j).getId();
                        if (mChatMsgListItemId.equals(deleteChatMsgListItemId)) {
                            mChatMsgList.remove(i);
                            deleteChatMsgList.remove(j);
                            isDel = true;
                            break;
                        }
                    }
                    if (isDel) {
                        chatMsgListSize = ListUtil.listSize(mChatMsgList);
                    } else {
                        i++;
                    }

                }

                // File-size order never gets month titles, matching how searchMsg built the list.
                boolean isSortDesc = mSortTypeFilterType == SortTypeFilterType.getFILE_SIZE_DESC();
                if (!isSortDesc) {
                    mObjectList = insertMonthItem(mChatMsgList);
                } else {
                    mObjectList = new ArrayList<>();
                    mObjectList.addAll(mChatMsgList);
                }
                deleteAllMsgAndFile(deleteChatMsgListTmp);
                // All messages are assumed to share one room, so the first one's remote code and
                // group flag are used for the event and the recent-message refresh.
                ChatMsg firstMsg = deleteChatMsgListTmp.get(0);
                EventBus.getDefault().post(new EBManagerMsgDeleted(ChatMsg.getRemoteCode(firstMsg)));
                if (isDeleteMsg) {
                    updateRecentMsg(ChatMsg.getRemoteCode(firstMsg), ChatMsg.isTroopMsg(firstMsg));
                }
                return mObjectList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Object>, Object>() {
            @Override
            public Object then(Task<List<Object>> task) {
                // 若当前View已被销毁：
                if (mView == null) {
                    return null;
                }

                mView.showLoadingView(false);
                mView.onSearchResult(task.getResult());

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public List<ChatMsg> getGalleryData() {
        return mChatMsgList;
    }

    /**
     * Keys are message ids, so duplicate ids collapse to the last occurrence; with nothing loaded
     * an empty map is returned.
     */
    public Map<String, ChatMsg> getSelectAllChatMsg() {
        Map<String, ChatMsg> selectChatMsgMap = new HashMap<String, ChatMsg>();
        int listSize = ListUtil.listSize(mChatMsgList);
        if (listSize == 0) {
            return selectChatMsgMap;
        }
        ChatMsg chatMsg;
        for (int i = 0; i < listSize; i++) {
            chatMsg = mChatMsgList.get(i);
            selectChatMsgMap.put(chatMsg.getId(), chatMsg);
        }
        return selectChatMsgMap;
    }

    /**
     * searchMsgType is a comma-separated list of body types passed to the query. An empty value
     * returns without showing the loading view. A nonzero chatRoomType means a group chat.
     */
    public void searchMsg(final int chatRoomType, final String chatRoomId, final String searchMsgType, final long msgMaxTime, final SortTypeFilterType sortTypeFilterType) {
        if (TextUtils.isEmpty(searchMsgType)) {
            return;
        }
        mSortTypeFilterType = sortTypeFilterType;
        mView.showLoadingView(true);
        Task.call(new Callable<List<Object>>() {
            @Override
            public List<Object> call() {
                String[] searchType = searchMsgType.split(",");

                ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
                boolean isTroopChat = chatRoomType != 0;
                List<ChatMsg> chatMsgList = chatBiz.queryAllTypeChatMsg(isTroopChat, chatRoomId, "msg", searchType, -1);
                // Outside delete-message mode, only messages with a usable local file stay. A main
                // file inside internal storage keeps the message and records its real size. A
                // preview-only message is kept with size 0. Anything else is dropped. The
                // msgMaxTime cutoff is applied only in this mode; a value of 0 or less disables
                // it.
                if (!isDeleteMsg) {
                    Iterator<ChatMsg> chatMsgIterator = chatMsgList.iterator();
                    while (chatMsgIterator.hasNext()) {
                        ChatMsg chatMsg = chatMsgIterator.next();
                        String mainFilePath = MsgDeleterFactory.getMsgDeleter(chatMsg.getBody().getType()).getMainFilePath(chatMsg);
                        String previewFilePath = MsgDeleterFactory.getMsgDeleter(chatMsg.getBody().getType()).getPreviewFilePath(chatMsg);
                        if (FileUtils.isFileExists(mainFilePath)) {
                            File file = new File(mainFilePath);
                            if (!BaseMsgDeleter.isFileInternal(mainFilePath)) {
                                PalLog.e(TAG, "searchMsg:file not internal and remove it!!");
                                chatMsgIterator.remove();
                                continue;
                            }
                            chatMsg.getBody().setOriginfilesize(FileSizeUtil.getFileSize(file));
                        } else if (FileUtils.isFileExists(previewFilePath)) {
                            chatMsg.getBody().setOriginfilesize(0L);
                        } else {
                            chatMsgIterator.remove();
                            continue;
                        }
                        if (msgMaxTime > 0 && chatMsg.getTime() > msgMaxTime) {
                            chatMsgIterator.remove();
                        }
                    }
                }

                filterIllegalMsg(chatMsgList);
                // An empty result makes the view receive null. A sort type other than null,
                // DATE_ASC or FILE_SIZE_DESC leaves both lists as they were and returns the
                // previous display list.
                if (!ListUtil.isListAvailable(chatMsgList)) {
                    PalLog.e(TAG, "searchMsg:chatMsgList is null>error!");
                    return null;
                } else if (sortTypeFilterType == null) {
                    mChatMsgList = chatMsgList;
                    mObjectList = insertMonthItem(chatMsgList);
                } else if (sortTypeFilterType == SortTypeFilterType.getDATE_ASC()) {
                    // DATE_ASC reverses the order the query returned; a null sort keeps it
                    // unchanged.
                    Collections.reverse(chatMsgList);
                    mChatMsgList = chatMsgList;
                    mObjectList = insertMonthItem(chatMsgList);
                } else if (sortTypeFilterType == SortTypeFilterType.getFILE_SIZE_DESC()) {
                    // Larger original file size sorts first; preview-only messages, given size 0
                    // above, therefore end up last.
                    Collections.sort(chatMsgList, new Comparator<ChatMsg>() {
                        @Override
                        public int compare(ChatMsg o1, ChatMsg o2) {
                            long sub = o2.getBody().getOriginfilesize() - o1.getBody().getOriginfilesize();
                            if (sub < 0) {
                                return -1;
                            } else if (sub > 0) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    mChatMsgList = chatMsgList;
                    mObjectList = new ArrayList<>();
                    mObjectList.addAll(mChatMsgList);
                }
                return mObjectList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Object>, Object>() {
            @Override
            public Object then(Task<List<Object>> task) {
                // 若当前View已被销毁：
                if (mView == null) {
                    return null;
                }

                mView.showLoadingView(false);
                mView.onSearchResult(task.getResult());

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Stores the mode flags read by searchMsg, deleteMsg, deleteAllMsgAndFile, clickItem and
     * turnToShowFileContentPage.
     */
    public void setInitData(boolean isMessageOnlyInInternal, boolean deleteMsg, boolean showOneImgWhenScale) {
        this.isMessageOnlyInInternal = isMessageOnlyInInternal;
        isDeleteMsg = deleteMsg;
        isShowOneImgWhenScale = showOneImgWhenScale;
    }

    /**
     * Replaces the message in the display list at the index found by id and re-sends that list. An
     * id that is not present is ignored. mChatMsgList still holds the earlier object for that id.
     */
    public void updateMsg(ChatMsg msg) {
        int msgIndex = findChatMsgInList(msg.getId(), mObjectList);
        if (msgIndex < 0) {
            return;
        }
        mObjectList.set(msgIndex, msg);
        if (mView != null) {
            mView.onSearchResult(mObjectList);
        }
    }

    /**
     * Implemented by the screen. showLoadingView brackets each background task, and onSearchResult
     * receives the display list, which may contain title rows or be null.
     */
    public interface SearchAttachmentMsgView extends IBaseView {

        void showLoadingView(boolean isShowing);

        void onSearchResult(List<Object> chatMsgList);

    }

}
