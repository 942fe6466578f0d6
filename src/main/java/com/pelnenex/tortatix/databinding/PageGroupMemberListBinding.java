/*
 * Gives typed access to the views of the page_group_member_list layout, whose root is a
 * RelativeLayout. Both inflate overloads build that layout and pass its root to bind. bind looks
 * up four required children by id and builds the binding only if all of them exist; otherwise it
 * throws and names the first one it could not find. All references are final, so each binding
 * stays tied to the single view tree it was built from.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

public final class PageGroupMemberListBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; every public field below is a view
   * found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sidrbar;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvPinyin;

  private PageGroupMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SideBar sidrbar, @NonNull TextView tvNoResult,
      @NonNull TextView tvPinyin) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sidrbar = sidrbar;
    this.tvNoResult = tvNoResult;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so parent only
    // supplies layout params here. The addView call below does the attaching. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.page_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the child lookups search a tree that is already attached
    // when the caller asked for that.
    return bind(root);
  }

  @NonNull
  public static PageGroupMemberListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before the lookup, so a break leaves id holding the first
    // view not found, checked in this order.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new PageGroupMemberListBinding((RelativeLayout) rootView, recyclerView, sidrbar,
          tvNoResult, tvPinyin);
    }
    // Example: if recycler_view and sidrbar are found but tv_no_result is not, id is
    // R.id.tv_no_result, and the message ends with that id's full resource name in
    // package:id/tv_no_result form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
