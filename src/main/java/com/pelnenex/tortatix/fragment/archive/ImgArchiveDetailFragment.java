/*
 * Shows one archived image message full screen with zoom. It prefers the original-size file when
 * the message marks it as original and that file exists, then falls back to the regular image, and
 * starts a download when neither is on disk. mImagePath records the file actually on screen, and
 * downFail, downSuccess, the save action and the more-dialog all read it. Tapping the image or the
 * left area closes the activity, while the right area and long presses open the more-dialog. The
 * views found in initView must exist before initData runs, because initChatMsg and dealPreviewMode
 * use them.
 */
package com.pelnenex.tortatix.fragment.archive;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.archive.downfile.ArchiveFileDownloadManager;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import org.apache.commons.lang3.StringUtils;

public class ImgArchiveDetailFragment extends BaseArchiveDetailFragment {


    private PhotoView mPicImageview;
    /**
     * This holds the path of the image now displayed, and it stays empty until some image has been
     * shown.
     */
    private String       mImagePath;
    private RelativeLayout mRlTopBar;
    private RelativeLayout mLeft_layout;
    private RelativeLayout mRight_layout;

    @Override
    protected void initData() {
        super.initData();
        initChatMsg();
        dealPreviewMode();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.fragment_archive_img_detail);
        mPicImageview = findViewById(R.id.archive_detail_img);

        addFullCloseView();
        isSupportLongClick(mPicImageview);

        mRlTopBar = findViewById(R.id.id_rl_archive_tob_bar);
        mLeft_layout= findViewById(R.id.left_layout);
        mRight_layout = findViewById(R.id.right_layout);

        mLeft_layout.setOnClickListener(this);
        mRight_layout.setOnClickListener(this);
        mPicImageview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
      int id = v.getId();

      // A tap on the image itself closes the activity, just like the left area does.
      if (id == R.id.left_layout) {
          closeActivity();
      } else if (id == R.id.right_layout) {
          isShowMoreDialog();
      } else if (id == R.id.archive_detail_img) {
          closeActivity();
      }
    }

    @Override
    protected void onLongViewClick(View view) {
        super.onLongViewClick(view);
        showMoreDialog();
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

       // 应该显示原尺寸的
        if (body.getOrg() == ChatMsg.ORG_YES) {
            String originPath = body.getReplacedOriginImagePath();
            if (com.pelnenex.tortatix.utils.FileUtils.isFileExists(originPath)) {// 存在，直接读取
                mImagePath = originPath;
                mPicImageview.setIsOriginalImage(true);
                loadPic(originPath);
                return;
            } else { // 不存在，显示预览图，并且去下载
                checkIfArchiveFileDown();
            }
        }


        String imagePath = body.getReplacedFilePath();

        if (!TextUtils.isEmpty(imagePath)) {
            if (com.pelnenex.tortatix.utils.FileUtils.isFileExists(imagePath)) { // 存在，直接读取
                mImagePath = imagePath;

                loadPic(imagePath);
                return;
            }
        }
        PalLog.d(TAG, "initChatMsg imgPath is null");

        // This point is reached only when no local image could be shown. A progress dialog appears
        // and the download starts directly.
        showProgressDialog("");
        ArchiveFileDownloadManager.INSTANCE.downArchiveFile(mChatMsg, true);
    }


    /**
     * This follows the same sizing rule as the scaled-preview path: a scaled load happens only
     * when the size is known and the factor is below 1. The scaled load skips the cache, and the
     * original load passes false where the file fragment passes true.
     */
    private void loadPic(String path) {
        int[] pxs = BitmapHelper.getImageWidthHeight(path);
        int requireWidth = 0;
        int requireHeight = 0;
        if (pxs != null && pxs.length == 2) {
            requireWidth = pxs[0];
            requireHeight = pxs[1];
        }

        if (requireWidth != 0 && requireHeight != 0) {
            float max = ImageLoaderUtils.getBigMaxSample(requireWidth, requireHeight);
            PalLog.d(TAG, "showImageView inSampleSize=" + max);
            // 最适合的大小，才采用最适合屏幕大小的
            if (max < 1) {
                ImageLoaderUtils.loadPreviewPicWithOutCache(mPicImageview, path, (int) (requireWidth * max), (int) (requireHeight * max));
                return;
            }
        }
        ImageLoaderUtils.loadOriginalPreviewPic(mPicImageview, path, false, requireWidth, requireHeight);
    }

    @Override
    protected void downFail() {
        super.downFail();
        // A failed download shows the error screen only when nothing is on screen, so any preview
        // shown earlier stays up.
        if (TextUtils.isEmpty(mImagePath)) {
            showLoadFailed();
        }
    }

    @Override
    protected void downSuccess(ChatMsg media) {
        super.downSuccess(media);
        // The original image is preferred when the download produced it, and otherwise the regular
        // path is used. An empty result leaves the previous mImagePath unchanged, and that earlier
        // path is what gets loaded.
        String filePath = media.getBody().getReplacedOriginImagePath();
        if (TextUtils.isEmpty(filePath) || !com.pelnenex.tortatix.utils.FileUtils.isFileExists(filePath)) {
            filePath = media.getBody().getReplacedFilePath();
        }
        if (!TextUtils.isEmpty(filePath)) {
            mImagePath = filePath;
        }
        PalLog.d(TAG, "downSuccess mImagePath = " + mImagePath);
        loadPic(mImagePath);
    }

    @Override
    protected void clickOperationSave() {
        super.clickOperationSave();
        saveFile();
    }

    @Override
    protected void getSavePermission() {
        super.getSavePermission();
        // The image on screen is saved under a name made from the current time in milliseconds
        // plus ".png".
        getSaveCloudFilePresenter().saveFileToLocal(getActivity(), mImagePath, System.currentTimeMillis() + ".png");

    }

    private void dealPreviewMode() {
        if (mPreviewMode == null) {
            return;
        }
        // The top bar is visible only when the preview settings ask for the inner option bar. With
        // no preview mode, the layout's own visibility is kept.
        mRlTopBar.setVisibility(mPreviewMode.isShow_inner_option_bar() ? View.VISIBLE : View.GONE);


    }

    @Override
    protected void loadFile(String path) {
        super.loadFile(path);

        loadPic(path);
    }

    @Override
    protected void showMoreDialog() {
        super.showMoreDialog();
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder();

        // With isMore_only_show_save set, forward and delete are left out. Save appears only once
        // an image path is known.
        if (!mPreviewMode.isMore_only_show_save()) {
            addMoreOperationForward(dialog);
        }

        if (!StringUtils.isEmpty(mImagePath)) {
            addSavetoLocal(dialog);
        }

        if (!mPreviewMode.isMore_only_show_save()) {
            addMoreOperationDelete(dialog);
        }

        dialog.setCancelColor(getResources().getColor(R.color.text_blue));
        dialog.show();

    }

    @Override
    protected void showTimeOut() {
        super.showTimeOut();
        showMessageExpired();
    }
}
