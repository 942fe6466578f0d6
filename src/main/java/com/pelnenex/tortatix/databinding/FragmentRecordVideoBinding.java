/*
 * Binds the fragment_record_video layout, whose RelativeLayout root is also exposed as
 * activityRecorderVideo. It also holds fields for two TextViews, an ImageView, two ImageButtons, a
 * RecordStartView, a SizeSurfaceView and a LinearLayout. The inflate overloads inflate the
 * resource and pass the tree to bind, which is also the entry point for an already-inflated tree.
 * bind looks up these eight children by id in a fixed order and throws on the first absent id;
 * otherwise it passes root and children to the private constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.smallvideo.SizeSurfaceView;
import com.pelnenex.tortatix.view.smallvideo.RecordStartView;

public final class FragmentRecordVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView: bind assigns the root itself here rather than searching for it, so
     * this field can never cause a missing-view error.
     */
    @NonNull
    public final RelativeLayout activityRecorderVideo;

    @NonNull
    public final TextView idTvRecording;

    @NonNull
    public final TextView recordTv;

    @NonNull
    public final ImageView recorderCancel;

    @NonNull
    public final ImageButton recorderFacing;

    @NonNull
    public final ImageButton recorderFlash;

    /**
     * bind casts to RecordStartView and SizeSurfaceView, so a view of another class under
     * recorder_videobtn or recorder_view makes bind throw ClassCastException.
     */
    @NonNull
    public final RecordStartView recorderVideobtn;

    @NonNull
    public final SizeSurfaceView recorderView;

    @NonNull
    public final LinearLayout recordingLayout;

    /**
     * bind passes the same reference for rootView and activityRecorderVideo.
     */
    private FragmentRecordVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityRecorderVideo, @NonNull TextView idTvRecording,
            @NonNull TextView recordTv, @NonNull ImageView recorderCancel,
            @NonNull ImageButton recorderFacing, @NonNull ImageButton recorderFlash,
            @NonNull RecordStartView recorderVideobtn, @NonNull SizeSurfaceView recorderView,
            @NonNull LinearLayout recordingLayout) {
        this.rootView = rootView;
        this.activityRecorderVideo = activityRecorderVideo;
        this.idTvRecording = idTvRecording;
        this.recordTv = recordTv;
        this.recorderCancel = recorderCancel;
        this.recorderFacing = recorderFacing;
        this.recorderFlash = recorderFlash;
        this.recorderVideobtn = recorderVideobtn;
        this.recorderView = recorderView;
        this.recordingLayout = recordingLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forced to false: adding is done only through the flag below, which needs a non-null
        // parent when true.
        View root = inflater.inflate(R.layout.fragment_record_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordVideoBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Taken from the root directly, since findChildViewById searches only the root's
            // descendants and would never return the root. This cast runs before any lookup, so a
            // root that is not a RelativeLayout throws ClassCastException at once, ahead of any
            // missing-child check.
            RelativeLayout activityRecorderVideo = (RelativeLayout) rootView;

            // This is the first lookup, so when every child is absent the message names
            // id_tv_recording.
            id = R.id.id_tv_recording;
            TextView idTvRecording = ViewBindings.findChildViewById(rootView, id);
            if (idTvRecording == null) {
                break missingId;
            }

            id = R.id.record_tv;
            TextView recordTv = ViewBindings.findChildViewById(rootView, id);
            if (recordTv == null) {
                break missingId;
            }

            id = R.id.recorder_cancel;
            ImageView recorderCancel = ViewBindings.findChildViewById(rootView, id);
            if (recorderCancel == null) {
                break missingId;
            }

            id = R.id.recorder_facing;
            // The ImageButton type is enforced by the cast at this assignment; an ImageView of
            // another kind under recorder_facing would throw ClassCastException.
            ImageButton recorderFacing = ViewBindings.findChildViewById(rootView, id);
            if (recorderFacing == null) {
                break missingId;
            }

            id = R.id.recorder_flash;
            ImageButton recorderFlash = ViewBindings.findChildViewById(rootView, id);
            if (recorderFlash == null) {
                break missingId;
            }

            id = R.id.recorder_videobtn;
            RecordStartView recorderVideobtn = ViewBindings.findChildViewById(rootView, id);
            if (recorderVideobtn == null) {
                break missingId;
            }

            id = R.id.recorder_view;
            SizeSurfaceView recorderView = ViewBindings.findChildViewById(rootView, id);
            if (recorderView == null) {
                break missingId;
            }

            id = R.id.recording_layout;
            LinearLayout recordingLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordingLayout == null) {
                break missingId;
            }

            // rootView is cast a second time here; it is the same object already held in
            // activityRecorderVideo, so this cast cannot fail once the first has passed.
            return new FragmentRecordVideoBinding((RelativeLayout) rootView, activityRecorderVideo,
                    idTvRecording, recordTv, recorderCancel, recorderFacing, recorderFlash,
                    recorderVideobtn, recorderView, recordingLayout);
        }
        // Reached only by a break, so id always holds the id of a failed child lookup and never
        // the root's, since the root is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
