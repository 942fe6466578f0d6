/*
 * Turns chat-room actions into outgoing chat messages and keeps the local database, the visible
 * message list and each message's send state in step. Most send paths build a ChatMsg on a Bolts
 * background task, post it to the list through EventBus and save it. They then either upload its
 * file through ChatMsgFileUploadMgr or serialize it with SendJsonContentBuilder and pass it to
 * ChatMsgManager through sendIMMsg. Forwarding, mass sending and sharing first filter recipients,
 * rebuild the message with the current user as sender in buildChatMsg, and give each recipient its
 * own Gson copy before sending. Per-recipient outcomes go to the shared mOnMassSendListener field,
 * and the static executor takes database writes, record inserts, per-user sends, deletions and
 * withdrawals off the calling thread. Deleting, withdrawing, copying, archiving and sharing
 * message files to other apps are handled here too.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.adapter.ChatRecordsAdapter;
import com.pelnenex.tortatix.activity.adapter.chat.AudioMsgBinder;
import com.pelnenex.tortatix.activity.chat.ChatActivity;
import com.pelnenex.tortatix.activity.chat.chat_interface.ChatRoomInitStatus;
import com.pelnenex.tortatix.archive.sync.ArchiveRepository;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.core.ChatMsgManager;
import com.pelnenex.tortatix.core.MarkReadManager;
import com.pelnenex.tortatix.core.MessageQueue;
import com.pelnenex.tortatix.core.SendJsonContentBuilder;
import com.pelnenex.tortatix.core.im.listener.ChatMessageSendListener;
import com.pelnenex.tortatix.core.im.listener.MessageSendState;
import com.pelnenex.tortatix.core.im.listener.OnDoSendMsgListener;
import com.pelnenex.tortatix.core.offlinemsg.util.ChatMsgTimestampUtil;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBCancelSelectMode;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.fileupload.breakpointupload.BreakPointCache;
import com.pelnenex.tortatix.fileupload.breakpointupload.MessageInfo;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.loader.FileReaderUtils;
import com.pelnenex.tortatix.manager.ChatMsgFileUploadMgr;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.manager.HistoricalContactManager;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.manager.MsgRecordManager;
import com.pelnenex.tortatix.manager.chain.ChainActionType;
import com.pelnenex.tortatix.manager.chain.ForwardChatMsgChainManager;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.model.contact.ShareContact;
import com.pelnenex.tortatix.model.file.CheckFileByUrl;
import com.pelnenex.tortatix.model.file.VoiceFileShareName;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.presenter.message.impl.HistoryMessageTypeUploadImpl;
import com.pelnenex.tortatix.presenter.message.impl.SmallVideoMessageTypeUploadImpl;
import com.pelnenex.tortatix.presenter.view.ChatroomView;
import com.pelnenex.tortatix.repository.translate.TextMsgTranslator;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.retorfit.request.SettingRequest;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.ClipboardUtils;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FetchImgInWebUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListPageUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.NougatTools;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.ShareUtils;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.StringUtil;
import com.pelnenex.tortatix.utils.ThreadUtil;
import com.pelnenex.tortatix.utils.VideoUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.apache.commons.lang3.StringUtils;
import de.greenrobot.event.EventBus;

import retrofit2.Response;

import app.todo.TodoRepository;

/**
 * Extends BasePresenter with ChatroomView as the view type; mView and TAG come from the base
 * class. Calls into the view in this class check mView for null first, and work started here keeps
 * running on background tasks whether or not the view is still there.
 */
public class ChatroomPresenter extends BasePresenter<ChatroomView> {

    private static final int MESSAGE_WHAT_TOAST = 0x01;
    private static final int MESSAGE_ALL_SEND_FINISHED = 0x02;


    /**
     * Static, so every presenter instance shares it. The asynchronous path of
     * saveOrUpdateChatMsgDB, per-user sends in sendMsgToUserList, message-record inserts started
     * on the main thread, single-message deletion and local withdrawal updates all run on it.
     */
    public static Executor executor = ExecutorFactory.getExecutor("executor_send_msg", 1);
    //标记是否是第一次发送IM消息
    private boolean isSendIMMsgFirstTime = true;

    /**
     * Set through setIsRobot. When true, sendIMMsg does not report the peer through
     * HistoricalContactManager, even on the first one-to-one user message.
     */
    private boolean isRobot;

    /**
     * Passed through unchanged to ArchiveRepository by archiveChatMsg and archiveChatMsgList; this
     * class itself never calls either method.
     */
    public interface ArchiveResultListener {
        void onArchiveSuccess();
        void onArchiveFail(String error);
    }

    /**
     * Lets the view answer whether a given message is the newest one in its list. The presenter
     * only stores it through setChatMsgListInfoListener.
     */
    public interface ChatMsgListInfoListener {
        boolean isLatestChatMsgInList(ChatMsg chatMsg);
    }

    private ChatMsgListInfoListener mChatMsgListInfoListener;

    public void setChatMsgListInfoListener(ChatMsgListInfoListener chatMsgListInfoListener) {
        mChatMsgListInfoListener = chatMsgListInfoListener;
    }

    /**
     * Class:  MassSendMsgEntity
     * Description: 群发消息实体
     */
    public static class MassSendMsgEntity {
        //消息类型 txt,img,audio,etc
        String msgType;
        //是否发送原图
        boolean ifSendOriginalImage;
        //txt内容
        String content;
        //音频的时长
        int duration;
        //文件路径
        String filePath;
        //缩略链接
        String richLink;
        //图片链接
        String imgUrlInRichLink;

        public String getContent() {
            return content;
        }

        public int getDuration() {
            return duration;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getRichLink() {
            return richLink;
        }

        public boolean isIfSendOriginalImage() {
            return ifSendOriginalImage;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setIfSendOriginalImage(boolean ifSendOriginalImage) {
            this.ifSendOriginalImage = ifSendOriginalImage;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setRichLink(String richLink) {
            this.richLink = richLink;
        }
    }

    /**
     * Class:  OnMassSendListener
     * Description: 群发监听
     */
    public static class OnMassSendListener {
        //监测消息不能发送(禁言)
        public static final int TYPE_MUTE = 1;
        /**
         * Number of outcomes to wait for before onAllFinished runs. The constructor sets it and
         * refreshCount replaces it: share resets it to the number of built messages, and the
         * multi-message transpondMsg adds one when a postscript is sent.
         */
        private int mCount;
        //错误信息
        private String errorMsg = null;

        //消息原因类型
        public static final int TYPE_ERROR = 0;

        /**
         * Counts outcomes of every kind (not sent, delivered, failed), and checkAllSendFinished
         * compares it with mCount. It is only ever incremented, so each outcome after the total is
         * reached calls onAllFinished again with the lists collected so far.
         */
        private int index = 0;

        /**
         * Codes reported through onNotSend for any reason. They are handed to onAllFinished along
         * with the mute subset.
         */
        private List<String> notSendCodeList = new ArrayList<>();

        /**
         * The part of notSendCodeList whose reason was TYPE_MUTE, kept apart so a caller can tell
         * muted rooms from other failures.
         */
        private List<String> muteNotSendCodeList = new ArrayList<>();

        private int mChatMsgCount;

        /**
         * count is the number of outcomes to wait for. With count 3, the third call of any mix of
         * onNotSend, onSendStateSuccess or onSendStateFailed triggers onAllFinished.
         */
        public OnMassSendListener(int count) {
            mCount = count;
        }

        /**
         * @param notSendCode 不能接收消息的人
         * @param type 不能接收消息原因
         */
        void onNotSend(String notSendCode, int type) {
            PalLog.d("OnMassSendListener", "onNotSend remoteCode->" + notSendCode + ",notSendReasonType->" + type);
            // A recipient that could not be sent to still counts toward the total, so the batch
            // can finish without a delivery report for it.
            index++;
            notSendCodeList.add(notSendCode);
            // Only TYPE_MUTE goes into the mute list; TYPE_ERROR and any other reason value stay
            // in notSendCodeList alone.
            if (type == TYPE_MUTE) {
                muteNotSendCodeList.add(notSendCode);
            }
            checkAllSendFinished();
        }

        /**
         * Called from IMChatMessageListener when a message reaches Delivered. Successful codes are
         * not stored anywhere; only the count moves.
         */
        public void onSendStateSuccess(String remoteCode) {
            PalLog.d("OnMassSendListener", "onSendStateSuccess remoteCode->" + remoteCode);
            index++;
            checkAllSendFinished();
        }

        /**
         * Called on NotDelivered, from sendIMMsg's onDoSend when the send could not start, and
         * when JSON building fails in the per-user senders. The code is logged and counted but not
         * added to notSendCodeList.
         */
        public void onSendStateFailed(String remoteCode) {
            PalLog.d("OnMassSendListener", "onSendStateFailed remoteCode->" + remoteCode);
            index++;
            checkAllSendFinished();
        }

        /**
         * Uses >= rather than ==. If refreshCount lowers the total below the outcomes already
         * seen, the next outcome still finishes the batch.
         */
        private void checkAllSendFinished() {
            if (index >= mCount) {
                onAllFinished(notSendCodeList, muteNotSendCodeList);
            }
        }

        /**
         * Replaces only the expected total. index and both code lists keep their current values,
         * so outcomes already counted stay counted.
         */
        public void refreshCount(int count) {
            mCount = count;
        }

        /**
         * The default body only logs; a subclass can override it to react to the end of a batch.
         * Early-exit paths in the presenter call it directly with null for both lists, so an
         * override has to accept null arguments.
         */
        public void onAllFinished(List<String> notSendCodeList, List<String> muteNotSendCodeList) {
            PalLog.d("OnMassSendListener", "onAllFinished");
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }


    }

    /**
     * Receives the result of buildChatMsg and of the upload helpers it uses. A null argument means
     * the message could not be built or its file could not be prepared, and every listener in this
     * class treats null as the end of that send.
     */
    public interface BuildChatMsgListener {
        void onBuildChatMsg(ChatMsg chatMsg);
    }


    /**
     * Reassigned by massSend, both transpondMsg overloads and share, and never cleared. Callbacks
     * read the field when they fire, so an outcome reports to whichever listener was set most
     * recently. Single-message senders such as sendTxtMsg report to it as well while it is set.
     */
    private OnMassSendListener mOnMassSendListener;


    public ChatroomPresenter(ChatroomView iView) {
        super(iView);
        TAG = "ChatroomPresenter";
    }

    /**
     * Restores a chat room's input draft, unread count and level button from its recent-message
     * row. An empty room id gives an empty draft and level 0 at once, on the calling thread,
     * without an unread count.
     */
    public void initChatRoomStatus(final String chatRoomId, final ChatRoomInitStatus listener) {
        PalLog.d(TAG, "initChatRoomStatus:chatRoomId=" + chatRoomId);
        if (StringUtils.isEmpty(chatRoomId)) {
            PalLog.d(TAG, "initChatRoomStatus mRemoteCode->error ");
            listener.initDraft("");
            listener.initSwitchLevelButton(0);
            return;
        }
        // The recent-message query runs on the Bolts background executor; the continuation that
        // calls the listener is placed on the UI thread, so the view can be updated there
        // directly.
        Task.call(new Callable<RecentMsg>() {
            @Override
            public RecentMsg call() throws Exception {
                //最近消息表
                return BizFactory.getBizImpl(RecentMsgBizImpl.class).queryRecentMsg(chatRoomId);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<RecentMsg, Object>() {
            @Override
            public Object then(Task<RecentMsg> task) {
                RecentMsg unifiedMsg = task.getResult();
                // A room with no recent-message row gets the same defaults as an empty id: empty
                // draft and level 0, with initUnreadNum not called.
                if (unifiedMsg == null) {
                    PalLog.e(TAG, "initChatRoomStatus recentMsg-> error");
                    listener.initDraft("");
                    listener.initSwitchLevelButton(0);
                    return null;
                }
                PalLog.d(TAG, "initChatRoomStatus:result=" + unifiedMsg.toString());

                String draftTxt = unifiedMsg.getDraft();
                listener.initDraft(draftTxt);
                listener.initUnreadNum(unifiedMsg.getUnReadMsgCount());
                long compositeState = unifiedMsg.getCompositeState();
                // Only the low two bits of compositeState choose the level. For compositeState 6
                // (binary 110) the low bits give 2, so initSwitchLevelButton(2) runs and the loop
                // returns. For 4 (binary 100) the low bits are 0, none of 1, 2 or 3 matches, and
                // no level call is made at all.
                if (compositeState != 0) {
                    for (int i = 1; i < 4; i++) {
                        if ((compositeState & 0x03) == i) {
                            listener.initSwitchLevelButton(i);
                            return null;
                        }
                    }
                } else {
                    listener.initSwitchLevelButton(0);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 功能描述：设置是否是机器人
     * @param robot 是否是机器人
     */
    public void setIsRobot(boolean robot) {
        this.isRobot = robot;
    }

    @Override
    public void detach() {
        super.detach();
    }


    //region 发送消息部分

    /**
     * 功能描述：群发前根据范围判断可发送用户列表
     * @param userList 发送范围
     */
    private List<String> getCanSendUserCodeList(List<User> userList) {
        // Returns null for a null or empty list, which callers handle like an empty result.
        // Otherwise groups and the current user pass as they are, and other users must pass
        // User.isCanChat, locally or from the server.
        if (userList == null || userList.size() == 0) {
            PalLog.d(TAG, "getCanSendUserCodeList userList is null>error!");
            return null;
        }
        // Allowed friends are kept in their own list and appended at the end, so the result lists
        // group and self codes first and friends after them.
        List<String> canSendFriendCodeList = new ArrayList<>();

        //群组和自己默认都是可以发送的
        List<String> canSendUserCodeList = new ArrayList<>();

        // The login code identifies the current user. If it is empty, nobody is treated as self,
        // and every non-group user goes through the chat check.
        String mSelfCode = MyAppSetting.getCode(MyAppApplication.getContext());
        for (User user : userList) {
            if (user == null) {
                continue;
            }
            if (user.isGroup()) {
                canSendUserCodeList.add(user.getCode());
            } else {
                if (!TextUtils.isEmpty(mSelfCode) && mSelfCode.equals(user.getCode())) {
                    canSendUserCodeList.add(user.getCode());
                } else {
                    if (User.isCanChat(user)) {
                        canSendFriendCodeList.add(user.getCode());
                        //本地的用户状态不可聊天才需要网络取值判断
                    } else {
                        // Blocking network lookup, done only for users whose cached state says
                        // they cannot chat. This is why transpondMsg and share call this method
                        // from a background task and not from the UI thread.
                        User realUser = FriendRequest.getUserInfoSync(user.getCode());
                        if (User.isCanChat(realUser)) {
                            canSendFriendCodeList.add(user.getCode());
                        } else {
                            PalLog.d(TAG, "getCanSendUserCodeList:user is null or can not chat!");
                        }
                    }
                }
            }
        }
        // A user who fails both the local and the server check is left out, so the result can be
        // shorter than the input or contain only groups and self.
        if (canSendFriendCodeList.size() > 0) {
            canSendUserCodeList.addAll(canSendFriendCodeList);
        }
        return canSendUserCodeList;
    }

    /**
     * 功能描述：检查聊天室是否禁言
     * @param isGroup 是否群聊天
     * @param remoteCode 聊天室code
     * @return 是否可以发言
     */
    private static boolean checkChatRoomMute(boolean isGroup, String remoteCode) {
        // One-to-one chats can send. A group blocks only when its stored muteType is 1 and the
        // current user's adminLevel is 0; a group missing from the database also counts as
        // allowed.
        boolean canSend = true;
        if (isGroup) {
            Group group = BizFactory.getBizImpl(GroupBizImpl.class).queryGroupInfo(remoteCode);
            //若是在禁言状态,且当前管理员等级为0, 无法发消息
            if (group != null && group.getMuteType() == 1 && group.getAdminLevel() == 0) {
                canSend = false;
            }
        }
        return canSend;
    }

    /**
     * 功能描述：是否可以转发到该聊天室，禁言时提示
     */
    public static boolean isCanTranspondMsg(boolean isGroup, String remoteCode) {
        // An empty code is rejected before any database lookup. For a muted group the toast is
        // shown here, so a caller only needs to stop on false.
        if (StringUtils.isEmpty(remoteCode)) {
            return false;
        }
        // checkChatRoomMute does a database query, so this runs on whatever thread the caller is
        // on.
        if (!checkChatRoomMute(isGroup, remoteCode)) {
            CommonToast.showToast(MyAppApplication.getContext().getString(R.string.group_mute_send_msg_tip));
            return false;
        }
        return true;
    }

    /**
     * 功能描述：计算群消息等级
     */
    private int getGroupMsgLevel(boolean isGroup, String groupCode, int level, String msgType) {
        // One-to-one chats, and groups without a code, keep the level the caller passed.
        if (!isGroup || StringUtils.isEmpty(groupCode)) {
            return level;
        }
        // Starts from the level ChatroomMemory remembers for this room, with the passed level as
        // its fallback argument.
        int roomMsgLevel = ChatroomMemory.getInstance().getCurrentRoomMsgLevel(groupCode, level);
        Group group = BizFactory.getBizImpl(GroupBizImpl.class).queryGroupInfo(groupCode);
        if (group != null) {
            // Groups above ChatActivity.getMemberMaxCount() are forced to 0. Otherwise a room
            // level of 0 becomes 2 when the group has at most 50 members: a 30-member group at 0
            // becomes 2, an 80-member group at 0 stays 0, and a room already at 1 or 2 keeps its
            // value.
            if (group.getMemberCount() > ChatActivity.getMemberMaxCount()) {
                roomMsgLevel = 0;
            } else if (roomMsgLevel == 0 && group.getMemberCount() <= 50) {
                roomMsgLevel = 2;
            }
        }
        return roomMsgLevel;
    }

    /**
     * 功能描述：创建转发链管理器，链中消息构建完成后触发发送
     */
    private ForwardChatMsgChainManager createForwardChatMsgChainManager() {
        // Each forward batch gets its own chain manager. The callback below is what finally sends
        // a built message to one user.
        ForwardChatMsgChainManager chainManager = new ForwardChatMsgChainManager();
        // Called by the chain when an entry is ready for a user. An entry without a message is
        // dropped, and the rest go through sendMsgToUserList with the user, resend flag and level
        // stored in the entry.
        chainManager.setSendTriggerCallBack(chain -> {
            ChatMsg chatMsg = chain.getChatMsg();
            if (chatMsg == null) {
                return;
            }
            sendMsgToUserList(chain.getUser(), chatMsg, chain.getIfReSend(),
                    chain.getLevel());
        });
        return chainManager;
    }

    /**
     * 发送云穿箭头消息
     */
    public void sendCloudPiercingArrowMsg(final ChatMsg chatMsg, final String rcode, final String rname,
                                          final String[] keyWords, final boolean isGroup) {
        // A JSON round trip through the encrypting Gson gives a separate copy, so buildChatMsg can
        // change sender, alert codes and content without touching the caller's message.
        Task.call(() -> {
            Gson gson = GsonUtil.getInstance().getEncryptChatMsgGson();
            return gson.fromJson(gson.toJson(chatMsg), ChatMsg.class);
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            ChatMsg newChatMsg = task.getResult();
            if (task.getResult() == null) {
                PalLog.d(TAG, "task.getResult is null>error!");
                return null;
            }
            // ifReSend false and msgFromType 0 mean file messages first try uploadFileByUrl to
            // reuse existing server URLs, unless DateUtil.isMsgTimeout says the message is too
            // old. A null build ends the batch.
            buildChatMsg(newChatMsg, new BuildChatMsgListener() {
                @Override
                public void onBuildChatMsg(ChatMsg builtChatMsg) {
                    if (builtChatMsg == null) {
                        PalLog.d(TAG, "sendCloudPiercingArrowMsg buildChatMsg失败");
                        if (mOnMassSendListener != null) {
                            mOnMassSendListener.onAllFinished(null, null);
                        }
                        return;
                    }
                    sendCloudPiercingArrowMsgToUser(builtChatMsg, rcode, rname, isGroup, keyWords);
                }
            }, false, 0);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 向单个用户发送带有关键字的云穿箭头消息
     */
    private void sendCloudPiercingArrowMsgToUser(ChatMsg chatMsg, final String rcode, final String rname,
                                                 final boolean isGroup, String[] keyWords) {
        // A second copy, this time with the plain Gson, so the built message can be sent again
        // without being changed by this send.
        Task.call(() -> {
            Gson gson = GsonUtil.getInstance().getGson();
            ChatMsg newChatMsg = gson.fromJson(gson.toJson(chatMsg), ChatMsg.class);
            ChatMsg.Body body = newChatMsg.getBody();

            // The object returned by dealTranspondChatmsg is the one that gets keywords, recipient
            // fields and level from here on.
            ChatMsg newKeyChatMsg = ChatMsgBuilder.dealTranspondChatmsg(newChatMsg);

            int level = 0;
            // The level starts at 0 and is adjusted by getGroupMsgLevel and then
            // ChatMsg.getActualLevel; rcode doubles as group code when isGroup is set.
            int groupMsgLevel = getGroupMsgLevel(isGroup, rcode, level, body.getType());
            int actualLevel = ChatMsg.getActualLevel(isGroup, rcode, groupMsgLevel
                    , body.getType());
            String groupCode = null;
            if (isGroup) {
                groupCode = rcode;
            }

            //增加keyword标志
            newKeyChatMsg.setAlertcodes(keyWords);
            ChatMsgBuilder.buildSelfMsgCategoryBaseMsg(newKeyChatMsg, rcode, rname, groupCode,
                    actualLevel);
            String jsonStr = SendJsonContentBuilder.commonBuildContent(newKeyChatMsg);
            // A message that cannot be serialized is counted as a failure for the batch and is
            // neither shown, saved nor sent. Otherwise it is shown and saved before sendIMMsg, so
            // IMChatMessageListener can later update the same row.
            if (TextUtils.isEmpty(jsonStr)) {
                if (mOnMassSendListener != null) {
                    mOnMassSendListener.onSendStateFailed(rcode);
                }
            } else {
                //消息列表
                addChatMsgToListView(newKeyChatMsg);
                //消息内容保存至数据库
                saveOrUpdateChatMsgDB(newKeyChatMsg.getRcode(), newKeyChatMsg.getGcode(),
                        newKeyChatMsg);
                //发送群发消息
                sendIMMsg(jsonStr, newKeyChatMsg, true);
            }
            return null;
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 功能描述：更新到消息列表中
     *
     * @param chatMsg
     */
    private void addChatMsgToListView(ChatMsg chatMsg) {
        // Posts EBReceiveMsg with action 1 for the conversation. In this class action 1 is used
        // for messages added to the list, 2 for state changes, 3 for deletions and 4 for
        // withdrawals.
        PalLog.d(TAG, "addChatMsgToListView");
        if (chatMsg == null) {
            PalLog.d(TAG, "addChatMsgToListView 参数chatMsg为空");
            return;
        }
        String remoteCode = ChatMsg.getRemoteCode(chatMsg);
        // The remote code is the group code for group messages and the peer code otherwise, as
        // worked out by ChatMsg.getRemoteCode.
        EventBus.getDefault().post(new EBReceiveMsg(remoteCode, 1, chatMsg));
    }

    /**
     * 功能描述：带文件的消息先上传，其余直接发送
     *
     * @param chatMsg
     */
    private void addChatMsgToUploadListOrSend(ChatMsg chatMsg) {
        // Used by saveChatMsgForShare after a message is shown and saved. A null message or body
        // is only logged, so the batch is not told.
        if (chatMsg == null) {
            PalLog.d(TAG, "addChatMsgToUploadList: chatMsg is null!");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "addChatMsgToUploadList: ChatMsg.Body is null!");
            return;
        }
        String type = body.getType();
        // && binds tighter than ||, so the test reads (txt and longtxt) or img or audio or file. A
        // txt with subtype longtxt goes to the uploader, while plain txt falls through to the
        // direct send below.
        if ("txt".equals(type) && "longtxt".equals(body.getSubtype()) || "img".equals(type) || "audio".equals(type) || "file"
                .equals(type)) {
            //其中文本为longtxt的类型需要上传
            ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg, new CustomOnChatFileUploadListener(true));
        } else if ("mov".equals(type)) {
            // Small videos go through SmallVideoMessageTypeUploadImpl, which handles compression
            // before upload. Both upload paths report through CustomOnChatFileUploadListener with
            // ifReSend true.
            SmallVideoMessageTypeUploadImpl uploadImpl = new SmallVideoMessageTypeUploadImpl();
            uploadImpl.compressVideoAndUploadSmallVideo(MyAppApplication.getContext(), chatMsg,
                    new CustomOnChatFileUploadListener(true));
        } else {
            // Types with no file, such as plain txt, rich or contact, are serialized and sent at
            // once with ifReSend true.
            String jsonStr = SendJsonContentBuilder.commonBuildContent(chatMsg);
            sendIMMsg(jsonStr, chatMsg, true);
        }
    }


    /**
     * Turns upload progress into message state: start sets state 4, result 1 hands the message to
     * sendIMMsgAfterUploadSucc, and other results update the state, the list and the database and
     * report the message as not sent.
     */
    private class CustomOnChatFileUploadListener implements ChatMsgFileUploadMgr
            .OnChatFileUploadListener {
        /**
         * Carried through to sendIMMsg, where it decides whether a delivery failure puts the
         * message back into ChatMsgManager's queue.
         */
        private boolean ifReSend;

        public CustomOnChatFileUploadListener(boolean ifReSend) {
            this.ifReSend = ifReSend;
        }

        @Override
        public void onStartUploadFile(ChatMsg chatMsg) {
            if (chatMsg == null) {
                PalLog.d(TAG, "CustomOnChatFileUploadListener->onStartUploadFile chatMsg为空");
                return;
            }
            PalLog.d(TAG, "CustomOnChatFileUploadListener->onStartUploadFile! id=" + chatMsg
                    .getId());
            // Skipped when mIsNotSaveFileUploadStatus is set. buildChatMsg sets that flag on
            // forwarded copies, so building a forward does not save an upload-start state for the
            // source message.
            if (!chatMsg.ismIsNotSaveFileUploadStatus()) {
                chatMsg.setSendState(4);
                //通知前台更改消息状态
                EventBus.getDefault().post(new EBReceiveMsg(ChatMsg
                        .getRemoteCode(chatMsg), 2, chatMsg));
                saveOrUpdateChatMsgDB(chatMsg.getRcode(), chatMsg.getGcode(), chatMsg);
            }
        }

        @Override
        public void onUploadResult(int typeResult, ChatMsg chatMsg) {
            PalLog.d(TAG, "CustomOnChatFileUploadListener onUploadResult result=" + typeResult);
            if (chatMsg == null) {
                PalLog.d(TAG, "CustomOnChatFileUploadListener chatMsg为空");
                return;
            }

            // Any result other than 1, even a pause, is reported to the batch as not sent with
            // reason TYPE_ERROR. A paused upload therefore still counts toward finishing a mass
            // send.
            if (typeResult != 1) {
                if (mOnMassSendListener != null) {
                    mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                }
                // Result 0 stores state 3, the same failed state IMChatMessageListener sets on
                // NotDelivered.
                if (typeResult == 0) {
                    chatMsg.setSendState(3);
                } else if (typeResult == 2) {
                    //上传暂停，进入等待
                    MessageInfo messageInfo = BreakPointCache.getInstance().getMessageInfo(chatMsg.getUploadId());
                    // A pause stores when the upload stopped in this upload id's breakpoint entry,
                    // then state 5. Without an entry only the state changes.
                    if (messageInfo != null) {
                        //记录暂停时间
                        messageInfo.setUploadPauseTime(System.currentTimeMillis());
                        //更新缓存状态
                        BreakPointCache.getInstance().saveMsgInfo(chatMsg.getUploadId(), messageInfo);
                    }
                    chatMsg.setSendState(5);
                } else if (typeResult == 3) {
                    // Result 3 removes the breakpoint entry and clears the body's upload progress,
                    // then sets the same state 5 as a pause. Results other than 0, 2 and 3 keep
                    // the current state but are still posted and saved below.
                    PalLog.e(TAG, "onUploadResult:uploadBreakPoint timeout reset!");
                    BreakPointCache.getInstance().removeMessageInfo(chatMsg.getUploadId());
                    chatMsg.setSendState(5);
                    ChatMsg.Body body = chatMsg.getBody();
                    if (null != body) {
                        body.setUploadFileProgress(null);
                    }
                }
                // Posted and saved after the state branch, so the list and the database get the
                // state just set.
                EventBus.getDefault().post(new EBReceiveMsg(ChatMsg
                        .getRemoteCode(chatMsg), 2, chatMsg));
                saveOrUpdateChatMsgDB(chatMsg.getRcode(), chatMsg.getGcode(), chatMsg);
            } else {
                //上传成功时记录成功时间
                MessageInfo messageInfo = BreakPointCache.getInstance().getMessageInfo(chatMsg.getUploadId());
                // The success time is stored only if a breakpoint entry exists for this upload id;
                // sending goes ahead either way.
                if (messageInfo != null) {
                    messageInfo.setUploadSuccessTime(System.currentTimeMillis());
                    //更新缓存状态
                    BreakPointCache.getInstance().saveMsgInfo(chatMsg.getUploadId(), messageInfo);
                }
                // Serialization happens only now, so SendJsonContentBuilder sees the message as
                // the uploader left it.
                sendIMMsgAfterUploadSucc(chatMsg, ifReSend);
            }
        }
    }

    /**
     * 功能描述：文件上传成功后发送IM消息
     */
    private void sendIMMsgAfterUploadSucc(final ChatMsg chatMsg, final boolean ifReSend) {
        // Builds the JSON on a background task and continues on the UI thread. An empty JSON is
        // reported to the batch as not sent and the stored state is left as the upload set it.
        PalLog.d(TAG, "sendIMMsgAfterUploadSucc");
        if (chatMsg == null) {
            PalLog.e(TAG, "sendIMMsgAfterUploadSucc:input is null>error!");
            return;
        }
        // SendJsonContentBuilder runs on the Bolts background executor; the continuation below
        // moves back to the UI thread.
        Task.call(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return SendJsonContentBuilder.commonBuildContent(chatMsg);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) {
                String jsonStr = task.getResult();
                if (TextUtils.isEmpty(jsonStr)) {
                    PalLog.e(TAG, "sendIMMsgAfterUploadSucc:jsonStr is null>error!");
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                    }
                    return null;
                }
                // Saved before sending, keyed by the remote code, so fields filled in by the
                // upload are stored even if the IM send later fails.
                saveOrUpdateChatMsgDB(ChatMsg.getRemoteCode(chatMsg), chatMsg.getGcode(), chatMsg);
                // Types whose upload can be cancelled show state 4 with inSendStatus 3 while the
                // IM send is under way; IMChatMessageListener replaces that state when delivery is
                // reported.
                if (ChatMsg.isMsgCanCancelFileUpload(chatMsg.getBody().getType())) {
                    chatMsg.setSendState(4);
                    chatMsg.setInSendStatus(3);
                    EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));
                }
                sendIMMsg(jsonStr, chatMsg, ifReSend);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    //endregion

    //region 构建ChatMsg部分

    /**
     * 功能描述：构建转发用的ChatMsg
     *
     * @param transpondChatMsg
     */
    private void buildChatMsg(final ChatMsg transpondChatMsg, final BuildChatMsgListener
            buildChatmsgListener, boolean ifReSend, int msgFromType) {
        // Turns a copy of a stored message into one the current user can send: sender fields are
        // replaced, alert codes cleared, and the body type decides whether content is reused,
        // re-uploaded or converted. The result reaches buildChatmsgListener either right away or
        // later from an upload or network callback; null means failure.
        PalLog.d(TAG, "buildChatMsg:msgFromType=" + msgFromType);
        // A missing message or body ends the batch and also hands null to the listener.
        if (transpondChatMsg == null || transpondChatMsg.getBody() == null) {
            PalLog.e(TAG, "buildChatMsg:chatmsg or body is null>>error!");
            if (mOnMassSendListener != null) {
                mOnMassSendListener.onAllFinished(null, null);
            }
            if (buildChatmsgListener != null) {
                buildChatmsgListener.onBuildChatMsg(null);
            }
            return;
        }

        // Sender code and login name are read from app settings, so every forwarded message goes
        // out as the logged-in user.
        final String scode = MyAppSetting.getCode(MyAppApplication.getContext());
        final String sname = MyAppSetting.getLoginName(MyAppApplication.getContext());

        //发送者改为自己
        transpondChatMsg.setScode(scode);
        //登录名称
        transpondChatMsg.setSname(sname);

        ChatroomMemory.handleNameInfo(transpondChatMsg);

        //一些自身特有属性清空
        transpondChatMsg.setAlertcodes(null);
        //不需要立即设置上传状态
        transpondChatMsg.setmIsNotSaveFileUploadStatus(true);

        transpondChatMsg.resetMessageContent();

        //归档时的文件需走下载
        if (msgFromType == 1) {
            PalLog.d(TAG, "buildChatMsg:from archive!");
            // Archived messages have their file URLs resolved by ArchiveRepository, which calls
            // back with the built message or an error. The type switch below is skipped for them,
            // and an error ends the batch and hands null to the listener.
            ArchiveRepository.fordArchiveTransFileUrl(transpondChatMsg, tranChatMsg -> {
                if (buildChatmsgListener != null) {
                    PalLog.d(TAG, "buildChatMsg:from archive success!");
                    buildChatmsgListener.onBuildChatMsg(tranChatMsg);
                }
                return null;
            }, errorMsg -> {
                if (mOnMassSendListener != null) {
                    PalLog.d(TAG, "buildChatMsg:from archive failed!");
                    mOnMassSendListener.onAllFinished(null, null);
                }
                if (buildChatmsgListener != null) {
                    buildChatmsgListener.onBuildChatMsg(null);
                }
                return null;
            });

            return;
        }
        // The body is read after resetMessageContent, so the type switch sees the reset message.
        ChatMsg.Body body = transpondChatMsg.getBody();
        String msgType = body.getType();
        //处理自身可构建的消息
        if ("txt".equals(msgType)) {
            String content = body.getContent();
            // A longtxt body holds only a short excerpt, so the full text is read back from its
            // UTF-8 file. If that text is still long, a new longtxt message with its own file is
            // built and uploaded, and its result goes to the listener through uploadFile.
            if ("longtxt".equals(body.getSubtype())) {
                ChatMsg mix2LongTxt = transpondChatMsg;
                content = FileReaderUtils.readFileAllData(mix2LongTxt.getBody().getReplacedFilePath(),
                        "UTF-8");
                // If the file's text no longer counts as long, it falls through and is sent as
                // plain txt built from that text, not from the stored excerpt.
                if (ChatMsg.checkTextIsLongMsg(content)) {
                    ChatMsg newChatMsg = buildLongTxtChatMsg(null, null, null, 0, content, null,
                            null);
                    ChatMsgBuilder.buildCommonExtentContentByChatMsg(newChatMsg, transpondChatMsg);
                    uploadFile(newChatMsg, buildChatmsgListener);
                    return;
                }
            }

            // Plain text is rebuilt rather than reused. With null codes and level 0 it has no
            // recipient yet; sendMsgToUserList or the chain fills that in for each user.
            ChatMsg newChatMsg = buildTxtChatMsg(null, null, null, 0, content, null, null);
            ChatMsgBuilder.buildCommonExtentContentByChatMsg(newChatMsg, transpondChatMsg);
            if (buildChatmsgListener != null) {
                buildChatmsgListener.onBuildChatMsg(newChatMsg);
            }
        } else if ("img".equals(msgType) || "audio".equals(msgType) || "file".equals(msgType)
                || "mix".equals
                (msgType)) {
            //重发或消息超时都需要重新上传文件
            boolean isOutMsgTime = DateUtil.isMsgTimeout(transpondChatMsg.getTime(), Long.MAX_VALUE);
            // A resend, or a message DateUtil.isMsgTimeout reports as timed out, is uploaded again
            // from its local file. Otherwise uploadFileByUrl asks the server whether the existing
            // URLs can be reused.
            if (ifReSend || isOutMsgTime) {
                uploadFile(transpondChatMsg, buildChatmsgListener);
            } else {
                uploadFileByUrl(transpondChatMsg, buildChatmsgListener);
            }
        } else if ("mov".equals(msgType)) {
            //小视频采用的是专门的处理流程
            SmallVideoMessageTypeUploadImpl smallVideoMessageTypeUpload = new SmallVideoMessageTypeUploadImpl();
            // Videos use the same timeout rule as other file types, but through
            // SmallVideoMessageTypeUploadImpl's own upload methods.
            boolean isOutMsgTime = DateUtil.isMsgTimeout(transpondChatMsg.getTime(), Long.MAX_VALUE);
            if (!ifReSend && !isOutMsgTime) {
                smallVideoMessageTypeUpload.uploadFileByUrl(transpondChatMsg, buildChatmsgListener);
            } else {
                // Before a fresh video upload, the preview URL and content are cleared so the old
                // server references are not sent again.
                transpondChatMsg.getBody().setPreviewimageurl(null);
                transpondChatMsg.getBody().setContent(null);
                smallVideoMessageTypeUpload.uploadFile(transpondChatMsg, buildChatmsgListener);
            }
        } else if ("contact".equals(msgType)) {
            //名片消息直接发送
            if (buildChatmsgListener != null) {
                buildChatmsgListener.onBuildChatMsg(transpondChatMsg);
            }
        } else if ("rich".equals(msgType)) {
            //富文本消息直接发送
            if (buildChatmsgListener != null) {
                buildChatmsgListener.onBuildChatMsg(transpondChatMsg);
            }
        } else if ("history".equals(msgType)) {
            // History messages need the list URL from appData. An empty URL forces a fresh upload
            // even for a recent message that is not being resent.
            String url = AppData.getHistoryMsgStrUrl(body.getAppData());
            boolean isOutMsgTime = DateUtil.isMsgTimeout(transpondChatMsg.getTime(), Long.MAX_VALUE);
            HistoryMessageTypeUploadImpl messageTypeUpload = new HistoryMessageTypeUploadImpl();

            // Upload when resending, when the URL is missing, or when the message timed out;
            // otherwise try to reuse the URL.
            if (ifReSend || TextUtils.isEmpty(url) || isOutMsgTime) {
                messageTypeUpload.uploadFile(transpondChatMsg, buildChatmsgListener);
            } else {
                messageTypeUpload.uploadFileByUrl(transpondChatMsg, buildChatmsgListener);
            }
        } else if ("todo".equals(msgType) || "note".equals(msgType)) {
            if (buildChatmsgListener != null) {
                buildChatmsgListener.onBuildChatMsg(transpondChatMsg);
            }
        } else {
            //无法处理的类型默认转为文本
            String content = MyAppApplication.getAppResource().getString(R.string
                    .not_support_msg_type);
            // Unsupported types become a txt message with a localized notice instead of failing,
            // so the batch still sends something. The source's extended content is not copied onto
            // it.
            ChatMsg newChatMsg = buildTxtChatMsg(null, null, null, 0, content, null, null);

            PalLog.d(TAG, "buildChatMsg:不支持该消息类型msgType=" + msgType);
            if (buildChatmsgListener != null) {
                buildChatmsgListener.onBuildChatMsg(newChatMsg);
            }
        }

    }

    /**
     * 功能描述：构建 群发的mixMsg消息
     *
     * @param remoteCode
     * @param remoteName
     * @param gcode
     * @param level
     * @param mixList
     */
    private ChatMsg buildMixMsg(String remoteCode, String remoteName, String gcode, int level, List<ChatMsg.Body.Mix> mixList) {
        TextUtils.isEmpty(gcode);
        return ChatMsgBuilder.buildMixChatMsg(remoteCode, remoteName, gcode, level, mixList);

    }

    /**
     * 功能描述：构建contact消息
     *
     * @param remoteCode   通信用户code
     * @param remoteName   通信用户name
     * @param gcode        群code
     * @param level        等级
     * @param contact_code 被分享者联系方式code
     * @param contact_name 被分享联系方式name
     * @param img_url      被分享者头像
     * @param email        被分享联系方式email
     * @param phone        被分享联系方式phone
     * @return ChatMsg
     */
    private ChatMsg buildContactChatMsg(String remoteCode, String remoteName, String gcode, int level, String contact_code,
                                        String contact_name, String img_url, String email, String phone) {
        PalLog.d(TAG, "buildContactChatMsg");
        TextUtils.isEmpty(gcode);
        return ChatMsgBuilder.buildContactMsg(remoteCode, remoteName, gcode, level, contact_code, contact_name, img_url, email, phone);
    }

    /**
     * 功能描述：构建文件消息
     *
     * @param remoteCode 通信用户code
     * @param remoteName 通信用户name
     * @param gcode      群code
     * @param level      等级
     * @param filePath   文件路径
     * @return ChatMsg
     */
    private ChatMsg buildFileMsg(String remoteCode, String remoteName, String gcode, int level, String filePath) {
        // Returns null, sometimes with a toast, when the path is empty, the file is missing or a
        // size or duration limit is exceeded; the senders report null as not sent.
        PalLog.d(TAG, "buildFileMsg");
        if (TextUtils.isEmpty(filePath)) {
            PalLog.d(TAG, "sendFileMsg filePath文件路径为空");
            return null;
        }
        File file = new File(filePath);
        if (!FileUtils.isFileExists(filePath)) {
            PalLog.d(TAG, "sendFileMsg 文件为空");
            return null;
        }
        Context context = MyAppApplication.getContext();
        // 判断文件大小
        long size = file.length();
        // Files that FileTypeCheckUtil sees as video are checked for duration and for the video
        // size limit; other files use the general limit. The 2048 passed to the toast strings is a
        // display argument; the real limits are in FileSizeUtil.
        if (FileTypeCheckUtil.isMovFromPath(filePath)) {
            //视频在此做时长与大小的限制
            if (FileSizeUtil.isFileMoreThanDurantion(filePath)) {
                CommonToast.showToast(R.string.video_more_than_tip);
                return null;
            }
            if (FileSizeUtil.movSizeBigger(size)) {
                CommonToast.showToast(context.getResources().getString(R.string.video_oversize_tip, 2048L));
                return null;
            }
        } else {
            if (FileSizeUtil.fileSizeBigger(size)) {
                CommonToast.showToast(context.getResources().getString(R.string.file_oversize_tip, 2048L));
                return null;
            }
        }

        TextUtils.isEmpty(gcode);
        // The MD5 hash and size are computed from the local file on the calling thread, which is
        // why sendFileMsg and share build on a background task.
        return ChatMsgBuilder.buildFileChatMsg(remoteCode, remoteName, gcode, level, filePath, FileUtils.getFileName(filePath), MD5Util.getFileMd5(file), size);
    }

    /**
     * Builds the postscript of a multi-message forward: null for empty text, a longtxt message
     * when ChatMsg.checkTextIsLongMsg reports long text, otherwise plain txt, in both cases
     * without a recipient.
     */
    private ChatMsg buildForwardMessage(String forwardContent) {
        if (TextUtils.isEmpty(forwardContent)) {
            return null;
        } else {
            if (ChatMsg.checkTextIsLongMsg(forwardContent)) {
                return buildLongTxtChatMsg(null, null, null, 0, forwardContent, null, null);
            } else {
                return buildTxtChatMsg(null, null, null, 0, forwardContent, null, null);
            }
        }
    }

    /**
     * 构建语音消息
     *
     * @param remoteCode
     * @param remoteName
     * @param gcode
     * @param level
     * @param micFilePath
     * @param duration
     * @return
     */
    private ChatMsg buildAudioMsg(String remoteCode, String remoteName, String gcode, int level, String micFilePath, int duration) {
        PalLog.d(TAG, "buildAudioMsg");
        // Only checks that the path is not empty; reading the audio file is left to ChatMsgBuilder
        // and the uploader.
        if (TextUtils.isEmpty(micFilePath)) {
            PalLog.d(TAG, "sendAudioMsg 语音文件路径micFilePath为空");
            return null;
        }

        TextUtils.isEmpty(gcode);
        return ChatMsgBuilder.buildAudioChatMsg(remoteCode, remoteName, gcode, level, micFilePath, duration);
    }

    /**
     * 构建富文本消息
     *
     * @param remoteCode
     * @param remoteName
     * @param gcode
     * @param level
     * @param url
     * @param title
     * @param content
     * @param img
     * @param publisher
     * @return
     */
    private ChatMsg buildRichChatMsg(String remoteCode, String remoteName, String gcode, int level, String url, String title, String content, String img, String publisher) {
        PalLog.d(TAG, "buildRichChatMsg");
        TextUtils.isEmpty(gcode);
        return ChatMsgBuilder.buildRichMsg(remoteCode, remoteName, gcode, level, url, title, content, img, publisher);
    }

    /**
     * 构建短视频消息
     *
     * @param remoteCode    rcode
     * @param remoteName    rname
     * @param gcode         gcode
     * @param videoFilePath 短视频路径
     * @param duration      短视频播放时长
     */
    private ChatMsg buildSmallVideoMsg(String remoteCode, String remoteName, String gcode, int level, String videoFilePath, String
            videoImgUrl, int duration, boolean ifNeedCompress) {
        // Returns null when the path is empty, the file is missing or too large, or a preview
        // frame cannot be made. The duration argument is expected in milliseconds.
        PalLog.d(TAG, "buildSmallVideoMsg");
        if (TextUtils.isEmpty(videoFilePath)) {
            PalLog.d(TAG, "buildSmallVideoMsg:videoPath is null>error!");
            return null;
        }

        File videoFile = new File(videoFilePath);
        if (!videoFile.exists()) {
            PalLog.d(TAG, "buildSmallVideoMsg:video file not exist>error!");
            return null;
        }

        long videoSize = videoFile.length();
        // Under 10,485,760 bytes compression is turned off whatever the caller asked; a 6 MB clip
        // requested with compression is sent as it is.
        if (videoSize < 10485760L) {
            //小于10M不压缩
            ifNeedCompress = false;
        }
        // Over 2,147,483,648 bytes the video is refused with a toast. A file between the two
        // bounds keeps the caller's compression flag.
        if (videoSize > 2147483648L) {
            //大于2G不允许发送
            Context context = MyAppApplication.getContext();
            CommonToast.showToast(context.getString(R.string.video_oversize_tip, 2048L));
            return null;
        }

        //存放文件的目录code，单聊时为对方code
        String realGcode = null;
        // Media for a one-to-one chat go in the peer's folder and group media in the group's
        // folder; when both codes are empty, getCompressFilePath falls back to the user's own
        // code.
        if (!TextUtils.isEmpty(gcode)) {
            realGcode = gcode;
        } else {
            realGcode = remoteCode;
        }

        // A missing or non-existent preview image is replaced by the first frame of the video,
        // written to a new jpg path. If the frame cannot be read, no message is built.
        if (TextUtils.isEmpty(videoImgUrl) || !FileUtils.isFileExists(videoImgUrl)) {
            //没有预览图时取视频第一帧作为预览图
            PalLog.d(TAG, "buildSmallVideoMsg:imagePath is null and goto get pic of video!");
            String tmpImagePath = getCompressFilePath(realGcode, false);
            boolean getImgState = VideoUtil.getVideoFirstFrameImage(videoFilePath, tmpImagePath);
            if (!getImgState) {
                PalLog.e(TAG, "buildSmallVideoMsg:getVideoFirstFrameImage>error!");
                return null;
            }
            videoImgUrl = tmpImagePath;
        }

        //压缩并获得预览图数据
        String compressFilePath = getCompressFilePath(realGcode, false);
        if (TextUtils.isEmpty(compressFilePath)) {
            PalLog.d(TAG, "buildSmallVideoMsg compressFilePath is null>error!");
            return null;
        }

        // dealSendImage writes a scaled copy of the preview to a second new path and returns its
        // width and height. The message itself carries videoImgUrl, the unscaled preview.
        int[] widthHeight = BitmapHelper.dealSendImage(videoImgUrl, 0, compressFilePath);

        // A non-positive duration is read from the file. Either way it is then converted from
        // milliseconds to seconds, so a caller passing 15000 gets 15.
        if (duration <= 0) {
            duration = VideoUtil.getVideoDuration(videoFilePath);
        }
        duration = VideoUtil.convertMsTime2Second(duration);

        int width = 0;
        int height = 0;
        // If the preview could not be measured, width and height stay 0.
        if (null != widthHeight && widthHeight.length == 2) {
            width = widthHeight[0];
            height = widthHeight[1];
        }
        return ChatMsgBuilder.buildSmallVideoChatMsg(remoteCode, remoteName, gcode, level, videoFilePath,
                videoImgUrl, duration,
                width, height, "mp4", MD5Util.getFileMd5(videoFile), videoSize, ifNeedCompress);
    }

    /**
     * 构建图片消息
     *
     * @param remoteCode
     * @param remoteName
     * @param gcode
     * @param imagePath
     * @param imgSendMode
     * @param isNeedCopyToAppFileDir
     * @return
     */
    private ChatMsg buildImgMsg(String remoteCode, String remoteName, String gcode, int level,
                                String imagePath, int imgSendMode, boolean isNeedCopyToAppFileDir) {
        // imgSendMode 0 sends a compressed image, 1 the original, 2 both (see the table further
        // down). GIFs are forced to mode 1, and long images in mode 0 are raised to mode 2.
        String originPath = imagePath;
        PalLog.d(TAG, "buildImgMsg");
        if (TextUtils.isEmpty(imagePath)) {
            PalLog.d(TAG, "sendImgMsg 图片路径imagePath为空");
            return null;
        }
        File file = new File(imagePath);
        if (!file.exists()) {
            PalLog.d(TAG, "buildImgMsg 文件为空");
            return null;
        }
        // 判断文件大小
        long size = file.length();
        String name = file.getName();
        String fileExName = FileUtils.getExtensionName(name);
        // A file name without an extension is treated as jpg for the GIF test and for the file
        // type stored in the message.
        if (StringUtils.isEmpty(fileExName)) {
            fileExName = "jpg";
        }
        // The GIF size check runs before the mode is chosen; a GIF over its limit is refused with
        // a toast.
        boolean isGif = "gif".equals(fileExName.toLowerCase());
        if (isGif && FileSizeUtil.gifSizeBigger(size)) {
            CommonToast.showToast(R.string.tip_gif_size_bigger);
            return null;
        }
        // GIFs that pass are sent in mode 1, without the compression step.
        if (isGif) {
            imgSendMode = 1;
        }

        //宽高比大于等于3的长图同时发送原图
        int widthHeightRatio = BitmapHelper.getImageWidthHeightAspectRatio(imagePath);
        // Only mode 0 is raised; a caller that asked for mode 1 keeps original-only even for a
        // long image.
        if (imgSendMode == 0 && widthHeightRatio >= 3) {
            imgSendMode = 2;
        }

        //存放文件的目录code，单聊时为对方code
        String realGcode;
        if (TextUtils.isEmpty(gcode)) {
            realGcode = remoteCode;
        } else {
            realGcode = gcode;
        }

        // The copy puts the file in the room's image folder under the app's directory. If copying
        // fails, the message uses the caller's original path instead.
        String copyToAppDirPath = originPath;
        if (isNeedCopyToAppFileDir) {
            copyToAppDirPath = getCopyToAppDirPath(realGcode, imagePath, isGif);
            boolean copySuc = FileUtils.copyFile(new File(imagePath), new File(copyToAppDirPath));
            if (!copySuc) {
                //复制失败则直接使用原图
                copyToAppDirPath = originPath;
            }
        }

        String filePath;
        String originalImgPath;
        //构建预览图
        int[] widthHeight;
        // Mode 1, and any value other than 0 and 2, skips compression and only reads the
        // dimensions of the copy. Modes 0 and 2 compress into a new gif or jpg path.
        if (imgSendMode != 0 && imgSendMode != 2) {
            widthHeight = BitmapHelper.getWidthHeight(copyToAppDirPath);
            filePath = null;
        } else {
            int degree = BitmapHelper.getDegree(copyToAppDirPath);
            //压缩
            filePath = getCompressFilePath(realGcode, isGif);
            if (TextUtils.isEmpty(filePath)) {
                PalLog.d(TAG, "sendImgMsg filePath压缩文件路径为空");
                return null;
            }
            // Compression reads the caller's file, imagePath, while the rotation angle was read
            // from the copy.
            widthHeight = BitmapHelper.dealSendImage(imagePath, degree, filePath);
        }

        //设置文件路径
        //0=压缩上传 1=原图上传 2=压缩图加原图上传
        if (imgSendMode == 0) {
            originalImgPath = null;
        } else if (imgSendMode == 1) {
            originalImgPath = null;
            filePath = copyToAppDirPath;
        } else if (imgSendMode == 2) {
            originalImgPath = copyToAppDirPath;
        } else {
            // An unknown mode clears both paths, so the message carries no local file for the
            // uploader.
            filePath = null;
            originalImgPath = null;
        }

        //构造发送的消息
        int width = 0;
        int height = 0;
        // Width and height stay 0 when the image could not be read.
        if (null != widthHeight && widthHeight.length == 2) {
            width = widthHeight[0];
            height = widthHeight[1];
        }

        // The MD5 hash is taken from the caller's source file. The size is the larger of the
        // compressed and original files: in mode 2, a 200 KB compressed image with a 3 MB original
        // reports 3 MB.
        return ChatMsgBuilder.buildImgChatMsg(remoteCode, remoteName, gcode, level, name,
                filePath, originalImgPath, imgSendMode, width, height, fileExName,
                MD5Util.getFileMd5(file), getFileSize(filePath, originalImgPath));
    }

    /**
     * 功能描述：取两个文件中较大的文件大小
     */
    private long getFileSize(String filePath, String originalImgPath) {
        // Empty paths and missing files count as 0, so with both missing the result is 0.
        long fileSize = 0L;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                fileSize = file.length();
            } else {
                PalLog.d(TAG, "getFileSize 文件为空");
            }
        }
        long originalFileSize = 0L;
        if (!TextUtils.isEmpty(originalImgPath)) {
            File file = new File(originalImgPath);
            if (!file.exists()) {
                PalLog.d(TAG, "getFileSize 文件为空 2");
            } else {
                originalFileSize = file.length();
            }
        }
        // Returns the larger size, since mode 2 keeps both files but only one size is stored in
        // the message.
        return Math.max(fileSize, originalFileSize);
    }

    /**
     * 构建文本消息
     *
     * @param remoteCode
     * @param remoteName
     * @param gcode
     * @param level
     * @param content
     * @param parentBean
     * @param arrowRcodes
     * @return
     */
    private ChatMsg buildTxtChatMsg(String remoteCode, String remoteName, String gcode, int level,
                                    String content, ChatMsg parentBean, String[] arrowRcodes) {
        // Empty text shows a toast through handlerShowToast, which posts to the main thread
        // because builders run on background tasks, and returns null.
        PalLog.d(TAG, "buildTxtChatMsg");
        if (TextUtils.isEmpty(content)) {
            handlerShowToast(R.string.toast_send_msg_empty);
            return null;
        }
        TextUtils.isEmpty(gcode);
        return ChatMsgBuilder.buildTxtChatMsg(remoteCode, remoteName, gcode, level, content,
                parentBean, arrowRcodes);
    }

    /**
     * 功能描述：把@备注名替换为@真实用户名
     */
    private void changeAtName2RealName(ChatMsg chatMsg) {
        // Rewrites mentions in the message passed in. sendTxtMsg and resendChatMsg call it on a
        // Gson copy, so the stored and displayed text keeps memo names while the sent JSON has
        // real names.
        PalLog.d(TAG, "changeAtName2RealName:entry!");
        String[] remindCodes = chatMsg.getRemindcodes();
        if (remindCodes == null || remindCodes.length == 0) {
            PalLog.e(TAG, "changeAtName2RealName:remindCodesArr is null>error!");
            return;
        }
        String content = chatMsg.getBody().getContent();
        for (int i = 0; i < remindCodes.length; i++) {
            User user = MemoNameMgr.getUser(remindCodes[i]);
            if (user != null && !StringUtils.isEmpty(user.getMemoName())) {
                // Matches @, the memo name and a trailing space. With memo name "Team Lead" and
                // username "lead01", "ok @Team Lead " becomes "ok @lead01 ", while "@Team Lead,"
                // before a comma is left as it is.
                content = content.replace("@" + user.getMemoName() + " ", "@" + user.getUsername() + " ");
            }
        }
        chatMsg.getBody().setContent(content);
    }

    /**
     * 功能描述：检查图文混排中的图片文件是否都存在
     */
    public boolean ifCanSendMixMsg(List<ChatMsg.Body.Mix> mixList) {
        // Null parts and non-image parts are skipped; the first image part with an empty path or a
        // missing file makes the check false.
        PalLog.d(TAG, "ifCanSendMixMsg");
        if (mixList == null || mixList.size() == 0) {
            PalLog.d(TAG, "ifCanSendMixMsg 参数为空");
            return false;
        }
        boolean flag = true;
        for (ChatMsg.Body.Mix mix : mixList) {
            if (mix == null) {
                continue;
            }
            // Only image parts are checked because they are the parts backed by local files.
            if ("image".equals(mix.getMixType())) {
                String imagePath = mix.getReplacedFilePath();
                if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 功能描述：构建长文本消息
     *
     * @param remoteCode
     * @param remoteName
     * @param gcode
     * @param level
     * @param content
     * @param parentBean
     * @param arrowRcodes
     * @return
     */
    public ChatMsg buildLongTxtChatMsg(String remoteCode, String remoteName, String gcode, int
            level, String content, ChatMsg parentBean, String[] arrowRcodes) {
        // The message text is cut to 300 characters by StringUtil.subStringSomeEmoji, while the
        // full text is written to a new UUID-named .txt file; changeToLongTxtMsg then points the
        // body at that file.
        PalLog.d(TAG, "buildLongTxtChatMsg");
        //首先创建txt类型的chatMsg，内容截取为300个字符
        ChatMsg chatMsg = buildTxtChatMsg(remoteCode, remoteName, gcode, level, StringUtil
                .subStringSomeEmoji(content, 0, 300), parentBean, arrowRcodes);
        // The folder is chosen by group code, else by remote code. Forwarded and shared messages
        // pass neither, so getLongTextFilePath falls back to the user's own code.
        String longtxtPath = getLongTextFilePath(TextUtils.isEmpty(gcode) ? remoteCode : gcode);
        if (StringUtils.isEmpty(longtxtPath)) {
            PalLog.d(TAG, "buildLongTxtChatMsg longtxtPath->error");
            return null;
        }
        // 完整内容写入长文本文件
        File longtxt = new File(longtxtPath);
        try (FileOutputStream fos = new FileOutputStream(longtxt)) {
            // getBytes uses the platform charset, which is UTF-8 on Android and matches the UTF-8
            // read in buildChatMsg. A failed write is logged and no message is built.
            fos.write(content.getBytes());
        } catch (Exception e) {
            PalLog.d(TAG, "buildLongTxtChatMsg error");
            e.printStackTrace();
            return null;
        }
        //创建longtxt的chatMsg
        return changeToLongTxtMsg(chatMsg, longtxt, longtxtPath);
    }

    /**
     * 功能描述：把文本消息改为长文本消息
     *
     * @param longMsg
     * @param targetFile
     * @param targetFilePath
     */
    private ChatMsg changeToLongTxtMsg(ChatMsg longMsg, File targetFile, String targetFilePath) {
        // Returns null for a missing message or body, or when the written file exceeds the general
        // file size limit. Otherwise the same object is returned, now marked as longtxt.
        PalLog.d(TAG, "changeToLongTxtMsg");
        if (longMsg == null) {
            PalLog.d(TAG, "changeToLongTxtMsg chatMsg->error");
            return null;
        }
        ChatMsg.Body body = longMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "changeToLongTxtMsg body->error");
            return null;
        }
        // The size is measured from the file on disk, so it counts encoded bytes rather than
        // characters.
        long totalSpace = targetFile.length();

        if (FileSizeUtil.fileSizeBigger(totalSpace)) {
            PalLog.d(TAG, "buildLongTxtChatMsg totalSpace->error more than 10Mb");
            return null;
        }
        // Subtype longtxt is what addChatMsgToUploadListOrSend, buildChatMsg and copyToClipboard
        // test to treat the message as file-backed text.
        String originfilemd5 = MD5Util.getFileMd5(targetFile);
        // 设置文本体
        body.setSubtype("longtxt");
        body.setFilePath(targetFilePath);
        body.setOriginfilesize(totalSpace);
        body.setOriginfilemd5(originfilemd5);
        return longMsg;
    }

    /**
     * 功能描述：获得一个用于存放长文本文件的路径
     *
     * @return
     */
    private String getLongTextFilePath(String remoteCode) {
        // An empty code falls back to the user's own code so the file still gets a folder.
        PalLog.d(TAG, "getLongTextFilePath");
        if (StringUtils.isEmpty(remoteCode)) {
            PalLog.d(TAG, "getLongTextFilePath remoteCode=" + remoteCode);
            remoteCode = MyAppSetting.getCode(MyAppApplication.getContext());
        }
        // A fresh UUID name per call means no two messages share a long-text file; the file is
        // created by the caller's write, not here.
        String fileName = UUID.randomUUID().toString() + ".txt";
        File longTextFileDir = FileUtils.getLongTextDir(MyAppApplication.getContext()
                , remoteCode);
        File longTextFile = new File(longTextFileDir, fileName);
        return longTextFile.getAbsolutePath();
    }

    /**
     * 功能描述：群发消息
     */
    public void massSend(final List<User> userList, final MassSendMsgEntity massSendMsgEntity, final int level, OnMassSendListener onMassSendListener, final boolean ifSendOriginImg) {
        // Builds one message from the entity, using the first user as a template, and passes it
        // through buildChatMsg with ifReSend true so files are uploaded again. The result is then
        // sent to every user. onMassSendListener must not be null, because the early exits call it
        // without a check.
        PalLog.d(TAG, "massSend");
        mOnMassSendListener = onMassSendListener;
        if (massSendMsgEntity == null) {
            PalLog.d(TAG, "massSend 发送内容为空 massSendMsgEntity= null");
            mOnMassSendListener.onAllFinished(null, null);
            return;
        }
        if (userList == null || userList.size() == 0) {
            PalLog.d(TAG, "massSend 发送对象为空");
            mOnMassSendListener.onAllFinished(null, null);
            return;
        }
        Task.call(() -> {
            // The first user only supplies code, name and group flag for building;
            // sendMsgToUserList sets recipient fields again for each user.
            User user = userList.get(0);
            String rcode = user.getCode();
            String rname = user.getUsername();
            boolean isGroup = user.isGroup == 1;

            String gcode = isGroup ? rcode : null;
            String msgType = massSendMsgEntity.getMsgType();
            String content = massSendMsgEntity.getContent();

            ChatMsg newChatMsg = null;
            // txt, img, audio, file and longtxt are handled; any other type leaves null, and the
            // batch is ended below.
            if ("txt".equals(msgType)) {
                //构造txt消息
                newChatMsg = buildTxtChatMsg(rcode, rname, gcode, 0, content, null, null);
            } else if ("img".equals(msgType)) {
                //构造图片消息
                newChatMsg = buildImgMsg(rcode, rname, gcode, 0, massSendMsgEntity.getFilePath(), 0, true);
            } else if ("audio".equals(msgType)) {
                //构造语音消息
                newChatMsg = buildAudioMsg(rcode, rname, gcode, 0, massSendMsgEntity.getFilePath
                        (), massSendMsgEntity.getDuration());
            } else if ("file".equals(msgType)) {
                //构造文件消息
                newChatMsg = buildFileMsg(rcode, rname, gcode, 0, massSendMsgEntity.getFilePath());
            } else if ("longtxt".equals(msgType)) {
                //构造长文本消息
                newChatMsg = buildLongTxtChatMsg(rcode, rname, gcode, 0, content, null, null);
            }
            return newChatMsg;

        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            ChatMsg newChatMsg = task.getResult();
            if (newChatMsg == null) {
                notifyMassSendBuildFailed();
                return null;
            }
            // buildChatMsg runs on the already built message with ifReSend true, so file types are
            // uploaded from local paths instead of reused by URL.
            buildChatMsg(newChatMsg, new BuildChatMsgListener() {
                @Override
                public void onBuildChatMsg(ChatMsg chatMsg) {
                    if (chatMsg == null) {
                        notifyMassSendBuildFailed();
                        return;
                    }
                    PalLog.d(TAG, "massSend onBuildChatMsg:id=" + chatMsg.getId());
                    sendMsgToUserList(userList, chatMsg, ifSendOriginImg, level);
                }
            }, true, 0);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    // Both of massSend's build-failure paths: log it and end the batch through onAllFinished.
    private void notifyMassSendBuildFailed() {
        PalLog.d(TAG, "massSend buildChatMsg失败");
        if (mOnMassSendListener != null) {
            mOnMassSendListener.onAllFinished(null, null);
        }
    }

    /**
     * 功能描述：群发对象及相应处理 --保存DB--显示到消息列表中--发送消息
     */
    private void sendMsgToUserList(final List<User> userList, final ChatMsg sendChatMsg, final boolean ifReSend, final int level) {
        // Each user gets a separate task through the single-user overload. The same built message
        // is passed to all of them and copied inside that overload.
        for (User user : userList) {
            sendMsgToUserList(user, sendChatMsg, ifReSend, level);
        }
    }

    /**
     * 功能描述：群发 --保存DB--显示到消息列表中--发送消息
     */
    public void sendMsgToUserList(final User user, final ChatMsg sendChatMsg, final boolean
            ifReSend, final int level) {
        // Runs on the static executor instead of the Bolts pool, so copying, saving and
        // serializing stay off the UI thread.
        Task.call(() -> {
            String msgType = sendChatMsg.getBody().getType();

            if (TextUtils.equals("todo", msgType)) {
                // Todo消息单独处理
                TodoRepository.sendChatTodo(user, sendChatMsg, mOnMassSendListener);
            } else {
                //深拷贝
                Gson gson = GsonUtil.getInstance().getGson();
                // A JSON round trip gives each user an independent copy, so recipient fields and
                // level set for one user do not carry over to the next.
                ChatMsg newChatMsg = gson.fromJson(gson.toJson(sendChatMsg), ChatMsg.class);
                ChatMsgBuilder.dealTranspondChatmsg(newChatMsg);
                ChatMsg.Body body = newChatMsg.getBody();

                String rcode = user.getCode();
                String rname = user.getUsername();
                boolean isGroup = user.isGroup == 1;
                //构建对象
                String groupCode = isGroup ? rcode : null;
                // The level is worked out per recipient, so one requested level can become 0 for a
                // large group and 2 for a small one.
                int groupMsgLevel = getGroupMsgLevel(isGroup, rcode, level,
                        body.getType());
                ChatMsgBuilder.buildSelfMsgCategoryBaseMsg(newChatMsg, rcode, rname, groupCode,
                        ChatMsg.getActualLevel(isGroup, rcode, groupMsgLevel,
                                body.getType()));

                //获取json
                String jsonString = SendJsonContentBuilder.commonBuildContent(newChatMsg);
                // An empty JSON is counted as a failure for this user. Otherwise the message is
                // shown, then saved synchronously on this worker thread (the flag true), unlike
                // the default asynchronous save, so the row exists before sending.
                if (TextUtils.isEmpty(jsonString)) {
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onSendStateFailed(rcode);
                    }
                } else {
                    //消息列表
                    addChatMsgToListView(newChatMsg);
                    //保存到DB
                    saveOrUpdateChatMsgDB(newChatMsg.getRcode(), newChatMsg.getGcode(), newChatMsg, true);
                    //发送群发消息
                    sendIMMsg(jsonString, newChatMsg, ifReSend);
                }
            }
            return null;

        }, executor);

    }

    /**
     * 描述：转发单条消息
     */
    public void transpondMsg(final List<User> userList, final ChatMsg transpondChatMsg, final
    boolean ifReSend, OnMassSendListener onMassSendListener) {
        // Forwards one message. Recipients are filtered on a background task and the view gets the
        // result on the UI thread. Only if some recipients remain is the message copied, rebuilt
        // through buildChatMsg and sent to them.
        PalLog.d(TAG, "transpondMsg");
        mOnMassSendListener = onMassSendListener;
        if (transpondChatMsg == null) {
            PalLog.d(TAG, "transpondMsg 参数transpondChatMsg为空");
            if (mOnMassSendListener != null) {
                mOnMassSendListener.onAllFinished(null, null);
            }
            return;
        }
        if (userList == null || userList.size() == 0) {
            PalLog.d(TAG, "transpondMsg 发送对象为空");
            if (mOnMassSendListener != null) {
                mOnMassSendListener.onAllFinished(null, null);
            }
            return;
        }

        // Filters on the Bolts background executor because getCanSendUserCodeList can make
        // blocking network calls.
        Task.<List<String>>call(() -> {
            List<String> canSendCodeList = getCanSendUserCodeList(userList);
            if (canSendCodeList != null && canSendCodeList.size() > 0) {
                List<User> removeSendUserList = new ArrayList<>();
                for (User user : userList) {
                    if (canSendCodeList.contains(user.getCode())) {
                        removeSendUserList.add(user);
                    }
                }
                // The caller's list is narrowed in place to allowed users, so the caller sees the
                // change. With a null or empty result it is left as it was, but the chain stops at
                // the next step.
                userList.clear();
                userList.addAll(removeSendUserList);
            }
            return canSendCodeList;
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            List<String> result = task.getResult();
            if (mView != null) {
                // The view gets the list (narrowed when the check returned codes), the allowed
                // codes and any error from the check step.
                mView.getCanSendUserCodeListResult(userList, result, task.getError());
            }
            return ListUtil.isListAvailable(result);
        }, Task.UI_THREAD_EXECUTOR).continueWith(task -> {
            // A false result gives null, which the following step turns into onAllFinished.
            if (task.getResult()) {
                Gson gson = GsonUtil.getInstance().getEncryptChatMsgGson();
                return gson.fromJson(gson.toJson(transpondChatMsg), ChatMsg.class);
            }
            return null;
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            ChatMsg newChatMsg = task.getResult();
            if (task.getResult() == null) {
                PalLog.d(TAG, "task.getResult is null>error!");
                if (mOnMassSendListener != null) {
                    mOnMassSendListener.onAllFinished(null, null);
                }
                return null;
            }

            // Built with ifReSend false and msgFromType 0, so file types try to reuse their server
            // URLs.
            buildChatMsg(newChatMsg, new BuildChatMsgListener() {
                @Override
                public void onBuildChatMsg(ChatMsg chatMsg) {
                    PalLog.d(TAG, "transpondMsg onBuildChatMsg");
                    if (chatMsg == null) {
                        PalLog.d(TAG, "transpondMsg buildChatMsg失败");
                        if (mOnMassSendListener != null) {
                            mOnMassSendListener.onAllFinished(null, null);
                        }
                        return;
                    }
                    // Sent with level 0; sendMsgToUserList works out the real level for each
                    // recipient group.
                    sendMsgToUserList(userList, chatMsg, ifReSend, 0);
                }
            }, false, 0);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 功能描述：多条消息转发，通过转发链按顺序发送
     *
     * @param userList
     * @param transpondChatMsgList
     * @param forwardContent       附言
     * @param ifReSend
     * @param onMassSendListener
     */
    public void transpondMsg(final List<User> userList, final List<ChatMsg>
            transpondChatMsgList, final String forwardContent, final boolean ifReSend, final
    OnMassSendListener onMassSendListener, final int title, int msgFromType) {
        // Forwards several messages through a chain. Each copy is built separately, and
        // ForwardChatMsgChainManager decides when each built message is sent to each user, through
        // the callback from createForwardChatMsgChainManager. title 22 merges the copies into one
        // history message, and non-empty forwardContent is added as a trailing text message.
        PalLog.d(TAG, "transpondMsg:msgFromType=" + msgFromType);
        mOnMassSendListener = onMassSendListener;
        if (transpondChatMsgList == null) {
            PalLog.d(TAG, "transpondMsg 参数chatMsgList为空");
            if (mOnMassSendListener != null) {
                mOnMassSendListener.onAllFinished(null, null);
            }
            return;
        }
        if (userList == null || userList.size() == 0) {
            PalLog.d(TAG, "transpondMsg 发送对象为空");
            if (mOnMassSendListener != null) {
                mOnMassSendListener.onAllFinished(null, null);
            }
            return;
        }
        // The postscript adds one to the expected total: a listener created with 2 now waits for 3
        // outcomes. This happens before recipients are filtered.
        if (!TextUtils.isEmpty(forwardContent) && onMassSendListener != null) {
            //一个附言为一个消息
            onMassSendListener.refreshCount(onMassSendListener.mCount + 1);
        }

        // The chain manager is created up front so the background step can fill it and the build
        // callbacks can update it.
        final ForwardChatMsgChainManager chainManager = createForwardChatMsgChainManager();
        Task.<List<String>>call(() -> {
            List<String> sendUserCodeList = getCanSendUserCodeList(userList);
            if (sendUserCodeList != null && sendUserCodeList.size() > 0) {
                List<User> removeSendUserList = new ArrayList<>();
                for (User user : userList) {
                    if (sendUserCodeList.contains(user.getCode())) {
                        removeSendUserList.add(user);
                    }
                }
                userList.clear();
                userList.addAll(removeSendUserList);
            }
            return sendUserCodeList;
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            List<String> result = task.getResult();
            if (mView != null) {
                mView.getCanSendUserCodeListResult(userList, result, task.getError());
            }
            return ListUtil.isListAvailable(result);
        }, Task.UI_THREAD_EXECUTOR).continueWith(task -> {
            if (task.getResult()) {
                Gson gson = GsonUtil.getInstance().getEncryptChatMsgGson();
                List<ChatMsg> newChatMsgList = new ArrayList<>();
                for (ChatMsg chatMsg : transpondChatMsgList) {
                    ChatMsg newChatMsg = gson.fromJson(gson.toJson(chatMsg), ChatMsg.class);
                    // Messages without an id get a generated one, because the chain matches each
                    // build result to its entry by the source message id.
                    if (TextUtils.isEmpty(newChatMsg.getId())) {
                        newChatMsg.setId(ChatMsgBuilder.generalMsgId());
                    }
                    newChatMsgList.add(newChatMsg);
                }

                // With title 22 the copies become one history message. If that build returns null,
                // the list ends up empty and the batch is ended at the next step.
                if (22 == title) {
                    //合并为一条历史消息
                    ChatMsg newtChatMsg = ChatMsgBuilder.buildHistoryChatMsg("", "", "",
                            newChatMsgList, false);
                    newChatMsgList.clear();
                    if (newtChatMsg != null) {
                        newChatMsgList.add(newtChatMsg);
                    }
                }

                // The postscript is added after any merge, so it is sent as a separate message and
                // not placed inside the history message.
                ChatMsg forwardTextMsg = buildForwardMessage(forwardContent);
                if (forwardTextMsg != null) {
                    newChatMsgList.add(forwardTextMsg);
                }

                // The chain is set up before any build starts, so a build that calls back at once
                // finds its entry.
                chainManager.initChain(newChatMsgList, userList);
                return newChatMsgList;
            }
            return null;
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            // Null here means the recipient check failed or nothing was available to forward.
            if (task.getResult() == null) {
                PalLog.d(TAG, "task.getResult is null>error!");
                if (mOnMassSendListener != null) {
                    mOnMassSendListener.onAllFinished(null, null);
                }
                return null;
            }

            List<ChatMsg> tmpChatMsgList = task.getResult();
            if (!ListUtil.isListAvailable(tmpChatMsgList)) {
                if (mOnMassSendListener != null) {
                    mOnMassSendListener.onAllFinished(null, null);
                }
                return null;
            }
            // Builds are started in list order but can finish out of order when uploads or URL
            // checks are involved. Each build uses ifReSend false, while the caller's ifReSend is
            // stored in the chain and later decides re-queueing on delivery failure.
            for (final ChatMsg transpondChatMsg : tmpChatMsgList) {
                buildChatMsg(transpondChatMsg, new BuildChatMsgListener() {
                    @Override
                    public void onBuildChatMsg(ChatMsg chatMsg) {
                        PalLog.d(TAG, "transpondMsg onBuildChatMsg");
                        ChainActionType actionType;

                        ChatMsg msgForSend;
                        // A failed build ends the batch and asks the chain to delete the source
                        // entry; a successful one updates the entry with the built message.
                        if (chatMsg == null) {
                            PalLog.d(TAG, "transpondMsg buildChatMsg失败");
                            if (mOnMassSendListener != null) {
                                mOnMassSendListener.onAllFinished(null, null);
                            }
                            //构建失败时从链中删除原消息
                            msgForSend = transpondChatMsg;
                            actionType = ChainActionType.DELETE;
                        } else {
                            msgForSend = chatMsg;
                            actionType = ChainActionType.UPDATE;
                        }

                        // The chain is updated once per user, keyed by the source message's id
                        // rather than the id of the built message.
                        for (User user : userList) {
                            chainManager.updateChainForSendOnBuildFinish(transpondChatMsg.getId(),
                                    msgForSend, user, ifReSend, 0, actionType);
                        }
                    }
                }, false, msgFromType);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 功能描述：转发
     *
     * @param context
     * @param chatMsg
     */
    public void transpondGotoSelectUserActivity(Context context, ChatMsg chatMsg) {
        PalLog.d(TAG, "transpondGotoSelectUserActivity");
        transpondGotoSelectUserActivity(context, chatMsg, 0);
    }


    /**
     * 功能描述：转发单条消息
     *
     * @param context
     * @param chatMsg
     * @param multipleMsgFromType 数据来源
     */
    public void transpondGotoSelectUserActivity(Context context, ChatMsg chatMsg, int
            multipleMsgFromType) {
        // Wraps the single message in a list and forwards it with isGroup false, so the picker
        // opens in the non-group mode.
        PalLog.d(TAG, "transpondGotoSelectUserActivity");
        if (context == null || chatMsg == null) {
            PalLog.d(TAG, "transpondGotoSelectUserActivity 参数为空");
            return;
        }
        List<ChatMsg> chatMsgList = new ArrayList<>();
        chatMsgList.add(chatMsg);
        transpondGotoSelectUserActivity(context, chatMsgList, false, multipleMsgFromType);
    }

    /**
     * 功能描述：直接转发图片
     *
     * @param context
     * @param picFile
     * @param isSendOriginImg
     */
    public void transportImg(Context context, File picFile, boolean isSendOriginImg) {
        // Builds an image message in mode 1 with no recipient, on the calling thread, and opens
        // the picker. isSendOriginImg is passed as isNeedCopyToAppFileDir. A null build, such as
        // for a missing file, is dropped by the overload's null check.
        transpondGotoSelectUserActivity(context, buildImgMsg(null, null, null, 0, picFile.getAbsolutePath(),
                1, isSendOriginImg));
    }

    /**
     * @param chatMsgList 需要转发的消息
     * @param msgFromType 消息来源
     */
    public void transpondGotoSelectUserActivity(final Context context, final List<ChatMsg> chatMsgList, final boolean isGroup, final int msgFromType) {
        PalLog.d(TAG, "transpondGotoSelectUserActivity chatMsgList");
        if (context == null) {
            PalLog.d(TAG, "transpondGotoSelectUserActivity context->error");
            return;
        }
        if (chatMsgList == null) {
            PalLog.d(TAG, "transpondGotoSelectUserActivity chatMsgList-error");
            return;
        }
        Bundle extras = new Bundle();
        // The whole message list goes in as one element of an outer list, so the extra holds a
        // list that contains the message list.
        ArrayList transpondChatMsgsList = new ArrayList<>();
        transpondChatMsgsList.add(chatMsgList);
        extras.putParcelableArrayList("transpond_chat_msg_list", transpondChatMsgsList);
        extras.putInt("chat_msg_from_type", msgFromType);
        // isGroup picks picker mode 22 instead of 7.
        SelectUserActivity.gotoThisPage(context, extras, isGroup ? 22 : 7);
    }

    public void transpondGotoSelectUserActivityWhenPureTxt(final Context context, final ChatMsg
            chatMsg, boolean isPureTxt) {
        // With isPureTxt set, an audio message is forwarded as txt holding only its recognized
        // text, and nothing happens if there is none; otherwise the message is forwarded as it is.
        PalLog.d(TAG, "transpondGotoSelectUserActivityWhenPureTxt");
        //语音消息只转发识别出的文字
        if (isPureTxt && "audio".equals(chatMsg.getBody().getType())) {
            // The recognized text is read from the audio message's appData by AudioMsgBinder.
            String txt = AudioMsgBinder.getAudioTxt(chatMsg.getBody().getAppData());
            if (TextUtils.isEmpty(txt)) {
                return;
            }
            ChatMsg chatMsgTran = ChatMsgBuilder.buildTxtChatMsg(null, null, null, 0, txt, null, null);
            transpondGotoSelectUserActivity(context, chatMsgTran);
        } else {
            transpondGotoSelectUserActivity(context, chatMsg);
        }
    }

    /**
     * 功能描述：分享名片，跳转选择联系人界面
     */
    public void shareContactGotoSelectUserActivity(Context context, String rcode, String rname, String gcode, int level) {
        PalLog.d(TAG, "shareContactGotoSelectUserActivity chatMsgList");
        if (context == null) {
            PalLog.d(TAG, "shareContactGotoSelectUserActivity context->error");
            return;
        }
        // The shared contact is described by codes, name and level only; SelectUserActivity
        // receives it as a Serializable under share_contact and opens in mode 18.
        ShareContact shareContact = new ShareContact();
        shareContact.setRcode(rcode);
        shareContact.setGcode(gcode);
        shareContact.setLevel(level);
        shareContact.setRname(rname);
        Bundle extras = new Bundle();
        extras.putSerializable("share_contact", shareContact);
        SelectUserActivity.gotoThisPage(context, extras, 18);
    }

    /**
     * 功能描述：分享到聊天室，先保存并显示消息，再上传或发送
     */
    public void share(final Context context, final List<User> userList, final List<MassSendMsgEntity> massSendMsgEntityList,
                      boolean isSendOriginImg, OnMassSendListener onMassSendListener) {
        // Shares outside content (text, images, video, files, links, audio) to chosen chats. After
        // recipient filtering, each entity becomes a message with no recipient, the listener total
        // is reset to the number of built messages, and saveChatMsgForShare sends a copy to each
        // user.
        PalLog.d(TAG, "share");
        mOnMassSendListener = onMassSendListener;
        if (userList == null || userList.size() == 0) {
            PalLog.d(TAG, "share userList 为空");
            if (mOnMassSendListener != null) {
                mOnMassSendListener.onAllFinished(null, null);
            }
            return;
        }
        if (massSendMsgEntityList == null || massSendMsgEntityList.size() == 0) {
            PalLog.d(TAG, "share massSendMsgEntityList 为空");
            if (mOnMassSendListener != null) {
                mOnMassSendListener.onAllFinished(null, null);
            }
            return;
        }
        Task.call(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // Same in-place recipient filtering as in transpondMsg: the caller's list is
                // narrowed to allowed users when the check returns codes.
                List<String> canSendCodeList = getCanSendUserCodeList(userList);
                if (canSendCodeList != null && canSendCodeList.size() > 0) {
                    List<User> removeSendUserList = new ArrayList<>();
                    for (User user : userList) {
                        if (canSendCodeList.contains(user.getCode())) {
                            removeSendUserList.add(user);
                        }
                    }
                    userList.clear();
                    userList.addAll(removeSendUserList);
                }
                return canSendCodeList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<String>, Boolean>() {
            @Override
            public Boolean then(Task<List<String>> task) {
                List<String> result = task.getResult();
                if (mView != null) {
                    mView.getCanSendUserCodeListResult(userList, result, task.getError());
                }
                return ListUtil.isListAvailable(result);
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Boolean, List<ChatMsg>>() {
            @Override
            public List<ChatMsg> then(Task<Boolean> task) {
                List<ChatMsg> chatMsgList = new ArrayList<>();
                // No allowed recipient ends the batch; the null returned here then ends it again
                // in the last step.
                if (!task.getResult().booleanValue()) {
                    PalLog.d(TAG, "task.getResult is null>error!");
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onAllFinished(null, null);
                    }
                    return null;
                }
                for (MassSendMsgEntity massSendMsgEntity : massSendMsgEntityList) {
                    String msgType = massSendMsgEntity.getMsgType();
                    String content = massSendMsgEntity.getContent();
                    String filePath = massSendMsgEntity.getFilePath();
                    ChatMsg chatMsg;
                    if ("txt".equals(msgType)) {
                        // Text over the long-message threshold becomes a file-backed longtxt
                        // message; shorter text stays plain txt.
                        if (ChatMsg.checkTextIsLongMsg(content)) {
                            chatMsg = buildLongTxtChatMsg(null, null, null, 0, content, null, null);
                        } else {
                            chatMsg = buildTxtChatMsg(null, null, null, 0, content, null, null);
                        }
                    } else if ("img".equals(msgType)) {
                        chatMsg = buildImgMsg(null, null, null, 0, filePath, 0, true);
                    } else if ("mov".equals(msgType)) {
                        // Videos ask for compression, which buildSmallVideoMsg turns off for files
                        // under 10,485,760 bytes.
                        chatMsg = buildSmallVideoMsg(null, null, null, 0, filePath, null,
                                VideoUtil.getVideoDuration(filePath), true);
                    } else if ("file".equals(msgType)) {
                        File file = new File(filePath);
                        // A missing or oversize file stops the loop and returns what has been
                        // built so far, so later entities in the list are not shared.
                        if (!file.exists()) {
                            PalLog.d(TAG, " share 文件为空");
                            return chatMsgList;
                        }
                        if (FileSizeUtil.fileSizeBigger(file.length())) {
                            CommonToast.showToast(context.getResources()
                                    .getString(R.string.file_oversize_tip, 2048L));
                            return chatMsgList;
                        }
                        chatMsg = buildFileMsg(null, null, null, 0, filePath);
                    } else if ("rich".equals(msgType)) {
                        String richLink = massSendMsgEntity.getRichLink();
                        // The linked page is fetched on this background task for its preview image
                        // and, if no text was given, its title; a failed fetch leaves an empty
                        // image URL.
                        FetchImgInWebUtil.FetchContent fetchContent = FetchImgInWebUtil.fetchImg(richLink);
                        String imgUrl;
                        if (fetchContent != null) {
                            imgUrl = fetchContent.imgUrl;
                            if (TextUtils.isEmpty(content)) {
                                content = fetchContent.title;
                            }
                        } else {
                            imgUrl = "";
                        }
                        chatMsg = buildRichChatMsg(null, null, null, 0, richLink, null, content, imgUrl, "");
                    } else if ("audio".equals(msgType)) {
                        chatMsg = buildAudioMsg(null, null, null, 0, filePath, massSendMsgEntity.getDuration());
                    } else {
                        chatMsg = null;
                    }
                    // Unknown types and builders that returned null are left out without a report
                    // to the listener.
                    if (chatMsg != null) {
                        chatMsgList.add(chatMsg);
                    }
                }
                return chatMsgList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ChatMsg>, Void>() {
            @Override
            public Void then(Task<List<ChatMsg>> task) {
                List<ChatMsg> chatMsgList = task.getResult();
                if (chatMsgList == null || chatMsgList.size() == 0) {
                    PalLog.d(TAG, "share buildChatMsg失败");
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onAllFinished(null, null);
                    }
                    return null;
                }
                if (mOnMassSendListener != null) {
                    // The total becomes the number of built messages. With 2 messages and 3 users
                    // it expects 2 outcomes, while up to 6 sends can report to it.
                    mOnMassSendListener.refreshCount(chatMsgList.size());
                }
                saveChatMsgForShare(userList, chatMsgList);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 功能描述：为每个分享对象保存消息并上传或发送
     */
    private void saveChatMsgForShare(final List<User> userList, final List<ChatMsg> chatMsgList) {
        // Empty lists end the batch at once; the sending happens on the Bolts background executor
        // below.
        if (!ListUtil.isListAvailable(userList)) {
            PalLog.d(TAG, "saveChatMsgForShare: userlist is empty!");
            if (mOnMassSendListener != null) {
                mOnMassSendListener.onAllFinished(null, null);
            }
            return;
        }
        if (!ListUtil.isListAvailable(chatMsgList)) {
            PalLog.d(TAG, "saveChatMsgForShare: chatMsgList is empty!");
            if (mOnMassSendListener != null) {
                mOnMassSendListener.onAllFinished(null, null);
            }
            return;
        }
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Messages are the outer loop, so with messages A and B and users U1 and U2 the
                // order is A to U1, A to U2, B to U1, B to U2.
                for (ChatMsg chatMsg : chatMsgList) {
                    for (User user : userList) {
                        Gson gson = GsonUtil.getInstance().getGson();
                        // Each message and user pair gets its own Gson copy, so recipient fields
                        // set here do not carry over to the next pair.
                        ChatMsg newChatMsg = gson.fromJson(gson.toJson(chatMsg), ChatMsg.class);
                        String rcode = user.getCode();
                        String rname = user.getUsername();
                        boolean isGroup = user.isGroup == 1;
                        String groupCode = isGroup ? rcode : null;
                        ChatMsg.Body body = newChatMsg.getBody();
                        // Recipient, group code and level are set on the copy, with the level from
                        // getGroupMsgLevel starting at 0 and then ChatMsg.getActualLevel.
                        ChatMsgBuilder.buildSelfMsgCategoryBaseMsg(newChatMsg, rcode, rname, groupCode,
                                ChatMsg.getActualLevel(isGroup, rcode,
                                        getGroupMsgLevel(isGroup, rcode, 0, body.getType()),
                                        body.getType()));
                        addChatMsgToListView(newChatMsg);
                        saveOrUpdateChatMsgDB(newChatMsg.getRcode(), newChatMsg.getGcode(), newChatMsg);
                        // The message is shown and saved first, then uploaded or sent, so upload
                        // and delivery callbacks update a row that already exists.
                        addChatMsgToUploadListOrSend(newChatMsg);
                    }
                }
                // onAllFinished runs once every upload and send has been started, not when they
                // finish; later outcomes still report to the same listener.
                if (mOnMassSendListener != null) {
                    mOnMassSendListener.onAllFinished(null, null);
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }
    //endregion

    //region 组装发送的消息部分


    /**
     * 功能描述：上传本地文件资源
     *
     * @param chatMsg
     * @param buildChatMsgListener
     */
    private void uploadFile(ChatMsg chatMsg, BuildChatMsgListener buildChatMsgListener) {

        // Uploads the message's local file and reports through buildChatMsgListener. mix messages
        // skip the path check because their files are in the parts.
        ChatMsg.Body body = chatMsg.getBody();
        String msgType = body.getType();
        String path = body.getReplacedFilePath();
        // Without a local path nothing can be uploaded, so a toast is shown and the build fails.
        if (!"mix".equals(msgType) && TextUtils.isEmpty(path)) {
            handlerShowToast(R.string.toast_tansport_filenofind_or_outofdata);
            if (buildChatMsgListener != null) {
                buildChatMsgListener.onBuildChatMsg(null);
            }
            return;
        }

        ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg,
                new ChatMsgFileUploadMgr.OnChatFileUploadListener() {
                    @Override
                    public void onStartUploadFile(ChatMsg chatMsg) {
                        if (chatMsg == null) {
                            PalLog.d(TAG, "uploadFile CustomOnChatFileUploadListener->onStartUploadFile chatMsg为空");
                            return;
                        }
                        PalLog.d(TAG, "uploadFile CustomOnChatFileUploadListener->onStartUploadFile!id=" + chatMsg.getId());
                        // Same start-state handling as CustomOnChatFileUploadListener; forwarded
                        // copies from buildChatMsg carry the skip flag, so nothing is saved here
                        // for them.
                        if (!chatMsg.ismIsNotSaveFileUploadStatus()) {

                            chatMsg.setSendState(4);
                            //通知前台更改消息状态
                            EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));
                            saveOrUpdateChatMsgDB(chatMsg.getRcode(), chatMsg.getGcode(), chatMsg);

                        }
                    }

                    @Override
                    public void onUploadResult(int typeResult, ChatMsg chatMsg) {
                        PalLog.d(TAG, "uploadFile onUploadResult result=" + typeResult);
                        if (chatMsg == null) {
                            PalLog.d(TAG, "uploadFile buildChatMsg chatMsg为空");
                            if (buildChatMsgListener != null) {
                                buildChatMsgListener.onBuildChatMsg(null);
                            }
                            return;
                        }
                        // On failure, an img message is still passed on as built, keeping whatever
                        // content it had; other types fail the build.
                        if (typeResult != 1) {
                            PalLog.d(TAG, "uploadFile buildChatMsg 上传文件失败");

                            //图片上传失败时仍然继续
                            if (buildChatMsgListener != null) {
                                if (chatMsg.getBody().getType().equals("img")) {
                                    buildChatMsgListener.onBuildChatMsg(chatMsg);
                                } else {
                                    buildChatMsgListener.onBuildChatMsg(null);
                                }
                            }
                        } else {
                            if (buildChatMsgListener != null) {
                                buildChatMsgListener.onBuildChatMsg(chatMsg);
                            }
                        }
                    }
                });
    }

    /**
     * 功能描述：根据已有的url，决定是否需要上传文件
     *
     * @param chatMsg
     * @param buildChatMsgListener
     */
    private void uploadFileByUrl(ChatMsg chatMsg, BuildChatMsgListener buildChatMsgListener) {
        // Asks the server to map existing file URLs for reuse. For single-file types the URL is
        // the body's content; for mix it is each image part's content.
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "uploadFileByUrl body is null");
            if (buildChatMsgListener != null) {
                buildChatMsgListener.onBuildChatMsg(null);
            }
            return;
        }
        //图文混合
        ArrayList<String> pathList = new ArrayList<>();
        //区分类型
        String msgType = body.getType();
        // mix collects the URLs of image parts only, in list order; that order is later used to
        // match the returned URLs.
        if ("mix".equals(msgType)) {
            List<ChatMsg.Body.Mix> mixList = body.getMixList();
            if (mixList == null || mixList.size() == 0) {
                PalLog.d(TAG, "uploadFileByUrl mixList is null");
                if (buildChatMsgListener != null) {
                    buildChatMsgListener.onBuildChatMsg(null);
                }
                return;
            }
            for (ChatMsg.Body.Mix mix : mixList) {
                if ("image".equals(mix.getMixType())) {
                    //mix类型
                    pathList.add(mix.getContent());
                }
            }
        } else {
            pathList.add(body.getContent());
        }

        // The request carries the URL list and the body's org value. onNetworkSuccess gets the
        // server's reply and onFail a failed request.
        SettingRequest.transportUrl(new BusinessCallback<BaseEntity<CheckFileByUrl>>(MyAppApplication.getContext(), false, true) {

            @Override
            public void onNetworkSuccess(BaseEntity<CheckFileByUrl> response, Response<BaseEntity<CheckFileByUrl>> res) {
                int status = response.getStatus();
                String msg = response.getMsg();
                PalLog.d(TAG, "uploadFileByUrl--transportUrl->status:" + status + ", msg:" + msg);
                // Status 0 with URLs puts the returned URLs into content in place. A non-zero
                // status falls back to uploading the local file.
                if (status == 0) {
                    if (response.getPayload() == null || response.getPayload().getUrl() == null) {
                        PalLog.d(TAG, "uploadFileByUrl: 返回数据为空");
                        if (buildChatMsgListener != null) {
                            buildChatMsgListener.onBuildChatMsg(null);
                        }
                        return;
                    }
                    List<String> resultList = null;
                    try {
                        resultList = Arrays.asList(response.getPayload().getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An empty URL array also falls back to a full upload of the local file.
                    if (resultList == null || resultList.size() == 0) {
                        PalLog.d(TAG, "uploadFileByUrl:onSuccess 返回url为空，uploadFile上传文件");
                        uploadFile(chatMsg, buildChatMsgListener);
                    } else {
                        // Returned URLs are matched to image parts by position: for parts P1 and
                        // P2 and the result [U1, U2], P1 gets U1 and P2 gets U2; image parts
                        // beyond the result's length keep their old content.
                        int index = 0;
                        if ("mix".equals(msgType)) {
                            List<ChatMsg.Body.Mix> mixList = body.getMixList();
                            if (mixList != null) {
                                for (ChatMsg.Body.Mix mix : mixList) {
                                    if ("image".equals(mix.getMixType()) && index < resultList.size()) {
                                        mix.setContent(resultList.get(index));
                                        index++;
                                    }
                                }
                            }
                        } else {
                            chatMsg.getBody().setContent(resultList.get(0));
                        }
                        if (buildChatMsgListener != null) {
                            buildChatMsgListener.onBuildChatMsg(chatMsg);
                        }
                    }
                } else {
                    // 不成功时上传文件
                    uploadFile(chatMsg, buildChatMsgListener);
                }
            }

            @Override
            public void onFail() {
                // A failed request fails the build instead of falling back to upload, unlike a
                // non-zero status.
                PalLog.d(TAG, "uploadFileByUrl: onFail 请求失败，uploadFile上传文件");
                if (buildChatMsgListener != null) {
                    buildChatMsgListener.onBuildChatMsg(null);
                }
            }
        }, pathList, body.getOrg());
    }

    //endregion

    //region 发送消息时辅助的工具方法部分

    /**
     * 功能描述：发送IM消息，并入库以及刷新消息列表
     *
     * @param jsonContent
     * @param chatMsg
     * @param ifReSend
     */
    private void sendIMMsg(String jsonContent, ChatMsg chatMsg, boolean ifReSend) {
        // Default send: delivery state changes are saved and posted to the list.
        sendIMMsg(jsonContent, chatMsg, ifReSend, true);
    }

    /**
     * 功能描述：构建发送状态监听后发送IM消息
     *
     * @param jsonContent
     * @param chatMsg
     * @param ifReSend
     * @param ifSaveToDBAndList 是否进行入库操作以及刷新消息列表（true）
     */
    private void sendIMMsg(String jsonContent, ChatMsg chatMsg, boolean ifReSend, boolean ifSaveToDBAndList) {
        // The listener keeps the whole SendMsgEntity, so a failed delivery can be re-queued with
        // the same JSON and flags.
        IMChatMessageListener messageListener = new IMChatMessageListener(new MessageQueue.SendMsgEntity(jsonContent, chatMsg, ifReSend, ifSaveToDBAndList));
        sendIMMsg(jsonContent, chatMsg, ifReSend, ifSaveToDBAndList, messageListener);
    }


    /**
     * Last step of every send: picks the target code and chat kind, records the message when
     * MsgRecordManager asks for it, and hands the JSON to ChatMsgManager. chatMessageListener can
     * be null, as for compose, screenshot and QR-code messages, and then no delivery state is
     * tracked here.
     */
    private void sendIMMsg(String jsonContent, final ChatMsg chatMsg, boolean ifReSend, boolean ifSaveToDBAndList, ChatMessageSendListener chatMessageListener) {
        boolean isGroup = ChatMsg.isTroopMsg(chatMsg);
        String code = ChatMsg.getRemoteCode(chatMsg);

        //命令消息若指定了rcode，则按单聊发送给该rcode
        if ("cmd".equals(chatMsg.getCate())) {
            chatMsg.getBody();
            if (!TextUtils.isEmpty(chatMsg.getRcode())) {
                code = chatMsg.getRcode();
                isGroup = false;
            }
        }

        //需要记录的消息写入消息记录表，主线程时切换到后台执行
        if (MsgRecordManager.needInsertToMsgRecordTable(chatMsg)) {
            // On the main thread the record insert moves to the static executor; on other threads
            // it runs inline before the send.
            if (ThreadUtil.isMainThread()) {
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        MsgRecordManager.insertToMsgRecordTable(chatMsg);
                        return null;
                    }
                }, executor);
            } else {
                MsgRecordManager.insertToMsgRecordTable(chatMsg);
            }
        }

        final String finalRemoteCode = code;
        // onDoSend tells whether the send could start. Only a failure is reported to the batch
        // here; success waits for IMChatMessageListener's Delivered state.
        ChatMsgManager.getInstance().sendMsg(isGroup, code, jsonContent, chatMessageListener, new OnDoSendMsgListener() {
            @Override
            public void onDoSend(boolean isSuc) {
                //将不能发送消息的用户储存下来方便提示
                if (mOnMassSendListener != null && !isSuc) {
                    mOnMassSendListener.onSendStateFailed(finalRemoteCode);
                }
            }
        });

        //IM发送端发送消息时标记该用户为有效用户(通过后台接口上报)
        if ("msg".equals(chatMsg.getCate())) {//用户消息时
            // Runs once per presenter instance, for the first one-to-one user message when the
            // presenter is not for a robot. The flag is cleared before the report call.
            if (!isRobot && !isGroup && isSendIMMsgFirstTime) {
                isSendIMMsgFirstTime = false;
                HistoricalContactManager.get().checkAddHistoricalContactCodeAndUploadChatAuth(MyAppApplication.getContext(), code);
            }
        }
    }

    /**
     * Turns delivery states into send states 1, 2 and 3, reports outcomes to the batch listener,
     * re-queues failures when ifReSend is set, and otherwise saves and posts the new state.
     */
    private class IMChatMessageListener implements ChatMessageSendListener {
        private MessageQueue.SendMsgEntity sendMsgEntity;
        private ChatMsg mChatMsg;
        private boolean ifReSend;
        private boolean ifSaveToDBAndList;

        public IMChatMessageListener(MessageQueue.SendMsgEntity sendMsgEntity) {
            this.sendMsgEntity = sendMsgEntity;
            this.mChatMsg = sendMsgEntity.getChatMsg();
            this.ifReSend = sendMsgEntity.isNeedResend();
            this.ifSaveToDBAndList = sendMsgEntity.isIfSaveToDBAndList();
            // Registers the message as in flight with ChatMsgManager as soon as the listener is
            // made; Delivered and NotDelivered remove it again.
            ChatMsgManager.getInstance().addMsgIng(mChatMsg);
        }

        @Override
        public void onChatMessageStateChanged(final MessageSendState fromState, final Long time) {
            PalLog.d(TAG, "onChatMessageStateChanged:state: " + fromState + " msgId=" + mChatMsg.getId() + " time=" + time);

            //1=成功 2=发送中 3=失败
            int status;
            // Delivered and NotDelivered are also logged as analytics events, with 1 and 0 as the
            // outcome argument.
            if (fromState == MessageSendState.Delivered) {
                ChatMsgManager.getInstance().deleteMsgIng(mChatMsg);
                //统计
                GetAnalyUtil.eventAction("aMsg", BuildMapUtil.getEventMsgMap(mChatMsg, 1));
                status = 1;
            } else if (fromState == MessageSendState.NotDelivered) {
                ChatMsgManager.getInstance().deleteMsgIng(mChatMsg);
                //统计
                GetAnalyUtil.eventAction("aMsg", BuildMapUtil.getEventMsgMap(mChatMsg, 0));
                status = 3;
            } else {
                // Any other MessageSendState counts as 2, still sending.
                status = 2;
            }

            // Outcomes go to the batch before the re-queue check, so a failure is reported even
            // when the message is about to be queued again.
            if (status == 3) {
                if (mOnMassSendListener != null) {
                    mOnMassSendListener.onSendStateFailed(ChatMsg.getRemoteCode(mChatMsg));
                }
            } else if (status == 1) {
                if (mOnMassSendListener != null) {
                    mOnMassSendListener.onSendStateSuccess(ChatMsg.getRemoteCode(mChatMsg));
                }
            }

            // With ifReSend, a failure goes back into ChatMsgManager's queue and returns before
            // the state change, so the stored message keeps its earlier state.
            if (ifReSend && status == 3) {
                //重新进入队列
                ChatMsgManager.getInstance().enQueue(sendMsgEntity);
                return;
            }

            // 已成功或状态未变化时不更新
            if (mChatMsg.getSendState() == 1 || mChatMsg.getSendState() == status) {
                return;
            }

            // A message already at state 1 is not changed again, and an unchanged state returns
            // early. So a later NotDelivered does not turn a delivered message into a failed one,
            // and no redundant write happens.
            mChatMsg.setSendState(status);
            // With ifSaveToDBAndList false the state is still set on the object but is neither
            // posted nor saved.
            if (ifSaveToDBAndList) {
                //使用服务端返回的时间，保证消息排序正确
                if (time != null && time > 0l) {
                    // A null or non-positive server time keeps the local timestamp.
                    mChatMsg.setTime(time);
                }

                EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(mChatMsg), 2, mChatMsg));
                saveOrUpdateChatMsgDB(ChatMsg.getRemoteCode(mChatMsg), mChatMsg.getGcode(), mChatMsg);
            }
        }
    }

    /**
     * Default is the asynchronous save on the static executor.
     */
    private void saveOrUpdateChatMsgDB(String rcode, String gcode, ChatMsg chatMsg) {
        saveOrUpdateChatMsgDB(rcode, gcode, chatMsg, false);
    }

    /**
     * 功能描述：保存或更新聊天记录至DB
     *
     * @param rcode
     * @param gcode
     * @param chatMsg
     * @param ifSync  是否是同步保存，true时为同步表示立即进行保存，false为异步保存，添加到执行器中执行
     */
    private void saveOrUpdateChatMsgDB(String rcode, String gcode, final ChatMsg chatMsg, boolean ifSync) {
        // The caller returns before the write finishes unless ifSync is true.
        PalLog.d(TAG, "saveOrUpdateChatMsgDB rcode=" + rcode + ",gcode=" + gcode);
        if (chatMsg == null) {
            PalLog.d(TAG, "saveOrUpdateChatMsgDB chatMsg为空");
            return;
        }
        // A non-empty gcode makes it a group message keyed by gcode; otherwise it is keyed by
        // rcode.
        boolean isTroopMsg = !TextUtils.isEmpty(gcode);
        String remoteCode = isTroopMsg ? gcode : rcode;
        final ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);

        // Both paths log and swallow exceptions, so a failed write does not reach the caller.
        if (ifSync) {
            try {
                chatBiz.saveOrUpdateChatMsg(isTroopMsg, remoteCode, chatMsg);
            } catch (Exception e) {
                PalLog.e(TAG, "saveOrUpdateChatMsgDB:error 1! e=" + StackTrace2StringUtil
                        .getStackMsg(e));
            }
        } else {
            // A final copy of the key for the Callable below.
            final String finalRemoteCode = remoteCode;
            Task.call(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        chatBiz.saveOrUpdateChatMsg(isTroopMsg, finalRemoteCode, chatMsg);
                    } catch (Exception e) {
                        PalLog.e(TAG, "saveOrUpdateChatMsgDB:error! e=" + StackTrace2StringUtil
                                .getStackMsg(e));
                    }
                    return null;
                }
            }, executor);
        }
    }

    /**
     * 功能描述：以最后一条聊天记录更新最近消息，没有记录时清除最近消息项
     */
    public static void updateRecentMsg(String remoteCode, boolean isGroup) {
        // Runs its queries on the calling thread; deleteChatMsg calls it from the static executor
        // after removing a row.
        ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
        ChatMsg lastChatMsg = chatBiz.queryLastChatMsgOrderByTime(isGroup, remoteCode);
        // The latest remaining message becomes the recent item. With none left, the item is
        // removed and the chat list is refreshed at once through EBDownFrequencyManager.
        if (lastChatMsg != null) {
            lastChatMsg.getBody();
            chatBiz.saveOrUpdateRecentMsg(ChatMsg.isTroopMsg(lastChatMsg), ChatMsg.getRemoteCode(lastChatMsg), lastChatMsg, false, 2);
        } else {
            BizFactory.getBizImpl(RecentMsgBizImpl.class).cleanRecentItem(isGroup, remoteCode);
            EBDownFrequencyManager.getInstance().postImmediately(new EBRefreshChatFragment());
        }
    }

    /**
     * 功能描述：重发消息
     */
    public void resendChatMsg(final String rcode, String rname, final String gcode, final ChatMsg chatMsg, final boolean ifReSend) {
        // Resends a stored message: the time is reset from the server clock, it is shown and saved
        // as state 2, then file types are uploaded again and the rest are serialized and sent.
        PalLog.d(TAG, "resendChatMsg");
        if (chatMsg == null || chatMsg.getBody() == null) {
            PalLog.d(TAG, "resendChatMsg:chatMsg参数为空或chatMsg.getBody()为空");
            return;
        }
        final String remoteCode = ChatMsg.getRemoteCode(chatMsg);
        ChatMsg.Body body = chatMsg.getBody();
        final String msgType = body.getType();
        final String subtype = body.getSubtype();
        Task.call(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() throws Exception {
                // The time is set on the caller's object, so the displayed and stored message
                // moves to the resend time.
                long serverTimeval = DateUtil.getServerTimeval(System.currentTimeMillis());
                chatMsg.setTime(serverTimeval);
                //带@的文本消息发送时把备注名换回真实名
                if (chatMsg.getRemindcodes() != null && "txt".equals(msgType)) {
                    // Only txt messages with mentions are copied; the copy gets real names for
                    // sending while the displayed message keeps memo names.
                    Gson gson = GsonUtil.getInstance().getEncryptChatMsgGson();
                    ChatMsg sendChatMsg = gson.fromJson(gson.toJson(chatMsg), ChatMsg.class);
                    changeAtName2RealName(sendChatMsg);
                    return sendChatMsg;
                }
                return chatMsg;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatMsg, Object>() {
            @Override
            public Object then(Task<ChatMsg> task) {
                // The state is read before it is overwritten with 2 and is passed to the uploader
                // along with ifReSend.
                int sendState = chatMsg.getSendState();
                chatMsg.setSendState(2);
                EventBus.getDefault().post(new EBReceiveMsg(remoteCode, 2, chatMsg));
                saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                String[] fileMsgTypes = ChatMsg.TYPE_MSG_WITH_FILE;
                // A message counts as file-backed when either its type or its subtype is in
                // ChatMsg.TYPE_MSG_WITH_FILE, so a longtxt subtype is enough if it is listed
                // there.
                if (!CommonUtil.containInStringArray(fileMsgTypes, msgType) && !CommonUtil.containInStringArray(fileMsgTypes, subtype)) {
                    String jsonStr = SendJsonContentBuilder.commonBuildContent(task.getResult());
                    // The JSON comes from the copy, but the listener tracks the original chatMsg,
                    // so state changes land on the displayed object.
                    sendIMMsg(jsonStr, chatMsg, ifReSend);
                } else {
                    // File messages are uploaded again; CustomOnChatFileUploadListener sends them
                    // once the upload succeeds.
                    ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg,
                            new CustomOnChatFileUploadListener(ifReSend), ifReSend, sendState);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 功能描述：应用检测有新的秘钥的时候需要进行发送失败的消息重发
     */
    public void resendMsgInNewkeyMsg(final ChatMsg chatMsg) {
        // Builds the JSON again from the message and sends it with ifReSend true, without showing
        // or saving it first; delivery states still update it through the default listener.
        if (chatMsg == null) {
            PalLog.e(TAG, "resendMsgInNewkeyMsg:input chatMs is null>error!");
            return;
        }
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                //将重新发送消息
                String jsonStr = SendJsonContentBuilder.commonBuildContent(chatMsg);
                // An empty JSON is only logged; the batch listener is not told.
                if (TextUtils.isEmpty(jsonStr)) {
                    PalLog.e(TAG, "resendMsgInNewkeyMsg:chatMsgJsonString is null>error!");
                    return null;
                }
                sendIMMsg(jsonStr, chatMsg, true);

                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void sendAudioMsg(final String rcode, final String rname, final String gcode, final int level,
                             final String micFilePath, final int duration, final boolean ifReSend) {
        // Pattern for the single-file senders: build on a background task, then on the UI thread
        // show the message, save it and start the upload, whose listener sends the IM message when
        // the upload succeeds.
        PalLog.d(TAG, "sendAudioMsg");
        Task.call(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() throws Exception {
                return buildAudioMsg(rcode, rname, gcode, level, micFilePath, duration);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatMsg, Void>() {
            @Override
            public Void then(Task<ChatMsg> task) {
                ChatMsg chatMsg = task.getResult();
                if (chatMsg == null) {
                    PalLog.d(TAG, "sendAudioMsg chatMsg为空");
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                    }
                    return null;
                }
                // Shown before the upload starts so the user sees it while it uploads.
                addChatMsgToListView(chatMsg);
                saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg,
                        new CustomOnChatFileUploadListener(ifReSend));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Builds and sends a compose-state message with no listener and ifSaveToDBAndList false, so it
     * is never shown, saved or tracked. Empty codes or names and negative states are rejected
     * first.
     */
    public void sendComposeMsg(String rcode, String rname, int composeState) {
        if (TextUtils.isEmpty(rcode) || TextUtils.isEmpty(rname) || composeState < 0) {
            PalLog.d(TAG, "sendComposeMsg 参数不合法");
            return;
        }
        ChatMsg chatMsg = ChatMsgBuilder.buildComposeChatMsg(rcode, rname, composeState);
        String jsonStr = SendJsonContentBuilder.buildComposeContent(chatMsg);
        if (chatMsg == null || TextUtils.isEmpty(jsonStr)) {
            PalLog.d(TAG, "sendNewkeyMsg newKeyChatMsg or jsonStr is null");
        }
        // sendIMMsg gets the JSON and message even when the log line above fired.
        sendIMMsg(jsonStr, chatMsg, false, false, null);
    }

    public void sendContactMsg(final String rcode, final String rname, final String gcode, final int level,
                               final boolean ifReSend, final String contact_code, final String contact_name,
                               final String avatar, final String email, final String phone) {
        // Two background steps: one builds the message; after it is shown and saved, a second
        // builds the contact JSON. An empty JSON is reported as not sent and leaves the message
        // shown with its first state.
        PalLog.d(TAG, "sendContactMsg");
        Task.call(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() throws Exception {
                return buildContactChatMsg(rcode, rname, gcode, level, contact_code, contact_name, avatar, email, phone);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatMsg, Void>() {
            @Override
            public Void then(Task<ChatMsg> task) {
                final ChatMsg chatMsg = task.getResult();
                if (chatMsg == null) {
                    PalLog.d(TAG, "sendContactMsg:构造文本消息为空");
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                    }
                    return null;
                }
                addChatMsgToListView(chatMsg);
                saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                // The contact JSON is built with buildContactContent rather than the common
                // builder.
                Task.call(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return SendJsonContentBuilder.buildContactContent(chatMsg);
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
                    @Override
                    public Void then(Task<String> jsonTask) {
                        String jsonStr = jsonTask.getResult();
                        // This failure only reports to the batch; the stored message is not marked
                        // failed here.
                        if (TextUtils.isEmpty(jsonStr)) {
                            PalLog.d(TAG, "sendContactMsg:jsonStr为空");
                            if (mOnMassSendListener != null) {
                                mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                            }
                            return null;
                        }
                        sendIMMsg(jsonStr, chatMsg, ifReSend);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void sendFileMsg(final String rcode, final String rname, final String gcode, final int level,
                            final String filePath, final boolean ifReSend) {
        // Same flow as sendAudioMsg, with buildFileMsg's size and video-duration checks done on
        // the background step.
        PalLog.d(TAG, "sendFileMsg");
        Task.call(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() throws Exception {
                return buildFileMsg(rcode, rname, gcode, level, filePath);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatMsg, Void>() {
            @Override
            public Void then(Task<ChatMsg> task) {
                ChatMsg chatMsg = task.getResult();
                if (chatMsg == null) {
                    PalLog.d(TAG, "sendFileMsg chatMsg为空");
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                    }
                    return null;
                }
                addChatMsgToListView(chatMsg);
                saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg,
                        new CustomOnChatFileUploadListener(ifReSend));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void sendGsulMsg(final String rcode, final String rname, final String gcode, final boolean ifReSend,
                            final List<String> whoList) {
        // Builds a notice from buildGsulChatMsg and whoList and sends it from the background task,
        // with no UI-thread step.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ChatMsg chatMsg = ChatMsgBuilder.buildGsulChatMsg(rcode, rname, gcode, whoList);
                String jsonStr = SendJsonContentBuilder.buildNotiContent(chatMsg);
                if (chatMsg != null && !TextUtils.isEmpty(jsonStr)) {
                    // Marked state 1 before it is shown and saved, and sent with ifSaveToDBAndList
                    // false, so later delivery states are neither posted nor saved.
                    chatMsg.setSendState(1);
                    addChatMsgToListView(chatMsg);
                    saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                    // ifReSend decides whether a failed delivery is re-queued.
                    sendIMMsg(jsonStr, chatMsg, ifReSend, false);
                    return null;
                }
                PalLog.d(TAG, "sendGsulMsg chatMsg or jsonStr is null");
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void sendImgMsg(final String rcode, final String rname, final String gcode, final int level,
                           final String imagePath, final int imgSendMode, final boolean isNeedCopyToAppFileDir,
                           final boolean ifReSend) {
        // Same flow as sendAudioMsg; buildImgMsg may copy, compress and change the mode of the
        // image before it is shown.
        PalLog.d(TAG, "sendImgMsg");
        Task.call(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() throws Exception {
                return buildImgMsg(rcode, rname, gcode, level, imagePath, imgSendMode, isNeedCopyToAppFileDir);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatMsg, Void>() {
            @Override
            public Void then(Task<ChatMsg> task) {
                ChatMsg chatMsg = task.getResult();
                if (chatMsg == null) {
                    PalLog.d(TAG, "sendImgMsg chatMsg为空");
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                    }
                    return null;
                }
                addChatMsgToListView(chatMsg);
                saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg,
                        new CustomOnChatFileUploadListener(ifReSend));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void sendLongTxtMsg(final String rcode, final String rname, final String gcode, final int level,
                               final String editTextContent, final boolean ifReSend, final ChatMsg referenceMsg,
                               final String[] arrowReceiverArr, final int sourceType) {
        // Builds a file-backed longtxt message and sends it after upload. The file is written
        // before the mentions below are rewritten, so it keeps the original text.
        PalLog.d(TAG, "sendLongTxtMsg");
        Task.call(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() throws Exception {
                ChatMsg chatMsg = buildLongTxtChatMsg(rcode, rname, gcode, level, editTextContent,
                        referenceMsg, arrowReceiverArr);
                // Mentions are rewritten on the message itself, not on a copy, so the shown and
                // stored excerpt carries real names, unlike sendTxtMsg.
                changeAtName2RealName(chatMsg);
                ChatMsgBuilder.addSourceTypeToAppData(chatMsg, sourceType);
                return chatMsg;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatMsg, Void>() {
            @Override
            public Void then(Task<ChatMsg> task) {
                // continueWith is given no executor here, so unlike the other senders this step is
                // not moved to the UI thread.
                ChatMsg chatMsg = task.getResult();
                if (chatMsg == null) {
                    PalLog.d(TAG, "构造长文本消息为空");
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                    }
                    return null;
                }
                addChatMsgToListView(chatMsg);
                saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg,
                        new CustomOnChatFileUploadListener(ifReSend));
                return null;
            }
        });
    }

    /**
     * 功能描述：按发送者和群分组后分页发送已读消息
     */
    public void sendMarkReadMsg(Map<String, MarkReadManager.MarkReadMsgCollection.MarkReadMsg> markReadMsgMap,
                                final int maxMarkReadMsgCount, final ChatMessageSendListener listener) {
        // Groups read receipts by sender plus group code, splits each group's message ids into
        // pages of maxMarkReadMsgCount, and sends one mark-read message per page with the caller's
        // listener.
        if (markReadMsgMap == null || markReadMsgMap.size() == 0 || maxMarkReadMsgCount <= 0) {
            PalLog.d(TAG, "sendMarkReadMsg markReadMsgMap为空或maxMarkReadMsgCount错误");
            return;
        }
        // The map is copied before the background task, so later changes to the caller's map do
        // not affect this send.
        final Map<String, MarkReadManager.MarkReadMsgCollection.MarkReadMsg> copyMarkReadMsgMap = new HashMap<>();
        copyMarkReadMsgMap.putAll(markReadMsgMap);
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Map<String, List<MarkReadManager.MarkReadMsgCollection.MarkReadMsg>> groupedMap = new HashMap<>();
                for (Map.Entry<String, MarkReadManager.MarkReadMsgCollection.MarkReadMsg> entry : copyMarkReadMsgMap.entrySet()) {
                    MarkReadManager.MarkReadMsgCollection.MarkReadMsg markReadMsg = entry.getValue();
                    if (markReadMsg == null) {
                        continue;
                    }
                    // The key joins scode and gcode as text; a null gcode adds the text "null", so
                    // a one-to-one sender still gets a key of its own.
                    String key = markReadMsg.getScode() + markReadMsg.getGcode();
                    List<MarkReadManager.MarkReadMsgCollection.MarkReadMsg> list = groupedMap.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(markReadMsg);
                    groupedMap.put(key, list);
                }
                for (Map.Entry<String, List<MarkReadManager.MarkReadMsgCollection.MarkReadMsg>> entry : groupedMap.entrySet()) {
                    List<MarkReadManager.MarkReadMsgCollection.MarkReadMsg> markReadMsgList = entry.getValue();
                    if (markReadMsgList == null || markReadMsgList.size() == 0) {
                        PalLog.d(TAG, "sendMarkReadMsg chatMsgList为空");
                        continue;
                    }
                    List<String> msgIdList = new ArrayList<>();
                    String scode = null;
                    String gcode = null;
                    String sname = null;
                    // scode, sname and gcode are taken from the last entry in the group; entries
                    // with empty message ids are skipped but still supply these fields.
                    for (int i = 0; i < markReadMsgList.size(); i++) {
                        MarkReadManager.MarkReadMsgCollection.MarkReadMsg markReadMsg = markReadMsgList.get(i);
                        scode = markReadMsg.getScode();
                        sname = markReadMsg.getSname();
                        gcode = markReadMsg.getGcode();
                        String messageId = markReadMsg.getMessageId();
                        if (TextUtils.isEmpty(messageId)) {
                            PalLog.d(TAG, "sendMarkReadMsg msgId 为空");
                        } else {
                            msgIdList.add(messageId);
                        }
                    }
                    // ListPageUtil splits the ids by maxMarkReadMsgCount; each page becomes one
                    // mark-read message with the same sender and group.
                    List<List<String>> allPageList = new ListPageUtil<>(msgIdList, maxMarkReadMsgCount).getAllPageList();
                    if (allPageList == null || allPageList.size() == 0) {
                        PalLog.d(TAG, "sendMarkReadMsg 分割结果为空");
                        continue;
                    }
                    for (List<String> pageList : allPageList) {
                        ChatMsg chatMsg = ChatMsgBuilder.buildMarkReadChatMsg(scode, sname, gcode, pageList);
                        String jsonStr = SendJsonContentBuilder.buildMarkReadContent(chatMsg);
                        // Sent with ifReSend false and no saving; the caller's listener replaces
                        // the presenter's, so delivery states go only to the caller.
                        sendIMMsg(jsonStr, chatMsg, false, false, listener);
                    }
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void sendScreenShotMsg(final String rcode, final String rname, final String gcode, final boolean ifReSend,
                                  final List<String> whoList) {
        // Like sendGsulMsg, but the notice's content is replaced with a local string before it is
        // shown and saved.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ChatMsg chatMsg = ChatMsgBuilder.buildScreenShotChatMsg(rcode, rname, gcode, whoList);
                String jsonStr = SendJsonContentBuilder.buildNotiContent(chatMsg);
                if (chatMsg != null && !TextUtils.isEmpty(jsonStr)) {
                    // The JSON was built before this change, so the sent message keeps its
                    // original content and only the local copy shows the screenshot notice.
                    String tip = getString(R.string.you_took_a_screenshot_in_room);
                    chatMsg.getBody().setContent(tip);
                    chatMsg.setSendState(1);
                    addChatMsgToListView(chatMsg);
                    saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                    // No listener is passed, so the state stays at 1 locally whatever happens in
                    // delivery.
                    sendIMMsg(jsonStr, chatMsg, ifReSend, true, null);
                    return null;
                }
                PalLog.d(TAG, "sendGsulMsg chatMsg or jsonStr is null");
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void sendSmallVideoMsg(final String rcode, final String rname, final String gcode, final int level,
                                  final String videoPath, final String imagePath, final int videoDuration,
                                  final boolean ifReSend, final boolean isNeedCompress) {
        // Same flow as sendAudioMsg, but a failed build also shows a video-failure toast, and the
        // upload goes through SmallVideoMessageTypeUploadImpl, which compresses before uploading.
        PalLog.d(TAG, "sendSmallVideoMsg");
        Task.call(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() throws Exception {
                return buildSmallVideoMsg(rcode, rname, gcode, level, videoPath, imagePath, videoDuration, isNeedCompress);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatMsg, Void>() {
            @Override
            public Void then(Task<ChatMsg> task) {
                ChatMsg chatMsg = task.getResult();
                if (chatMsg == null) {
                    PalLog.d(TAG, "sendSmallVideoMsg chatMsg为空");
                    CommonToast.showToast(R.string.toast_send_video_fail);
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                    }
                    return null;
                }
                addChatMsgToListView(chatMsg);
                saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                // The compression flag chosen in buildSmallVideoMsg is carried by the message
                // itself.
                new SmallVideoMessageTypeUploadImpl().compressVideoAndUploadSmallVideo(MyAppApplication.getContext(),
                        chatMsg, new CustomOnChatFileUploadListener(ifReSend));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void sendSyncReadMsg(final String gcode, final String originScode, final long originTimeval,
                                final boolean ifReSend) {
        // Built and sent from the background task without showing or saving.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ChatMsg chatMsg = ChatMsgBuilder.buildSyncReadChatMsg(gcode, originScode, originTimeval);
                String jsonStr = SendJsonContentBuilder.buildSyncreadContent(chatMsg);
                if (chatMsg != null && !TextUtils.isEmpty(jsonStr)) {
                    // ifReSend decides whether a failed delivery is re-queued; the state is never
                    // posted or saved.
                    sendIMMsg(jsonStr, chatMsg, ifReSend, false);
                    return null;
                }
                PalLog.d(TAG, "sendSyncReadMsg chatMsg or jsonStr is null");
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void sendTxtMsg(final String rcode, final String rname, final String gcode, final int level,
                           final String editTextContent, final boolean ifReSend, final boolean isReplyMsg,
                           final ChatMsg referenceMsg, final String[] arrowReceiverArr, final int sourceType) {
        // Shown and saved with memo names; then a Gson copy with real names is serialized, so the
        // receiver gets real names while the local list keeps memo names.
        PalLog.d(TAG, "sendTxtMsg:sourceType=" + sourceType);
        Task.call(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() throws Exception {
                ChatMsg chatMsg = buildTxtChatMsg(rcode, rname, gcode, level, editTextContent,
                        referenceMsg, arrowReceiverArr);
                // Sets the body's reply field to 1 before sourceType is added to appData.
                if (isReplyMsg) {
                    chatMsg.getBody().setReply(1);
                }
                ChatMsgBuilder.addSourceTypeToAppData(chatMsg, sourceType);
                return chatMsg;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatMsg, Void>() {
            @Override
            public Void then(Task<ChatMsg> task) {
                final ChatMsg chatMsg = task.getResult();
                if (chatMsg == null) {
                    PalLog.d(TAG, "构造文本消息为空");
                    if (mOnMassSendListener != null) {
                        mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                    }
                    return null;
                }
                // Shown and saved on the UI thread before the JSON is built, so the message
                // appears before it is serialized.
                addChatMsgToListView(chatMsg);
                saveOrUpdateChatMsgDB(rcode, gcode, chatMsg);
                Task.call(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        //发送的内容使用真实用户名
                        Gson gson = GsonUtil.getInstance().getEncryptChatMsgGson();
                        // The encrypting Gson copy keeps the displayed message unchanged while
                        // mentions are rewritten.
                        ChatMsg sendChatMsg = gson.fromJson(gson.toJson(chatMsg), ChatMsg.class);
                        changeAtName2RealName(sendChatMsg);
                        return SendJsonContentBuilder.buildTxtContent(sendChatMsg);
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
                    @Override
                    public Void then(Task<String> jsonTask) {
                        String jsonStr = jsonTask.getResult();
                        if (TextUtils.isEmpty(jsonStr)) {
                            PalLog.d(TAG, "sendTxtMsg jsonStr为空");
                            if (mOnMassSendListener != null) {
                                mOnMassSendListener.onNotSend(ChatMsg.getRemoteCode(chatMsg), 0);
                            }
                            return null;
                        }
                        // The original chatMsg, not the copy, is tracked by the listener, so state
                        // changes update the displayed message.
                        sendIMMsg(jsonStr, chatMsg, ifReSend);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void sendVerifyMineQrCodeAskMsg(final String scode, final String sname, final String rcode,
                                           final String rname, final String gcode) {
        // Sent with no listener, no resend and no saving, so the message is neither shown nor
        // tracked.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ChatMsg chatMsg = ChatMsgBuilder.buildVerifyMineQrCodeAskMsg(scode, sname, rcode, rname, gcode);
                String jsonStr = SendJsonContentBuilder.buildVerifyMineQrCodeAskMsgContent(chatMsg);
                if (chatMsg != null && !TextUtils.isEmpty(jsonStr)) {
                    // A failed build is only logged.
                    sendIMMsg(jsonStr, chatMsg, false, false, null);
                    return null;
                }
                PalLog.d(TAG, "sendVerifyMineQrCodeAskMsg chatMsg or jsonStr is null");
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void sendVerifyMineQrCodeReplyMsg(final String scode, final String sname, final String rcode,
                                             final String rname, final String gcode, final int isOpenMineQrCodePage) {
        // Same as the ask message: built with the caller's flag, sent without listener, resend or
        // saving.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ChatMsg chatMsg = ChatMsgBuilder.buildVerifyMineQrCodeReplyMsg(scode, sname, rcode, rname, gcode,
                        isOpenMineQrCodePage);
                String jsonStr = SendJsonContentBuilder.buildVerifyMineQrCodeReplyMsgContent(chatMsg);
                if (chatMsg != null && !TextUtils.isEmpty(jsonStr)) {
                    sendIMMsg(jsonStr, chatMsg, false, false, null);
                    return null;
                }
                PalLog.d(TAG, "sendVerifyMineQrCodeReplyMsg chatMsg or jsonStr is null");
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void sendViewMsg(final String gcode, final String originScode, final String msgId) {
        // Built and sent without showing or saving.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ChatMsg chatMsg = ChatMsgBuilder.buildViewChatMsg(gcode, originScode, msgId);
                String jsonStr = SendJsonContentBuilder.buildViewMsgContent(chatMsg);
                if (chatMsg != null && !TextUtils.isEmpty(jsonStr)) {
                    // ifReSend true re-queues the message on a failed delivery, through the
                    // default listener.
                    sendIMMsg(jsonStr, chatMsg, true, false);
                    return null;
                }
                PalLog.d(TAG, "sendSyncReadMsg chatMsg or jsonStr is null");
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    private void handlerShowToast(int resId) {
        // Posts to the main looper because it is called from background tasks. Nothing is shown
        // when mView is null at call time.
        if (mView != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mView.showToast(resId);
                }
            });
        }
    }

    /**
     * 功能描述：获取压缩图片的保存路径
     *
     * @param remoteCode
     */
    public static String getCompressFilePath(String remoteCode, boolean isGif) {
        // Returns a new UUID-named path in the room's image folder with a gif or jpg extension;
        // the file itself is not created here.
        PalLog.d("ChatroomPresenter", "getCompressFilePath");
        if (TextUtils.isEmpty(remoteCode)) {
            PalLog.d("ChatroomPresenter", "getCompressFilePath remoteCode=" + remoteCode);
            remoteCode = MyAppSetting.getCode(MyAppApplication.getContext());
        }
        // A fresh UUID per call, so two compressions of the same image do not overwrite each
        // other.
        String fileName = UUID.randomUUID().toString() + "." + (isGif ? "gif" : "jpg");
        //按聊天室区分目录
        File imageFileDir = FileUtils.getImageDirWithChatRoomFileDir(MyAppApplication.getContext(),
                remoteCode);
        File imageFile = new File(imageFileDir, fileName);
        return imageFile.getAbsolutePath();
    }

    private String getCopyToAppDirPath(String remoteCode, String oriImgPath, boolean isGif) {
        // Unlike getCompressFilePath, an empty room code is only logged and passed on to FileUtils
        // unchanged.
        PalLog.d(TAG, "getCopyToAppDirPath");
        if (TextUtils.isEmpty(remoteCode)) {
            PalLog.d(TAG, "getCopyToAppDirPath remoteCode=" + remoteCode);
        }
        String fileName = UUID.randomUUID().toString();
        // The extension comes from FileTypeCheckUtil for the source file, else gif or jpg from the
        // flag.
        String fileType = FileTypeCheckUtil.getFileType(oriImgPath);
        if (TextUtils.isEmpty(fileType)) {
            fileType = isGif ? "gif" : "jpg";
        }

        fileName = fileName + "." + fileType;
        //按聊天室区分目录
        File imageFileDir = FileUtils.getImageDirWithChatRoomFileDir(MyAppApplication.getContext(),
                remoteCode);
        File imageFile = new File(imageFileDir, fileName);
        return imageFile.getAbsolutePath();
    }

    //endregion

    //region 删除与撤回

    public void deleteChatMsg(final ChatMsg chatMsg) {
        // Removes one message from the list at once, then from the database and the recent item on
        // the static executor.
        PalLog.d(TAG, "deleteChatMsg");
        if (chatMsg == null) {
            PalLog.d(TAG, "deleteChatMsg 参数chatMsg为空");
            return;
        }
        // Action 3 is posted before the database work, so the message leaves the list at once.
        EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 3, chatMsg));
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                BizFactory.getBizImpl(ChatBizImpl.class).deleteChatMsg(ChatMsg.isTroopMsg(chatMsg),
                        ChatMsg.getRemoteCode(chatMsg), chatMsg.getId());
                // The recent item is rebuilt after the delete so it does not keep showing the
                // removed message.
                updateRecentMsg(ChatMsg.getRemoteCode(chatMsg), ChatMsg.isTroopMsg(chatMsg));
                // History messages also own cached files, which are removed, nested history
                // messages included.
                if (chatMsg.getBody() != null && "history".equals(chatMsg.getBody().getType())) {
                    deleteCacheForHistoryMsg(chatMsg, ChatMsg.getRemoteCode(chatMsg));
                }
                return null;
            }
        }, executor);
    }

    /**
     * 功能描述：确认后删除选中的消息，以及夹在被删消息之间的提示消息
     */
    public boolean deleteChatMsg(final Context context, final List<ChatMsg> chatMsgList) {
        // Returns true as soon as the confirm dialog is shown; the deletion happens only when the
        // user taps yes.
        PalLog.d(TAG, "deleteChatMsg");
        if (context == null) {
            PalLog.d(TAG, "deleteChatMsg context->error");
            return false;
        }
        if (!ListUtil.isListAvailable(chatMsgList)) {
            PalLog.d(TAG, "deleteChatMsg chatMsgList->error or size = 0 ");
            return false;
        }
        // Notices are collected from ChatroomMemory's full list before the dialog opens. With the
        // list [A, tip, B] and A and B selected, the tip is removed too; with only A selected it
        // stays.
        final List<ChatMsg> tipChatMsgList = new ArrayList<>();
        List<ChatMsg> allChatMsgList = ChatroomMemory.getInstance().getChatMsgList();
        for (int i = 0; i < allChatMsgList.size(); i++) {
            String type = allChatMsgList.get(i).getBody().getType();
            if (("tip".equals(type) || ChatMsg.isGroupOperateMsg(type)) && findtipChatMsg(allChatMsgList, i, chatMsgList)) {
                tipChatMsgList.add(allChatMsgList.get(i));
            }
        }
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder();
        dialog.setTitle(context.getString(R.string.are_you_sure_delete));
        dialog.addSheetItem(context.getString(R.string.yes), ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Each message is deleted through the single-message overload, so each
                        // gets its own list event and database task.
                        for (ChatMsg chatMsg : chatMsgList) {
                            ChatroomPresenter.this.deleteChatMsg(chatMsg);
                        }
                        if (tipChatMsgList.size() > 0) {
                            for (ChatMsg chatMsg : tipChatMsgList) {
                                ChatroomPresenter.this.deleteChatMsg(chatMsg);
                            }
                        }
                        // Posted after the deletes are started, to leave multi-select mode.
                        EventBus.getDefault().post(new EBCancelSelectMode());
                    }
                });
        dialog.show();
        return true;
    }

    /**
     * 功能描述：上下相邻的非提示消息都被删除时返回true
     */
    private boolean findtipChatMsg(List<ChatMsg> allChatMsgList, int index, List<ChatMsg> deleteChatMsgList) {
        // A notice at the top or bottom edge has no regular neighbor on one side, so it is never
        // removed this way.
        ChatMsg upChatMsg = findupChatMsg(allChatMsgList, index);
        ChatMsg downChatMsg = finddownChatMsg(allChatMsgList, index);
        boolean isUpDeleted = false;
        boolean isDownDeleted = false;
        // Ids are compared to the selected messages, so a neighbor counts as deleted only if it is
        // itself selected.
        if (upChatMsg != null && downChatMsg != null) {
            for (ChatMsg chatMsg : deleteChatMsgList) {
                if (upChatMsg.getId().equals(chatMsg.getId())) {
                    isUpDeleted = true;
                }
                if (downChatMsg.getId().equals(chatMsg.getId())) {
                    isDownDeleted = true;
                }
            }
        }
        return isUpDeleted && isDownDeleted;
    }

    private ChatMsg findupChatMsg(List<ChatMsg> allChatMsgList, int index) {
        // Walks upward past notices and group-operation messages; reaching the start of the list
        // gives null.
        int upIndex = index - 1;
        if (upIndex < 0) {
            return null;
        }
        ChatMsg chatMsg = allChatMsgList.get(upIndex);
        String type = chatMsg.getBody().getType();
        if (!"tip".equals(type) && !ChatMsg.isGroupOperateMsg(type)) {
            return chatMsg;
        }
        // Recursion goes one step per notice, so a long run of notices means deep recursion.
        return findupChatMsg(allChatMsgList, upIndex);
    }

    private ChatMsg finddownChatMsg(List<ChatMsg> allChatMsgList, int index) {
        // Same walk downward; reaching the end gives null.
        int downIndex = index + 1;
        if (downIndex >= allChatMsgList.size()) {
            return null;
        }
        ChatMsg chatMsg = allChatMsgList.get(downIndex);
        String type = chatMsg.getBody().getType();
        if (!"tip".equals(type) && !ChatMsg.isGroupOperateMsg(type)) {
            return chatMsg;
        }
        return finddownChatMsg(allChatMsgList, downIndex);
    }

    /**
     * 功能描述：删除历史消息的本地缓存文件
     */
    private void deleteCacheForHistoryMsg(ChatMsg chatMsg, String remoteCode) {
        // Prefers the local list path stored in appData; otherwise tries the cache path derived
        // from the history URL. A missing appData does nothing.
        if (chatMsg == null) {
            PalLog.d(TAG, "deleteCacheForHistoryMsg chatMsg->error");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "deleteCacheForHistoryMsg body->error");
            return;
        }
        Map appData = body.getAppData();
        if (appData == null || appData.size() == 0) {
            return;
        }
        String historyMsgStrUrl = AppData.getHistoryMsgStrUrl(appData);
        String chatHistoryListLocalPath = AppData.getChatHistoryListLocalPath(appData);
        // Only one of the two files is processed, even if both exist.
        if (FileUtils.isFileExists(chatHistoryListLocalPath)) {
            deleteHistoryMsgFromFile(chatHistoryListLocalPath, remoteCode);
        } else {
            String historyMsgCachePath = ChatMsg.getHistoryMsgCachePath(historyMsgStrUrl);
            if (FileUtils.isFileExists(historyMsgCachePath)) {
                deleteHistoryMsgFromFile(historyMsgCachePath, remoteCode);
            }
        }
    }

    private void deleteHistoryMsgFromFile(String filePath, String remoteCode) {
        // An empty or unreadable file is left in place.
        String json = FileReaderUtils.getJsonFromFileSync(filePath, "UTF-8");
        if (!StringUtils.isEmpty(json)) {
            parseChatMsgAndDeleteCache(json, remoteCode, filePath);
        }
    }

    /**
     * 功能描述：解析历史消息文件，删除其中每条消息的缓存文件，最后删除历史消息文件本身
     */
    private void parseChatMsgAndDeleteCache(String json, String remoteCode, String filePath) {
        // The file holds a JSON array of strings, each a serialized message. If parsing fails the
        // list stays empty and nothing is deleted, including the file.
        Gson gson = GsonUtil.getInstance().getGson();
        List<String> msgJsonList = new ArrayList<>();
        try {
            msgJsonList = gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing to delete, so the history file itself is kept as well.
        if (!ListUtil.isListAvailable(msgJsonList)) {
            return;
        }
        for (String msgJson : msgJsonList) {
            ChatMsg chatMsg = gson.fromJson(msgJson, ChatMsg.class);
            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                continue;
            }
            String type = body.getType();
            // A mix whose parts are still in content form is parsed for its image parts, and each
            // image's cached download is deleted by the name ChatRecordsAdapter gives it.
            if ("mix".equals(type) && body.getMixList() == null) {
                for (ChatMsg.Body.Mix mix : ChatMsgBuilder.resolveMixMessage(body.getContent())) {
                    if ("image".equals(mix.getMixType())) {
                        String imageFileName = ChatRecordsAdapter.getImageDownLoadFileName(mix.getContent(), "", "jpg");
                        FileUtils.deleteFileByPath(FileDownloader.getFilePathForHistoryMsg(
                                FileUtils.getFolderChatImageWithChatRoom(remoteCode), imageFileName, 2));
                    }
                }
                continue;
            }
            // Nested history messages remove their own cache files first.
            if ("history".equals(type)) {
                deleteCacheForHistoryMsg(chatMsg, remoteCode);
                continue;
            }
            // Videos have a second file, the path from the flagged getFilePath call, removed
            // before the main one.
            if ("mov".equals(type)) {
                FileUtils.deleteFileByPath(ChatRecordsAdapter.getFilePath(body, remoteCode, true));
            }
            FileUtils.deleteFileByPath(ChatRecordsAdapter.getFilePath(body, remoteCode));
        }
        // The history file is deleted last, after the files it lists.
        FileUtils.deleteFileByPath(filePath);
    }

    public void withdrawMessage(final BaseActivity activity, boolean isGroup, final ChatMsg chatMsg) {
        // Asks the server to withdraw the message behind a progress dialog. Only on success is the
        // local copy rewritten; failure just closes the dialog.
        PalLog.d(TAG, "withdrawMessage");
        if (activity == null || chatMsg == null) {
            PalLog.d(TAG, "withdrawMessage 参数为空");
            return;
        }
        String msgId = chatMsg.getId();
        String remoteCode = ChatMsg.getRemoteCode(chatMsg);
        activity.showProgressDialog(R.string.being_withdraw_message);
        // Mentioned users' codes are sent along so the server can notify them as well.
        PushRequest.withdrawMessage(msgId, isGroup, remoteCode, chatMsg.getRemindcodes(),
                new BusinessCallback<BaseEntity<Object>>(activity, false, true) {
                    @Override
                    public void onSuccess(BaseEntity<Object> entity) {
                        super.onSuccess(entity);
                        activity.dismissProgressDialog();
                        ChatroomPresenter.this.withdrawMessage(chatMsg);
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        activity.dismissProgressDialog();
                    }
                });
    }

    /**
     * 功能描述：撤回成功后把本地消息改为撤回提示，并刷新最近消息
     */
    private void withdrawMessage(final ChatMsg chatMsg) {
        // Replaces the stored target's body with a withdraw notice, marks it cmd, posts it and
        // rebuilds the recent item, all on the static executor.
        PalLog.d(TAG, "withdrawMessage");
        if (chatMsg == null) {
            PalLog.d(TAG, "withdrawMessage chatMsg 为空");
            return;
        }
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String loginName = MyAppSetting.getLoginName(MyAppApplication.getContext());
                String msgId = chatMsg.getId();
                ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
                // The target is read from the database again, so the list gets the stored version
                // rather than the object the caller holds.
                ChatMsg targetChatMsg = chatBiz.queryChatMsg(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg), msgId);
                if (targetChatMsg == null) {
                    PalLog.d(TAG, "dealWithdrawCmdChatMsg 查询出撤回目标消息为空");
                    return null;
                }
                // The withdraw time is the message's server timeval converted to a local
                // timestamp.
                targetChatMsg.setWithdrawTime(ChatMsgTimestampUtil.convertServerTimevalToTimestamp(chatMsg.getTimeval()));
                targetChatMsg.setCate("cmd");
                String content = chatMsg.getBody().getContent();
                String type = chatMsg.getBody().getType();
                String subtype = chatMsg.getBody().getSubtype();
                // A subtype, when there is one, names the withdrawn kind, so a longtxt is reported
                // as longtxt rather than txt.
                String withdrawType = !TextUtils.isEmpty(subtype) ? subtype : type;
                targetChatMsg.setBody(ChatMsgBuilder.buildWithdrawBody(loginName, MemoryMgr.getInstance().getSelfCode(),
                        targetChatMsg.getScode(), ChatMsg.isTroopMsg(chatMsg), content, withdrawType));
                // Saved with false as the last argument before being posted, so the list and the
                // database get the same content.
                chatBiz.saveOrUpdateChatMsg(ChatMsg.isTroopMsg(targetChatMsg), ChatMsg.getRemoteCode(targetChatMsg), targetChatMsg, false);
                EBReceiveMsg receiveMsg = new EBReceiveMsg(ChatMsg.getRemoteCode(targetChatMsg), 4, targetChatMsg);
                // Action 4 is flagged to refresh the whole list rather than a single row.
                receiveMsg.setNotifyDataSetChangedAll(true);
                EventBus.getDefault().post(receiveMsg);
                ChatMsg lastChatMsg = chatBiz.queryLastChatMsgOrderByTime(ChatMsg.isTroopMsg(targetChatMsg),
                        ChatMsg.getRemoteCode(targetChatMsg));
                // With no message left, the recent item and the chat list are left as they are.
                if (lastChatMsg != null) {
                    chatBiz.saveOrUpdateRecentMsg(ChatMsg.isTroopMsg(lastChatMsg), ChatMsg.getRemoteCode(lastChatMsg),
                            lastChatMsg, false, 0);
                    EBDownFrequencyManager.getInstance().postImmediately(new EBRefreshChatFragment());
                }
                return null;
            }
        }, executor);
    }

    public void cancelFileUpload(String msgId) {
        ChatMsgFileUploadMgr.getInstance().canCalFileUpload(msgId);
    }

    //endregion

    //region 检测部分
    public boolean isChatMsgInUploading(List<ChatMsg> chatMsgList) {
        // True if any message in the list is still in progress.
        if (!ListUtil.isListAvailable(chatMsgList)) {
            return false;
        }
        for (ChatMsg chatMsg : chatMsgList) {
            int sendState = chatMsg.getSendState();
            // States 2, 4 and 5 count as in progress: 2 is set while sending, 4 at upload start
            // and 5 on a paused or timed-out upload. 1 and 3 do not count.
            if (sendState == 2 || sendState == 4 || sendState == 5) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region 存档

    /**
     * 功能描述：存档聊天记录
     *
     * @param context
     * @param chatMsg
     * @param archiveListener
     */
    public void archiveChatMsg(Context context, ChatMsg chatMsg, final ArchiveResultListener
            archiveListener) {
        PalLog.d(TAG, "archiveChatMsg");
        // All archive work and its result callbacks are handled by ArchiveRepository.
        ArchiveRepository.archiveChatMsg(context, chatMsg, archiveListener);
    }

    /**
     * 功能描述：存档聊天记录
     *
     * @param context
     * @param chatMsgList
     * @param archiveListener
     */
    public void archiveChatMsgList(Context context, List<ChatMsg> chatMsgList, final
    ArchiveResultListener archiveListener) {
        PalLog.d(TAG, "archiveChatMsgList");
        ArchiveRepository.archiveChatMsgList(context, chatMsgList, archiveListener);
    }


    //endregion

    //region 其他

    /**
     * 功能描述：分享消息到其他应用
     *
     * @param context
     */
    public void shareGotoCheckShareJumpActi(Context context, ChatMsg chatMsg) {
        // rich messages are shared as title and details text. Other types share their local file,
        // with img and mix as image, mov as video and audio as voice with its duration.
        PalLog.d(TAG, "shareGotoCheckShareJumpActi");
        if (context == null || chatMsg == null) {
            PalLog.d(TAG, "shareGotoCheckShareJumpActi 参数为空");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();

        if (body == null) {
            PalLog.d(TAG, "shareGotoCheckShareJumpActi body为空");
            return;
        }
        String type = body.getType();
        // Rich content is shared as plain text through ShareUtils, so no file is involved.
        if ("rich".equals(type)) {
            final String title = body.getTitle();
            final String details = body.getDetails();
            ShareUtils.shareText(context, getString(R.string.browser_share), title + "  " + details);
        } else {
            String fileName = ChatMsg.getMsgFileName(chatMsg);
            String filePath = body.getReplacedFilePath();
            String fileImgType = "";
            int duration = 0;
            // Types not listed keep an empty file type and are later shared as a generic file.
            if ("img".equals(type) || "mix".equals(type)) {
                fileImgType = "image";
            } else if ("mov".equals(type)) {
                fileImgType = "mov";
            } else if ("audio".equals(type)) {
                fileImgType = "voice";
                duration = body.getDuration();
            }
            shareGotoCheckShareJumpActi(context, fileName, filePath, fileImgType, duration);
        }
    }

    /**
     * 功能描述：复制文件到分享目录后调起系统分享
     *
     * @param context
     * @param fileName
     * @param filePath
     * @param fileImagType
     * @param duration     语音持续时长
     */
    public void shareGotoCheckShareJumpActi(final Context context, String fileName, final String
            filePath, final String fileImagType, final int duration) {
        // An empty path or missing file asks the user to download the file first. The context must
        // be a BaseActivity, since it is cast to one for the progress dialog.
        if (TextUtils.isEmpty(filePath)) {
            PalLog.d(TAG, "shareGotoCheckShareJumpActi filePath为空");
            handlerShowToast(R.string.toast_share_file_does_not_exist_please_download_and_share);
            return;
        }
        // The file is checked before the progress dialog, so the dialog only opens for a file that
        // exists.
        final File file = new File(filePath);
        if (!file.exists()) {
            PalLog.d(TAG, "shareGotoCheckShareJumpActi 文件不存在");
            handlerShowToast(R.string.toast_share_file_does_not_exist_please_download_and_share);
            return;
        }

        ((BaseActivity) context).showProgressDialog(R.string.in_processing);
        //没有文件名时根据文件头或类型生成
        if (StringUtils.isEmpty(fileName)) {
            // Without a name, the extension is read from the file header, else jpg for images or
            // mp4 for videos; an image with no recognized header becomes the current millis plus
            // .jpg. Other types without a header format keep no name.
            String fileFormat = FileTypeCheckUtil.getFileTypeByHead(filePath);
            if (StringUtils.isEmpty(fileFormat)) {
                if ("image".equals(fileImagType)) {
                    fileFormat = "jpg";
                } else if ("mov".equals(fileImagType)) {
                    fileFormat = "mp4";
                }
                if (StringUtils.isEmpty(fileFormat)) {
                    PalLog.e(TAG, "shareGotoCheckShareJumpActi no ex");
                } else {
                    fileName = System.currentTimeMillis() + "." + fileFormat;
                }
            } else {
                fileName = System.currentTimeMillis() + "." + fileFormat;
            }
        }

        // Voice files get a name from VoiceFileShareName and their duration, replacing any name
        // given.
        if ("voice".equals(fileImagType)) {
            VoiceFileShareName voiceFileName = new VoiceFileShareName(duration);
            fileName = voiceFileName.createVoiceFileName();
        }

        final String finalFileName = fileName;
        Task.call(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // The copy into the share folder runs on a background task; a missing share folder
                // ends the share without a message to the user.
                File shareFileDir = FileUtils.getShareDir(context);
                if (shareFileDir == null) {
                    PalLog.d(TAG, "shareGotoCheckShareJumpActi 分享文件路径获取失败");
                    return null;
                }
                File newFileDest = new File(shareFileDir, finalFileName);
                FileUtils.copyFile(file, newFileDest);
                return newFileDest;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<File, Void>() {
            @Override
            public Void then(Task<File> task) {
                ((BaseActivity) context).dismissProgressDialog();

                // The progress dialog is closed before the result is checked, so it closes on
                // failure too.
                File shareFile = task.getResult();
                if (shareFile == null) {
                    PalLog.d(TAG, "shareGotoCheckShareJumpActi shareFile为空");
                    return null;
                }
                Uri shareUri = NougatTools.getCompatibleUri(context, shareFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                // The MIME type comes from the copied file's extension for images and videos, and
                // from fileImagType for txt, pdf and voice.
                if (FileTypeCheckUtil.isImage(FileTypeCheckUtil.getFileType(shareFile.getName()))) {
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    share.setType("image/*");
                } else if (FileTypeCheckUtil.isMov(FileTypeCheckUtil.getFileType(shareFile
                        .getName()))) {
                    //分享视频
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                } else if ("txt".equals(fileImagType)) {
                    // txt and pdf get their URI from getCompatibleUriNew with read and write
                    // grants, replacing the one made above.
                    shareUri = NougatTools.getCompatibleUriNew(context, shareFile, Intent
                            .FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                } else if ("pdf".equals(fileImagType)) {
                    shareUri = NougatTools.getCompatibleUriNew(context, shareFile, Intent
                            .FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    share.setType("application/pdf");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                } else if ("voice".equals(fileImagType)) {
                    share.setType("audio/*");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                } else {
                    // The fallback shares any type, with the file name as subject and an empty
                    // EXTRA_EMAIL entry.
                    share.setType("*/*");
                    share.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    share.putExtra(Intent.EXTRA_SUBJECT, finalFileName);
                }
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(share, getString(R.string.send_to));
                // resolveActivity is checked on the share intent, not the chooser; with no
                // matching app a toast is shown.
                if (share.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(chooser);
                } else {
                    handlerShowToast(R.string.about_no_email_app_tip);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 功能描述：复制消息内容，长文本从文件中读取
     */
    public void copyToClipboard(ChatMsg chatMsg) {
        // Copies the text a message shows: longtxt reads its full file, rich copies details, audio
        // its recognized text, and other types the original content from TextMsgTranslator.
        PalLog.d(TAG, "copyToClipboard");
        if (chatMsg == null) {
            PalLog.d(TAG, "copyToClipboard 参数为空");
            return;
        }
        final ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "copyToClipboard body 为空");
            return;
        }
        final String msgType = body.getType();
        // longtxt is read from its file asynchronously, and only non-empty text is copied.
        if (TextUtils.equals("longtxt", body.getSubtype())) {
            FileReaderUtils.getContentFromFile(body.getReplacedFilePath(), "UTF-8",
                    new FileReaderUtils.ReadFileCompleteListener() {
                        @Override
                        public void onComplete(String content) {
                            if (!StringUtils.isEmpty(content)) {
                                handleClipboard(content, body, msgType);
                            }
                        }
                    });
        } else {
            String content;
            // The non-file branches copy at once, even when the text is empty.
            if ("rich".equals(msgType)) {
                content = body.getDetails();
            } else if ("audio".equals(msgType)) {
                content = AudioMsgBinder.getAudioTxt(body.getAppData());
            } else {
                content = TextMsgTranslator.Companion.createFileSaver(chatMsg).getOriginContent();
            }
            handleClipboard(content, body, msgType);
        }
    }

    private void handleClipboard(String contentStr, ChatMsg.Body body, String type) {
        // The confirmation toast goes through handlerShowToast, so it reaches the main thread when
        // the file-read callback runs elsewhere.
        ClipboardUtils.copyText(MyAppApplication.getContext(), contentStr);
        handlerShowToast(R.string.copy_already);
    }
    //endregion

}
