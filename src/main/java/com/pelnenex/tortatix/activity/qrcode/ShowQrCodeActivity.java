/*
 * Base screen that shows a QR code with an avatar, a name and save/share buttons. onCreate calls
 * getBundle, initView and initData in that order, and subclasses override these and call super.
 * createQRCode turns text into a square bitmap. Save and share both crop a screenshot of the root
 * view around the share area. Save writes the crop to the album once file permission is granted.
 * Share writes a JPEG to the cache directory, records it for deletion in onDestroy, and sends it
 * to the system share sheet or to in-app chat depending on isShowQrCodeToInner.
 */
package com.pelnenex.tortatix.activity.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.NougatTools;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.ShareUtils;
import com.pelnenex.tortatix.utils.TipDialogUtil;
import com.pelnenex.tortatix.utils.save.BitmapSaver;
import com.pelnenex.tortatix.zxing.encoding.EncodingHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Task;
import bolts.Continuation;

public class ShowQrCodeActivity extends KeyBoardControlActi {

    public static final String SHOW_QR_CODE_TITLE_NAME = "title_name";
    /**
     * The key's string value is spelled as it stands and must match wherever the key is read.
     */
    public static final String SHOW_QR_CODE_HEAD_IAMGE_URL = "head_iamge_url";
    /**
     * Size in dp; createQRCode converts it to pixels before encoding.
     */
    public static final int QR_CODE_IMG_WIDTH_HEIGHT = 200;
    protected AvatarImageView mHeadAvatar;
    protected TextView mName;
    protected TextView mEmail;
    protected ImageView mQRcode;
    protected LinearLayout mQrCodeLayout;
    protected TextView mQrCodeTipTextView;
    /**
     * The Intent extras; stays null when the screen is started without extras.
     */
    protected Bundle mbundle;
    private Button mShareQrCodeButton;
    private Button mSaveQrCodeButton;
    private LinearLayout mQrShareLayout;
    private LinearLayout mQrOperationMenuLayout;
    private LinearLayout mRootView;
    /**
     * JPEGs written by share(); the list is created lazily and its files are deleted in onDestroy.
     */
    private List<File> shareQrCodeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the parent sees it during its own setup.
        noDarkMode = true;
        super.onCreate(savedInstanceState);
        // getBundle runs first so that initView and initData, including subclass overrides, can
        // rely on the parsed arguments.
        getBundle();
        initView();
        initData();

    }

    protected void getBundle() {
        mbundle = getIntent().getExtras();
    }

    protected void initView() {
        // The layout must provide every id looked up below, since the views are used without null
        // checks.
        setContentView(R.layout.page_show_team_qr_code);
        mRootView = (LinearLayout) findViewById(R.id.root_view);
        mQrOperationMenuLayout= (LinearLayout) findViewById(R.id.ll_qr_operation_menu);
        mQrShareLayout = (LinearLayout) findViewById(R.id.ll_share_qr_layout);
        mHeadAvatar = (AvatarImageView) findViewById(R.id.my_img);
        mName = (TextView) findViewById(R.id.team_name);
        mQRcode = (ImageView) findViewById(R.id.team_qr_code);
        mEmail = (TextView) findViewById(R.id.email);
        mQrCodeTipTextView = (TextView) findViewById(R.id.qr_code_tip_content);
        mQrCodeLayout = (LinearLayout) findViewById(R.id.layout_qr_code);
        mSaveQrCodeButton = (Button) findViewById(R.id.save_qr_code);
        mShareQrCodeButton = (Button) findViewById(R.id.share_qr_code);
        mSaveQrCodeButton.setOnClickListener(this);
        mShareQrCodeButton.setOnClickListener(this);
    }

    /**
     * Hook for subclasses; the base does nothing here.
     */
    protected void initData() {

    }

    protected void loadImage(String url) {

    }

    protected boolean isShowQrCodeToInner() {
        // false sends the shared image to the system share sheet.
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);



        // Dispatches the two base buttons; subclasses add their own ids after calling super.
        if (v.getId() == R.id.share_qr_code) {
            share();
        } else if (v.getId()==R.id.save_qr_code){
            save();
        }
    }


    /**
     * Uses the default 200dp size.
     */
    protected Bitmap createQRCode(String url) {
        PalLog.d(TAG, "createQRCode content->" + url);
        return createQRCode(url, QR_CODE_IMG_WIDTH_HEIGHT);
    }

    protected Bitmap createQRCode(String url, int imgWidthHeight) {
        // Null or empty text returns null without encoding.
        if (TextUtils.isEmpty(url)) {
            PalLog.d(TAG, "createQRCode content is null");
            return null;
        }
        Bitmap bm = null;
        // OutOfMemoryError is an Error rather than an Exception, so it needs its own catch; every
        // failure yields null.
        try {
            bm = EncodingHandler.createQRCode(url, DisplayUtil.dp2px(this,imgWidthHeight));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearShareFile();
    }

    /**
     * Deletes the cached share JPEGs; nothing is done when the list holds no files.
     */
    private void clearShareFile(){
        List<File> files = getShareQrCodeList();
        if (!ListUtil.isListAvailable(files)){
            return;
        }

        for (File temp : files){
            FileUtils.deleteFile(temp);
        }
    }

    private Bitmap getQrCodeBitmapFromView(View view){
        // The drawing cache gives a full bitmap of the view to crop from.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();

        // The crop starts 60dip above the share layout (at 0 if that goes above the top) and is
        // the share layout height minus the operation menu plus 60dip. Example: y=300px with
        // 60dip=120px gives top 180; heights 900 and 200 give 820px.
        float dimension = getResources().getDimension(R.dimen.dimen_60_dip);
        float y = mQrShareLayout.getY() - dimension;
        y = y<0?0:y;

        if (bitmap!=null){
            // The crop is taken before the cache is switched off, since turning it off releases
            // the cached bitmap.
            bitmap = Bitmap.createBitmap(bitmap,0,(int) y,bitmap.getWidth(),mQrShareLayout.getHeight()-mQrOperationMenuLayout.getHeight() + (int)dimension);
            view.setDrawingCacheEnabled(false);
        }

        return bitmap;
    }

    private List<File> getShareQrCodeList(){
        if (shareQrCodeList==null){
            shareQrCodeList = new ArrayList<>();
        }
        return shareQrCodeList;
    }

    private void save(){
        // Runs the permission request 50 ms later on the handler.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a grant leads to saving; a refusal does nothing and no rationale dialog is
                // shown.
                PermissionRequestUtils.filePermissions(ShowQrCodeActivity.this, new PermissionRequestUtils.OnPermissionListener() {
                    @Override
                    public void gotPermissions() {
                        saveGroupQrCodeImage();
                    }

                    @Override
                    public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                        return false;
                    }

                    @Override
                    public void rejectPermissions(List<String> deniedPermissions) {}
                });
            }
        },50);

    }

    private void saveGroupQrCodeImage() {
        Bitmap qrCodeBitmapFromView = getQrCodeBitmapFromView(mRootView);

        BitmapSaver bitmapSaver = new BitmapSaver();
        // The image is named with the current millis plus .jpg and saved under the app name; the
        // success tip appears only when the save reports true.
        bitmapSaver.saveBitmapToLocal(this, ChannelSettings.getAppName(), System.currentTimeMillis() + ".jpg", qrCodeBitmapFromView, new BitmapSaver.SaveCallback() {
            @Override
            public void onSaveFinished(boolean isSave, String path) {
                PalLog.d(TAG, "saveGroupQrCodeImage="+path);
                if (!isSave) {
                    return;
                }
                TipDialogUtil.showSuccess(ShowQrCodeActivity.this, getHandler(),
                        getString(R.string.save_group_qr_code_album));
            }
        });
    }

    /**
     * Asks the media scanner to index the file so other apps can see it.
     */
    private void scanFile(String path){
        // 使用Android的MediaScannerConnection类
        MediaScannerConnection.scanFile(this,
                new String[] { path }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        // The file has been scanned and can now be accessed from
                        // any app
                        PalLog.d("TAG", "Finished scanning " + path);
                    }
                });
    }

    private void share() {
        // 截取二维码区域，保存到缓存目录后再分享

        showProgressDialog("");

        // The view is captured on the UI thread, the JPEG is written on a background thread, and
        // the finish runs on the UI thread again. continueWith runs even after a failure, so the
        // progress dialog is always dismissed.
        Task
                .call(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() {
                        return getQrCodeBitmapFromView(mRootView);
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .onSuccess(new Continuation<Bitmap, File>() {
                    @Override
                    public File then(Task<Bitmap> task) {
                        File cacheDir = getCacheDir();
                        // Creates the cache directory if it is missing, before writing into it.
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }
                        File outputFile = new File(cacheDir.getAbsoluteFile(), System.currentTimeMillis() + ".jpg");

                        Bitmap bitmap = task.getResult();
                        // The image is written as JPEG at quality 80.
                        BitmapHelper.saveBitmap(outputFile.getAbsolutePath(), bitmap, Bitmap.CompressFormat.JPEG, 80);
                        // The file is recorded here so that onDestroy can delete it.
                        getShareQrCodeList().add(outputFile);
                        return outputFile;
                    }
                }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<File, Object>() {
                    @Override
                    public Object then(Task<File> task) {
                        dismissProgressDialog();

                        File targetFile = task.getResult();
                        // A failed earlier step leaves no file, so the share stops here.
                        if (targetFile == null) {
                            return null;
                        }
                        scanFile(targetFile.getAbsolutePath());

                        // The system share uses a Uri from NougatTools; the in-app route hands the
                        // File itself to ChatroomPresenter.
                        if (!isShowQrCodeToInner()) {
                            ShareUtils.shareImage(ShowQrCodeActivity.this, NougatTools.getCompatibleUri(ShowQrCodeActivity.this,targetFile), getString(R.string.share_qr_code_string));
                        } else {
                            new ChatroomPresenter(null).transportImg(ShowQrCodeActivity.this, targetFile, true);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

    }


}
