/*
 * Holds the team member list layout, a RelativeLayout root with a TextView and an XListView.
 * inflate builds the view tree and delegates to bind, which finds tv_team_msg_empty and then
 * xlv_team_list beneath the root. A binding is returned only when both exist; otherwise bind
 * throws a NullPointerException carrying the missing id's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

public final class FragmentContactsTeamMemberListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTeamMsgEmpty;

  @NonNull
  public final XListView xlvTeamList;

  @NonNull
  public static FragmentContactsTeamMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsTeamMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so the returned view is the layout root rather than parent; the later
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contacts_team_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentContactsTeamMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTeamMsgEmpty, @NonNull XListView xlvTeamList) {
    this.rootView = rootView;
    this.tvTeamMsgEmpty = tvTeamMsgEmpty;
    this.xlvTeamList = xlvTeamList;
  }

  @NonNull
  public static FragmentContactsTeamMemberListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If tv_team_msg_empty is absent the block exits at once with id still R.id.tv_team_msg_empty,
    // so xlv_team_list is never checked and the error names only the first gap.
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

      return new FragmentContactsTeamMemberListBinding((RelativeLayout) rootView, tvTeamMsgEmpty,
          xlvTeamList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
