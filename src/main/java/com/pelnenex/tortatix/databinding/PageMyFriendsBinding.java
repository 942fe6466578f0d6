/*
 * Builds a typed holder for the page_my_friends layout. It holds a LinearLayout root, a divider,
 * an XListView, a SideBar and a TextView. inflate creates the tree and passes its root to bind.
 * bind fills the final fields in one pass or throws naming the first missing id, so a returned
 * binding always has every field set.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageMyFriendsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View idViewSearchDivider;

  public final XListView lvContact;

  public final SideBar sidrbar;

  public final TextView tvPinyin;

  private PageMyFriendsBinding(LinearLayout rootView, View idViewSearchDivider, XListView lvContact,
      SideBar sidrbar, TextView tvPinyin) {
    this.rootView = rootView;
    this.idViewSearchDivider = idViewSearchDivider;
    this.lvContact = lvContact;
    this.sidrbar = sidrbar;
    this.tvPinyin = tvPinyin;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PageMyFriendsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageMyFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; attachment happens only through
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_my_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageMyFriendsBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_view_search_divider;
      // No cast is applied because the field is typed View, so any view type carrying
      // id_view_search_divider is accepted.
      View idViewSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (idViewSearchDivider == null) {
        break missingId;
      }

      id = R.id.lv_contact;
      // These casts require the found views to be the custom list and sidebar classes. A plain
      // View under these ids throws ClassCastException.
      XListView lvContact = (XListView) ViewBindings.findChildViewById(rootView, id);
      if (lvContact == null) {
        break missingId;
      }

      // The id and field are both named sidrbar, so a layout must use exactly that id for this
      // lookup to succeed.
      id = R.id.sidrbar;
      SideBar sidrbar = (SideBar) ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // The root cast assumes page_my_friends has a LinearLayout at its top level. Passing another
      // root to bind fails here after all four lookups have succeeded.
      return new PageMyFriendsBinding((LinearLayout) rootView, idViewSearchDivider, lvContact,
          sidrbar, tvPinyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
