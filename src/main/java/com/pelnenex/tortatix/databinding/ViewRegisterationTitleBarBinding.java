/*
 * Binds the view_registeration_title_bar layout, whose RelativeLayout root carries an icon
 * ImageView and a notice TextView. The inflate overloads build the tree and pass the root to bind.
 * bind looks up both children in order and reuses the root itself as idRlRegisterationBar. The
 * result is an immutable holder whose getRoot and idRlRegisterationBar return the same view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewRegisterationTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvRegisterationIcon;

  /**
   * Not a child: bind fills this with the root, so it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout idRlRegisterationBar;

  @NonNull
  public final TextView idTvRegisterationNotice;

  private ViewRegisterationTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idIvRegisterationIcon, @NonNull RelativeLayout idRlRegisterationBar,
      @NonNull TextView idTvRegisterationNotice) {
    this.rootView = rootView;
    this.idIvRegisterationIcon = idIvRegisterationIcon;
    this.idRlRegisterationBar = idRlRegisterationBar;
    this.idTvRegisterationNotice = idTvRegisterationNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterationTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterationTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout params; the manual addView then
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_registeration_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterationTitleBarBinding bind(@NonNull View rootView) {
    // The first required child that is not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.id_iv_registeration_icon;
      ImageView idIvRegisterationIcon = ViewBindings.findChildViewById(rootView, id);
      if (idIvRegisterationIcon == null) {
        break missingId;
      }

      // findChildViewById searches only descendants and cannot return the root, so the root is
      // taken by cast; a non-RelativeLayout root throws ClassCastException rather than the
      // missing-view error.
      RelativeLayout idRlRegisterationBar = (RelativeLayout) rootView;

      id = R.id.id_tv_registeration_notice;
      TextView idTvRegisterationNotice = ViewBindings.findChildViewById(rootView, id);
      if (idTvRegisterationNotice == null) {
        break missingId;
      }

      return new ViewRegisterationTitleBarBinding((RelativeLayout) rootView, idIvRegisterationIcon,
          idRlRegisterationBar, idTvRegisterationNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
