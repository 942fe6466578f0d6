/*
 * Declares the typed view fields for the layout_backup_progress_view data-binding layout: a result
 * image, a custom progress bar and two text views. A concrete subclass supplies these views to the
 * protected constructor. The inflate and bind overloads without a component fetch the default one
 * from DataBindingUtil and forward to the overloads that take it, which call into ViewDataBinding
 * with this layout's ID.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.CustomProgressBar;

public abstract class LayoutBackupProgressViewBinding extends ViewDataBinding {
  public final ImageView ivResult;

  public final CustomProgressBar pbProgress;

  public final TextView tvContent;

  public final TextView tvPercent;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the subclass
   * passes 0.
   */
  protected LayoutBackupProgressViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivResult, CustomProgressBar pbProgress, TextView tvContent,
      TextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivResult = ivResult;
    this.pbProgress = pbProgress;
    this.tvContent = tvContent;
    this.tvPercent = tvPercent;
  }

  public static LayoutBackupProgressViewBinding inflate(LayoutInflater inflater) {
    // Uses the app-wide default binding component, then forwards to the overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBackupProgressViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBackupProgressViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout ID and returns the binding type matched to it, which
    // the return type casts to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_backup_progress_view, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutBackupProgressViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and never attaches, so no parent layout params are applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_backup_progress_view, null, false, component);
  }

  public static LayoutBackupProgressViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBackupProgressViewBinding bind(View view, Object component) {
    // The inherited bind looks up the binding class registered for this layout ID; the cast holds
    // only when view was inflated from this layout.
    return (LayoutBackupProgressViewBinding)bind(component, view, R.layout.layout_backup_progress_view);
  }
}
