/*
 * Binds an inflated layout_bind_cate_dialog layout, rooted at a RelativeLayout, and exposes six
 * children: a back control, a top bar, a progress container, a RecyclerView list, a save text and
 * a name text. The inflate overloads pass the root to bind, which looks up each child once in a
 * fixed order and throws, naming the ID, at the first one missing. Callers reach every view
 * through these final fields after bind returns.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBindCateDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Declared and cast as a TextView, so the layout must place a TextView at this ID or bind fails
   * with ClassCastException.
   */
  public final TextView idIvCateBindBack;

  /**
   * A RelativeLayout child that holds the top bar, distinct from rootView.
   */
  public final RelativeLayout idRlCateBindTopBar;

  /**
   * A second RelativeLayout child, separate from the top bar; both must exist for bind to succeed.
   */
  public final RelativeLayout idRlPopProgress;

  /**
   * The RecyclerView is only found here; its adapter and layout manager are left to the caller.
   */
  public final RecyclerView idRvCateBindShowList;

  public final TextView idTvCateBindSave;

  public final TextView idTvCateBindShowName;

  private LayoutBindCateDialogBinding(RelativeLayout rootView,
      TextView idIvCateBindBack, RelativeLayout idRlCateBindTopBar,
      RelativeLayout idRlPopProgress, RecyclerView idRvCateBindShowList,
      TextView idTvCateBindSave, TextView idTvCateBindShowName) {
    this.rootView = rootView;
    this.idIvCateBindBack = idIvCateBindBack;
    this.idRlCateBindTopBar = idRlCateBindTopBar;
    this.idRlPopProgress = idRlPopProgress;
    this.idRvCateBindShowList = idRvCateBindShowList;
    this.idTvCateBindSave = idTvCateBindSave;
    this.idTvCateBindShowName = idTvCateBindShowName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutBindCateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBindCateDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params with attach false; addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bind_cate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBindCateDialogBinding bind(View rootView) {
    int id;
    // Lookups go back, top bar, progress, list, save, name; id is reassigned before each, so the
    // exception names the first absent view in that order.
    missingId: {
      id = R.id.id_iv_cate_bind_back;
      TextView idIvCateBindBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idIvCateBindBack == null) {
        break missingId;
      }

      id = R.id.id_rl_cate_bind_top_bar;
      RelativeLayout idRlCateBindTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlCateBindTopBar == null) {
        break missingId;
      }

      id = R.id.id_rl_pop_progress;
      RelativeLayout idRlPopProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlPopProgress == null) {
        break missingId;
      }

      // A view at this ID that is not a RecyclerView makes the cast throw ClassCastException
      // rather than reaching the null check.
      id = R.id.id_rv_cate_bind_show_list;
      RecyclerView idRvCateBindShowList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (idRvCateBindShowList == null) {
        break missingId;
      }

      id = R.id.id_tv_cate_bind_save;
      TextView idTvCateBindSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvCateBindSave == null) {
        break missingId;
      }

      id = R.id.id_tv_cate_bind_show_name;
      TextView idTvCateBindShowName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvCateBindShowName == null) {
        break missingId;
      }

      // All six children were found non-null; the root must be a RelativeLayout for this cast to
      // pass.
      return new LayoutBindCateDialogBinding((RelativeLayout) rootView, idIvCateBindBack,
          idRlCateBindTopBar, idRlPopProgress, idRvCateBindShowList, idTvCateBindSave,
          idTvCateBindShowName);
    }
    // Turns the failing numeric ID into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
