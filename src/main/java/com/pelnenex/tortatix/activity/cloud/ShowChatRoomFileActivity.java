/*
 * Shows a file carried in a chat message, downloading it through ChatRoomFileDownLoadPresenter
 * when the base class's initData does not already handle it. gotoThisPage writes the intent extras
 * and getIntentData reads them back, so the keys on both sides must match. Progress, success and
 * failure come back through the ChatRoomFileDownLoadView callbacks. These drive the progress
 * dialog and, on success, store the saved path on mCloudDrivePojo before showFile runs. After the
 * base class reports the file shown, a faint watermark image is overlaid at the next idle moment
 * of the main queue. The more-operations sheet lists only the actions that actionOption allows and
 * routes taps back to methods here.
 */
package com.pelnenex.tortatix.activity.cloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.cloud.handler.MoreOperationHandler;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.WaterMarkPresenter;
import com.pelnenex.tortatix.presenter.chat.ChatRoomFileDownLoadPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.TipDialogUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;

/**
 * 聊天室文件展示页面，使用方法同云盘文件展示页面
 */
public class ShowChatRoomFileActivity extends BaseShowFileActivity implements
        ChatRoomFileDownLoadPresenter.ChatRoomFileDownLoadView {
    /**
     * Bundle key for the ChatMsg whose file is shown; gotoThisPage writes it and getIntentData
     * reads it back.
     */
    public static final String SHOW_CHAT_MSG_TAG = "msg";
    public static final String CHATROOM_CODE = "chatroom_code";
    public static final String SHOW_CHAT_FILE_IS_GROUP = "is_group";
    /**
     * True only for group chats; it is the extra condition for adding the save-to-group-space item
     * in showMoreOperation.
     */
    boolean mIsGroup = false;
    /**
     * Source message passed to the download, forward, archive and save calls; it stays null when
     * the extras are missing.
     */
    private ChatMsg mChatMsg = null;
    /**
     * Created lazily on the first downloadFile call and kept, so clickBack can cancel that same
     * download.
     */
    private ChatRoomFileDownLoadPresenter mChatRoomFileDownLoadPresenter;
    private String mChatroomCode;
    private WaterMarkPresenter mWaterMarkPresenter;

    /**
     * 检查并展示水印
     */
    private void checkAndShowWaterMark() {
        // An idle handler defers watermark creation until the main queue has no pending messages,
        // so it does not compete with rendering the file; returning false removes the handler
        // after this single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                getWaterMarkPresenter().createDefaultWaterMark(ShowChatRoomFileActivity.this);
                return false;
            }
        });
    }

    private void downloadFile() {
        if (mChatRoomFileDownLoadPresenter == null) {
            // The chatroom code from the intent is fixed into the presenter when it is first
            // created.
            mChatRoomFileDownLoadPresenter = new ChatRoomFileDownLoadPresenter(this, mChatroomCode);
        }
        mChatRoomFileDownLoadPresenter.downloadFile(mChatMsg);
    }

    private WaterMarkPresenter getWaterMarkPresenter() {
        if (mWaterMarkPresenter == null) {
            mWaterMarkPresenter = new WaterMarkPresenter(new WaterMarkPresenter.WaterMarkView() {
                @Override
                public void createWaterMarkSuccess(Bitmap bmp) {
                    // With no bitmap, no overlay view is added and the file stays as shown.
                    if (bmp == null) {
                        return;
                    }
                    ImageView mWaterMarkIv = new ImageView(ShowChatRoomFileActivity.this);
                    // The ImageView fills the whole id_lrl_show_file layout and is added as its
                    // last child, so it draws above the displayed file.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    ((RelativeLayout) findViewById(R.id.id_lrl_show_file)).addView(mWaterMarkIv, params);
                    // An alpha of 0.059 makes the watermark about 6% opaque, so the content stays
                    // readable.
                    mWaterMarkIv.setAlpha(0.059F);
                    mWaterMarkIv.setImageBitmap(bmp);
                }

                // A failed watermark leaves the file shown without any overlay.
                @Override
                public void createWaterMarkFail() {

                }
            });
        }
        return mWaterMarkPresenter;
    }

    /**
     * @param cloud_file        云文件实体
     * @param isGroup           是群聊还是单聊
     * @param actionOption      操作
     * @param chatMsg           聊天消息
     */
    public static void gotoThisPage(Context context, CloudDrivePojo cloud_file,
                                    boolean isGroup, int actionOption,
                                    ChatMsg chatMsg, String chatroomCode) {
        // The cloud_file_data and is_message_only_in_internal keys are the same literals
        // ShowCloudFileActivity writes, so both pages hand the base class one bundle layout. Here
        // the raw actionOption value goes under the second key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("cloud_file_data", cloud_file);
        bundle.putBoolean(SHOW_CHAT_FILE_IS_GROUP, isGroup);
        bundle.putInt("is_message_only_in_internal", actionOption);
        bundle.putSerializable(SHOW_CHAT_MSG_TAG, chatMsg);
        bundle.putString(CHATROOM_CODE, chatroomCode);
        GotoUtil.goToActivityFromRight2Left(context, ShowChatRoomFileActivity.class, bundle);
    }

    private void saveToGroupCloudDrive() {
        initSaveCloudFilePresenter();
        mSaveCloudFilePresenter.saveFileToCloud(mChatMsg.getGcode(), this, mChatMsg, true, true);
    }

    @Override
    protected void ArchiveMessage() {
        // The presenter is built with a null argument and shared with forwardCloudFile; whichever
        // runs first creates it.
        if (mChatroomPresenter == null) {
            mChatroomPresenter = new ChatroomPresenter(null);

        }
        mChatroomPresenter.archiveChatMsg(this, mChatMsg, new ChatroomPresenter.ArchiveResultListener() {
            @Override
            public void onArchiveSuccess() {
                TipDialogUtil.showArchiveSuccess(ShowChatRoomFileActivity.this, getHandler());
            }

            @Override
            public void onArchiveFail(String resultMsg) {
                TipDialogUtil.showArchiveOnFail(ShowChatRoomFileActivity.this, getHandler(), resultMsg);
            }
        });

    }

    @Override
    protected void clickBack() {
        // While a progress dialog is up, back cancels the chat download and shows a toast instead
        // of leaving; a later back with no dialog reaches super.clickBack. If mCloudDrivePojo is
        // null, it returns after closing the dialog, without cancelling.
        if (isProgressIng()) {
            dismissProgressDialog();
            if (mCloudDrivePojo == null) {
                PalLog.e(TAG, "clickBack:mCloudDrivePojo is null>error!");
                return;
            }
            if (mChatRoomFileDownLoadPresenter != null) {
                mChatRoomFileDownLoadPresenter.cancelDownload();
            }
            CommonToast.showToast(getResources().getString(
                    R.string.download_file_cancel));
        } else {
            super.clickBack();
        }
    }

    @Override
    protected void forwardCloudFile() {
        if (mChatroomPresenter == null) {
            mChatroomPresenter = new ChatroomPresenter(null);
        }
        mChatroomPresenter.transpondGotoSelectUserActivity(this, mChatMsg);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without extras, the three fields keep their defaults: false, null and null.
        Bundle myBundle = getIntent().getExtras();
        if (myBundle != null) {
            mIsGroup = myBundle.getBoolean(SHOW_CHAT_FILE_IS_GROUP);
            mChatMsg = (ChatMsg) myBundle.getSerializable(SHOW_CHAT_MSG_TAG);
            mChatroomCode = myBundle.getString(CHATROOM_CODE);
        }
    }

    @Override
    public boolean initData() {
        // When the base class reports the data handled, it returns true without downloading;
        // otherwise it starts the chat download and returns false.
        if (super.initData()) {
            return true;
        }
        downloadFile();
        return false;
    }

    @Override
    public void onDownloadFailed() {
        CommonToast.showToast(getResources().getString(
                R.string.download_file_state_error));
        dismissProgressDialog();
    }

    @Override
    public void onDownloadSuccess(String savePath) {
        // The saved path goes into the same decrypt-URI field that ShowCloudFileActivity fills
        // from its download events, and showFile runs only after it is set.
        mCloudDrivePojo.setLocal_decrypt_uri(savePath);
        showFile();
        dismissProgressDialog();
    }

    /**
     * Runs on the main thread for message events. For types 4 and 6 about the same message id as
     * the one shown, it calls clickBack, which cancels an active download or leaves the page;
     * other types are ignored.
     */
    public void onEventMainThread(EBReceiveMsg event) {
        PalLog.d(TAG, "EBReceiveMsg ");
        int code = event.getType();
        ChatMsg chatMsg = event.getChatMsg();

        switch (code) {
            case 4:
            case 6:
                if (mChatMsg != null
                        && chatMsg != null
                        && mChatMsg.getId().equals(chatMsg.getId())) {
                    clickBack();
                }
                break;
        }

    }

    @Override
    protected void onFileShowSuccess() {

        // The watermark is added only after the file is shown, not when the page opens.
        checkAndShowWaterMark();

    }

    @Override
    public void onProgress(long finished, long total) {
        // The percentage uses integer math: finished 512 of total 2048 gives 512*100/2048 = 25, so
        // the text ends with "25%". A total of 0 or less appends nothing.
        showProgressDialog(getResources().getString(
                R.string.download_file_state_downloading)
                + (total > 0 ? (finished * 100 / total) + "%" : ""));
    }

    @Override
    void saveToMyCloudDrive() {
        PalLog.d(TAG, "saveToMyCloudDrive:entry");
        initSaveCloudFilePresenter();
        // Unlike saveToGroupCloudDrive, this passes an empty code instead of the message's group
        // code, and false as the first flag.
        mSaveCloudFilePresenter.saveFileToCloud("", this, mChatMsg, false, true);
    }

    /**
     * 展示更多操作，分别是转发、收藏、分享、保存到本地、保存到云盘、保存到群空间
     */
    @Override
    public void showMoreOperation() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelColor(getResources().getColor(R.color.text_blue));
        // Each item appears only if GalleryActionManage allows it for actionOption; the
        // group-space save also needs the CLOUD action and mIsGroup.
        if (GalleryActionManage.isActionNeedShow(actionOption, GalleryActionManage.ActionOptionEnum.FORWARD)) {
            MoreOperationHandler.addMoreOperationForward(this, dialog);
        }
        if (GalleryActionManage.isActionNeedShow(actionOption, GalleryActionManage.ActionOptionEnum.ARCHIVE)) {
            MoreOperationHandler.addMoreOperationArchive(this, dialog);
        }
        if (GalleryActionManage.isActionNeedShow(actionOption, GalleryActionManage.ActionOptionEnum.SHARE)) {
            MoreOperationHandler.addMoreOperationShareEmailAttachment(this, dialog);
        }
        if (GalleryActionManage.isActionNeedShow(actionOption, GalleryActionManage.ActionOptionEnum.SAVE_TO_SYSTEM)) {
            MoreOperationHandler.addMoreOperationSave(this, dialog);
        }
        if (GalleryActionManage.isActionNeedShow(actionOption, GalleryActionManage.ActionOptionEnum.CLOUD)) {
            MoreOperationHandler.addMoreOperationSaveToCloudDrive(this, dialog);
            if (mIsGroup) {
                MoreOperationHandler.addMoreOperationSaveToGroupSpace(this, dialog);
            }
        }
        // The listener is registered through a static MoreOperationHandler call after the items
        // are added; deleteCloudFile has an empty body because no delete item is added here.
        MoreOperationHandler.setOnClickMenuListener(new MoreOperationHandler.OnClickMenuListener() {
            @Override
            public void forwardCloudFile() {
                ShowChatRoomFileActivity.this.forwardCloudFile();
            }

            @Override
            public void deleteCloudFile() {
            }

            @Override
            public void saveToLocal() {
                ShowChatRoomFileActivity.this.saveToLocal();
            }

            @Override
            public void saveToMyCloudDrive() {
                ShowChatRoomFileActivity.this.saveToMyCloudDrive();
            }

            @Override
            public void saveToGroupCloudDrive() {
                ShowChatRoomFileActivity.this.saveToGroupCloudDrive();
            }

            @Override
            public void archiveMessage() {
                ShowChatRoomFileActivity.this.ArchiveMessage();
            }

            @Override
            public void shareEmailAttachment() {
                ShowChatRoomFileActivity.this.shareEmailAttachment();
            }
        });
        dialog.show();
    }

}
