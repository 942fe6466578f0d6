/*
 * Binds a layout whose RelativeLayout root contains a TextView and an XListView. Both entry points
 * end in bind: inflate first builds the views from the layout resource, while bind alone works on
 * a root that is already inflated. Either way, each child is resolved once and kept in a final
 * field.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTeamMemberListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTeamMsgEmpty;

  @NonNull
  public final XListView xlvTeamList;

  private FragmentTeamMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTeamMsgEmpty, @NonNull XListView xlvTeamList) {
    this.rootView = rootView;
    this.tvTeamMsgEmpty = tvTeamMsgEmpty;
    this.xlvTeamList = xlvTeamList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to build the root's layout params. Attachment happens below through
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamMemberListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_team_msg_empty is missing, the block exits before xlv_team_list is looked up. The
    // exception then reports only the first absent child, even when both are gone.
    missingId: {
      id = R.id.tv_team_msg_empty;
      TextView tvTeamMsgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMsgEmpty == null) {
        break missingId;
      }

      id = R.id.xlv_team_list;
      XListView xlvTeamList = ViewBindings.findChildViewById(rootView, id);
      if (xlvTeamList == null) {
        break missingId;
      }

      return new FragmentTeamMemberListBinding((RelativeLayout) rootView, tvTeamMsgEmpty,
          xlvTeamList);
    }
    // This line is reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
