/*
 * Wraps the rv_item_follow_list_header layout, whose LinearLayout root holds one required
 * TextView, btn_check_more; inflate builds the tree and bind finds that view and pairs it with the
 * root.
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

public final class RvItemFollowListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCheckMore;

  private RvItemFollowListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCheckMore) {
    this.rootView = rootView;
    this.btnCheckMore = btnCheckMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFollowListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFollowListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root is what comes back; attachToParent true
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.rv_item_follow_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFollowListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null lookup leaves the block with id unchanged, and the resource name of btn_check_more
      // goes into the NullPointerException message.
      id = R.id.btn_check_more;
      TextView btnCheckMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckMore == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new RvItemFollowListHeaderBinding((LinearLayout) rootView, btnCheckMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
