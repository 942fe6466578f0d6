/*
 * Holds typed references to the views of layout page_self_def_emotion_manager, whose root is a
 * LinearLayout. Both inflate methods end in bind, and bind can also be given a root that was
 * inflated elsewhere. bind looks up a RecyclerView and a TextView under that root and throws if
 * either is absent, so every instance holds both.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageSelfDefEmotionManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelfDefPanel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public static PageSelfDefEmotionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is never
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelfDefEmotionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters
    // here and addView below does the attaching; with attachToParent true and a null parent, that
    // addView call throws.
    View root = inflater.inflate(R.layout.page_self_def_emotion_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelfDefEmotionManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves id naming the first view not found; the
    // checks stop at the first miss.
    missingId: {
      id = R.id.rv_self_def_panel;
      RecyclerView rvSelfDefPanel = ViewBindings.findChildViewById(rootView, id);
      if (rvSelfDefPanel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other class throws ClassCastException
      // even after both lookups succeed.
      return new PageSelfDefEmotionManagerBinding((LinearLayout) rootView, rvSelfDefPanel,
          tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageSelfDefEmotionManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelfDefPanel, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.rvSelfDefPanel = rvSelfDefPanel;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
