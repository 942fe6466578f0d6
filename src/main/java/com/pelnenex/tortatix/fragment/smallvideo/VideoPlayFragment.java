/*
 * Shows a just-captured video or photo for review and reports the user's choice through a
 * VideoRecordListener. A constructor supplies the file path, type and listener. onCreate registers
 * the image-editor result callback, and onCreateView then builds the view, either looping the
 * video in a VideoView or loading the photo into an ImageView. Tapping use hands back the video
 * path or, for photos, the edited copy when it exists. Cancel deletes the captured and edited
 * files on a background executor and notifies the listener. editFilePath is shared by the editor
 * callback and the use and cancel paths.
 */
package com.pelnenex.tortatix.fragment.smallvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.activityresult.IntentPassThroughContract;

import com.galrotor.piceditor.IMGEditActivity;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import ui.imageedit.ImageEditorLauncher;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * @class describe: 视频播放的fragment , 需要用接口来监听
 */
public class VideoPlayFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = VideoPlayFragment.class.getSimpleName();

    private TextView videoUse;
    private TextView videoCancel;
    private VideoView videoView;
    private String filePath;
    private ImageView photoPlay;
    private VideoRecordListener mVideoRecordListener;
    /**
     * Limit on reloads in the error listener: with 2, the video is reloaded at most twice and
     * later errors only show the toast.
     */
    public static final int MAX_TRY_PLAY = 2;
    /**
     * Counts reloads done by the error listener; it is never reset, so the limit holds for the
     * whole life of this fragment.
     */
    private int errorCount = 0;
    private int fileType;//视频、照片类型

    public static final int FILE_TYPE_VIDEO = 0;
    public static final int FILE_TYPE_PHOTO = 1;
    private TextView picEdit;
    /**
     * Set only when the editor returns RESULT_OK with a non-null path; getPhotoFilePath uses it
     * only while that file exists.
     */
    private String editFilePath;

    /**
     * Each tap on use or cancel calls at most one of these methods, and only when a listener is
     * set.
     */
    public interface VideoRecordListener {
        public void onSelectUseVideo(String path);

        public void onSelectUsePicture(String path);

        public void onCancelSelect();
    }

    /**
     * With this constructor filePath and the listener stay null until set elsewhere; only the
     * setter below can supply the listener.
     */
    public VideoPlayFragment() {
    }

    private int direction;

    /**
     * Fragment state comes through constructor arguments rather than an arguments Bundle; the
     * annotation silences lint's check on non-default fragment constructors.
     */
    @SuppressLint("ValidFragment")
    public VideoPlayFragment(String filePath, int fileType,
                             VideoRecordListener videoRecordListener) {
        super();
        this.filePath = filePath;
        this.fileType = fileType;
        this.mVideoRecordListener = videoRecordListener;
    }

    @SuppressLint("ValidFragment")
    public VideoPlayFragment(String filePath, int fileType, int direction,
                             VideoRecordListener videoRecordListener) {
        super();
        this.filePath = filePath;
        this.fileType = fileType;
        this.direction = direction;
        this.mVideoRecordListener = videoRecordListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launcher is registered here, before the view exists, because the result API requires
        // registration while the fragment is being created.
        super.onCreate(savedInstanceState);
        //注册图片编辑的返回事件
        initActivityResultEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_play, container, false);
        initView(v);
        return v;
    }

    /**
     * Prefers the edited copy, e.g. filePath /x/a.jpg with editFilePath /x/edit_a.jpg on disk
     * gives the edited path; if that file is missing or editFilePath is empty, the original path
     * is returned.
     */
    private String getPhotoFilePath() {
        String displayFilePath = filePath;
        if (!TextUtils.isEmpty(editFilePath) && new File(editFilePath).exists()) {
            displayFilePath = editFilePath;
        }
        return displayFilePath;
    }

    private ActivityResultLauncher<Intent> acLauncher;

    /**
     * 初始化Activity Result事件
     */
    private void initActivityResultEvent() {
        /*结合ActivityResultAPI处理图片返回逻辑*/
        //注册activityForResult事件
        acLauncher = registerForActivityResult(
                new IntentPassThroughContract(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        PalLog.d(TAG, "onActivityResult=" + result.getResultCode());
                        // A cancelled edit or a missing result path keeps any earlier edit, but
                        // showPhoto still runs for every result so the image is reloaded either
                        // way.
                        if (Activity.RESULT_OK == result.getResultCode()) {
                            String path = IMGEditActivity.getEditResultPath(result.getData());
                            if (path != null) {
                                editFilePath = path;
                            }
                        }
                        //显示照片
                        showPhoto();
                    }
                }
        );
    }


    private void initView(View v) {
        videoView = (VideoView) v.findViewById(R.id.video_play);
        photoPlay = (ImageView) v.findViewById(R.id.photo_play);
        videoCancel = (TextView) v.findViewById(R.id.video_cancel);
        videoUse = (TextView) v.findViewById(R.id.video_use);
        picEdit = (TextView) v.findViewById(R.id.video_edit);
        videoCancel.setOnClickListener(this);
        videoUse.setOnClickListener(this);
        // Any fileType other than the two constants changes no visibility and attaches no media.
        if (fileType == FILE_TYPE_VIDEO) {
            picEdit.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            photoPlay.setVisibility(View.GONE);
            // Playback starts only after asynchronous preparation, which setVideoURI below
            // triggers.
            videoView
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            videoView.start();
                        }
                    });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start(); //循环播放
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    PalLog.e(TAG, "what = " + what + " extra =" + extra);
                    CommonToast.showToast(R.string.small_video_play_failed);
                    // Trace: the first error raises errorCount 0→1 and reloads, the second 1→2 and
                    // reloads, the third finds 2 < 2 false and only logs and toasts. Returning
                    // true marks the error handled so MediaPlayer does not also call the
                    // completion listener, which would restart playback.
                    if (errorCount < MAX_TRY_PLAY) {
                        errorCount++;
                        mp.reset();
                        videoView.stopPlayback();
                        videoView.setVideoURI(Uri.parse(filePath));
                    }
                    return true;
                }
            });
            // Setting the URI begins preparation; the prepared listener above then starts
            // playback.
            videoView.setVideoURI(Uri.parse(filePath));
        } else if (fileType == FILE_TYPE_PHOTO) {
            videoView.setVisibility(View.GONE);
            photoPlay.setVisibility(View.VISIBLE);
            picEdit.setVisibility(View.VISIBLE);
            picEdit.setOnClickListener(this);
            // The photo first shows the original file with cropping disabled; edits are shown
            // later through showPhoto.
            ImageLoaderUtils.loadImage(
                    getContext(),
                    photoPlay,
                    filePath,
                    0,
                    0,
                    -1,
                    0,
                    new ImageLoaderUtils.ImageConfig().setCrop(false)
            );
        }
    }

    /**
     * Returns without any callback when the activity is gone or finishing. The media scan always
     * uses the original filePath, even when a photo is returned as its edited copy.
     */
    public void useVideo() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;
        FileUtils.scanFile(getContext(), filePath);
        if (fileType == FILE_TYPE_VIDEO) {
            // The duration is read only to be logged; release runs in finally and its failure is
            // logged rather than thrown, so the listener is still called.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(filePath);
                String dur = retriever
                        .extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION);
                PalLog.d(TAG, "useVideo:duration=" + dur);
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    PalLog.e(TAG, "retriever release failed: " + e);
                }
            }
            if (mVideoRecordListener != null) {
                //回调继续下一步
                mVideoRecordListener.onSelectUseVideo(filePath);
            }
        } else {
            //回调继续下一步图片
            if (mVideoRecordListener != null) {
                mVideoRecordListener.onSelectUsePicture(getPhotoFilePath());
            }
        }
    }

    /**
     * Deletion runs on a background executor while the listener is called at once, so the callback
     * may run before both files are removed.
     */
    private void onCancel() {
        Task.call(
                new Callable<Object>() {
                    @Override
                    public Object call() {
                        FileUtils.deleteFileByPath(filePath);
                        FileUtils.deleteFileByPath(editFilePath);
                        return null;
                    }
                },
                Task.BACKGROUND_EXECUTOR
        );
        if (mVideoRecordListener != null) {
            //回调取消选择
            mVideoRecordListener.onCancelSelect();
        }
    }

    /**
     * Reloads the image view with whichever path getPhotoFilePath chooses, so a successful edit
     * replaces the original on screen.
     */
    private void showPhoto() {
        ImageLoaderUtils.loadImage(
                getContext(),
                photoPlay,
                getPhotoFilePath(),
                0,
                0,
                -1,
                0,
                new ImageLoaderUtils.ImageConfig().setCrop(false)
        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_use:
                useVideo();
                break;
            case R.id.video_cancel:
                onCancel();
                break;
            case R.id.video_edit:
                //对图片进行编辑
                File tmpFile = new File(filePath);
                File saveFile = new File(tmpFile.getParent(), "edit_" + tmpFile.getName());
                if (acLauncher != null) {
                    acLauncher.launch(ImageEditorLauncher.createEditIntent(
                            getActivity(),
                            Uri.fromFile(new File(filePath)),
                            saveFile.getAbsoluteFile()
                    ));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener can be read or replaced after construction; the use and cancel paths read
     * whichever is set at tap time.
     */
    public VideoRecordListener getmVideoRecordListener() {
        return mVideoRecordListener;
    }

    public void setmVideoRecordListener(VideoRecordListener mVideoRecordListener) {
        this.mVideoRecordListener = mVideoRecordListener;
    }

}
