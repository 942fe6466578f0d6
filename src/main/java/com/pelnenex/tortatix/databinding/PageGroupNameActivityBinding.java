/*
 * Binds the page_group_name_activity layout, whose root is a RelativeLayout, to four typed view
 * fields. Inflating goes through bind, which looks up each child by id in a fixed order. It
 * returns a binding only when every lookup succeeds; otherwise it throws NullPointerException
 * carrying the resource name of the first missing view. Callers can also use bind alone on a tree
 * that was inflated somewhere else.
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
import com.pelnenex.tortatix.view.ClearEditText;

public final class PageGroupNameActivityBinding implements ViewBinding {
  /**
   * The RelativeLayout root held privately and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearEditText editGroupName;

  @NonNull
  public final LinearLayout groupNameLayout;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNameShow;

  private PageGroupNameActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText editGroupName, @NonNull LinearLayout groupNameLayout,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupNameShow) {
    this.rootView = rootView;
    this.editGroupName = editGroupName;
    this.groupNameLayout = groupNameLayout;
    this.tvGroupName = tvGroupName;
    this.tvGroupNameShow = tvGroupNameShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known yet; the root stays detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only shapes the layout params.
    // Attaching happens through the explicit addView, which needs parent to be non-null when the
    // flag is true.
    View root = inflater.inflate(R.layout.page_group_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the same root that was just inflated, whether or not it was added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static PageGroupNameActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported: a tree lacking both edit_group_name and
    // tv_group_name_show reports edit_group_name, because the first break ends the block.
    missingId: {
      id = R.id.edit_group_name;
      ClearEditText editGroupName = ViewBindings.findChildViewById(rootView, id);
      if (editGroupName == null) {
        break missingId;
      }

      id = R.id.group_name_layout;
      LinearLayout groupNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_name_show;
      TextView tvGroupNameShow = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameShow == null) {
        break missingId;
      }

      // This is reached only after all four lookups returned non-null views, which is what backs
      // the @NonNull fields.
      return new PageGroupNameActivityBinding((RelativeLayout) rootView, editGroupName,
          groupNameLayout, tvGroupName, tvGroupNameShow);
    }
    // Resolves the numeric id left by the failed step into its resource name, so the error names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
