/*
 * Shows one image full-screen after a shared-element transition from the view that opened it, and
 * plays the reverse transition on back, on a tap on either image or on the left bar button. When a
 * default image URL is passed, that image is loaded first while the main view is hidden; once the
 * main image is ready, the default view is removed and the main one shown. The right bar button
 * opens an action sheet that can save the image to the device, downloading it first when its URL
 * starts with http. The operation bar appears only when the caller asks for it and a main URL
 * exists.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.presenter.cloud.SaveCloudFilePresenter;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import org.apache.commons.lang3.StringUtils;

public class ShowHeadImageActivity extends BaseActivity {
    /**
     * Bundle keys written by the launch methods and read back in getBundle, so both sides must use
     * the same fields.
     */
    private static String IMAGE_URL = "image_url";
    private static String DEFAULT_IMAGE_URL = "default_image_url";

    private PhotoView mImageView;
    private PhotoView mDefaultImageView;

    private String mImageUrl;
    private String mDefaultImageUrl;
    /**
     * Built at the end of onCreate from the launch intent; exitAnimation does nothing while it is
     * null.
     */
    private transition.ExitTransition exitTransition;

    private static String SHOW_OPERATE_BAR = "operate_bar";
    /**
     * Defaults to false and stays so after the second launch method, which never puts this flag in
     * the bundle.
     */
    private boolean showOperateBar = false;
    private RelativeLayout mRlOperationBar;

    /**
     * @param largeImageUrl  大图Url
     * @param imageView      共享动画控件
     * @param showOperateBar 是否显示操作栏
     */
    public static void gotoShowHeadImageActivity(Context mContext, String largeImageUrl, View imageView, boolean showOperateBar) {
        // Passes the operation bar flag but no default image, so initImage loads only the large
        // image.
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL, largeImageUrl);
        bundle.putBoolean(SHOW_OPERATE_BAR, showOperateBar);
        GotoUtil.goToActivityWithShareAnimation(mContext, ShowHeadImageActivity.class, bundle, imageView);
    }

    /**
     * @param defaultImageUrl 默认图Url
     * @param largeImageUrl   大图Url
     * @param imageView       共享动画控件
     */
    public static void gotoShowHeadImageActivity(Context mContext, String defaultImageUrl, String largeImageUrl, View imageView) {
        // Leaves SHOW_OPERATE_BAR out, so getBundle reads false and the operation bar stays
        // hidden.
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL, largeImageUrl);
        bundle.putString(DEFAULT_IMAGE_URL, defaultImageUrl);
        GotoUtil.goToActivityWithShareAnimation(mContext, ShowHeadImageActivity.class, bundle, imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen mode flags are set before super.onCreate, so the base onCreate already sees them.
        setImmersiveConfig(false);
        mIsFullScreen = true;
        mIsFixbug5497 = false;
        super.onCreate(savedInstanceState);
        // Views must exist before initData, because initImage writes to them.
        initView();
        // The images are requested first; the transition built next animates mImageView over 300
        // with an accelerate-decelerate curve and is kept for the exit.
        initData();
        //设置动画
        exitTransition = transition.TransitionBuilder.with(getIntent())
                .to(mImageView)
                .duration(300).interpolator(new android.view.animation.AccelerateDecelerateInterpolator())
                .decorView(getWindow().getDecorView())
                .start(savedInstanceState);
    }

    private void getBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Without extras every field keeps its default: null URLs and no operation bar.
        if (bundle != null) {
            mImageUrl = bundle.getString(IMAGE_URL);
            this.mDefaultImageUrl = bundle.getString(DEFAULT_IMAGE_URL);
            this.showOperateBar = bundle.getBoolean(SHOW_OPERATE_BAR, false);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // A tap on either image or on the left button leaves through the exit transition.
            case R.id.touch_imageview:
            case R.id.touch_defaultimageview:
            case R.id.left_layout:
                exitAnimation();
                break;
            case R.id.right_layout:
                showMore();
                break;
        }
    }

    @Override
    protected void clickBack() {
        // Back runs the exit transition in place of the base clickBack; if exitTransition is null,
        // nothing happens.
        exitAnimation();
    }

    public void exitAnimation() {
        if (null != exitTransition) {
            exitTransition.exit(this);
        }
    }

    private void initView() {
        hideStatusBar();
        setTitleBarVisible(View.GONE);
        setContentView(R.layout.page_head_show);
        mImageView = (PhotoView) findViewById(R.id.touch_imageview);
        mImageView.setOnClickListener(this);

        mDefaultImageView = (PhotoView) findViewById(R.id.touch_defaultimageview);
        mDefaultImageView.setOnClickListener(this);
        mRlOperationBar = (RelativeLayout) findViewById(R.id.id_rl_archive_tob_bar);
        findViewById(R.id.left_layout).setOnClickListener(this);
        findViewById(R.id.right_layout).setOnClickListener(this);
    }

    private void initData() {
        getBundle();
        initImage();
    }

    private void initImage() {
        if (!TextUtils.isEmpty(mDefaultImageUrl)) {
            // INVISIBLE keeps the main view's layout space while the default image is shown over
            // it.
            mImageView.setVisibility(View.INVISIBLE);
            ImageLoaderUtils.loadPreviewPic(mDefaultImageView, mDefaultImageUrl, DisplayUtil.getScreenWidth(MyAppApplication.getContext()), DisplayUtil.getScreenHeight(MyAppApplication.getContext()),new ImageLoaderUtils.GlideImageLoadListener() {
                @Override
                public void onLoadStarted(Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {

                }

                @Override
                public void onResourceReady(Object resource) {

                }
            });
        }
        // The main image is always requested at screen size; its start and failure callbacks do
        // nothing, so on failure any default image stays on screen.
        ImageLoaderUtils.loadPreviewPic(mImageView, mImageUrl, DisplayUtil.getScreenWidth(MyAppApplication.getContext()), DisplayUtil.getScreenHeight(MyAppApplication.getContext()), new ImageLoaderUtils.GlideImageLoadListener() {
            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {

            }

            @Override
            public void onResourceReady(Object resource) {
                // Once the main image is ready the default view is removed and the main view
                // shown, then the same URL is loaded again through loadLocalBigPic.
                mDefaultImageView.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadLocalBigPic(mImageView, mImageUrl);
            }
        });

        // The bar needs both the caller's flag and a non-null main URL.
        if (showOperateBar && mImageUrl != null) {
            mRlOperationBar.setVisibility(View.VISIBLE);
        } else {
            mRlOperationBar.setVisibility(View.GONE);
        }
    }

    /**
     * 添加到本地相册=》网络图片先下载，本地图片直接保存
     *
     * @param actionsheet 为空时新建
     */
    protected void addSaveToLocal(ActionSheetDialog actionsheet) {
        // A null argument is replaced by a newly built sheet before the item is added.
        if (actionsheet == null) {
            actionsheet = new ActionSheetDialog(this).builder();
        }
        actionsheet.addSheetItem(getResources().getString(R.string.img_save_into_the_album),
                ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Lower-casing first lets the prefix check match HTTP and https as well;
                        // such URLs are downloaded and the local copy saved under the name taken
                        // from the URL.
                        if (mImageUrl.toLowerCase().startsWith("http")) {
                            ImageLoaderUtils.downloadFile(mImageUrl, new ImageLoaderUtils.DownloadCallback() {
                                @Override
                                public void onDownloadFinished(final String filePath) {
                                    String fileName = FileUtils.getFileName(mImageUrl);
                                    new SaveCloudFilePresenter(null).saveFileToLocal(ShowHeadImageActivity.this, filePath, fileName);
                                }
                            });
                        } else {
                            // Any other value is treated as a local path and saved directly under
                            // its own file name.
                            String fileName = FileUtils.getFileName(mImageUrl);
                            new SaveCloudFilePresenter(null).saveFileToLocal(ShowHeadImageActivity.this, mImageUrl, fileName);
                        }
                    }
                });
    }

    private void showMore() {
        ActionSheetDialog actionsheet = new ActionSheetDialog(this).builder();
        // True when mImageUrl is null or empty; the save item is then skipped, which also keeps
        // addSaveToLocal from reading a null URL.
        boolean isCameraFolder = StringUtils.isEmpty(mImageUrl);
        if (!isCameraFolder)
            addSaveToLocal(actionsheet);
        // The cancel colour is set before show so the sheet is displayed with it.
        actionsheet.setCancelColor(getResources().getColor(R.color.text_blue));
        actionsheet.show();
    }
}
