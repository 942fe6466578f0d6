/*
 * Binds an item_cloud_drive_file row to typed views: a CheckBox, two ImageViews, a ProgressBar, a
 * ProgressButtonView from commonlib, four TextViews and the RelativeLayout root. The root is also
 * exposed as idRlMyCloudDriveItem. inflate creates the row and delegates to bind, which resolves
 * the nine children by id in a fixed order. A binding is returned only when all nine are found;
 * otherwise bind throws with the name of the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortatix.commonlib.views.ProgressButtonView;
import com.pelnenex.tortatix.R;

public final class ItemCloudDriveFileBinding implements ViewBinding {
    public final CheckBox idCheckboxAddMember;
    public final ImageView idIvFileLogo;
    public final ImageView idIvUploadStatus;
    public final ProgressBar idPbUploadProgress;
    public final ProgressButtonView idProgressButton;
    /**
     * Holds the same object as rootView, because bind passes the cast root twice.
     */
    public final RelativeLayout idRlMyCloudDriveItem;
    public final TextView idTvFileName;
    public final TextView idTvFileSize;
    public final TextView idTvUploadStatusNotice;
    public final TextView idTvUploadTime;
    private final RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemCloudDriveFileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true. With attachToParent true, the row is
     * already in viewGroup when bind runs, so a missing child leaves an added but unbound row.
     */
    public static ItemCloudDriveFileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_cloud_drive_file, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ItemCloudDriveFileBinding(RelativeLayout relativeLayout, CheckBox checkBox, ImageView imageView, ImageView imageView2, ProgressBar progressBar, ProgressButtonView progressButtonView, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = relativeLayout;
        this.idCheckboxAddMember = checkBox;
        this.idIvFileLogo = imageView;
        this.idIvUploadStatus = imageView2;
        this.idPbUploadProgress = progressBar;
        this.idProgressButton = progressButtonView;
        this.idRlMyCloudDriveItem = relativeLayout2;
        this.idTvFileName = textView;
        this.idTvFileSize = textView2;
        this.idTvUploadStatusNotice = textView3;
        this.idTvUploadTime = textView4;
    }

    public static ItemCloudDriveFileBinding bind(View view) {
        // The order is check box, logo, upload status image, progress bar and progress button,
        // then the four TextViews; missingId is updated before each call.
        int missingId = R.id.id_checkbox_add_member;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.id_checkbox_add_member);
        if (checkBox != null) {
            missingId = R.id.id_iv_file_logo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.id_iv_file_logo);
            if (imageView != null) {
                missingId = R.id.id_iv_upload_status;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.id_iv_upload_status);
                if (imageView2 != null) {
                    missingId = R.id.id_pb_upload_progress;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.id_pb_upload_progress);
                    if (progressBar != null) {
                        missingId = R.id.id_progress_button;
                        // The cast requires the layout to declare commonlib's ProgressButtonView,
                        // or a subclass of it, at id_progress_button.
                        ProgressButtonView progressButtonView = (ProgressButtonView) ViewBindings.findChildViewById(view, R.id.id_progress_button);
                        if (progressButtonView != null) {
                            // The root cast falls between the fifth and sixth lookups. With the
                            // first five children present, a root that is not a RelativeLayout
                            // throws ClassCastException here, before any TextView is checked.
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            missingId = R.id.id_tv_file_name;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_file_name);
                            if (textView != null) {
                                missingId = R.id.id_tv_file_size;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_file_size);
                                if (textView2 != null) {
                                    missingId = R.id.id_tv_upload_status_notice;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_upload_status_notice);
                                    if (textView3 != null) {
                                        missingId = R.id.id_tv_upload_time;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_upload_time);
                                        if (textView4 != null) {
                                            // relativeLayout is passed twice, filling both
                                            // rootView and idRlMyCloudDriveItem.
                                            return new ItemCloudDriveFileBinding(relativeLayout, checkBox, imageView, imageView2, progressBar, progressButtonView, relativeLayout, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the five non-text children and id_tv_file_name are found but id_tv_file_size
        // is not, missingId holds id_tv_file_size. getResourceName then turns it into the
        // package:type/name form shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
