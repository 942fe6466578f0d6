/*
 * Binds the activity_recent_cate_custom layout, whose root is a RelativeLayout, and exposes twelve
 * of its views as non-null public fields. inflate creates the tree and optionally adds it to a
 * parent, then delegates to bind. bind resolves every child in a fixed order and builds the
 * instance only if none is missing, and getRoot hands back the root it was given.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRecentCateCustomBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned unchanged by getRoot and never replaced.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idBtRecentCateManageDel;

  @NonNull
  public final EditText idEtCateCustomName;

  @NonNull
  public final ImageView idIvCateCustomBack;

  @NonNull
  public final LinearLayout idLlCateCustomBottomBar;

  @NonNull
  public final LinearLayout idLlCateCustomInput;

  /**
   * A RelativeLayout like the root but a separate view: bind finds it among the root's
   * descendants, so it can never be the root itself.
   */
  @NonNull
  public final RelativeLayout idRlCateCustomTopBar;

  @NonNull
  public final RecyclerView idRvCateCustomMemberList;

  @NonNull
  public final TextView idTvCateCustomContainAdd;

  @NonNull
  public final TextView idTvCateCustomContainName;

  @NonNull
  public final TextView idTvCateCustomName;

  @NonNull
  public final TextView idTvCateCustomNameCount;

  @NonNull
  public final TextView idTvCateCustomSave;

  /**
   * Only bind calls this constructor, after each of the twelve lookups has returned non-null. The
   * references are stored as received.
   */
  private ActivityRecentCateCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idBtRecentCateManageDel, @NonNull EditText idEtCateCustomName,
      @NonNull ImageView idIvCateCustomBack, @NonNull LinearLayout idLlCateCustomBottomBar,
      @NonNull LinearLayout idLlCateCustomInput, @NonNull RelativeLayout idRlCateCustomTopBar,
      @NonNull RecyclerView idRvCateCustomMemberList, @NonNull TextView idTvCateCustomContainAdd,
      @NonNull TextView idTvCateCustomContainName, @NonNull TextView idTvCateCustomName,
      @NonNull TextView idTvCateCustomNameCount, @NonNull TextView idTvCateCustomSave) {
    this.rootView = rootView;
    this.idBtRecentCateManageDel = idBtRecentCateManageDel;
    this.idEtCateCustomName = idEtCateCustomName;
    this.idIvCateCustomBack = idIvCateCustomBack;
    this.idLlCateCustomBottomBar = idLlCateCustomBottomBar;
    this.idLlCateCustomInput = idLlCateCustomInput;
    this.idRlCateCustomTopBar = idRlCateCustomTopBar;
    this.idRvCateCustomMemberList = idRvCateCustomMemberList;
    this.idTvCateCustomContainAdd = idTvCateCustomContainAdd;
    this.idTvCateCustomContainName = idTvCateCustomContainName;
    this.idTvCateCustomName = idTvCateCustomName;
    this.idTvCateCustomNameCount = idTvCateCustomNameCount;
    this.idTvCateCustomSave = idTvCateCustomSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentCateCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the caller to place
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentCateCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs, instead
    // of the parent. The parent, when present, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_recent_cate_custom, parent, false);
    // When attachToParent is true the parent must not be null, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentCateCustomBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in field order, and the first null jumps past the constructor call with id left
    // at the failing value. Example: if id_ll_cate_custom_input is missing, four views are found
    // first, id is R.id.id_ll_cate_custom_input, and the seven remaining lookups are skipped.
    missingId: {
      id = R.id.id_bt_recent_cate_manage_del;
      // Searches only views below rootView. A view with this id elsewhere in the window is not
      // seen.
      TextView idBtRecentCateManageDel = ViewBindings.findChildViewById(rootView, id);
      if (idBtRecentCateManageDel == null) {
        break missingId;
      }

      id = R.id.id_et_cate_custom_name;
      EditText idEtCateCustomName = ViewBindings.findChildViewById(rootView, id);
      if (idEtCateCustomName == null) {
        break missingId;
      }

      id = R.id.id_iv_cate_custom_back;
      ImageView idIvCateCustomBack = ViewBindings.findChildViewById(rootView, id);
      if (idIvCateCustomBack == null) {
        break missingId;
      }

      id = R.id.id_ll_cate_custom_bottom_bar;
      LinearLayout idLlCateCustomBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (idLlCateCustomBottomBar == null) {
        break missingId;
      }

      id = R.id.id_ll_cate_custom_input;
      LinearLayout idLlCateCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (idLlCateCustomInput == null) {
        break missingId;
      }

      id = R.id.id_rl_cate_custom_top_bar;
      RelativeLayout idRlCateCustomTopBar = ViewBindings.findChildViewById(rootView, id);
      if (idRlCateCustomTopBar == null) {
        break missingId;
      }

      id = R.id.id_rv_cate_custom_member_list;
      RecyclerView idRvCateCustomMemberList = ViewBindings.findChildViewById(rootView, id);
      if (idRvCateCustomMemberList == null) {
        break missingId;
      }

      id = R.id.id_tv_cate_custom_contain_add;
      TextView idTvCateCustomContainAdd = ViewBindings.findChildViewById(rootView, id);
      if (idTvCateCustomContainAdd == null) {
        break missingId;
      }

      id = R.id.id_tv_cate_custom_contain_name;
      TextView idTvCateCustomContainName = ViewBindings.findChildViewById(rootView, id);
      if (idTvCateCustomContainName == null) {
        break missingId;
      }

      id = R.id.id_tv_cate_custom_name;
      TextView idTvCateCustomName = ViewBindings.findChildViewById(rootView, id);
      if (idTvCateCustomName == null) {
        break missingId;
      }

      id = R.id.id_tv_cate_custom_name_count;
      TextView idTvCateCustomNameCount = ViewBindings.findChildViewById(rootView, id);
      if (idTvCateCustomNameCount == null) {
        break missingId;
      }

      id = R.id.id_tv_cate_custom_save;
      TextView idTvCateCustomSave = ViewBindings.findChildViewById(rootView, id);
      if (idTvCateCustomSave == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. Casting rootView fails with ClassCastException
      // unless the layout root really is a RelativeLayout.
      return new ActivityRecentCateCustomBinding((RelativeLayout) rootView, idBtRecentCateManageDel,
          idEtCateCustomName, idIvCateCustomBack, idLlCateCustomBottomBar, idLlCateCustomInput,
          idRlCateCustomTopBar, idRvCateCustomMemberList, idTvCateCustomContainAdd,
          idTvCateCustomContainName, idTvCateCustomName, idTvCateCustomNameCount,
          idTvCateCustomSave);
    }
    // The resource name identifies the missing view by its layout id in the exception text.
    // Resolving it requires the id to exist in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as an exception rather than as a null result, so the method's
    // non-null contract holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
