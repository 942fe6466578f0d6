/*
 * Lets the logged-in user replace their own avatar. On open it shows the cached avatar URL for the
 * user's code, falling back to a text default. The replace button opens a camera/album sheet.
 * After the permission check, PictureSelectUtil crops the picture square at 320x320. The result is
 * compressed within 2048x2048 on a background thread, saved as JPEG in a per-user directory, then
 * uploaded from the UI thread. A successful upload with a non-empty URL updates the view and the
 * stored avatar, posts EBRefreshAvatar and closes the page. mHeadCompressPath is the state shared
 * between the compression chain and the title-bar upload path.
 */
package com.pelnenex.tortatix.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.eventbus.EBRefreshAvatar;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.ReplaceHead;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.UserRequest;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.PictureSelectUtil;
import com.pelnenex.tortatix.utils.UriUtils;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.LockableButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public class SelfHeadUploadActi extends BaseActivity {

    private LockableButton mReplaceHeadButton;
    private AvatarImageView mHeadImageView;
    private ActionSheetDialog mPhotoAlbumDialog;
    private PictureSelectUtil.PictureSelectFragment pictureSelectFragment;
    /**
     * Path of the last compressed JPEG; null until the UI-thread step of resizeImage stores a
     * non-empty path.
     */
    private String mHeadCompressPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setMidText(R.string.my_head);
        setRightTvText(R.string.upload);
        setRightTvColor(getEnsureTextColor());
        // The title-bar upload button starts disabled and invisible, so a picked picture normally
        // reaches the server through the upload that resizeImage triggers after compression.
        setRightLayoutEnable(false);
        setRightLayoutVisible(View.INVISIBLE);
        setContentView(R.layout.page_self_head_upload);
        mHeadImageView = (AvatarImageView) findViewById(R.id.iv_head);
        mReplaceHeadButton = (LockableButton) findViewById(R.id.btn_replace_head);
        mReplaceHeadButton.setOnClickListener(this);
    }

    private void initData() {
        String myCode = MyAppSetting.getCode(getApplicationContext());
        String url = null;
        // A failed cache read is only printed; url stays null and loadImage shows the default
        // avatar.
        try {
            url = ImageUrlCache.readUserHead(myCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadImage(url);
    }

    /**
     * The placeholder colour and the name for the text default both come from the logged-in user's
     * settings, so the same call serves the cached URL at start and the new URL after upload.
     */
    private void loadImage(String url) {
        String code = MyAppSetting.getCode(getApplicationContext());
        String showName = MyAppSetting.getLoginName(getApplicationContext());

        int defaultBgColor = ImageLoaderUtils.checkContactBgColorByCode(SelfHeadUploadActi.this, code);
        ImageLoaderUtils.withAvatarImageDefaultByText(this, mHeadImageView, url, showName, defaultBgColor);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.btn_replace_head) {
            showPhotoAlbumDialog();
        } else if (viewId == R.id.rightLayout) {//点击了上传按钮
            // 如果头像文件地址为null，或文件路径不存在
            if (TextUtils.isEmpty(mHeadCompressPath)) {
                toast(R.string.compress_head_fail);
                return;
            }
            File headFile = new File(mHeadCompressPath);
            if (!headFile.exists()) {
                toast(R.string.head_img_not_exist);
                return;
            }

            submitHead(headFile);
        }

    }

    private void showPhotoAlbumDialog() {

        // The sheet is built once and reused on later taps.
        if (mPhotoAlbumDialog == null) {
            String photo = getString(R.string.take_photo);
            String album = getString(R.string.get_pic_from_album);
            mPhotoAlbumDialog = new ActionSheetDialog(SelfHeadUploadActi.this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(photo, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            PalLog.d(TAG, "onClick takePhoto");
                            // A camera grant selects the camera source. A rejection does nothing
                            // here, and showDialog returns false in both items.
                            PermissionRequestUtils.cameraPermissions(SelfHeadUploadActi.this, new PermissionRequestUtils.OnPermissionListener() {
                                @Override
                                public void gotPermissions() {
                                    dealPicSourceSelect(true);
                                }

                                @Override
                                public void rejectPermissions(List<String> mRejectPermissionList) {

                                }

                                @Override
                                public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                                    return false;

                                }
                            });
                        }
                    })
                    .addSheetItem(album, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            PalLog.d(TAG, "onClick album");
                            PermissionRequestUtils.filePermissions(SelfHeadUploadActi.this, new PermissionRequestUtils.OnPermissionListener() {
                                @Override
                                public void gotPermissions() {
                                    dealPicSourceSelect(false);
                                }

                                @Override
                                public void rejectPermissions(List<String> mRejectPermissionList) {

                                }

                                @Override
                                public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                                    return false;

                                }
                            });
                        }
                    });
        }

        mPhotoAlbumDialog.show();
    }


    private void dealPicSourceSelect(boolean isCamera) {
        PalLog.d(TAG, "--> dealPicSourceSelect() isCamera=" + isCamera);

        // The picker fragment, its crop options and callbacks are created once; later calls only
        // switch the source.
        if (pictureSelectFragment == null) {
            //头像剪切参数设置
            PictureSelectUtil.CropOption cropOptions = createCropOption();

            pictureSelectFragment = PictureSelectUtil.with(SelfHeadUploadActi.this).crop(cropOptions).setCallback(new PictureSelectUtil.OnCallback() {
                @Override
                public void onCallback(Uri uri) {
                    PalLog.d(TAG, "--> dealPicSourceSelect() onCallback");
                    dealSelectCoverUri(uri);
                }

                @Override
                public void hasNoPermission(List<String> noPermissions) {
                    PalLog.d(TAG, "--> hasNoPermission() onCallback");
                    // If CAMERA is among the missing permissions the camera toast wins; any other
                    // missing set is reported as missing file-read permission.
                    if (noPermissions.contains(Manifest.permission.CAMERA)) {
                        CommonToast.showToast(R.string.no_camera_permission);
                    } else {
                        CommonToast.showToast(R.string.no_file_read_permission);
                    }
                }

                @Override
                public void onCancel() {
                    PalLog.d(TAG, "--> dealPicSourceSelect() cancel!");
                }
            });
        }

        // The source is chosen first and select() then starts the pick, so select() must stay
        // last.
        if (isCamera) {
            pictureSelectFragment.camera();
        } else {
            pictureSelectFragment.gallery();
        }
        pictureSelectFragment.select();
    }

    private void dealSelectCoverUri(Uri uri) {
        File coverFile = UriUtils.uri2File(uri);
        // If the URI does not map to an existing file, nothing happens and the user gets no
        // message.
        if (FileUtils.isFileExists(coverFile)) {
            String originalPath = coverFile.getAbsolutePath();
            resizeImage(originalPath);
        }
    }


    /**
     * Three chained steps run on different executors: decode and compress in the background, save
     * in the background, then check and upload on the UI thread.
     */
    private void resizeImage(final String originalPath) {
        // 后台压缩并保存，然后在主线程上传
        bolts.Task.call(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                Bitmap b = null;
                if (originalPath != null) {
                    // Bounds passed to compressBitmap are 2048 by 2048; a null path yields a null
                    // bitmap.
                    b = BitmapHelper.compressBitmap(originalPath, 2048, 2048);
                }
                return b;
            }
        }, bolts.Task.BACKGROUND_EXECUTOR).continueWith(new bolts.Continuation<Bitmap, String>() {
            @Override
            public String then(bolts.Task<Bitmap> task) {
                Bitmap result = task.getResult();
                // Starts empty, so a null bitmap passes an empty path on. saveCompressImage can
                // also return null, and the next step treats both as empty through
                // TextUtils.isEmpty.
                String compressPath = "";
                if (result != null) {
                    compressPath = saveCompressImage(result);

                    // 回收压缩后的Bitmap
                    if (result != null && !result.isRecycled()) {
                        // The bitmap is recycled once it is written, since the JPEG file now holds
                        // the picture.
                        result.recycle();
                    }
                }
                return compressPath;
            }
        }, bolts.Task.BACKGROUND_EXECUTOR).continueWith(new bolts.Continuation<String, Void>() {
            @Override
            public Void then(bolts.Task<String> task) {
                String compressPath = task.getResult();
                // Only a non-empty path replaces mHeadCompressPath; an empty one keeps the
                // previous value and shows no message.
                if (!TextUtils.isEmpty(compressPath)) {
                    mHeadCompressPath = compressPath;
                    if (!TextUtils.isEmpty(mHeadCompressPath)) {
                        File headFile = new File(mHeadCompressPath);
                        if (!headFile.exists()) {
                            toast(R.string.head_img_not_exist);
                            return null;
                        }
                        // Runs on UI_THREAD_EXECUTOR, so submitHead can show its progress dialog
                        // directly.
                        submitHead(headFile);
                    } else {
                        toast(R.string.compress_head_fail);
                    }
                }
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }


    // 保存压缩图片
    private String saveCompressImage(Bitmap result) {
        // The stream is closed in finally on every path. The absolute path is returned only when
        // compress and flush both succeed; otherwise the result is null.
        FileOutputStream out = null;
        try {
            File file = getCompressFile();
            out = new FileOutputStream(file);
            // Quality 100 means the size reduction comes from the crop and the 2048 bound, not
            // from JPEG compression.
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private File getCompressFile() {
        File dir = FileUtils.getCompressImageDir(SelfHeadUploadActi.this,
                MyAppSetting.getCode(getApplicationContext()));
        // Each save gets a new <millis>.jpg name in the directory FileUtils derives from the
        // user's code, so earlier compressed files are not overwritten.
        String fileName = System.currentTimeMillis() + ".jpg";
        return new File(dir, fileName);
    }

    private PictureSelectUtil.CropOption createCropOption() {
        PictureSelectUtil.CropOption cropOption = new PictureSelectUtil.CropOption();
        // Square 1:1 crop scaled to a 320x320 output, enlarging smaller pictures when needed.
        cropOption.setAspectX(1);
        cropOption.setAspectY(1);
        cropOption.setOutputX(320);
        cropOption.setOutputY(320);
        cropOption.setScale(true);
        cropOption.setScaleUpIfNeeded(true);
        return cropOption;
    }


    private void submitHead(File headFile) {
        showProgressDialog(R.string.upload_head_img_ing);
        String code = MyAppSetting.getCode(getApplicationContext());
        UserRequest.createReplaceHead(code, headFile, new BusinessCallback<BaseEntity<ReplaceHead>>(this, false, true) {
            @Override
            public void onSuccess(BaseEntity<ReplaceHead> entity) {
                super.onSuccess(entity);

                // Counts as success only when the entity, its payload and a non-empty URL are all
                // present; anything else shows the failure toast.
                boolean replaceSuccess = false;
                if (entity != null) {
                    ReplaceHead replaceHead = entity.getPayload();
                    if (replaceHead != null) {
                        String url = replaceHead.getUrl();
                        if (!TextUtils.isEmpty(url)) {//更新界面头像并保存
                            loadImage(url);

                            String myCode = MyAppSetting.getCode(getApplicationContext());
                            // Errors while storing the URL are only printed; replaceSuccess is
                            // still set, because the server already accepted the picture.
                            try {
                                AvatarUrlMgr.saveUserAvatar(myCode, url, true);
                                ImageUrlCache.saveUserHead(myCode, url);
                                MyAppSetting.setAvatar(getApplicationContext(), url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            replaceSuccess = true;
                        }
                    }
                }

                if (replaceSuccess) {
                    toast(R.string.self_head_modify_success);
                    // Posted on the default EventBus so any subscriber can reload the avatar
                    // before this page closes.
                    de.greenrobot.event.EventBus.getDefault().post(new EBRefreshAvatar());
                    finish();
                } else {
                    toast(R.string.self_head_modify_fail);
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                // On failure the progress dialog is dismissed here and the page stays open, so the
                // user can pick again.
                dismissProgressDialog();
                toast(R.string.self_head_modify_fail);
            }
        });
    }

}
