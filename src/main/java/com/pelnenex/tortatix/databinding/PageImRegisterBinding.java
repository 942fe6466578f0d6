/*
 * Exposes the page_im_register layout through typed fields; its root is a PtrClassicFrameLayout
 * from a pull-to-refresh library. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up five children by id and takes a sixth field, ptrFrame, directly from the root. It
 * returns a binding only when all five lookups succeed, otherwise it throws and names the first
 * missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class PageImRegisterBinding implements ViewBinding {
  /**
   * The pull-to-refresh root; after bind, ptrFrame refers to this same object.
   */
  @NonNull
  private final PtrClassicFrameLayout rootView;

  @NonNull
  public final Button idBtRegisterSip;

  @NonNull
  public final TextView idTvReconnectNotice;

  @NonNull
  public final ImageView ivRegisteredState;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Shares its target with rootView, so code may use either ptrFrame or getRoot to reach the
   * frame.
   */
  @NonNull
  public final PtrClassicFrameLayout ptrFrame;

  @NonNull
  public final TextView tvRegisteredTip;

  private PageImRegisterBinding(@NonNull PtrClassicFrameLayout rootView,
      @NonNull Button idBtRegisterSip, @NonNull TextView idTvReconnectNotice,
      @NonNull ImageView ivRegisteredState, @NonNull LinearLayout layoutContent,
      @NonNull PtrClassicFrameLayout ptrFrame, @NonNull TextView tvRegisteredTip) {
    this.rootView = rootView;
    this.idBtRegisterSip = idBtRegisterSip;
    this.idTvReconnectNotice = idTvReconnectNotice;
    this.ivRegisteredState = ivRegisteredState;
    this.layoutContent = layoutContent;
    this.ptrFrame = ptrFrame;
    this.tvRegisteredTip = tvRegisteredTip;
  }

  @Override
  @NonNull
  public PtrClassicFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageImRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageImRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only shapes layout params; the addView
    // below attaches only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_im_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageImRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so the id left at a break always belongs to the
    // view that was not found.
    missingId: {
      id = R.id.id_bt_register_sip;
      Button idBtRegisterSip = ViewBindings.findChildViewById(rootView, id);
      if (idBtRegisterSip == null) {
        break missingId;
      }

      id = R.id.id_tv_reconnect_notice;
      TextView idTvReconnectNotice = ViewBindings.findChildViewById(rootView, id);
      if (idTvReconnectNotice == null) {
        break missingId;
      }

      id = R.id.iv_registered_state;
      ImageView ivRegisteredState = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisteredState == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The pull-to-refresh frame is the root view itself.
      PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) rootView;

      // No lookup is made for ptrFrame, so a failure can only name one of the five looked-up ids,
      // never the frame's own id.
      id = R.id.tv_registered_tip;
      TextView tvRegisteredTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisteredTip == null) {
        break missingId;
      }

      // rootView and ptrFrame receive the same cast object; a layout whose root is not a
      // PtrClassicFrameLayout fails the cast above before this line is reached.
      return new PageImRegisterBinding((PtrClassicFrameLayout) rootView, idBtRegisterSip,
          idTvReconnectNotice, ivRegisteredState, layoutContent, ptrFrame, tvRegisteredTip);
    }
    // Example: if layout_content is missing, the first three lookups pass, id is
    // R.id.layout_content at the break, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
