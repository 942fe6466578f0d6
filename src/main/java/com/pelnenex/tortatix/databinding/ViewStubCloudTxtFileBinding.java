/*
 * Binds the cloud text file layout, a ScrollView root wrapping the TextView that holds the text.
 * Both inflate overloads end in bind. bind resolves the TextView by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Description：代表云盘中的文本文件
 */
public final class ViewStubCloudTxtFileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView viewStubCloudTxt;

  private ViewStubCloudTxtFileBinding(@NonNull ScrollView rootView,
      @NonNull TextView viewStubCloudTxt) {
    this.rootView = rootView;
    this.viewStubCloudTxt = viewStubCloudTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubCloudTxtFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubCloudTxtFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root here. Attaching is done by addView below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_cloud_txt_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubCloudTxtFileBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the exception path after the block can
    // still read the id that failed.
    int id;
    missingId: {
      id = R.id.view_stub_cloud_txt;
      TextView viewStubCloudTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCloudTxt == null) {
        break missingId;
      }

      // getRoot returns this ScrollView. The cast throws ClassCastException if the layout root is
      // another type.
      return new ViewStubCloudTxtFileBinding((ScrollView) rootView, viewStubCloudTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
