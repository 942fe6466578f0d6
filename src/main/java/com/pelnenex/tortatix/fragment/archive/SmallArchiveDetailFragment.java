/*
 * Shows a short video message on an archive detail screen. If the body's replaced file path points
 * to an existing file, the video plays at once. Otherwise a preview image is shown and the
 * download check from the base fragment starts, and downSuccess later records the path and plays.
 * initData needs the views that initView looks up. mFilePath is set only once a local file is
 * known; it decides whether the action sheet offers saving and is the source path for the save.
 */
package com.pelnenex.tortatix.fragment.archive;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.smallvideo.VideoPlayerWithLoaderView;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * description : 小视频预览 本地文件存在则直接播放，否则检查下载
 */

public class SmallArchiveDetailFragment extends BaseArchiveDetailFragment {

    private RelativeLayout mRlTopBar;
    private RelativeLayout mLeft_layout;
    private RelativeLayout mRight_layout;

    private VideoPlayerWithLoaderView mVideoView;

    /**
     * 文件路径
     */
    private String mFilePath;

    /**
     * Inflates the layout and looks up the views; the top bar's left and right areas send clicks
     * to onClick, and long presses on the player are enabled so they can open the more-options
     * sheet.
     */
    private void initview() {
        setContentView(R.layout.fragment_small_video_archive_detail);

        mVideoView = (VideoPlayerWithLoaderView) findViewById(R.id.id_vp_video_play_with_loader);
        mVideoView.setCanShowTopOperateBar(false);

        addFullCloseView();
        isSupportLongClick(mVideoView);

        mRlTopBar = (RelativeLayout) findViewById(R.id.id_rl_archive_tob_bar);
        mLeft_layout = (RelativeLayout) findViewById(R.id.left_layout);
        mRight_layout = (RelativeLayout) findViewById(R.id.right_layout);
        mLeft_layout.setOnClickListener(this);
        mRight_layout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        initChatMsg();
        dealPreviewMode();
    }

    private void dealPreviewMode() {
        if (null == mPreviewMode) {
            return;
        }
        // The inner top bar is shown only when the preview mode asks for it; with no preview mode
        // it keeps the layout's own visibility.
        mRlTopBar.setVisibility(mPreviewMode.isShow_inner_option_bar()?View.VISIBLE:View.GONE);
    }

    private void initChatMsg() {
        if (mChatMsg==null) {
            PalLog.d(TAG,"initChatMsg mChatMsg is null");
            return;
        }

        ChatMsg.Body body = mChatMsg.getBody();

        if (body==null) {
            PalLog.d(TAG,"initChatMsg body is null");
            return;
        }
        // An existing file plays now. A missing file leaves mFilePath unset, so saving stays
        // unavailable until a download succeeds.
        String filePath = body.getReplacedFilePath();
        if (FileUtils.isFileExists(filePath)) {
            //文件存在情况
            mFilePath = filePath;
            playVideo(mChatMsg);
        } else {
            //文件不存在
            mVideoView.showPreViewState(filePath,body.getLocalPreviewImageUrl());
            // The center play button stays hidden while no local file exists.
            mVideoView.showCenterPlayBt(false);

            //检查下载条件
            checkIfArchiveFileDown();
        }
    }

    /**
     * Used by both the existing-file path and the download-success path; auto-play is set before
     * the local check so playback starts without a tap.
     */
    private void playVideo(ChatMsg chatMsg){
        mVideoView.setData(chatMsg);
        mVideoView.setmIsAutoPlay(true);
        mVideoView.checkLocalFileAndPlay();
    }

    @Override
    protected void initView() {
        super.initView();
        initview();
    }

    @Override
    protected void onLongViewClick(View view) {
        super.onLongViewClick(view);
        showMoreDialog();
    }


    @Override
    protected void clickOperationSave() {
        super.clickOperationSave();
        saveFile();
    }

    @Override
    protected void getSavePermission() {
        super.getSavePermission();
        // The saved copy is named from the current time in milliseconds, for example
        // 1234567890123.mp4.
        getSaveCloudFilePresenter().saveFileToLocal(getActivity(),mFilePath,System.currentTimeMillis()+".mp4");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.left_layout) {
            closeActivity();
        } else if (id == R.id.right_layout) {
            isShowMoreDialog();
        }
    }

    @Override
    protected void showMoreDialog() {
        super.showMoreDialog();

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity()).builder();


        // Forward and delete are left out when the preview mode allows only saving, and save
        // appears only once mFilePath is known, so the sheet can hold from zero to three items.
        if (!mPreviewMode.isMore_only_show_save()) {
            addMoreOperationForward(actionSheetDialog);
        }

        if (!StringUtils.isEmpty(mFilePath)) {
            addSavetoLocal(actionSheetDialog);
        }

        if (!mPreviewMode.isMore_only_show_save()) {
            addMoreOperationDelete(actionSheetDialog);
        }


        actionSheetDialog.setCancelColor(getResources().getColor(R.color.text_blue));
        actionSheetDialog.show();
    }
    @Override
    protected void downFail() {
        super.downFail();
        showLoadFailed();
    }
    @Override
    protected void downSuccess(ChatMsg result) {
        super.downSuccess(result);
        ChatMsg chatMsg = result;
        ChatMsg.Body body = chatMsg.getBody();
        //文件存在情况
        mFilePath = body.getReplacedFilePath();
        playVideo(chatMsg);
    }
    @Override
    protected void showTimeOut() {
        super.showTimeOut();
        // A timeout is shown to the user as an expired message.
        showMessageExpired();
    }
}
