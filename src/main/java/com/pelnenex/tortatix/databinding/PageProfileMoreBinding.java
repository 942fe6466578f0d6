/*
 * Gives typed access to the four RelativeLayout rows of the page_profile_more layout, whose root
 * is a LinearLayout. inflate loads the layout and hands the root to bind. bind finds each row by
 * id and builds the binding only when all four exist; otherwise it throws, naming the first id it
 * could not find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageProfileMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAddFriend;

  @NonNull
  public final RelativeLayout rlComplain;

  @NonNull
  public final RelativeLayout rlDeleteFriend;

  @NonNull
  public final RelativeLayout rlRecommendToOther;

  /**
   * Private; bind is the only caller and supplies four views already checked for null.
   */
  private PageProfileMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAddFriend, @NonNull RelativeLayout rlComplain,
      @NonNull RelativeLayout rlDeleteFriend, @NonNull RelativeLayout rlRecommendToOther) {
    this.rootView = rootView;
    this.rlAddFriend = rlAddFriend;
    this.rlComplain = rlComplain;
    this.rlDeleteFriend = rlDeleteFriend;
    this.rlRecommendToOther = rlRecommendToOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProfileMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProfileMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root and not the parent. The parent still
    // shapes the root's layout params, and attaching is done by the line below.
    View root = inflater.inflate(R.layout.page_profile_more, parent, false);
    // attachToParent set to true with a null parent fails on addView, so callers must supply a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProfileMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first failure stops the rest; id is set first so the
      // message can name it.
      id = R.id.rl_add_friend;
      RelativeLayout rlAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlAddFriend == null) {
        break missingId;
      }

      id = R.id.rl_complain;
      RelativeLayout rlComplain = ViewBindings.findChildViewById(rootView, id);
      if (rlComplain == null) {
        break missingId;
      }

      id = R.id.rl_delete_friend;
      RelativeLayout rlDeleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteFriend == null) {
        break missingId;
      }

      id = R.id.rl_recommend_to_other;
      RelativeLayout rlRecommendToOther = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendToOther == null) {
        break missingId;
      }

      return new PageProfileMoreBinding((LinearLayout) rootView, rlAddFriend, rlComplain,
          rlDeleteFriend, rlRecommendToOther);
    }
    // Example: if rl_add_friend is found but rl_complain is not, id is R.id.rl_complain. The
    // message names that id, and the last two rows are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
