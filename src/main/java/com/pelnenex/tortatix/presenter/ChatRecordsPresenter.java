/*
 * Shows the contents of a chat-record message. It first builds a title from the message's app
 * data, then shows a loading view and has HistoryMsgParsePresenter download and parse the history.
 * Success and failure come back through getChatRecordsSuccess and getChatRecordsFailed, which pass
 * them to the view unless the presenter was cancelled. Saving a message is handed to a
 * ChatRecordsMsgEvent strategy: the archive variant and the chat-room variant each write the
 * message to their own store and post an event carrying 2. Forwarding wraps the messages in a
 * bundle and opens SelectUserActivity.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;
import android.os.Bundle;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ArchiveBizImpl;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBArchiveReceive;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.presenter.chat.HistoryMsgParsePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class ChatRecordsPresenter extends BasePresenter<ChatRecordsPresenter.ChatRecordsView> implements HistoryMsgParsePresenter.HistoryMsgParseView {
    /**
     * This static TAG hides the instance TAG inherited from BasePresenter, so every log call in
     * this class uses this fixed string.
     */
    private static final String TAG = "ChatRecordsPresenter";
    /**
     * Set by cancelDownload and never reset, so once cancelled this presenter drops every later
     * result.
     */
    private boolean isCanceled = false;
    private ChatRecordsMsgEvent mChatRecordsMsgEvent;
    private HistoryMsgParsePresenter mHistoryMsgParsePresenter;
    private int mTierIndex;
    private String url;

    /**
     * Strategy chosen by the caller for how an updated message is stored and announced.
     */
    public interface ChatRecordsMsgEvent {
        void onSaveChatMsg(ChatMsg chatMsg);
    }

    public interface ChatRecordsView extends IBaseView {
        void getChatRecordsFailed();

        void getChatRecordsSuccess(List<ChatMsg> list);

        Context getContext();

        void getTitleSuccess(String title);

        void showLoadingView(boolean show);
    }

    public static class ArchiveMsgEventImpl implements ChatRecordsMsgEvent {
        public void onSaveChatMsg(ChatMsg chatMsg) {
            // Saves into the archive store, then posts an archive event carrying the message.
            BizFactory.getBizImpl(ArchiveBizImpl.class).saveorUpdateArchiveMsg(chatMsg);
            EventBus.getDefault().post(new EBArchiveReceive(chatMsg, 2));
        }
    }

    public static class ChatRoomMsgEventImpl implements ChatRecordsMsgEvent {
        @Override
        public void onSaveChatMsg(ChatMsg chatMsg) {
            // Saves into the chat store, keyed by whether the message is a troop message and by
            // its remote code, then posts a receive event for that code.
            BizFactory.getBizImpl(ChatBizImpl.class).saveOrUpdateChatMsg(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg), chatMsg, false);
            EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));
        }
    }

    public void transpondGotoSelectUserActivity(Context context, ChatMsg chatMsg) {
        PalLog.d(TAG, "transpondGotoSelectUserActivity");
        // A single message is wrapped in a one-item list; a null context or message is only
        // logged.
        if (context != null && chatMsg != null) {
            List arrayList = new ArrayList();
            arrayList.add(chatMsg);
            transpondGotoSelectUserActivity(context, (List<ChatMsg>) arrayList);
            return;
        }
        PalLog.d(TAG, "transpondGotoSelectUserActivity 参数为空");
    }

    private void transpondGotoSelectUserActivity(Context context, List<ChatMsg> list) {
        PalLog.d(TAG, "transpondGotoSelectUserActivity chatMsgList");
        if (context == null) {
            PalLog.d(TAG, "transpondGotoSelectUserActivity context->error");
        } else if (list == null) {
            PalLog.d(TAG, "transpondGotoSelectUserActivity chatMsgList-error");
        } else {
            // Puts the message list into the bundle under the forwarding key and opens the user
            // picker with request code 7.
            Bundle bundle = new Bundle();
            ArrayList arrayList = new ArrayList();
            arrayList.add(list);
            bundle.putParcelableArrayList("transpond_chat_msg_list", arrayList);
            SelectUserActivity.gotoThisPage(context, bundle, 7);
        }
    }

    public ChatRecordsPresenter(ChatRecordsView chatRecordsView, int tierIndex, ChatRecordsMsgEvent chatRecordsMsgEvent) {
        super(chatRecordsView);
        this.mTierIndex = tierIndex;
        // The parser gets this presenter as its view, which is how parse results come back to the
        // two result methods below.
        this.mHistoryMsgParsePresenter = new HistoryMsgParsePresenter(this.mTierIndex, this);
        this.mChatRecordsMsgEvent = chatRecordsMsgEvent;
    }

    private void getHistoryChatMsg(ChatMsg chatMsg, String historyUrl) {
        ChatRecordsView view = this.mView;
        if (view != null) {
            // The loading view is hidden again only by the success or failure path below, not by
            // cancelDownload.
            view.showLoadingView(true);
        }
        this.mHistoryMsgParsePresenter.getHistoryChatMsg(chatMsg, historyUrl);
    }

    public void cancelDownload() {
        // The flag is set before the parser is cancelled, so a result that arrives during
        // cancellation is still dropped.
        this.isCanceled = true;
        this.mHistoryMsgParsePresenter.cancel();
    }

    public void getChatRecordsFailed() {
        ChatRecordsView view = this.mView;
        // Forwarded only while a view is attached and no cancel has happened; otherwise the
        // loading view is left as it is.
        if (view != null && !this.isCanceled) {
            view.showLoadingView(false);
            this.mView.getChatRecordsFailed();
        }
    }

    public void getChatRecordsSuccess(List<ChatMsg> list) {
        ChatRecordsView view = this.mView;
        // Same guard as the failure path; the list is passed on unchanged.
        if (view != null && !this.isCanceled) {
            view.showLoadingView(false);
            this.mView.getChatRecordsSuccess(list);
        }
    }

    public void getDataFromChatMsg(ChatMsg chatMsg, String historyUrl) {
        // Each missing piece (message, body, app data) is logged and ends the call before the view
        // is touched, so no title is set and no loading view appears.
        if (chatMsg == null) {
            PalLog.e(TAG, "getChatRecords:chatMsg is null>error!");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.e(TAG, "getChatRecords:body is null>error!");
            return;
        }
        Map appData = body.getAppData();
        if (appData == null || appData.size() == 0) {
            PalLog.e(TAG, "setHistoryMsgValue:appData is empty>error!");
            return;
        }
        // Type 0 builds the title from participant names: one name gives that name, and two or
        // more give the formatted title from the first two (for example, ["A","B","C"] uses "A"
        // and "B"). An empty name list, type 1's group title aside, or any other type leaves the
        // title empty.
        int historyChatType = AppData.getHistoryChatType(appData);
        String title = "";
        if (historyChatType == 0) {
            List historySnameStringList = AppData.getHistorySnameStringList(appData);
            if (ListUtil.isListAvailable(historySnameStringList)) {
                if (historySnameStringList.size() == 1) {
                    title = (String) historySnameStringList.get(0);
                } else if (historySnameStringList.size() > 1) {
                    title = MyAppApplication.getContext().getString(R.string.chat_records_page_title_single, historySnameStringList.get(0), historySnameStringList.get(1));
                }
            }
        } else if (historyChatType == 1) {
            title = MyAppApplication.getContext().getString(R.string.chat_records_page_title_group);
        }
        ChatRecordsView view = this.mView;
        if (view != null) {
            view.getTitleSuccess(title);
        }
        // The title reaches the view before the history download starts.
        getHistoryChatMsg(chatMsg, historyUrl);
    }

    public void updateMessage(ChatMsg chatMsg) {
        ChatRecordsMsgEvent chatRecordsMsgEvent = this.mChatRecordsMsgEvent;
        // With no strategy, the message is neither saved nor announced.
        if (chatRecordsMsgEvent != null) {
            chatRecordsMsgEvent.onSaveChatMsg(chatMsg);
        }
    }
}
