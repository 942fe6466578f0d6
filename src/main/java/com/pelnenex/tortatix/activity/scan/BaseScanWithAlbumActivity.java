/*
 * Adds picking images from the gallery to the scan screen. openAlbumCheckPermission asks for
 * picture and video permission and, once granted, opens a multi-select or single-image picker with
 * fixed limits. onActivityResult sends only successful results for that request to dealSelectImg,
 * which turns the "photos" extra into a list and hands it to the scan fragment on screen.
 */
package com.pelnenex.tortatix.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.photoselector.model.LocalMedia;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.ui.ScanPhotoSelectActivity;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseScanWithAlbumActivity extends BaseScanActivity {

    /**
     * Request code that ties the picker launch in openAlbum to the check in onActivityResult.
     */
    private static final int SELECT_PHOTO_FROM_ALBUM = 1;

    private void openAlbum(boolean isSupportMultiSelect, int max) {
        PalLog.d(TAG, "openAlbum");
        Intent intent;
        if (isSupportMultiSelect) {
            intent = new Intent(this, PhotoSelectorActivity.class);
        } else {
            //选择一张图片
            intent = new Intent(this, ScanPhotoSelectActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_gif", false);
        bundle.putLong("max_img_resolution", 162000000L);
        // 52428800 is 50 × 1024 × 1024 bytes, that is 50 MiB.
        bundle.putLong("max_img_file_size", 52428800L);
        // Integer.MAX_VALUE means no limit here: the key is left out, so the picker uses its own
        // default.
        if (max < Integer.MAX_VALUE) {
            bundle.putInt("key_max", max);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, SELECT_PHOTO_FROM_ALBUM);
    }

    /**
     * Expects a non-null Intent; the returned flag is false on every path.
     */
    public boolean dealSelectImg(Intent data) {
        PalLog.d(TAG, "dealSelectImg");
        boolean isNeedFinish = false;
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            PalLog.d(TAG, "dealSelectImg bundle->error");
            return isNeedFinish;
        }
        Object obj = bundle.getSerializable("photos");
        if (obj == null) {
            PalLog.d(TAG, "dealSelectImg obj->error");
            return isNeedFinish;
        }
        List<LocalMedia> localMedias = new ArrayList<>();
        // A single LocalMedia becomes a one-item list; a list is copied only if ListUtil accepts
        // it; any other type gives an empty list, which is still delivered.
        if (obj instanceof LocalMedia) {
            LocalMedia localMedia = (LocalMedia) obj;
            localMedias.add(localMedia);
        } else if (obj instanceof List) {
            List<LocalMedia> localMediaList = (ArrayList<LocalMedia>) obj;
            if (ListUtil.isListAvailable(localMediaList)) {
                localMedias.addAll(localMediaList);
            }
        }
        // With no fragment on screen, for example after camera permission was refused, the
        // selection is logged and dropped.
        if (mCurFragment != null) {
            mCurFragment.selectImgFromAlbumResult(localMedias);
        } else {
            PalLog.d(TAG, "dealSelectImg mCurFragment is null>error!");
        }
        return isNeedFinish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == SELECT_PHOTO_FROM_ALBUM) {
            dealSelectImg(data);
        }
    }

    /**
     * 打开相册
     *
     * @param isSupportMultiSelect true支持多图选择
     */
    public void openAlbumCheckPermission(final boolean isSupportMultiSelect, final int maxSelectCount) {
        PalLog.d(TAG, "openAlbumCheckPermission isSupportMultiSelect=" + isSupportMultiSelect);
        // A refusal does nothing, so the album is opened only after the grant callback.
        PermissionRequestUtils.requestCompatPicVideoPermission(this,
                new PermissionRequestUtils.OnPermissionListener() {
                    @Override
                    public void rejectPermissions(List<String> permissions) {
                    }

                    @Override
                    public boolean showDialog(Activity fromActivity, PermissionRequestUtils.Request permissionObj) {
                        return false;
                    }

                    @Override
                    public void gotPermissions() {
                        openAlbum(isSupportMultiSelect, maxSelectCount);
                    }
                });
    }

}
