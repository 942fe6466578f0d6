/*
 * Binds the page_launcher layout, whose root is a RelativeLayout, to a single ProgressBar. Both
 * inflate overloads inflate the layout and pass its root to bind, which throws with the missing
 * id's name if the ProgressBar cannot be found.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageLauncherBinding implements ViewBinding {
  /**
   * RelativeLayout root returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar idLauncherProgress;

  private PageLauncherBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar idLauncherProgress) {
    this.rootView = rootView;
    this.idLauncherProgress = idLauncherProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout params; addView below attaches
    // only on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLauncherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only mean id_launcher_progress is missing, so that is
    // always the id reported.
    missingId: {
      id = R.id.id_launcher_progress;
      ProgressBar idLauncherProgress = ViewBindings.findChildViewById(rootView, id);
      if (idLauncherProgress == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other type fails with
      // ClassCastException.
      return new PageLauncherBinding((RelativeLayout) rootView, idLauncherProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
