/*
 * Runs a fragment with no UI that requests the needed permission, launches the camera or the
 * gallery, can chain the system crop activity, and reports the outcome through OnCallback.
 * Builder.setCallback attaches or reuses the fragment and copies the crop option and callback into
 * it, so it must run before camera() or gallery() and select(). The camera-or-gallery choice is
 * stored in the fragment and read both when permissions are checked and when the activity is
 * started. Results come back through onRequestPermissionsResult and onActivityResult, which route
 * them by request code.
 */
package com.pelnenex.tortatix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one picture from the camera or the gallery, optionally crops it, and hands back its Uri.
 * <pre>
 * fragment = PictureSelectUtil.with(activity).crop(option).setCallback(callback);
 * fragment.camera(); // or gallery()
 * fragment.select();
 * </pre>
 */
public class PictureSelectUtil {
    private static final String TAG = "PictureSelectUtil";
    private static final String FRAGMENT_TAG = "PictureSelectFragment";

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public interface OnCallback {
        /** The chosen (and, with a CropOption, cropped) picture. */
        void onCallback(Uri uri);

        void onCancel();

        /** The listed permissions were refused, so nothing was picked. */
        void hasNoPermission(List<String> deniedPermissions);
    }

    /** Parameters of the system crop activity. */
    public static class CropOption {
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;
        private boolean scale;
        private boolean scaleUpIfNeeded;

        public int getAspectX() {
            return aspectX;
        }

        public void setAspectX(int aspectX) {
            this.aspectX = aspectX;
        }

        public int getAspectY() {
            return aspectY;
        }

        public void setAspectY(int aspectY) {
            this.aspectY = aspectY;
        }

        public int getOutputX() {
            return outputX;
        }

        public void setOutputX(int outputX) {
            this.outputX = outputX;
        }

        public int getOutputY() {
            return outputY;
        }

        public void setOutputY(int outputY) {
            this.outputY = outputY;
        }

        public boolean getScale() {
            return scale;
        }

        public void setScale(boolean scale) {
            this.scale = scale;
        }

        public boolean getScaleUpIfNeeded() {
            return scaleUpIfNeeded;
        }

        public void setScaleUpIfNeeded(boolean scaleUpIfNeeded) {
            this.scaleUpIfNeeded = scaleUpIfNeeded;
        }
    }

    public static class Builder {
        private final FragmentActivity mActivity;
        private CropOption mCropOption;

        Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder crop(CropOption cropOption) {
            mCropOption = cropOption;
            return this;
        }

        /** Attaches the (headless) picking fragment to the activity and returns it. */
        public PictureSelectFragment setCallback(OnCallback callback) {
            FragmentManager fm = mActivity.getSupportFragmentManager();
            // Looks up the fragment by tag, so repeated calls on one activity reuse a single
            // fragment instead of stacking new ones.
            Fragment existing = fm.findFragmentByTag(FRAGMENT_TAG);
            PictureSelectFragment fragment = existing instanceof PictureSelectFragment
                    ? (PictureSelectFragment) existing : new PictureSelectFragment();
            if (existing == null) {
                // Committed now rather than queued, so the fragment is already attached when
                // select() calls requireContext(), which throws on a detached fragment.
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            // Both fields are overwritten on every call, so the latest crop option and callback
            // win; a null crop option means no cropping.
            fragment.mCropOption = mCropOption;
            fragment.mCallback = callback;
            return fragment;
        }
    }

    public static class PictureSelectFragment extends Fragment {
        /**
         * Distinct codes let the two result methods ignore results that belong to other requests
         * made through this fragment.
         */
        private static final int REQUEST_CAMERA = 0x5101;
        private static final int REQUEST_GALLERY = 0x5102;
        private static final int REQUEST_CROP = 0x5103;
        private static final int REQUEST_PERMISSION = 0x5104;

        private CropOption mCropOption;
        private OnCallback mCallback;
        private boolean mUseCamera;
        /**
         * Both Uris are kept because the camera and the crop activity write to the file named in
         * EXTRA_OUTPUT and may return no data, so the result handler has to remember where to
         * look.
         */
        private Uri mCameraUri;
        private Uri mCropUri;

        public void camera() {
            mUseCamera = true;
        }

        public void gallery() {
            mUseCamera = false;
        }

        /** Asks for what permissions are missing, then opens the camera or the gallery. */
        public void select() {
            List<String> missing = new ArrayList<>();
            for (String permission : neededPermissions()) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // Only the missing permissions are requested; when nothing is missing, the picker
            // opens at once.
            if (missing.isEmpty()) {
                start();
            } else {
                requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSION);
            }
        }

        private List<String> neededPermissions() {
            List<String> permissions = new ArrayList<>();
            if (mUseCamera) {
                permissions.add(Manifest.permission.CAMERA);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            return permissions;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_PERMISSION) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching grant result is counted as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // An empty result array means the request was interrupted, and it is reported as a
            // cancel rather than as a refusal.
            if (grantResults.length == 0) {
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            } else if (denied.isEmpty()) {
                start();
            } else if (mCallback != null) {
                mCallback.hasNoPermission(denied);
            }
        }

        private void start() {
            try {
                if (mUseCamera) {
                    // Creates a file such as cache/picture_select/camera_<millis>.jpg and shares
                    // it through FileProvider; the grant flags let the camera app write to it.
                    File file = newCacheFile("camera_", ".jpg");
                    mCameraUri = fileUri(file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_GALLERY);
                }
            } catch (Exception e) {
                PalLog.e(TAG, "start:" + StackTrace2StringUtil.getStackMsg(e));
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY && requestCode != REQUEST_CROP) {
                return;
            }
            // A non-OK result from any of the three steps, including backing out of the crop
            // screen, ends the flow with onCancel.
            if (resultCode != Activity.RESULT_OK) {
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                return;
            }
            Uri uri;
            if (requestCode == REQUEST_CAMERA) {
                // The camera result reads the saved Uri because, with EXTRA_OUTPUT set, the result
                // intent may carry no data.
                uri = mCameraUri;
            } else if (requestCode == REQUEST_GALLERY) {
                uri = data == null ? null : data.getData();
            } else {
                // The crop result delivers the Uri that crop() wrote to, and no second crop
                // follows.
                deliver(mCropUri);
                return;
            }
            // When a crop option is set and the crop activity starts, delivery waits for
            // REQUEST_CROP. Otherwise, including when no crop app is found, the uncropped Uri is
            // delivered, and it is null if the gallery returned no data.
            if (uri != null && mCropOption != null && crop(uri)) {
                return;
            }
            deliver(uri);
        }

        /** Starts the system crop activity; false when none is available. */
        private boolean crop(Uri source) {
            try {
                mCropUri = fileUri(newCacheFile("crop_", ".jpg"));
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(source, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", mCropOption.getAspectX());
                intent.putExtra("aspectY", mCropOption.getAspectY());
                intent.putExtra("outputX", mCropOption.getOutputX());
                intent.putExtra("outputY", mCropOption.getOutputY());
                intent.putExtra("scale", mCropOption.getScale());
                intent.putExtra("scaleUpIfNeeded", mCropOption.getScaleUpIfNeeded());
                // With return-data false the crop app writes the image to mCropUri instead of
                // putting a bitmap into the result intent.
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat", "JPEG");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // When no installed app handles this crop action, false is returned before
                // launching, so onActivityResult delivers the uncropped picture.
                if (intent.resolveActivity(requireContext().getPackageManager()) == null) {
                    return false;
                }
                startActivityForResult(intent, REQUEST_CROP);
                return true;
            } catch (Exception e) {
                PalLog.e(TAG, "crop:" + StackTrace2StringUtil.getStackMsg(e));
                return false;
            }
        }

        private void deliver(Uri uri) {
            if (mCallback != null) {
                mCallback.onCallback(uri);
            }
        }

        private File newCacheFile(String prefix, String suffix) {
            File dir = new File(requireContext().getCacheDir(), "picture_select");
            dir.mkdirs();
            // The current time in milliseconds keeps each camera or crop output file separate from
            // the ones before it.
            return new File(dir, prefix + System.currentTimeMillis() + suffix);
        }

        private Uri fileUri(File file) {
            // The authority is the package name plus ".fileProvider"; getUriForFile throws
            // IllegalArgumentException when no provider with that authority covers the file, and
            // start() and crop() catch that.
            return FileProvider.getUriForFile(requireContext(),
                    requireContext().getPackageName() + ".fileProvider", file);
        }
    }
}
