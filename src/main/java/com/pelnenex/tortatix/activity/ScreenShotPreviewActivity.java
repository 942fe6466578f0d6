/*
 * Previews a screenshot, lets the user edit it in an image editor, and returns the chosen picture
 * to the caller. The path comes in the intent extras, and each successful edit replaces mEditPath.
 * getRealImagePath prefers the edited copy for the preview, the size label, the next edit and the
 * result. Tapping the right title action sends back a one-item photos list with the original-size
 * checkbox state and closes the page.
 */
package com.pelnenex.tortatix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galrotor.piceditor.IMGEditActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.photoselector.model.LocalMedia;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;
import java.util.ArrayList;

import ui.imageedit.ImageEditorLauncher;

/**
 * 截屏预览页面
 */
public class ScreenShotPreviewActivity extends BaseActivity {

    private static final String PATH = "path";

    /**
     * mImagePath is the path from the intent; mEditPath stays empty until an edit returns a
     * result.
     */
    private String mImagePath;
    private String mEditPath;
    private PhotoView mImagePhotoView;


    private CheckBox mOriginalCheckBox;// 原图
    protected TextView mTvEditPic;

    private ActivityResultLauncher<Intent> acLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtraBundle();
        initView();
        initData();
        initActivityResultEvent();
    }


    private void getExtraBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mImagePath = extras.getString(PATH);
        }

    }

    /**
     * Returns the newest edit if there is one. For example, after an edit saved as path P, every
     * later call returns P instead of the original.
     */
    private String getRealImagePath() {
        if (TextUtils.isEmpty(mEditPath)) {
            return mImagePath;
        } else {
            return mEditPath;
        }
    }

    /**
     * Starts the page for a result with request code 1; the caller receives the photos list in its
     * result handling.
     */
    public static void gotoThisPage(Context context, String path) {
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        GotoUtil.goToActivityForResultFromRight2Left(context, ScreenShotPreviewActivity.class, 1, bundle);
    }

    private void initActivityResultEvent() {
        // Registered in onCreate, since androidx needs launchers registered before the activity is
        // started. A result counts only with RESULT_OK and a non-null edited path; the preview and
        // size are then reloaded from the new file. Cancelled edits keep the current image.
        acLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
                PalLog.d(TAG, "onActivityResult=" + activityResult.getResultCode());
                if (Activity.RESULT_OK == activityResult.getResultCode()) {
                    String resultPath = IMGEditActivity.getEditedImagePath(activityResult.getData());
                    if (resultPath != null) {
                        mEditPath = resultPath;
                        initData();
                    }
                }
            }
        });
    }

    private void initData() {
        PalLog.d(TAG, "initData mImagePath=" + getRealImagePath());
        ImageLoaderUtils.loadOriginalPreviewPic(mImagePhotoView, getRealImagePath(), true, 0, 0);
        // If the size string is empty, the checkbox keeps its earlier label.
        setImageFileSize();
    }

    private void initView() {
        setRightTvText(R.string.camera_user);
        setRightTvColor(getEnsureTextColor());
        setContentView(R.layout.page_screen_shot_preview);

        mImagePhotoView = (PhotoView) findViewById(R.id.pv_image);
        mImagePhotoView.setIsOriginalImage(true);
        mOriginalCheckBox = (CheckBox) findViewById(R.id.checkbox_original);
        mTvEditPic = findViewById(R.id.pic_edit);
        mTvEditPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // acLauncher is null until initActivityResultEvent has run, and a tap before then
                // does nothing.
                if (acLauncher == null) {
                    return;
                }
                File path = createEditPicPath(ScreenShotPreviewActivity.this);

                // The editor gets the current image, so edits stack: a second edit starts from the
                // first edit's output.
                File image = new File(getRealImagePath());
                Uri sourceUri = Uri.fromFile(image);

                Intent intent = ImageEditorLauncher.createEditIntent(ScreenShotPreviewActivity.this, sourceUri, path);
                acLauncher.launch(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightLayout) {
            sendImage();
        }
    }

    /**
     * Packs one LocalMedia with the current path, type 1 and the checkbox state as its original
     * flag. The result is set before clickBack so it is delivered when the page closes.
     */
    private void sendImage() {
        PalLog.d(TAG, "sendImage");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ArrayList<LocalMedia> photos = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setOriginalPath(getRealImagePath());
        media.setType(1);
        media.setOriginalChecked(mOriginalCheckBox.isChecked());
        photos.add(media);
        bundle.putSerializable("photos", photos);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        super.clickBack();
    }

    private void setImageFileSize() {
        String fileSize = FileSizeUtil.getAutoFileOrFilesSize(getRealImagePath());
        if (!TextUtils.isEmpty(fileSize)) {
            String originalText = getString(R.string.original) + "(" + fileSize + ")";
            mOriginalCheckBox.setText(originalText);
        }
    }

    /**
     * Names come from the original file name even after edits, prefixed with the current time in
     * milliseconds. For example, shot.png at time 123 gives 123_shot.png in the edit folder, so
     * edits made in different milliseconds get different files.
     */
    public File createEditPicPath(Context context) {
        File path = FileUtils.getPicEditDir(context);
        File image = new File(mImagePath);

        return new File(path, System.currentTimeMillis() + "_" + image.getName());
    }
}
