package com.pelnenex.tortatix.presenter.message.impl;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.manager.ChatMsgFileUploadMgr;
import com.pelnenex.tortatix.model.file.CheckFileByUrl;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.message.BaseMessageTypeUploadInter;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.SettingRequest;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import retrofit2.Response;

/**
 * 聊天记录消息：上传聊天记录列表文件，或让服务器转换已有的聊天记录地址
 */
public class HistoryMessageTypeUploadImpl implements BaseMessageTypeUploadInter {
    private static final String TAG = "HistoryMessageTypeUploadImpl";

    private void saveOrUpdateChatMsgDB(final ChatMsg chatMsg) {
        final boolean isTroop = ChatMsg.isTroopMsg(chatMsg);
        final String remoteCode = ChatMsg.getRemoteCode(chatMsg);
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                BizFactory.getBizImpl(ChatBizImpl.class).saveOrUpdateChatMsg(isTroop, remoteCode, chatMsg);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    //上传聊天记录列表文件，成功后列表地址写入appData
    @Override
    public void uploadFile(final ChatMsg chatMsg, final ChatroomPresenter.BuildChatMsgListener listener) {
        ChatMsg.Body body = chatMsg.getBody();
        String localPath = body == null ? null : AppData.getChatHistoryListLocalPath(body.getAppData());
        if (TextUtils.isEmpty(localPath)) {
            CommonToast.showToast(R.string.toast_tansport_filenofind_or_outofdata);
            if (listener != null) {
                listener.onBuildChatMsg(null);
            }
            return;
        }
        ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg, new ChatMsgFileUploadMgr.OnChatFileUploadListener() {
            @Override
            public void onStartUploadFile(ChatMsg chatMsg) {
                if (chatMsg == null || chatMsg.ismIsNotSaveFileUploadStatus()) {
                    return;
                }
                chatMsg.setSendState(4);
                EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));
                saveOrUpdateChatMsgDB(chatMsg);
            }

            @Override
            public void onUploadResult(int result, ChatMsg chatMsg) {
                PalLog.d(TAG, "uploadFile onUploadResult result=" + result);
                if (listener != null) {
                    //非1上传失败
                    listener.onBuildChatMsg(result == 1 ? chatMsg : null);
                }
            }
        });
    }

    //通过服务器转换聊天记录列表的地址，转换不了时重新上传
    @Override
    public void uploadFileByUrl(final ChatMsg chatMsg, final ChatroomPresenter.BuildChatMsgListener listener) {
        final ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "uploadFileByUrl body is null");
            if (listener != null) {
                listener.onBuildChatMsg(null);
            }
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(AppData.getHistoryMsgStrUrl(body.getAppData()));
        SettingRequest.transportUrl(new BusinessCallback<BaseEntity<CheckFileByUrl>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onNetworkSuccess(BaseEntity<CheckFileByUrl> response, Response<BaseEntity<CheckFileByUrl>> rawResponse) {
                PalLog.d(TAG, "uploadFileByUrl--transportUrl->status:" + response.getStatus() + ", msg:" + response.getMsg());
                if (response.getStatus() != 0) {
                    uploadFile(chatMsg, listener);
                    return;
                }
                CheckFileByUrl data = response.getPayload();
                String[] urls = data == null ? null : data.getUrl();
                if (urls == null || urls.length == 0 || TextUtils.isEmpty(urls[0])) {
                    PalLog.d(TAG, "uploadFileByUrl: url is empty, upload the file");
                    uploadFile(chatMsg, listener);
                    return;
                }
                AppData.setChatHistoryListUrl(body.getAppData(), urls[0]);
                if (listener != null) {
                    listener.onBuildChatMsg(chatMsg);
                }
            }

            @Override
            public void onFail() {
                PalLog.d(TAG, "uploadFileByUrl: onFail");
                if (listener != null) {
                    listener.onBuildChatMsg(null);
                }
            }
        }, list, body.getOrg());
    }
}
