/*
 * Binds the extend emotion layout, a FrameLayout root with one RecyclerView. inflate creates the
 * tree and passes it to bind, which finds rv_extend_emotion below the root and returns the
 * binding, or throws a NullPointerException carrying that id's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class FragmentExtendEmotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvExtendEmotion;

  @NonNull
  public static FragmentExtendEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtendEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so its layout params come from parent
    // while the root itself reaches bind; addView attaches it only when asked, and parent is then
    // required.
    View root = inflater.inflate(R.layout.fragment_extend_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentExtendEmotionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvExtendEmotion) {
    this.rootView = rootView;
    this.rvExtendEmotion = rvExtendEmotion;
  }

  @NonNull
  public static FragmentExtendEmotionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rv_extend_emotion;
      RecyclerView rvExtendEmotion = ViewBindings.findChildViewById(rootView, id);
      if (rvExtendEmotion == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; getRoot later returns this same object typed as
      // FrameLayout.
      return new FragmentExtendEmotionBinding((FrameLayout) rootView, rvExtendEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
