/*
 * Binds the contact list layout, a LinearLayout root containing an XListView, a SideBar and a
 * TextView. Both inflate overloads produce the root and pass it to bind, which resolves
 * lv_contact, sidrbar and tv_pinyin in that order. It throws a NullPointerException naming the
 * first id not found, so a returned binding always holds all three views.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView lvContact;

  @NonNull
  public final SideBar sidrbar;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent's layout params but returns the root itself, which
    // bind requires; the manual addView then attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentContactBinding(@NonNull LinearLayout rootView, @NonNull XListView lvContact,
      @NonNull SideBar sidrbar, @NonNull TextView tvPinyin) {
    this.rootView = rootView;
    this.lvContact = lvContact;
    this.sidrbar = sidrbar;
    this.tvPinyin = tvPinyin;
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.lv_contact;
      XListView lvContact = ViewBindings.findChildViewById(rootView, id);
      if (lvContact == null) {
        break missingId;
      }

      // The id and field keep the spelling sidrbar exactly as the layout resource declares it.
      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentContactBinding((LinearLayout) rootView, lvContact, sidrbar, tvPinyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
