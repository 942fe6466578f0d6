/*
 * Binds a left-side chat row fragment: a LinearLayout root holding a head wrapper, an avatar and a
 * ViewStub for a checkbox. Both inflate overloads end in bind, which looks up the three ids in
 * order. If any is missing, bind throws a NullPointerException naming the first one and builds no
 * binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class IncludeChatroomInCommonLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout idRlHeadWrap;

  @NonNull
  public final AvatarImageView ivHead;

  /**
   * Holds the stub as it was found when bind ran. Inflating a ViewStub removes it from the tree,
   * but this field keeps pointing at the stub object, not at the view that replaces it.
   */
  @NonNull
  public final ViewStub viewStubCheckbox;

  private IncludeChatroomInCommonLeftBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idRlHeadWrap, @NonNull AvatarImageView ivHead,
      @NonNull ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.idRlHeadWrap = idRlHeadWrap;
    this.ivHead = ivHead;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatroomInCommonLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatroomInCommonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams from that parent.
    // With attachToParent true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.include_chatroom_in_common_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatroomInCommonLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.id_rl_head_wrap;
      RelativeLayout idRlHeadWrap = ViewBindings.findChildViewById(rootView, id);
      if (idRlHeadWrap == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs. If the stub was already inflated, it
      // has left the hierarchy and this lookup breaks out with its id.
      id = R.id.view_stub_checkbox;
      ViewStub viewStubCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCheckbox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new IncludeChatroomInCommonLeftBinding((LinearLayout) rootView, idRlHeadWrap, ivHead,
          viewStubCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
