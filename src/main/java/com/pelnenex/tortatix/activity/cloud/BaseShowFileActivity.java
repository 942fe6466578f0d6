/*
 * Shows a cloud-drive file that is stored locally in decrypted form. It picks an image, text or
 * video viewer from the file path, or shows a not-supported notice with a button to open the file
 * in another app. onCreate reads the CloudDrivePojo and action option from the intent, builds the
 * title bar and layout, wires the more-operations button, then displays the file. Each viewer sits
 * in a ViewStub that is inflated on first use and cached in a field. Subclasses supply the
 * operation menu and a success hook, and reuse the forward, save, share and open helpers, whose
 * presenters are created lazily and detached in onDestroy.
 */
package com.pelnenex.tortatix.activity.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.loader.FileReaderUtils;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.cloud.SaveCloudFilePresenter;
import com.pelnenex.tortatix.utils.CallOtherOpenFileUtil;
import com.pelnenex.tortatix.utils.FileImgUtil;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.smallvideo.VideoPlayerView;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class BaseShowFileActivity extends BaseActivity {

    /**
     * Intent extra key for the serialized CloudDrivePojo read by getIntentData.
     */
    public static final String SHOW_CLOUD_FILE_DATA_TAG = "cloud_file_data";
    /**
     * Intent extra key read here as an int and compared with the INTERNAL action to decide whether
     * the right-hand menu is hidden.
     */
    public static final String IS_MESSAGE_ONLY_IN_INTERNAL = "is_message_only_in_internal";
    CloudDrivePojo mCloudDrivePojo;
    SaveCloudFilePresenter mSaveCloudFilePresenter;
    protected ChatroomPresenter mChatroomPresenter;
    PhotoView mTouchImageView;
    VideoPlayerView mVideoPlayer;
    TextView mTxtShowView;
    ImageView mIvFileType;
    TextView mTvNotSupportNotice, mTvOpen;
    /**
     * Defaults to the ALL action, so without the extra the more-operations icon is shown.
     */
    protected int actionOption = GalleryActionManage.ActionOptionEnum.ALL.getAction();;

    /**
     * Static entry points that the listeners below use to run the private OpenOtherFile and
     * doSomeCheck on a given activity.
     */
    static void triggerOpenOtherFile(BaseShowFileActivity a) {
        a.OpenOtherFile();
    }

    static void triggerDoSomeCheck(BaseShowFileActivity a) {
        a.doSomeCheck();
    }

    /**
     * Pauses a playing video before the operation menu opens; does nothing when no video view has
     * been inflated.
     */
    private void doSomeCheck() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches only the presenters that were actually created, since both are built lazily.
        super.onDestroy();
        if (mSaveCloudFilePresenter != null) {
            mSaveCloudFilePresenter.detach();
        }

        if (mChatroomPresenter != null) {
            mChatroomPresenter.detach();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getIntentData();
        initView();
        initListener();
        initPresenter();
        initData();
    }

    /**
     * Checks the path as image, then text, then video, and the first match wins. For those three
     * the type icon is hidden and onFileShowSuccess fires; any other type shows the icon, the
     * notice and the open button without calling that hook.
     */
    void showFile() {
        String filePath = mCloudDrivePojo.getReplacedLocal_decrypt_uri();
        if (TextUtils.isEmpty(filePath)) {
            PalLog.d(TAG, "showFile:filePath is null>error!");
            return;
        }
        if (FileTypeCheckUtil.isImageFromPath(filePath)) {
            showFileTypeImageView(false);
            showImage();
            onFileShowSuccess();
        } else if (FileTypeCheckUtil.isTextFromPath(filePath)) {
            showFileTypeImageView(false);
            showText();
            onFileShowSuccess();
        } else if (FileTypeCheckUtil.isMovFromPath(filePath)) {
            showFileTypeImageView(false);
            showMov();
            onFileShowSuccess();
        } else {
            showFileTypeImageView(true);
            showNotSupport();
        }
    }

    /**
     * Hook called only after an image, text or video viewer is set up; empty here so subclasses
     * can override it.
     */
    protected void onFileShowSuccess() {

    }

    protected void forwardCloudFile() {
        // Passes the pojo under the file_data key, with 13 as the value handed to
        // SelectUserActivity alongside it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("file_data", mCloudDrivePojo);
        SelectUserActivity.gotoThisPage(this, bundle, 13);
    }

    void saveToMyCloudDrive() {
        // Creates the presenter on first use, so the save call below never runs on a null field.
        initSaveCloudFilePresenter();
        mSaveCloudFilePresenter.saveGroupCloudFileToMyCloudAndCheckFileInfo(mCloudDrivePojo); // 传送到云盘
    }

    void initSaveCloudFilePresenter() {
        // Built once and reused; success and failure both close the progress dialog that the
        // presenter asked to show.
        if (mSaveCloudFilePresenter == null) {
            mSaveCloudFilePresenter = new SaveCloudFilePresenter(new SaveCloudFilePresenter.SaveCloudFileView() {
                @Override
                public void saveFileSuccess(String file_name) {
                    dismissProgressDialog();
                }

                @Override
                public void saveFileFailed(String error) {
                    dismissProgressDialog();
                }

                @Override
                public void showPageProgressDialog(String msg) {
                    showProgressDialog(msg);
                }
            });
        }
    }

    /**
     * 保存到本地
     */
    protected void saveToLocal() {
        // Hands the decrypted local path and the pojo's file name to the presenter.
        initSaveCloudFilePresenter();
        mSaveCloudFilePresenter.saveFileToLocal(this, mCloudDrivePojo.getReplacedLocal_decrypt_uri(), mCloudDrivePojo.getFile_name());
    }

    /**
     * 弹出具体操作列表
     */
    void showMoreOperation() {

    }

    protected void ArchiveMessage() {

    }

    protected void shareEmailAttachment() {
        // Created lazily with no view; onDestroy detaches it.
        if (mChatroomPresenter == null) {
            mChatroomPresenter = new ChatroomPresenter(null);
        }
        String filePath = mCloudDrivePojo.getReplacedLocal_decrypt_uri();
        // The type stays an empty string unless the path checks as an image or a video.
        String type = "";
        if (FileTypeCheckUtil.isImageFromPath(filePath)) {
            type = "image";
        } else if (FileTypeCheckUtil.isMovFromPath(filePath)) {
            type = "mov";
        }
        mChatroomPresenter.shareGotoCheckShareJumpActi(this, mCloudDrivePojo.getFile_name(), filePath, type, 0);
    }

    protected void getIntentData() {
        // Without extras both fields keep their defaults: a null pojo and the ALL action.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCloudDrivePojo = (CloudDrivePojo) bundle.getSerializable(SHOW_CLOUD_FILE_DATA_TAG);
            actionOption = bundle.getInt(IS_MESSAGE_ONLY_IN_INTERNAL, GalleryActionManage.ActionOptionEnum.ALL.getAction());
        }

    }

    private void initListener() {
        // 设置右侧点击事件：更多操作
        mRightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The menu opens only when a pojo and a non-empty local path exist; otherwise the
                // click is logged and ignored. Video playback is paused before the menu opens.
                if (mCloudDrivePojo == null) {
                    PalLog.e(TAG, "mRightLayout click:mCloudDrivePojo is null>error!");
                    return;
                }

                String filePath = mCloudDrivePojo.getReplacedLocal_decrypt_uri();
                if (StringUtils.isEmpty(filePath)) {
                    PalLog.e(TAG, "mRightLayout click:local_decrypt_uri is null>error!");
                    return;
                }
                triggerDoSomeCheck(BaseShowFileActivity.this);
                showMoreOperation();
            }
        });
    }

    private void initPresenter() {

    }

    private void initView() {
        if (mCloudDrivePojo == null) {
            PalLog.e(TAG, "initView:mCloudDrivePojo is null>error!");
            return;
        }
        // 设置标题：文件名
        String fileName = getFileName();
        setMidText(fileName);

        // INTERNAL hides the right-hand layout entirely, so its click handler cannot fire; any
        // other option shows the more icon.
        if (GalleryActionManage.ActionOptionEnum.INTERNAL.getAction() == actionOption) {
            setRightLayoutVisible(View.GONE);
        } else {
            setRightImageView(R.drawable.icon_more);
        }

        // The title bar is set before setContentView; the three views found here are used by
        // showFileTypeImageView and showNotSupport.
        setContentView(R.layout.page_show_cloud_file);
        mIvFileType = findViewById(R.id.id_iv_file_type);
        mTvNotSupportNotice = findViewById(R.id.id_tv_show_file_not_support);
        mTvOpen = findViewById(R.id.id_tv_show_file_open);

    }

    private void showFileTypeImageView(boolean isShow) {
        if (isShow) {
            mIvFileType.setVisibility(View.VISIBLE);
            // The icon is chosen from the file name, not the path.
            int imgResId = FileImgUtil.getImgByFileName(mCloudDrivePojo.getFile_name());
            ImageLoaderUtils.loadResourceImage(mIvFileType, imgResId);
        } else {
            mIvFileType.setVisibility(View.GONE);
        }

    }

    private String getFileName() {
        // Falls back to the unknown_file string when the pojo is null or its name is empty.
        String fileName;
        if (mCloudDrivePojo == null) {
            fileName = getResources().getString(R.string.unknown_file);
        } else if (StringUtils.isEmpty(mCloudDrivePojo.getFile_name())) {
            fileName = getResources().getString(R.string.unknown_file);
        } else {
            fileName = mCloudDrivePojo.getFile_name();
        }

        return fileName;
    }

    public boolean initData() {
        // Shows the file only when the pojo exists, its decrypted path is non-empty and a file
        // exists there; returns whether it did.
        if (mCloudDrivePojo != null && !StringUtils.isEmpty(mCloudDrivePojo.getReplacedLocal_decrypt_uri())
                && FileUtils.isFileExists(mCloudDrivePojo.getReplacedLocal_decrypt_uri())) {
            showFile();
            return true;
        }
        return false;
    }

    private void showImage() {
        inflateImageView();
        PalLog.d(TAG, "showImage:mCloudDrivePojo.getReplacedLocal_decrypt_uri()=" + mCloudDrivePojo.getReplacedLocal_decrypt_uri());
        // Marks the view as showing the original image before loading the decrypted file into it.
        mTouchImageView.setIsOriginalImage(true);
        ImageLoaderUtils.loadOriginalPreviewPic(mTouchImageView, mCloudDrivePojo.getReplacedLocal_decrypt_uri(), false, 0, 0);
    }

    private void inflateImageView() {
        // Repeated calls reuse the view. Once inflated, the stub leaves the view hierarchy, so
        // findViewById would return null for it.
        if (mTouchImageView != null) {
            PalLog.d(TAG, "inflateImageView:mTouchImageView is inited!");
            return;
        }
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_cloud_img_file);
        if (viewStub != null) {
            viewStub.inflate();
        }
        mTouchImageView = (PhotoView) findViewById(R.id.id_tv_cloud_img);
    }

    private void showText() {
        inflateTxt();

        String filePath = mCloudDrivePojo.getReplacedLocal_decrypt_uri();
        PalLog.d(TAG, "showText:filePath =" + filePath);
        // Content arrives through a callback. If the stub was not found, mTxtShowView stays null
        // and the result is only logged.
        FileReaderUtils.getContentFromFile(filePath, new FileReaderUtils.ReadFileCompleteListener() {
            @Override
            public void onComplete(String content) {
                if (mTxtShowView != null) {
                    mTxtShowView.setText(content);
                } else {
                    PalLog.d(TAG, "showText:mTxtShowView ->error ");
                }
            }
        });
    }

    private void inflateTxt() {
        if (mTxtShowView != null) {
            PalLog.d(TAG, "inflateTxt:mTxtShowView is inited!");
            return;
        }
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_cloud_txt_file);
        if (viewStub != null) {
            // The text view is looked up inside the inflated content, so it stays null when the
            // stub is missing.
            View mainContent = viewStub.inflate();
            mTxtShowView = (TextView) mainContent.findViewById(R.id.view_stub_cloud_txt);
        }

    }

    private void showMov() {

        inflateMov();

        String filePath = mCloudDrivePojo.getReplacedLocal_decrypt_uri();
        PalLog.d(TAG, "showMov  filePath = " + filePath);
        // Playback starts right away and the top operate bar is turned off.
        mVideoPlayer.play(filePath);
        mVideoPlayer.setCanShowTopOperateBar(false);

    }

    private void inflateMov() {
        if (mVideoPlayer != null) {
            PalLog.d(TAG, "inflateMov: inflateMov is inited !");
            return;
        }
        // Same one-time inflation as the image viewer; the player is looked up in the activity
        // after inflating.
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_cloud_mov_file);
        if (viewStub != null) {
            viewStub.inflate();
        }
        mVideoPlayer = (VideoPlayerView) findViewById(R.id.id_vp_video_play_with_loader);
    }

    private void showNotSupport() {

        // Shows the notice and the open button; a click hands the file to another app through
        // triggerOpenOtherFile.
        mTvNotSupportNotice.setVisibility(View.VISIBLE);
        mTvOpen.setVisibility(View.VISIBLE);
        mTvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerOpenOtherFile(BaseShowFileActivity.this);
            }
        });

    }

    /**
     * 调用系统其他应用打开文件
     */
    private void OpenOtherFile() {

        // Does nothing if the decrypted file no longer exists. An empty file name is first
        // replaced with getFileName(), which in that case gives the unknown_file string, and the
        // file is then passed on under that name.
        File file = new File(mCloudDrivePojo.getReplacedLocal_decrypt_uri());
        if (file.exists()) {
            if (org.apache.commons.lang3.StringUtils.isEmpty(mCloudDrivePojo.getFile_name()))
                mCloudDrivePojo.setFile_name(getFileName());

            CallOtherOpenFileUtil.openFile(BaseShowFileActivity.this, file, mCloudDrivePojo.getFile_name());
        }
    }

}
