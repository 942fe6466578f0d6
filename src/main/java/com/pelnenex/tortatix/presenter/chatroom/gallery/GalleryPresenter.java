/*
 * Builds the ordered list of image and video messages that a gallery pages through, and picks the
 * page to open on. The list comes from a static provider that is shared by every presenter.
 * initGalleryDataProvider or setGalleryDataProvider set it before a build, and when it is unset
 * the whole chatroom list is used. getChatPhotoViewList rebuilds mPhotoViewChatMsgList on a
 * background thread, turning each mixed message into one entry per image. It then hands the list
 * and the page to the view on the UI thread. detach clears the provider, so a later presenter
 * falls back to the chatroom list unless a provider is set again.
 */
package com.pelnenex.tortatix.presenter.chatroom.gallery;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.BeanCloneUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class GalleryPresenter extends BasePresenter<GalleryPresenter.GalleryView> {
    /**
     * Static, so all presenter instances share it; detach on any instance resets it for all of
     * them.
     */
    private static GalleryDataProvider mGalleryDataProvider;
    /**
     * Index into mPhotoViewChatMsgList of the entry to show first. It is reset to 0 at the start
     * of each build and stays 0 if the target message is never found.
     */
    private int mCurPage = 0; // 当前页

    /**
     * Replaced with a fresh list at the start of each build and then grown one entry at a time.
     * The view receives this same list object.
     */
    private List<ChatMsg> mPhotoViewChatMsgList;

    public GalleryPresenter(GalleryView view) {
        super(view);
    }

    public interface GalleryDataProvider {
        List<ChatMsg> getGalleryData();
    }

    public static class ChatListGalleryDataProvider implements GalleryDataProvider {
        @Override
        public List<ChatMsg> getGalleryData() {
            return ChatroomMemory.getInstance().getChatMsgList();
        }
    }

    /**
     * Holds a single message and offers it as a one-item list, or null when none was set; the
     * build treats null like an empty source.
     */
    public static class CurrentMessageDataProvider implements GalleryDataProvider {
        private ChatMsg currentChatMsg;
        @Override
        public List<ChatMsg> getGalleryData() {
            if (currentChatMsg != null) {
                List<ChatMsg> list = new ArrayList<>();
                list.add(currentChatMsg);
                return list;
            } else {
                return null;
            }
        }
        public void setCurrentChatMsg(ChatMsg currentChatMsg) {
            this.currentChatMsg = currentChatMsg;
        }
    }

    static GalleryDataProvider getDataProvider(GalleryPresenter galleryPresenter) {
        return galleryPresenter.getmGalleryDataProvider();
    }

    static void setCurPage(GalleryPresenter galleryPresenter, int mCurPage) {
        galleryPresenter.mCurPage = mCurPage;
    }

    static int getCurPage(GalleryPresenter galleryPresenter) {
        return galleryPresenter.mCurPage;
    }

    static List getPhotoViewChatMsgList(GalleryPresenter galleryPresenter) {
        return galleryPresenter.mPhotoViewChatMsgList;
    }

    static void appendChatMsg(GalleryPresenter galleryPresenter, ChatMsg msg) {
        galleryPresenter.addChatMsgToList(msg);
    }

    static int photoViewCountOf(GalleryPresenter galleryPresenter) {
        return galleryPresenter.getPhotoViewListCount();
    }

    private void addChatMsgToList(ChatMsg msg) {
        if (null == mPhotoViewChatMsgList) {
            mPhotoViewChatMsgList = new ArrayList<>();
        }

        mPhotoViewChatMsgList.add(msg);
    }

    /**
     * Creates the list if it is absent, so the count is 0 instead of failing before any build has
     * run.
     */
    private int getPhotoViewListCount() {
        if (null == mPhotoViewChatMsgList) {
            mPhotoViewChatMsgList = new ArrayList<>();
        }

        int totalImageNum = mPhotoViewChatMsgList.size();

        return totalImageNum;
    }

    /**
     * When no provider is set, a new chatroom-list provider is returned on each call, but it is
     * not stored.
     */
    private GalleryDataProvider getmGalleryDataProvider() {
        return mGalleryDataProvider == null ? new ChatListGalleryDataProvider() : mGalleryDataProvider;
    }

    @Override
    public void detach() {
        super.detach();
        // Clearing the static field affects every presenter, not only this one.
        mGalleryDataProvider = null;
    }

    /**
     * curImageIndex is a position within a mixed message's part list, not a count of its images;
     * it is only compared for "mix" messages.
     */
    public void getChatPhotoViewList(final String curChatMsgId, final int curImageIndex) {
        if (StringUtils.isEmpty(curChatMsgId)) {
            PalLog.e(TAG, "getChatPhotoViewList curChatMsgId->error");
            return;
        }

        Task.call(new Callable<List<ChatMsg>>() {
            @Override
            public List<ChatMsg> call() {
                // The list is reset first, so a repeated call drops the entries from the previous
                // build.
                GalleryPresenter.this.mPhotoViewChatMsgList = new ArrayList<>();
                setCurPage(GalleryPresenter.this, 0);
                List<ChatMsg> dragablePhotoViewList = getDataProvider(GalleryPresenter.this).getGalleryData();
                // With no usable source data, the callable returns null and the view gets a null
                // list and page 0.
                if (!ListUtil.isListAvailable(dragablePhotoViewList)) {
                    return null;
                }
                for (int i = 0; i < dragablePhotoViewList.size(); i++) {
                    ChatMsg chatMsg = dragablePhotoViewList.get(i);
                    ChatMsg.Body body = chatMsg.getBody();
                    // Messages with no body or flagged illegal are skipped and take no page.
                    if (body == null || chatMsg.isIllegalMsg()) {
                        continue;
                    }

                    String type = body.getType();
                    if ("img".equals(type) || "mov".equals(type)) {
                        //普通图片消息  视频消息返回该条消息
                        appendChatMsg(GalleryPresenter.this, chatMsg);

                        // The page is the count after the append minus one, which is the position
                        // of the entry just added. For example, a match appended as the third
                        // entry gives page 2.
                        if (chatMsg.getId().equals(curChatMsgId)) {
                            setCurPage(GalleryPresenter.this, photoViewCountOf(GalleryPresenter.this) - 1);
                        }
                    } else if ("mix".equals(type)) {
                        //图文消息
                        List<ChatMsg.Body.Mix> mixList = body.getMixList();
                        if (!ListUtil.isListAvailable(mixList)) {
                            continue;
                        }

                        // The first image reuses the original message, and later images use
                        // copies, so each entry carries its own mix index. For example, parts
                        // [text, image, image] yield two entries: the original with index 1 and a
                        // copy with index 2.
                        boolean isFirstImage = true;
                        for (int j = 0; j < mixList.size(); j++) {
                            ChatMsg.Body.Mix mix = mixList.get(j);
                            if ("image".equals(mix.getMixType())) {
                                ChatMsg clone = null;
                                if (isFirstImage) {
                                    clone = chatMsg;
                                    isFirstImage = false;
                                } else {
                                    clone = BeanCloneUtil.copy(chatMsg, ChatMsg.class);
                                }

                                //使用index来定位图片
                                if (clone.getBody() != null) {
                                    // For the first image this writes the index onto the source
                                    // message itself, because that entry is not a copy.
                                    clone.getBody().setMixIndex(j);
                                }
                                appendChatMsg(GalleryPresenter.this, clone);

                                // j counts every part, so with parts [text, image, image] a
                                // curImageIndex of 2 selects the second image entry.
                                if (chatMsg.getId().equals(curChatMsgId)
                                        && curImageIndex == j) { //在进入预览时，当前图片，并设置当前图片
                                    setCurPage(GalleryPresenter.this, photoViewCountOf(GalleryPresenter.this) - 1);
                                }
                            }
                        }
                    }
                }
                // Never null here, because the list was created at the start of this call.
                return getPhotoViewChatMsgList(GalleryPresenter.this);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ChatMsg>, Object>() {
            @Override
            public Object then(Task<List<ChatMsg>> task) {
                List<ChatMsg> photoViewChatMsgList = task.getResult();
                // The view may have been detached while the background work ran.
                if (mView != null) {
                    mView.getChatroomPhotoViewMsgList(photoViewChatMsgList, getCurPage(GalleryPresenter.this)); //设置当前图片位置
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Static: call it before the presenter builds its list. Single-message mode shows only the
     * given message; otherwise the whole chatroom list is used.
     */
    public static void initGalleryDataProvider(ChatMsg chatMsg, boolean isSingleMessage) {
        if (isSingleMessage) {
            CurrentMessageDataProvider provider = new CurrentMessageDataProvider();
            provider.setCurrentChatMsg(chatMsg);
            mGalleryDataProvider = provider;
        } else {
            mGalleryDataProvider = new ChatListGalleryDataProvider();
        }
    }

    public static void setGalleryDataProvider(GalleryDataProvider galleryDataProvider) {
        mGalleryDataProvider = galleryDataProvider;
    }

    public interface GalleryView extends IBaseView {
        void getChatroomPhotoViewMsgList(List<ChatMsg> dragablePhotoViewList, int curPage);
    }
}
