/*
 * Wraps the item_transpond_audio layout: a LinearLayout root with a duration TextView, a
 * NoClickSeekBar and an ImageView. inflate creates the tree and hands the root to bind. bind looks
 * up archive_audio_duration, id_voice_seekbar and iv_audio_pic in that order, and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first id
 * that was missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.NoClickSeekBar;

public final class ItemTranspondAudioBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView archiveAudioDuration;

    /**
     * Declared as the app's own NoClickSeekBar type, so the view under id_voice_seekbar must be
     * that class or the cast in bind throws ClassCastException.
     */
    public final NoClickSeekBar idVoiceSeekbar;

    public final ImageView ivAudioPic;

    public static ItemTranspondAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTranspondAudioBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent is given only for layout params. Attaching is a separate, optional step, so
        // bind always gets this root.
        View root = inflater.inflate(R.layout.item_transpond_audio, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    private ItemTranspondAudioBinding(LinearLayout rootView, TextView archiveAudioDuration,
            NoClickSeekBar idVoiceSeekbar, ImageView ivAudioPic) {
        this.rootView = rootView;
        this.archiveAudioDuration = archiveAudioDuration;
        this.idVoiceSeekbar = idVoiceSeekbar;
        this.ivAudioPic = ivAudioPic;
    }


    public static ItemTranspondAudioBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress. If archive_audio_duration and id_voice_seekbar exist
        // but iv_audio_pic does not, the exception names iv_audio_pic.
        missingId:
        {
            id = R.id.archive_audio_duration;
            // findChildViewById searches the root's descendants only, never the root itself.
            TextView archiveAudioDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (archiveAudioDuration != null) {
                id = R.id.id_voice_seekbar;
                NoClickSeekBar idVoiceSeekbar = (NoClickSeekBar) ViewBindings.findChildViewById(rootView, id);
                if (idVoiceSeekbar != null) {
                    id = R.id.iv_audio_pic;
                    ImageView ivAudioPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivAudioPic != null) {
                        // The root cast runs last, so a root of the wrong class is reported as
                        // ClassCastException only after every child has been found.
                        return new ItemTranspondAudioBinding((LinearLayout) rootView, archiveAudioDuration,
                                idVoiceSeekbar, ivAudioPic);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns id into a package:id/name string, so the message shows a readable
        // name instead of a number.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
