/*
 * Binds the activity_topic_detail layout, whose root is a ConstraintLayout, to typed fields for
 * its publish text view, load placeholder, detail RecyclerView and toolbar. Both inflate overloads
 * build the view tree without attaching it, add it to the parent if asked, and pass the root to
 * bind. bind looks up each child by ID in a fixed order and throws on the first one it can't find,
 * so a binding exists only when all four views were found.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final CommonToolbar toolBar;

  private ActivityTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPublish, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView rvDetail, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.loadPlaceholder = loadPlaceholder;
    this.rvDetail = rvDetail;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps root as the inflated view
    // itself rather than the parent, while a non-null parent still supplies layout params; passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // searched for, so the error names the first missing view; for example, if rv_detail is
    // absent, btn_publish and load_placeholder were found and the message names rv_detail.
    missingId: {
      id = R.id.btn_publish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; binding any other view that
      // has these children throws ClassCastException here.
      return new ActivityTopicDetailBinding((ConstraintLayout) rootView, btnPublish,
          loadPlaceholder, rvDetail, toolBar);
    }
    // getResourceName returns the full package:type/entry name, which makes the message identify
    // the layout ID exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
