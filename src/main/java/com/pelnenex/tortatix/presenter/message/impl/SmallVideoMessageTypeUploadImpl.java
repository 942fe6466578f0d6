/*
 * Sends short-video chat messages in one of three ways: compress the local video and then upload
 * it, upload the local file as is, or ask the server to convert existing preview and video URLs.
 * Each status change of a message is posted on the EventBus and written to the database on a
 * background thread by saveOrUpdateChatMsgDB. Callers get results through listener callbacks, and
 * BuildChatMsgListener receives null when the message could not be built. uploadFileByUrl falls
 * back to uploadFile when the server replies with a non-zero status or with a URL list it cannot
 * use.
 */
package com.pelnenex.tortatix.presenter.message.impl;

import android.content.Context;
import android.text.TextUtils;

import com.videocompress.videocompressor.VideoCompress;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.ChatMsgManager;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.manager.ChatMsgFileUploadMgr;
import com.pelnenex.tortatix.model.file.CheckFileByUrl;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.message.BaseMessageTypeUploadInter;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.SettingRequest;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.VideoUtil;

import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import retrofit2.Response;

public class SmallVideoMessageTypeUploadImpl implements BaseMessageTypeUploadInter {
    private static final String TAG = "SmallVideoMessageTypeUploadImpl";
    /**
     * Returns at once: the database write runs later on Task.BACKGROUND_EXECUTOR, so callers get
     * no signal when it finishes. If the ChatBizImpl lookup returns null, the write is dropped and
     * only a log line remains.
     */
    private void saveOrUpdateChatMsgDB(String rcode,final  String gcode,final  ChatMsg chatMsg){
        PalLog.d(TAG,"saveOrUpdateChatMsgDB rcode="+rcode+",gcode="+gcode);
        if (chatMsg == null) {
            PalLog.d(TAG,"saveOrUpdateChatMsgDB chatMsg为空");
            return;
        }
        // A non-empty gcode marks a group chat and becomes the storage key. For example, rcode "a"
        // with gcode "g" is stored as a group under "g", while gcode "" stores it under "a".
        final boolean isTroop = !TextUtils.isEmpty(gcode);
        final String finalRemoteCode = isTroop ? gcode : rcode;

        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
                if(chatBiz==null){
                    PalLog.d(TAG,"chatBiz初始化失败");
                    return null;
                }
                chatBiz.saveOrUpdateChatMsg(isTroop, finalRemoteCode, chatMsg);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }
    /**
     * 压缩视频并且上传
     *
     */
    public void compressVideoAndUploadSmallVideo(final Context context, final ChatMsg chatMsg, final ChatMsgFileUploadMgr.OnChatFileUploadListener listener){
        PalLog.e(TAG, "compressVideoAndUploadSmallVideo:entry!");
        // A null message is reported to the listener with result 0. The listener is called without
        // a null check, so it must not be null here.
        if(chatMsg==null){
            listener.onUploadResult(0,chatMsg);
            PalLog.e(TAG, "compressVideoAndUploadSmallVideo:chatMsg input is null>error!");
            return;
        }
        String originFilePath = chatMsg.getBody().getReplacedFilePath();

        // Compression runs when the body asks for it or when VideoUtil reports the file as H.265.
        // Otherwise the original file is uploaded unchanged in the else branch.
        if(chatMsg.getBody().isVideoNeedCompress() || VideoUtil.isVideoH265(originFilePath)){//正常对视频压缩
            ChatMsgManager.getInstance().addMsgIng(chatMsg);
            //压缩视频路径
            File videoFolder = FileUtils.getFolderChatVideoWithChatRoomFileDir(MyAppApplication.getContext(), ChatMsg.getRemoteCode(chatMsg));
            // Naming the output after System.nanoTime() keeps repeated compressions in the same
            // chat-room folder from overwriting each other.
            String name = "VIDEO_"+System.nanoTime()+".mp4";
            final  File mediaFile = new File(videoFolder + File.separator + name);
            PalLog.e(TAG, "compressVideoAndUploadSmallVideo:success! originFile.length()="+new File(originFilePath).length());
            VideoCompress.CompressCallback compressCallback = new VideoCompress.CompressCallback() {
                @Override
                public void onStart() {
                    PalLog.e(TAG, "compressVideoAndUploadSmallVideo:start!");

                }

                @Override
                public void onSuccess() {
                    PalLog.e(TAG, "compressVideoAndUploadSmallVideo:success! mediaFile.length()="+mediaFile.length());
                    // Clears the flag that the check above reads, then points filePath at the
                    // compressed output. It also recomputes size and MD5 from that file, so the
                    // upload describes the compressed video rather than the original.
                    chatMsg.getBody().setVideoNeedCompress(false);
                    chatMsg.getBody().setFilePath(mediaFile.getAbsolutePath());

                    chatMsg.getBody().setOriginfilesize(mediaFile.length());
                    chatMsg.getBody().setOriginfilemd5(MD5Util.getFileMd5(mediaFile));

                    // The new state is first shown to the UI through EBReceiveMsg and stored. Only
                    // then does the upload manager take over, with the caller's own listener.
                    chatMsg.setSendState(2);
                    chatMsg.setInSendStatus(2);
                    EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));
                    //更新消息发送状态
                    saveOrUpdateChatMsgDB(chatMsg.getRcode(), chatMsg.getGcode(), chatMsg);
                    //发送普通视频
                    ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg, listener);

                }

                @Override
                public void onFail() {
                    PalLog.e(TAG, "compressVideoAndUploadSmallVideo:failed!");
                    //设置回需要压缩的flag
                    chatMsg.getBody().setVideoNeedCompress(true);
                    chatMsg.setSendState(3);
                    EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));
                    //更新消息发送状态
                    saveOrUpdateChatMsgDB(chatMsg.getRcode(), chatMsg.getGcode(), chatMsg);
                    listener.onUploadResult(0, chatMsg);
                }

                @Override
                public void onProgress(float percent) {

                }
            };
            int quality = MyAppSetting.getVideoCompressQuality(MyAppApplication.getContext());
            // Quality 1 selects compressLow, 2 selects compressHigh and 3 selects compressMedium.
            // Any other value falls through without starting a compression, so neither callback
            // runs.
            switch (quality){
                case 1:
                    VideoCompress.compressLow(originFilePath, mediaFile.getAbsolutePath(), compressCallback);
                    break;
                case 2:
                    VideoCompress.compressHigh(originFilePath, mediaFile.getAbsolutePath(), compressCallback);
                    break;
                case 3:
                    VideoCompress.compressMedium(originFilePath, mediaFile.getAbsolutePath(), compressCallback);
                    break;
                default:
                    break;
            }
        }else{//其他情况不压缩
            ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg, listener);
        }
    }

    //传入路径中没有，上传文件到服务器
    @Override
    public void uploadFile(final ChatMsg chatMsg, final ChatroomPresenter.BuildChatMsgListener listener) {
        // Both the replaced file path and the local preview image path must be non-empty. If
        // either is empty, the user sees a toast and the listener gets null without any upload.
        final ChatMsg.Body body = chatMsg.getBody();
        String originFilePath = body.getReplacedFilePath();
        String previewImagePath = body.getLocalPreviewImageUrl();
        if(TextUtils.isEmpty(previewImagePath) || TextUtils.isEmpty(originFilePath)){//原图或预览图为空，则不发送
            CommonToast.showToast(R.string.toast_tansport_filenofind_or_outofdata);
            if (listener!=null){
                    listener.onBuildChatMsg(null);
            }
            return;
        }
        //上传文件
        ChatMsgFileUploadMgr.getInstance().uploadFile(MyAppApplication.getContext(), chatMsg, new ChatMsgFileUploadMgr.OnChatFileUploadListener() {
            @Override
            public void onStartUploadFile(ChatMsg chatMsg) {
                PalLog.d(TAG, "CustomOnChatFileUploadListener->onStartUploadFile!");
                if (chatMsg == null) {
                    PalLog.d(TAG,"CustomOnChatFileUploadListener->onStartUploadFile chatMsg为空");
                    return;
                }
                // Messages flagged not to save upload status skip the state change, the event and
                // the database write.
                if (chatMsg.ismIsNotSaveFileUploadStatus()){
                    return;
                }
                chatMsg.setSendState(4);
                EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));
                saveOrUpdateChatMsgDB(chatMsg.getRcode(),chatMsg.getGcode(),chatMsg);
            }

            @Override
            public void onUploadResult(int result, ChatMsg chatMsg) {
                PalLog.d(TAG, "buildChatMsg onUploadResult result=" + result);
                if (chatMsg == null) {
                    PalLog.d(TAG,"buildChatMsg chatMsg为空");
                    if (listener != null) {
                        listener.onBuildChatMsg(null);
                    }
                    return;
                }
                //非1上传失败
                if(result!=1){
                    PalLog.d(TAG,"buildChatMsg 上传文件失败");
                    if (listener != null) {
                        listener.onBuildChatMsg(null);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onBuildChatMsg(chatMsg);
                }
            }
        });
    }
    //通过服务器转换预览图和视频的地址
    @Override
    public void uploadFileByUrl(final ChatMsg rawChatMsg, final ChatroomPresenter.BuildChatMsgListener listener) {
        ChatMsg.Body body = rawChatMsg.getBody();
        if (body==null){
            PalLog.d(TAG,"uploadFileByUrl body is null");
            if (listener!=null){
                listener.onBuildChatMsg(null);
            }
            return;
        }
        // Order matters: the preview URL goes first and the content second. The reply is read by
        // position, with index 0 as the preview and index 1 as the content.
        ArrayList<String> list = new ArrayList<>();
        list.add(body.getPreviewimageurl());
        list.add(body.getContent());
        SettingRequest.transportUrl(new BusinessCallback<BaseEntity<CheckFileByUrl>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onNetworkSuccess(BaseEntity<CheckFileByUrl> response, Response<BaseEntity<CheckFileByUrl>> rawResponse) {
                int status = response.getStatus();
                PalLog.d(TAG, "uploadFileByUrl--transportUrl->status:" + status + ", msg:" + response.getMsg());
                CheckFileByUrl data;
                // Status 0 means the server converted the URLs. Any other status falls back to
                // uploading the local file through uploadFile.
                if (status == 0) {//上传成功
                    data = response.getPayload();
                    if (data != null && response.getPayload().getUrl() != null) {
                        List<String> urlList=null;
                        try {
                            String[] resArr = response.getPayload().getUrl();
                             urlList = Arrays.asList(resArr);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Requires at least two non-empty entries, and anything after the second
                        // is ignored. For example, ["p", "v"] replaces the preview with "p" and
                        // the content with "v", while ["p", ""] falls back to uploadFile.
                        if (ListUtil.isListAvailable(urlList)&&urlList.size()>=2 && !TextUtils.isEmpty(urlList.get(0))&&!TextUtils.isEmpty(urlList.get(1))) {
                            //把原始聊天对象传出
                            rawChatMsg.getBody().setPreviewimageurl(urlList.get(0));
                            rawChatMsg.getBody().setContent(urlList.get(1));
                            if (listener != null) {
                                listener.onBuildChatMsg(rawChatMsg);
                            }
                            return;
                        } else {
                            PalLog.e("NetworkCallback", "uploadFileByUrl->onNetworkSuccess:urlList data error!");
                            SmallVideoMessageTypeUploadImpl.this.uploadFile(rawChatMsg, listener);
                            return;
                        }
                    }else {
                        // A status 0 reply with no payload or no URL array yields null, and no
                        // local upload is tried.
                        PalLog.d(TAG, "uploadFileByUrl: 返回数据为空");
                        if (listener != null) {
                            listener.onBuildChatMsg(null);
                        }
                        return;
                    }
                } else {
                    SmallVideoMessageTypeUploadImpl.this.uploadFile(rawChatMsg, listener);
                }

            }

            @Override
            public void onFail() {
                PalLog.d(TAG,"uploadFileByUrl: onFail 请求失败，uploadFile上传文件");
                if (listener != null) {
                    listener.onBuildChatMsg(null);
                }
            }
        }, list,body.getOrg());
    }
}
