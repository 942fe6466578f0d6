/*
 * Shows one archived file message. It puts the file name in the title, then displays the file in
 * place as a zoomable image or a playing video, or as a file-type icon with a not-supported notice
 * and an open button. If no local copy exists it calls checkIfArchiveFileDown, and downSuccess
 * later runs the same display choice on the updated message. The image and video views sit in
 * ViewStubs that are inflated only on first use. The views found in initView must exist before
 * initChatMsg or downSuccess reach showFile, because showFileTypeImageView and showNotSupport use
 * them.
 */
package com.pelnenex.tortatix.fragment.archive;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.CallOtherOpenFileUtil;
import com.pelnenex.tortatix.utils.FileImgUtil;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.smallvideo.VideoPlayerView;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class FileArchiveDetailFragment extends BaseArchiveDetailFragment {


    /**
     * Both stay null until their ViewStub is inflated, and inflateImageView and inflateMov treat
     * that null as "not inflated yet".
     */
    PhotoView          mTouchImageView;
    VideoPlayerView    mVideoPlayer;
    ImageView          mIvFileType;
    TextView           mTvNotSupportNotice;
    TextView           mTvOpen;


    @Override
    protected void initData() {
        super.initData();
        initChatMsg();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.fragment_archive_file_detail);

        mIvFileType = findViewById(R.id.id_iv_file_type);
        mTvNotSupportNotice = findViewById(R.id.id_tv_show_file_not_support);
        mTvOpen = findViewById(R.id.id_tv_show_file_open);

        addFullCloseView();
    }

    /**
     * 初始化聊天信息
     */
    private void initChatMsg() {
        PalLog.d(TAG, "initChatMsg");
        if (mChatMsg == null) {
            PalLog.d(TAG, "initChatMsg mChatMsg is null");
            return;
        }

        ChatMsg.Body body = mChatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "initChatMsg body is null");
            return;
        }

        String fullName = body.getFname();

        if (!StringUtils.isEmpty(fullName)) {
            setMidText(fullName);
        } else {
            PalLog.d(TAG, "initChatMsg filename 为空");
        }

        String filePath = body.getReplacedFilePath();
        // A file is shown directly only when a local copy exists. An empty path and a path whose
        // file is gone both go to checkIfArchiveFileDown, and a successful download comes back
        // through downSuccess.
        if (!StringUtils.isEmpty(filePath) && com.pelnenex.tortatix.utils.FileUtils.isFileExists(filePath)) { // 已经存在，直接读取
            showFile(filePath);
        } else { // 不存在，去下载
            checkIfArchiveFileDown();
        }




    }

    /**
     * The viewer is chosen from the type detected from the path. Images and videos hide the
     * generic file-type icon, and any other type shows it together with the not-supported notice
     * and the open button.
     */
    void showFile(String filePath) {
            if (FileTypeCheckUtil.isImageFromPath(filePath)) {
                showFileTypeImageView(false);
                showImage();
            } else if (FileTypeCheckUtil.isMovFromPath(filePath)) {
                showFileTypeImageView(false);
                showMov();
            } else {
                showFileTypeImageView(true);
                showNotSupport();
            }
    }


    @Override
    protected void showMoreDialog() {
        super.showMoreDialog();
        // This dialog always offers forward, save and delete, in that order, with no condition on
        // the preview mode.
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder();
        addMoreOperationForward(dialog);

        addSavetoLocal(dialog);

        addMoreOperationDelete(dialog);
        dialog.setCancelColor(getResources().getColor(R.color.text_blue));
        dialog.show();
    }

    /**
     * The image's pixel size is read first. When both sides are known and getBigMaxSample returns
     * a factor below 1, a scaled preview is loaded: for 4000×3000 with a factor of 0.5 it loads at
     * 2000×1500, with the cast truncating any fraction. A factor of 1 or more, or a size that
     * could not be read (left at 0×0), falls through to loading the original.
     */
    private void loadPic(String path) {
        int[] pxs = BitmapHelper.getImageWidthHeight(path);
        int requireWidth = 0;
        int requireHeight = 0;
        if (pxs != null && pxs.length == 2) {
            requireWidth = pxs[0];
            requireHeight = pxs[1];
        }
        if (requireWidth !=0 && requireHeight !=0) {
            float max = ImageLoaderUtils.getBigMaxSample(requireWidth, requireHeight);
            PalLog.d(TAG, "showImageView inSampleSize=" + max);

            // 最适合的大小，才采用最适合屏幕大小的
            if (max < 1) {
                ImageLoaderUtils.loadPreviewPic(mTouchImageView, path, (int) (requireWidth * max), (int) (requireHeight * max));
                return;
            }
        }
          ImageLoaderUtils.loadOriginalPreviewPic(mTouchImageView, path, true, requireWidth, requireHeight);
    }


    /**
     * The file and its display name go to CallOtherOpenFileUtil, and nothing happens if the file
     * no longer exists.
     */
    private void OpenOtherFile() {
        File file = new File(mChatMsg.getBody().getReplacedFilePath());
        if (file.exists()) {
                    CallOtherOpenFileUtil.openFile(getActivity(), file, mChatMsg.getBody().getFname());
        }
    }


    @Override
    protected void downFail() {
        super.downFail();
        showLoadFailed();
    }

    @Override
    protected void downSuccess(ChatMsg chatMsg) {
        super.downSuccess(chatMsg);
        // The downloaded message replaces the stored one so that showImage, showMov and
        // OpenOtherFile read its updated paths.
        this.mChatMsg = chatMsg;
        showFile(chatMsg.getBody().getReplacedFilePath());
    }

    private void showImage() {
        inflateImageView();
        // Originals (ORG_YES) load from the original-image path and mark the view as showing the
        // original. Otherwise the regular file path is used, even though showFile judged the type
        // from the regular path in both cases.
        if (mChatMsg.getBody().getOrg() == ChatMsg.ORG_YES) {
            mTouchImageView.setIsOriginalImage(true);
            loadPic(mChatMsg.getBody().getReplacedOriginImagePath());
        } else {
            mTouchImageView.setIsOriginalImage(false);
            loadPic(mChatMsg.getBody().getReplacedFilePath());
        }
    }

    /**
     * 播放视频
     */
    private void showMov() {

        inflateMov();
        String filePath = mChatMsg.getBody().getReplacedFilePath();
        PalLog.d(TAG, "showMov  filePath = " + filePath);
        mVideoPlayer.play(filePath);
    }

    private void showFileTypeImageView(boolean b) {
        if(b) {
            mIvFileType.setVisibility(View.VISIBLE);

            // The icon is picked from the file name, not from the local path.
            ImageLoaderUtils.loadResourceImage(mIvFileType, FileImgUtil.getImgByFileName(mChatMsg.getBody().getFname()));
        } else {
            mIvFileType.setVisibility(View.GONE);
        }
    }

    private void inflateMov() {
        if (mVideoPlayer != null) {
            PalLog.d(TAG, "inflateMov: inflateMov is inited !");
            return;
        }

        // Once inflated, the stub is replaced in the view hierarchy and findViewById no longer
        // finds it, so the null check keeps a later lookup from failing.
        ViewStub movView = (ViewStub) findViewById(R.id.view_stub_cloud_mov_file);
        if (movView != null) {
            movView.inflate();
        }

        mVideoPlayer = findViewById(R.id.id_vp_video_play_with_loader);
        mVideoPlayer.setCanShowTopOperateBar(false);
    }
    private void inflateImageView() {
        if (mTouchImageView != null) {
            PalLog.d(TAG, "inflateImageView:mTouchImageView is inited!");
            return;
        }
        ViewStub stub = (ViewStub) findViewById(R.id.view_stub_img_file);
        if (stub != null) {
            stub.inflate();
        }
        mTouchImageView = findViewById(R.id.id_tv_cloud_img);

    }

    private void showNotSupport() {
        mTvNotSupportNotice.setVisibility(View.VISIBLE);

        mTvOpen.setVisibility((View.VISIBLE));

        // Each call sets a new listener, replacing any earlier one.
        mTvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenOtherFile();
            }
        });
    }

    @Override
    protected void showTimeOut() {
        super.showTimeOut();
        showMessageExpired();
    }
}
