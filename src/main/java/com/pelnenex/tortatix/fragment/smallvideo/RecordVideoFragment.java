/*
 * The SurfaceHolder callbacks drive the camera: surfaceCreated opens it, and surfaceDestroyed
 * stops any recording and releases it. A touch down schedules mStartRecordRunnable after
 * LONG_PRESS_TIME. A release before it fires takes a picture; a release after it stops the
 * recording and shows the result. mRecording and mPressing are shared by the touch handler, the
 * two runnables and the lifecycle methods. While recording, the camera is unlocked and lent to the
 * MediaRecorder, and releaseRecorder locks it back. Each result replaces fragment_container with a
 * VideoPlayFragment and goes on the back stack.
 */
package com.pelnenex.tortatix.fragment.smallvideo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.databinding.FragmentRecordVideoBinding;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera page of the small-video recorder: a tap on the round button takes a picture, holding it
 * records a video of at most maxTime ms and maxSize bytes. The result is shown in a
 * VideoPlayFragment, whose listener decides to use or drop it.
 */
@SuppressLint("ValidFragment")
@SuppressWarnings("deprecation")
public class RecordVideoFragment extends Fragment implements SurfaceHolder.Callback {
    private static final String TAG = "RecordVideoFragment";
    /**
     * A hold longer than 500 ms counts as a recording; a shorter press is a picture.
     */
    private static final long LONG_PRESS_TIME = 500L;
    /**
     * The progress ring and the seconds label update every 100 ms.
     */
    private static final long PROGRESS_INTERVAL = 100L;

    /**
     * Bytes; passed to setMaxFileSize.
     */
    private final long maxSize;
    /**
     * Milliseconds; used as the recorder's maximum duration and as the divisor of the progress
     * percent, so it must be above zero.
     */
    private final int maxTime;
    private final VideoPlayFragment.VideoRecordListener listener;

    private FragmentRecordVideoBinding mBinding;
    /**
     * Tied to the main looper, so the posted runnables can touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Camera mCamera;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Kept across camera switches; openCamera applies it again to each newly opened camera.
     */
    private boolean mFlashOn;
    private MediaRecorder mRecorder;
    private File mVideoFile;
    private long mRecordStart;
    private boolean mRecording;
    /**
     * True only while the finger is down; mStartRecordRunnable checks it before it starts a
     * recording.
     */
    private boolean mPressing;

    public RecordVideoFragment(long maxSize, int maxTime, VideoPlayFragment.VideoRecordListener listener) {
        this.maxSize = maxSize;
        this.maxTime = maxTime;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentRecordVideoBinding.inflate(inflater, container, false);
        // The camera is opened in surfaceCreated, not here, because the preview needs the surface.
        mBinding.recorderView.getHolder().addCallback(this);
        mBinding.recordingLayout.setVisibility(View.GONE);
        mBinding.recorderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mBinding.recorderFacing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching is blocked while the recorder holds the camera.
                if (mRecording) {
                    return;
                }
                mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                        ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                // The current camera is released before the other one is opened.
                releaseCamera();
                openCamera(mBinding.recorderView.getHolder());
            }
        });
        mBinding.recorderFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFlashOn = !mFlashOn;
                applyFlash();
            }
        });
        mBinding.recorderVideobtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPressing = true;
                        // The delay is what separates a tap from a hold.
                        mHandler.postDelayed(mStartRecordRunnable, LONG_PRESS_TIME);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPressing = false;
                        // Removes a pending start, so a short tap never begins a recording.
                        mHandler.removeCallbacks(mStartRecordRunnable);
                        if (mRecording) {
                            stopRecord(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            takePicture();
                        }
                        return true;
                    default:
                        // Returning true for every action keeps the rest of the gesture coming to
                        // this listener.
                        return true;
                }
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRecording) {
            // Stops the recording when leaving the page, without showing a result.
            stopRecord(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending start and progress runnables so none of them runs after the views are
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        releaseCamera();
        // Cleared here; the progress runnable and stopRecord check it before touching views.
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mRecording) {
            stopRecord(false);
        }
        releaseCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            mCamera = Camera.open(mCameraId);
            mCamera.setDisplayOrientation(getRotation());
            mCamera.setPreviewDisplay(holder);
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous video focus is set only where the camera lists it, so unsupported devices
            // keep their default mode.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                mCamera.setParameters(parameters);
            }
            mCamera.startPreview();
            // Applied after the preview starts, so a new camera takes over the current torch
            // state.
            applyFlash();
        } catch (Exception e) {
            PalLog.e(TAG, "openCamera:" + e);
            // On any failure the partly opened camera is freed and mCamera ends null, so later
            // button actions return early.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void applyFlash() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // A null list means the camera has no flash; then nothing is set.
            if (parameters.getSupportedFlashModes() != null) {
                parameters.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            PalLog.e(TAG, "applyFlash:" + e);
        }
    }

    /** Turn of the camera image against the portrait screen. */
    private int getRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // Front images are mirrored, so the turn is reversed. For example, a front sensor at 270
        // gives (360 - 270) % 360 = 90, a back sensor at 90 gives 90, and a front sensor at 0
        // gives 0 because of the % 360.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation) % 360 : info.orientation;
    }

    private File newFile(String suffix) {
        File dir = new File(requireContext().getExternalFilesDir(null), "smallvideo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current milliseconds plus the suffix, so files do not clash unless two
        // are made within the same millisecond.
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    private final Runnable mStartRecordRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again here in case the finger lifted just as the delay ran out.
            if (mPressing) {
                startRecord();
            }
        }
    };

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRecording || mBinding == null) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - mRecordStart;
            // Percent of maxTime, computed in long before the cast. For example, maxTime 10000 and
            // elapsed 2500 gives 25.
            mBinding.recorderVideobtn.setProgress((int) (elapsed * 100 / maxTime));
            // Whole seconds with a " mark; for example, 2500 ms shows 2".
            mBinding.idTvRecording.setText(String.valueOf(elapsed / 1000) + "\"");
            // Reposts itself until mRecording turns false.
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private void startRecord() {
        if (mCamera == null) {
            return;
        }
        try {
            mVideoFile = newFile(".mp4");
            // MediaRecorder.setCamera needs the camera unlocked; releaseRecorder locks it again.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // Uses 480p when the camera offers it, otherwise the lowest profile.
            int quality = CamcorderProfile.hasProfile(mCameraId, CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_LOW;
            // MediaRecorder needs this order: sources first, then the profile (which also sets the
            // format), then the output file, and prepare last.
            mRecorder.setProfile(CamcorderProfile.get(mCameraId, quality));
            mRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            mRecorder.setMaxDuration(maxTime);
            mRecorder.setMaxFileSize(maxSize);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            // The raw sensor orientation is written as a playback hint; front video is not
            // mirrored here.
            mRecorder.setOrientationHint(info.orientation);
            mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                            || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                        // When a limit is reached, the recording ends as if the finger lifted, and
                        // the result is shown.
                        stopRecord(true);
                    }
                }
            });
            mRecorder.prepare();
            mRecorder.start();
            // Set only after start succeeds, so a failed start never counts as recording.
            mRecording = true;
            mRecordStart = SystemClock.elapsedRealtime();
            mBinding.recordingLayout.setVisibility(View.VISIBLE);
            mBinding.recordTv.setVisibility(View.GONE);
            mHandler.post(mProgressRunnable);
        } catch (IOException | RuntimeException e) {
            PalLog.e(TAG, "startRecord:" + e);
            // On failure the recorder is freed and the camera locked back, and mRecording stays
            // false.
            releaseRecorder();
        }
    }

    private void stopRecord(boolean showResult) {
        // Cleared first so the progress runnable stops at its next check.
        mRecording = false;
        mHandler.removeCallbacks(mProgressRunnable);
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no valid file.
            ok = false;
        }
        releaseRecorder();
        if (mBinding != null) {
            mBinding.recorderVideobtn.setProgress(0);
            mBinding.recordingLayout.setVisibility(View.GONE);
            mBinding.recordTv.setVisibility(View.VISIBLE);
        }
        // Only a stop that succeeded and left a non-empty file leads to the result page.
        if (showResult && ok && mVideoFile != null && mVideoFile.length() > 0) {
            showResult(mVideoFile.getAbsolutePath(), VideoPlayFragment.FILE_TYPE_VIDEO);
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            // reset comes before release, which frees the recorder.
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            try {
                // Takes the camera back from the recorder, so preview and pictures work again.
                mCamera.lock();
            } catch (RuntimeException e) {
                PalLog.e(TAG, "lock:" + e);
            }
        }
    }

    private void takePicture() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    String path = savePicture(data);
                    if (path != null) {
                        showResult(path, VideoPlayFragment.FILE_TYPE_PHOTO);
                    }
                    // The preview stops when a picture is taken, so it is restarted here.
                    camera.startPreview();
                }
            });
        } catch (RuntimeException e) {
            PalLog.e(TAG, "takePicture:" + e);
        }
    }

    /** Writes the picture upright as JPEG; the front camera image is mirrored back. */
    private String savePicture(byte[] data) {
        if (getContext() == null) {
            return null;
        }
        // Undecodable data gives null, and then no file is written.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        Matrix matrix = new Matrix();
        // Rotation comes first, by the sensor orientation; front pictures are then flipped
        // horizontally to undo the mirror.
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File file = newFile(".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90.
            upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            PalLog.e(TAG, "savePicture:" + e);
            return null;
        }
    }

    private void showResult(String path, int fileType) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (!isAdded()) {
            return;
        }
        // Replaces this page in the parent's container and adds it to the back stack, so Back
        // returns to the camera. Losing state is allowed, since camera callbacks can come after
        // the state was saved.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new VideoPlayFragment(path, fileType, listener))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
