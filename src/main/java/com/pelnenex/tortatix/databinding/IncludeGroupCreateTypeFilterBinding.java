/*
 * Binds the include_group_create_type_filter layout: a LinearLayout root with two RelativeLayouts,
 * two TextViews and two plain Views. By name, one of each belongs to created groups and one to
 * joined groups. Either inflate overload builds the root and passes it to bind. bind requires all
 * six children by id before it constructs the holder, and the first absent child raises a
 * NullPointerException naming its resource.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class IncludeGroupCreateTypeFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives, so the root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout idRlGroupCreated;

  @NonNull
  public final RelativeLayout idRlGroupJoined;

  @NonNull
  public final TextView idTvGroupCreated;

  @NonNull
  public final TextView idTvGroupJoined;

  /**
   * Typed as plain View, so any view class carrying this id is accepted; the same holds for
   * idViewCateJoinedUnderline.
   */
  @NonNull
  public final View idViewCateCreatedUnderline;

  @NonNull
  public final View idViewCateJoinedUnderline;

  private IncludeGroupCreateTypeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idRlGroupCreated, @NonNull RelativeLayout idRlGroupJoined,
      @NonNull TextView idTvGroupCreated, @NonNull TextView idTvGroupJoined,
      @NonNull View idViewCateCreatedUnderline, @NonNull View idViewCateJoinedUnderline) {
    this.rootView = rootView;
    this.idRlGroupCreated = idRlGroupCreated;
    this.idRlGroupJoined = idRlGroupJoined;
    this.idTvGroupCreated = idTvGroupCreated;
    this.idTvGroupJoined = idTvGroupJoined;
    this.idViewCateCreatedUnderline = idViewCateCreatedUnderline;
    this.idViewCateJoinedUnderline = idViewCateJoinedUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the root and does not attach it.
   */
  @NonNull
  public static IncludeGroupCreateTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes LayoutParams unless attachToParent is true, and then it must be non-null,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static IncludeGroupCreateTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_group_create_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGroupCreateTypeFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if id_tv_group_created and id_view_cate_joined_underline are both absent, the
    // break happens at the text view. The exception names id_tv_group_created, and the later
    // lookups never run.
    missingId: {
      id = R.id.id_rl_group_created;
      RelativeLayout idRlGroupCreated = ViewBindings.findChildViewById(rootView, id);
      if (idRlGroupCreated == null) {
        break missingId;
      }

      id = R.id.id_rl_group_joined;
      RelativeLayout idRlGroupJoined = ViewBindings.findChildViewById(rootView, id);
      if (idRlGroupJoined == null) {
        break missingId;
      }

      id = R.id.id_tv_group_created;
      TextView idTvGroupCreated = ViewBindings.findChildViewById(rootView, id);
      if (idTvGroupCreated == null) {
        break missingId;
      }

      id = R.id.id_tv_group_joined;
      TextView idTvGroupJoined = ViewBindings.findChildViewById(rootView, id);
      if (idTvGroupJoined == null) {
        break missingId;
      }

      id = R.id.id_view_cate_created_underline;
      View idViewCateCreatedUnderline = ViewBindings.findChildViewById(rootView, id);
      if (idViewCateCreatedUnderline == null) {
        break missingId;
      }

      id = R.id.id_view_cate_joined_underline;
      View idViewCateJoinedUnderline = ViewBindings.findChildViewById(rootView, id);
      if (idViewCateJoinedUnderline == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed. A root of another type that
      // holds every child therefore throws ClassCastException here, not earlier.
      return new IncludeGroupCreateTypeFilterBinding((LinearLayout) rootView, idRlGroupCreated,
          idRlGroupJoined, idTvGroupCreated, idTvGroupJoined, idViewCateCreatedUnderline,
          idViewCateJoinedUnderline);
    }
    // Resolves the id to its package:type/entry name for the message; an id these resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
