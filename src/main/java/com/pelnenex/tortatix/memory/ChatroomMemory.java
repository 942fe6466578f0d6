/*
 * Holds the state of the chat room being viewed in one lazily created singleton: the message list,
 * the room's remote code and permission level, a pending share, and single sign-on request data.
 * addChatMsg finds a time-ordered slot by scanning back from the newest entry. It refuses an id
 * already among the last 50 entries, then fills in sender names through handleNameInfo. setChatMsg
 * re-sorts the list only when a neighbour is out of order. Single add, remove and set calls are
 * synchronized on the instance; bulk loads, clearing and reads are not.
 */
package com.pelnenex.tortatix.memory;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.retorfit.entity.auth.OauthRequestData;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatroomMemory {
    private static final String TAG = "ChatroomMemory";
    /**
     * getChatMsgList returns this list itself, so callers can change the live contents;
     * chatMsgLoadMore and setChatMsgList add entries without sorting.
     */
    private List<ChatMsg> mChatMsgList = new ArrayList<>();
    private int mLevel;// 会话权限
    private String mRemoteCode;// 会话id

    private String mOnResumeRemoteCode;//会话id(用于onResume后的刷新判断)

    private Share mShareEntity;
    private OauthRequestData oauthRequestData;//单点登录接口数据

    /**
     * Orders messages by ascending time. If reading a time throws, for example on a null message,
     * the pair counts as equal so the sort can continue.
     */
    public static class ChatMsgComparator implements Comparator<ChatMsg> {

        @Override
        public int compare(ChatMsg chatMsg1, ChatMsg chatMsg2) {
            int value;
            try
            {
                 value = Long.compare(chatMsg1.getTime(), chatMsg2.getTime());
            }catch (Exception e){
                value =0;
            }
            return value;
        }
    }


    private static ChatroomMemory mInstance;

    public static ChatroomMemory getInstance() {
        if (mInstance == null) {
            synchronized (ChatroomMemory.class) {
                if (mInstance == null) {
                    mInstance = new ChatroomMemory();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加一条消息并且按时间顺序;做检查去重对比范围:最近50条
     *
     * @param chatMsg
     * @return 返回计算出的插入index;-1添加失败
     */
    public synchronized int addChatMsg(ChatMsg chatMsg) {
        if (chatMsg != null) {
            boolean isExist = false;
            int addIndex = -1;
            // An empty list takes the message at index 0 with no duplicate check.
            if (mChatMsgList == null || mChatMsgList.size() == 0) {
                if (mChatMsgList == null) {
                    mChatMsgList = new ArrayList<>();
                }
                isExist = false;
                addIndex = 0;
            }else {
                long time = chatMsg.getTime();
                int listSize = mChatMsgList.size();
                boolean isAddToFirstIndex=true;
                for (int index = 0; index < listSize; index++) {
                    // Only the newest 50 entries are scanned, for both position and duplicates. A
                    // message older than all of them lands at listSize - 50, just before the
                    // oldest scanned entry, and a matching id further back goes undetected.
                    if (index >= 50) { // 倒数搜索最近的50条
                        break;
                    }
                    int existIndex = listSize - index - 1;
                    ChatMsg storedChatMsg = mChatMsgList.get(existIndex);
                    //找出当前插入消息该存放的位置,注意这里并没有真正添加
                    if (time >= storedChatMsg.getTime()) {
                        // Scanning from newest to oldest, the first entry whose time is not after
                        // the new one fixes the slot right behind it, so equal times go after
                        // existing ones. Example: with times [10, 20, 30] and new time 25, the 30
                        // entry gives 2 and the 20 entry gives 2 again, so the message lands
                        // between 20 and 30.
                        if (isAddToFirstIndex) {
                            addIndex = existIndex+1;
                            isAddToFirstIndex=false;
                        }
                    }
                    else {
                        addIndex=existIndex;
                    }
                    //通过id,来过滤是否是同一消息
                    String chatMsgId = chatMsg.getId();
                    String storedChatMsgId = storedChatMsg.getId();
                    // A null or empty incoming id never counts as a duplicate; a match ends the
                    // scan and cancels the insert.
                    if (!TextUtils.isEmpty(chatMsgId) && chatMsgId.equals(storedChatMsgId)) {
                        isExist = true;
                        PalLog.d(TAG, "addChatMsg->isMsgExist>error!");
                        break;
                    }
                }
            }
            if (!isExist) {
                if (addIndex > -1) {
                    mChatMsgList.add(addIndex, chatMsg);
                } else {
                    PalLog.d(TAG, "addChatMsg:addIndex is -1");
                }
            } else {
                PalLog.e(TAG, "addGroupChatMsg:msg is already in list>error!");
                addIndex = -1;
            }
            // Runs for duplicates too, and edits the passed message in place.
            handleNameInfo(chatMsg);
            return addIndex;
        } else {
            PalLog.d(TAG, "addChatMsg chatMsg is null>error!");
        }
        return -1;
    }

    /**
     * 添加一条position位置的消息
     *
     * @param position
     * @param chatMsg
     */
    public synchronized void addChatMsg(int position, ChatMsg chatMsg) {
        PalLog.d(TAG, "addChatMsg position=" + position);
        if (position >= 0 && chatMsg != null) {
            if (mChatMsgList != null) {
                mChatMsgList.add(position, chatMsg);
            }
        } else {
            PalLog.d(TAG, "addChatMsg \u53c2\u6570\u4e0d\u5408\u89c4");
        }
    }

    /**
     * With isBottom true the batch goes in at index 0, otherwise it is appended, in both cases
     * with no sorting or duplicate check. Time order therefore holds only if a prepended batch is
     * wholly older, or an appended one wholly newer, than the present entries.
     */
    public void chatMsgLoadMore(List<ChatMsg> chatMsgLoadMoreList,
                                boolean isBottom) {
        PalLog.d(TAG, "chatMsgLoadMore");
        if (mChatMsgList == null) {
            mChatMsgList = new ArrayList<>();
        }
        if (chatMsgLoadMoreList != null && chatMsgLoadMoreList.size() != 0) {
            if (isBottom) {
                mChatMsgList.addAll(0, chatMsgLoadMoreList);
            } else {
                mChatMsgList.addAll(chatMsgLoadMoreList);
            }
        } else {
            PalLog.d(TAG, "chatMsgLoadMore \u589e\u52a0\u7684chatMsgList\u4e3a\u7a7a");
        }
    }

    /**更改群聊的@的名称
     * @param chatMsg
     */
    public static void changeAtShowName(ChatMsg chatMsg) {
        String[] remindCodesArr = chatMsg.getRemindcodes();
        String content;
        if (remindCodesArr != null && remindCodesArr.length != 0) {
            if (ChatMsg.isContainTextMsg(chatMsg)) {
                content = chatMsg.getBody().getContent();
                for (String code : remindCodesArr) {
                    User user = MemoNameMgr.getUser(code);
                    if (user != null) {
                        String name = user.getNickname();
                        if(!TextUtils.isEmpty(name)){
                            content = content.replace("@" + user.getUsername() + " ", "@" + user.getUsername()+ MyAppApplication.getContext().getString(R.string
                                            .username_suffix,
                                    name) +  " ");
                        }
                    }
                }
                chatMsg.getBody().setContent(content);
            }
            else {
                PalLog.d(TAG,"changeAtMemoName:not text message!");
            }
        }
        else {
            PalLog.e(TAG,"changeAtMemoName:remindCodesArr is null>error!");
        }
    }

    /**
     * Puts chatMsg at the index of the entry whose id equals newMessageId, calling
     * MediaManager.staticStop first if the old entry is playing. The loop must break right after
     * the remove and add, since continuing a for-each over a changed ArrayList throws
     * ConcurrentModificationException.
     */
    private void changeChatMsgById(String newMessageId, ChatMsg chatMsg) {
        PalLog.d(TAG, "changeChatMsgById messageId=" + newMessageId);
        if (!TextUtils.isEmpty(newMessageId) && chatMsg != null) {
            if (mChatMsgList != null && mChatMsgList.size() > 0) {
                int index = 0;
                for (ChatMsg cm : mChatMsgList) {
                    if (newMessageId.equals(cm.getId())) {
                        if (cm.getBody().isPlaying()) {
                            MediaManager.staticStop();
                        }
                        mChatMsgList.remove(cm);
                        mChatMsgList.add(index, chatMsg);
                        break;
                    }
                    index++;
                }
            }
        } else {
            PalLog.d(TAG, "changeChatMsgById \u53c2\u6570\u4e3a\u7a7a");
        }
    }

    /**
     * 会话的所对应的权限
     */
    public int getCurrentRoomMsgLevel(String remoteCode, int defMsgLevel) {
        int currentLevel = defMsgLevel;
        if (!TextUtils.isEmpty(mRemoteCode)) {
            if (mRemoteCode.equals(remoteCode)) {
                currentLevel = mLevel;
            }
        }
        return currentLevel;
    }

    /**
     * @return the chatMsgList
     */
    public List<ChatMsg> getChatMsgList() {
        if (mChatMsgList != null) {
            return mChatMsgList;
        }
        return null;
    }

    /**
     * @return the oauthRequestData
     */
    public OauthRequestData getOauthRequestData() {
        return oauthRequestData;
    }

    public String getOnResumeRemoteCode() {
        return mOnResumeRemoteCode;
    }

    /**
     * 统计列表最后index条消息中自己发送的消息数
     */
    public int getSelfSendChatMsgSizeBeforeIndex(int index) {
        int result = 0;
        if (ListUtil.isListAvailable(mChatMsgList)) {
            int size = mChatMsgList.size();
            int first = size - index;
            if (first < 0) {
                first = 0;
            }
            String selfCode = MemoryMgr.getInstance().getSelfCode();
            for (int i = first; i < size; i++) {
                ChatMsg chatMsg = mChatMsgList.get(i);
                if (selfCode.equals(chatMsg.getScode())) {
                    result++;
                }
            }
        }
        return result;
    }

    public Share getShareEntity() {
        return mShareEntity;
    }

    public int getmLevel() {
        return mLevel;
    }

    public String getmRemoteCode() {
        return mRemoteCode;
    }

    /**
     * 接收消息时统一对名称信息进行处理
     *
     * @param chatMsg
     */
    public static void handleNameInfo(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.e(TAG, "changeMemoName:chatMsg is null>error!");
            return;
        }
        if (!ChatMsg.isComingMessage(MyAppSetting.getCode(MyAppApplication.getContext()), chatMsg)) {
            if (ChatMsg.isTroopMsg(chatMsg)) {
                //更改@显示逻辑
                changeAtShowName(chatMsg);
            }
        }
        User user = MemoNameMgr.getUser(chatMsg.getScode());
        if (user != null) {
            chatMsg.setMemoSname(user.getMemoName());
            chatMsg.setNickSname(user.getNickname());
        }
    }

    public synchronized void removeChatMsg(int position) {
        PalLog.d(TAG, "removeChatMsg position");
        if (mChatMsgList != null && position >= 0
                && position < mChatMsgList.size()) {
            mChatMsgList.remove(position);
        }
    }

    /**
     * 更改 chatMsgList 特定消息体
     *
     * @param position
     * @param chatMsg
     */
    public synchronized boolean setChatMsg(int position, ChatMsg chatMsg) {
        PalLog.d(TAG, "setChatMsg position=" + position);
        boolean isSucceed = false;
        if (position >= 0 && position < mChatMsgList.size() && chatMsg != null) {
            if (mChatMsgList != null) {
                mChatMsgList.set(position, chatMsg);
            }

            int posNext = position + 1;
            if (ListUtil.isIndexAvailableInList(posNext, mChatMsgList)) {
                ChatMsg nextChatMsg = mChatMsgList.get(posNext);
                PalLog.d(TAG, "setChatMsg: chatMsg.time=" + chatMsg.getTime() +
                        " type=" + chatMsg.getBody().getType()
                );

                boolean timeOrderFineAfterSet = nextChatMsg.getTime() >= chatMsg.getTime();
                if (!timeOrderFineAfterSet) {
                    //时间顺序出现问题,需要排序
                    isSucceed = true;
                    PalLog.d(TAG, "setChatMsg find time order exception!execute sort!");
                    Collections.sort(mChatMsgList, new ChatMsgComparator());
                }
            }
            int posPrev = position - 1;
            // Skipped if the forward check already sorted; only a strictly later previous entry
            // triggers the sort.
            if (!isSucceed && posPrev >= 0
                    && mChatMsgList.get(posPrev).getTime() > chatMsg.getTime()) {
                isSucceed = true;
                PalLog.d(TAG, "setChatMsg find time order exception!execute sort!");
                Collections.sort(mChatMsgList, new ChatMsgComparator());
            }
        } else {
            PalLog.d(TAG, "setChatMsg \u53c2\u6570\u4e0d\u5408\u89c4");
        }
        return isSucceed;
    }

    /**
     * 重新设置 chatMsgList
     *
     * @param chatMsgList
     */
    public void setChatMsgList(List<ChatMsg> chatMsgList) {
        if (mChatMsgList == null) {
            mChatMsgList = new ArrayList<>();
        }
        mChatMsgList.clear();
        if (chatMsgList != null && chatMsgList.size() != 0) {
            mChatMsgList.addAll(chatMsgList);
        } else {
            PalLog.d(TAG, "chatMsgList\u4e3a\u7a7a");
        }
    }

    public int getChatMsgSize() {
        if (mChatMsgList == null) {
            return 0;
        } else {
            return mChatMsgList.size();
        }
    }

    /**
     * May swap in a new empty list instead of clearing the old one, so a list obtained earlier
     * keeps its messages. Setting the room code to null makes getCurrentRoomMsgLevel return the
     * caller's default.
     */
    public void clearChatMsgList()
    {
        if (ListUtil.isListAvailable(mChatMsgList)) {
            mChatMsgList = new ArrayList<>(1);
        }
        mRemoteCode = null;
        mLevel = -1;
    }

    public void setOauthRequestData(OauthRequestData oauthRequestData) {
        this.oauthRequestData = oauthRequestData;
    }

    public void setOnResumeRemoteCode(String onResumeRemoteCode) {
        this.mOnResumeRemoteCode = onResumeRemoteCode;
    }

    public void setShareEntity(Share shareEntity) {
        this.mShareEntity = shareEntity;
    }

    public void setmLevel(int level) {
        this.mLevel = level;
    }

    public void setmRemoteCode(String remoteCode) {
        this.mRemoteCode = remoteCode;
    }

    /**
     * Returns a new ArrayList copy from fromIndex up to but excluding toIndex. If ListUtil rejects
     * toIndex as an index of the list, the copy runs to the end; if it rejects fromIndex, the
     * result is null. A fromIndex above toIndex makes List.subList throw.
     */
    public List<ChatMsg> subList(int fromIndex,int toIndex){
        List<ChatMsg> newChatMsgList=null;
        if(ListUtil.isIndexAvailableInList(fromIndex,mChatMsgList)){
            if(ListUtil.isIndexAvailableInList(toIndex,mChatMsgList)){
                newChatMsgList=new ArrayList<>(mChatMsgList.subList(fromIndex,toIndex));

            }
            else {
                newChatMsgList=new ArrayList<>(mChatMsgList.subList(fromIndex,mChatMsgList.size()));
            }
        }
        return newChatMsgList;
    }
    /**
     * Holds shared content (action, type, text and file paths) stored through setShareEntity;
     * isJumpToChatRoomAfterShare starts true and changes only through its setter.
     */
    public static class Share {
        String action;
        String type;
        String extraText;
        ArrayList<String> filePathList;
        boolean isJumpToChatRoomAfterShare = true;

        public Share(String action, String type, String extraText, ArrayList<String> filePathList) {
            this.action = action;
            this.type = type;
            this.extraText = extraText;
            this.filePathList = filePathList;
        }

        public String getAction() {
            return action;
        }

        public String getExtraText() {
            return extraText;
        }

        public ArrayList<String> getFilePathList() {
            return filePathList;
        }

        public String getType() {
            return type;
        }

        public boolean isJumpToChatRoomAfterShare() {
            return isJumpToChatRoomAfterShare;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setExtraText(String extraText) {
            this.extraText = extraText;
        }

        public void setFilePathList(ArrayList<String> filePathList) {
            this.filePathList = filePathList;
        }

        public void setJumpToChatRoomAfterShare(boolean jumpToChatRoomAfterShare) {
            isJumpToChatRoomAfterShare = jumpToChatRoomAfterShare;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
