/*
 * Wraps the inflated fragment_mine layout in an object whose final fields hold its thirty-one
 * named child views plus the ScrollView root, so callers reach each view without their own
 * lookups. Either inflate overload turns the layout resource into a view tree and hands it to
 * bind, and a caller that already has a tree can call bind directly. bind looks up every child by
 * id in a fixed order and stops at the first absent one, throwing with that id's resource name.
 * Only when all children are found does it call the private constructor, and afterwards the object
 * holds nothing but those references.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

/**
 * Implementing ViewBinding lets code typed against that interface get the root through getRoot,
 * while the narrower ScrollView return type spares direct callers a cast.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind fills it by casting the view it was
     * given, so it is the very object the caller passed in.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public field below is final and set once by the constructor, and none can be null
     * because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final ImageView icSafe;

    @NonNull
    public final ImageView iconQrcode;

    @NonNull
    public final ImageView idIvArchive;

    @NonNull
    public final ImageView idIvCloudDrive;

    @NonNull
    public final ImageView idIvMyCloudDriveArrow;

    @NonNull
    public final ImageView idIvMyPost;

    @NonNull
    public final ImageView idIvMyPostArrow;

    @NonNull
    public final RelativeLayout idRlHeadWrap;

    @NonNull
    public final ImageView ivAccountGoRight;

    @NonNull
    public final ImageView ivCastRight;

    /**
     * The lookup in bind casts to this library class, so a view of another class under iv_head
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final AvatarImageView ivHead;

    @NonNull
    public final ImageView ivMineGeneralSetting;

    /**
     * Declared as TextView, as are ivMyPostBadge and ivMystatusBadge below, so text calls rather
     * than image calls apply to all three.
     */
    @NonNull
    public final TextView ivMyCloudDriveBadge;

    @NonNull
    public final TextView ivMyPostBadge;

    @NonNull
    public final ImageView ivMyStatus;

    @NonNull
    public final TextView ivMystatusBadge;

    @NonNull
    public final RelativeLayout layoutSafety;

    @NonNull
    public final LinearLayout llMineContentView;

    @NonNull
    public final LinearLayout llMyProfile;

    @NonNull
    public final LinearLayout llUsername;

    @NonNull
    public final TextView myStatusTxt;

    @NonNull
    public final RelativeLayout rlIdNameBar;

    @NonNull
    public final RelativeLayout rlMineGeneralSetting;

    /**
     * Declared as FrameLayout, and rlMineMyStatus below as ConstraintLayout; the declared type,
     * not the prefix, tells which container class each field is.
     */
    @NonNull
    public final FrameLayout rlMineMyAccount;

    @NonNull
    public final ConstraintLayout rlMineMyStatus;

    @NonNull
    public final RelativeLayout rlMyArchive;

    @NonNull
    public final RelativeLayout rlMyCloudDrive;

    @NonNull
    public final RelativeLayout rlMyPost;

    @NonNull
    public final TextView tvAutoStartBadge;

    @NonNull
    public final TextView tvMineTeamName;

    @NonNull
    public final TextView tvUsername;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; arguments are stored in the same order as the fields.
     */
    private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView icSafe,
            @NonNull ImageView iconQrcode, @NonNull ImageView idIvArchive,
            @NonNull ImageView idIvCloudDrive, @NonNull ImageView idIvMyCloudDriveArrow,
            @NonNull ImageView idIvMyPost, @NonNull ImageView idIvMyPostArrow,
            @NonNull RelativeLayout idRlHeadWrap, @NonNull ImageView ivAccountGoRight,
            @NonNull ImageView ivCastRight, @NonNull AvatarImageView ivHead,
            @NonNull ImageView ivMineGeneralSetting, @NonNull TextView ivMyCloudDriveBadge,
            @NonNull TextView ivMyPostBadge, @NonNull ImageView ivMyStatus,
            @NonNull TextView ivMystatusBadge, @NonNull RelativeLayout layoutSafety,
            @NonNull LinearLayout llMineContentView, @NonNull LinearLayout llMyProfile,
            @NonNull LinearLayout llUsername, @NonNull TextView myStatusTxt,
            @NonNull RelativeLayout rlIdNameBar, @NonNull RelativeLayout rlMineGeneralSetting,
            @NonNull FrameLayout rlMineMyAccount, @NonNull ConstraintLayout rlMineMyStatus,
            @NonNull RelativeLayout rlMyArchive, @NonNull RelativeLayout rlMyCloudDrive,
            @NonNull RelativeLayout rlMyPost, @NonNull TextView tvAutoStartBadge,
            @NonNull TextView tvMineTeamName, @NonNull TextView tvUsername) {
        // Plain reference assignment: the binding shares the views with the tree, so changes made
        // through a field show in the displayed layout.
        this.rootView = rootView;
        this.icSafe = icSafe;
        this.iconQrcode = iconQrcode;
        this.idIvArchive = idIvArchive;
        this.idIvCloudDrive = idIvCloudDrive;
        this.idIvMyCloudDriveArrow = idIvMyCloudDriveArrow;
        this.idIvMyPost = idIvMyPost;
        this.idIvMyPostArrow = idIvMyPostArrow;
        this.idRlHeadWrap = idRlHeadWrap;
        this.ivAccountGoRight = ivAccountGoRight;
        this.ivCastRight = ivCastRight;
        this.ivHead = ivHead;
        this.ivMineGeneralSetting = ivMineGeneralSetting;
        this.ivMyCloudDriveBadge = ivMyCloudDriveBadge;
        this.ivMyPostBadge = ivMyPostBadge;
        this.ivMyStatus = ivMyStatus;
        this.ivMystatusBadge = ivMystatusBadge;
        this.layoutSafety = layoutSafety;
        this.llMineContentView = llMineContentView;
        this.llMyProfile = llMyProfile;
        this.llUsername = llUsername;
        this.myStatusTxt = myStatusTxt;
        this.rlIdNameBar = rlIdNameBar;
        this.rlMineGeneralSetting = rlMineGeneralSetting;
        this.rlMineMyAccount = rlMineMyAccount;
        this.rlMineMyStatus = rlMineMyStatus;
        this.rlMyArchive = rlMyArchive;
        this.rlMyCloudDrive = rlMyCloudDrive;
        this.rlMyPost = rlMyPost;
        this.tvAutoStartBadge = tvAutoStartBadge;
        this.tvMineTeamName = tvMineTeamName;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView on every call; no lookup is done.
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater does not turn the root's layout attributes into layout
        // params; they apply only once a caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params for
        // the root from the parent's type without adding it, leaving attachment to the flag below.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            // Appends the root as the last child of parent, using the layout params made during
            // inflation.
            parent.addView(root);
        }
        // Both overloads end in bind and fail the same way when a child is absent; with
        // attachToParent true, the root is already in parent by the time such a failure is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id, which is reported below.
        int id;
        // A break jumps past the return to the throw after this block, with id still holding the
        // id just tried; if both ic_safe and tv_username are absent, ic_safe is the one reported.
        missingId: {
            // id is assigned before each lookup so that, on failure, it names the view that was
            // missing and not the one before it.
            id = R.id.ic_safe;
            // Each lookup takes the first match in a depth-first walk of the root's children, so a
            // duplicated id binds whichever copy comes first in layout order.
            ImageView icSafe = ViewBindings.findChildViewById(rootView, id);
            if (icSafe == null) {
                break missingId;
            }

            id = R.id.icon_qrcode;
            ImageView iconQrcode = ViewBindings.findChildViewById(rootView, id);
            if (iconQrcode == null) {
                break missingId;
            }

            id = R.id.id_iv_archive;
            ImageView idIvArchive = ViewBindings.findChildViewById(rootView, id);
            if (idIvArchive == null) {
                break missingId;
            }

            id = R.id.id_iv_cloud_drive;
            ImageView idIvCloudDrive = ViewBindings.findChildViewById(rootView, id);
            if (idIvCloudDrive == null) {
                break missingId;
            }

            id = R.id.id_iv_my_cloud_drive_arrow;
            ImageView idIvMyCloudDriveArrow = ViewBindings.findChildViewById(rootView, id);
            if (idIvMyCloudDriveArrow == null) {
                break missingId;
            }

            id = R.id.id_iv_my_post;
            ImageView idIvMyPost = ViewBindings.findChildViewById(rootView, id);
            if (idIvMyPost == null) {
                break missingId;
            }

            id = R.id.id_iv_my_post_arrow;
            ImageView idIvMyPostArrow = ViewBindings.findChildViewById(rootView, id);
            if (idIvMyPostArrow == null) {
                break missingId;
            }

            id = R.id.id_rl_head_wrap;
            RelativeLayout idRlHeadWrap = ViewBindings.findChildViewById(rootView, id);
            if (idRlHeadWrap == null) {
                break missingId;
            }

            id = R.id.iv_account_go_right;
            ImageView ivAccountGoRight = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountGoRight == null) {
                break missingId;
            }

            id = R.id.iv_cast_right;
            ImageView ivCastRight = ViewBindings.findChildViewById(rootView, id);
            if (ivCastRight == null) {
                break missingId;
            }

            id = R.id.iv_head;
            AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_mine_general_setting;
            ImageView ivMineGeneralSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivMineGeneralSetting == null) {
                break missingId;
            }

            id = R.id.iv_my_cloud_drive_badge;
            TextView ivMyCloudDriveBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivMyCloudDriveBadge == null) {
                break missingId;
            }

            id = R.id.iv_my_post_badge;
            TextView ivMyPostBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivMyPostBadge == null) {
                break missingId;
            }

            id = R.id.iv_my_status;
            ImageView ivMyStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivMyStatus == null) {
                break missingId;
            }

            id = R.id.iv_mystatus_badge;
            TextView ivMystatusBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivMystatusBadge == null) {
                break missingId;
            }

            id = R.id.layout_safety;
            RelativeLayout layoutSafety = ViewBindings.findChildViewById(rootView, id);
            if (layoutSafety == null) {
                break missingId;
            }

            id = R.id.ll_mine_content_view;
            LinearLayout llMineContentView = ViewBindings.findChildViewById(rootView, id);
            if (llMineContentView == null) {
                break missingId;
            }

            id = R.id.ll_my_profile;
            LinearLayout llMyProfile = ViewBindings.findChildViewById(rootView, id);
            if (llMyProfile == null) {
                break missingId;
            }

            id = R.id.ll_username;
            LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
            if (llUsername == null) {
                break missingId;
            }

            id = R.id.my_status_txt;
            TextView myStatusTxt = ViewBindings.findChildViewById(rootView, id);
            if (myStatusTxt == null) {
                break missingId;
            }

            id = R.id.rl_id_name_bar;
            RelativeLayout rlIdNameBar = ViewBindings.findChildViewById(rootView, id);
            if (rlIdNameBar == null) {
                break missingId;
            }

            id = R.id.rl_mine_general_setting;
            RelativeLayout rlMineGeneralSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlMineGeneralSetting == null) {
                break missingId;
            }

            id = R.id.rl_mine_my_account;
            FrameLayout rlMineMyAccount = ViewBindings.findChildViewById(rootView, id);
            if (rlMineMyAccount == null) {
                break missingId;
            }

            id = R.id.rl_mine_my_status;
            ConstraintLayout rlMineMyStatus = ViewBindings.findChildViewById(rootView, id);
            if (rlMineMyStatus == null) {
                break missingId;
            }

            id = R.id.rl_my_archive;
            RelativeLayout rlMyArchive = ViewBindings.findChildViewById(rootView, id);
            if (rlMyArchive == null) {
                break missingId;
            }

            id = R.id.rl_my_cloud_drive;
            RelativeLayout rlMyCloudDrive = ViewBindings.findChildViewById(rootView, id);
            if (rlMyCloudDrive == null) {
                break missingId;
            }

            id = R.id.rl_my_post;
            RelativeLayout rlMyPost = ViewBindings.findChildViewById(rootView, id);
            if (rlMyPost == null) {
                break missingId;
            }

            id = R.id.tv_auto_start_badge;
            TextView tvAutoStartBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoStartBadge == null) {
                break missingId;
            }

            id = R.id.tv_mine_team_name;
            TextView tvMineTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvMineTeamName == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups succeed; the root is cast only here, so a
            // root of the wrong class with all children present throws ClassCastException, not
            // NullPointerException.
            return new FragmentMineBinding((ScrollView) rootView, icSafe, iconQrcode, idIvArchive,
                    idIvCloudDrive, idIvMyCloudDriveArrow, idIvMyPost, idIvMyPostArrow,
                    idRlHeadWrap, ivAccountGoRight, ivCastRight, ivHead, ivMineGeneralSetting,
                    ivMyCloudDriveBadge, ivMyPostBadge, ivMyStatus, ivMystatusBadge, layoutSafety,
                    llMineContentView, llMyProfile, llUsername, myStatusTxt, rlIdNameBar,
                    rlMineGeneralSetting, rlMineMyAccount, rlMineMyStatus, rlMyArchive,
                    rlMyCloudDrive, rlMyPost, tvAutoStartBadge, tvMineTeamName, tvUsername);
        }
        // getResourceName turns the int id into its package:type/entry form, so a missing
        // tv_username gives a name ending in id/tv_username; an id unknown to these resources
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is built; the mismatch between layout and binding surfaces as this
        // exception carrying the name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
