/*
 * Base activity for chat setting pages that offers a dialog for clearing a chat's message history.
 */
package com.pelnenex.tortatix.activity.chat;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.eventbus.EBRefreshChatRoom;
import com.pelnenex.tortatix.view.dialog.ClearMsgRecordDialog;

import de.greenrobot.event.EventBus;

public class BaseChatSettingActivity extends BaseActivity {

    /**
     * ClearMsgRecordDialog gets two callbacks: the first shows a progress dialog, and the second
     * dismisses it, posts EBRefreshChatRoom so chat screens can reload, and toasts success.
     */
    public void showClearHistoryDialog(boolean isGroupChat, String remoteCode) {
        new ClearMsgRecordDialog(
                BaseChatSettingActivity.this,
                isGroupChat,
                remoteCode,
                () -> {
                    showProgressDialog("");
                    return null;
                },
                () -> {
                    dismissProgressDialog();
                    EventBus.getDefault().post(new EBRefreshChatRoom());
                    toast(R.string.toast_clear_chat_hist_succ);
                    return null;
                }
        ).show();
    }

}
