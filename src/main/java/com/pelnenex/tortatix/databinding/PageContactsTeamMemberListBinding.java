/*
 * Binds the page_contacts_team_member_list layout: a team member frame, a TextListLinearView
 * holding names, and the HorizontalScrollView around it, under a RelativeLayout root. inflate
 * builds the layout and calls bind. bind checks the three ids in order and builds the binding only
 * if all are found, otherwise it throws naming the first one missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.TextListLinearView;

public final class PageContactsTeamMemberListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout idFlTeamMember;

  /**
   * A custom view class. bind only locates it and sets no state on it.
   */
  @NonNull
  public final TextListLinearView idLlTeamNameList;

  @NonNull
  public final HorizontalScrollView idScrTeamNameList;

  /**
   * Private, so the only way in is bind, after all three lookups have succeeded.
   */
  private PageContactsTeamMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout idFlTeamMember, @NonNull TextListLinearView idLlTeamNameList,
      @NonNull HorizontalScrollView idScrTeamNameList) {
    this.rootView = rootView;
    this.idFlTeamMember = idFlTeamMember;
    this.idLlTeamNameList = idLlTeamNameList;
    this.idScrTeamNameList = idScrTeamNameList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageContactsTeamMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageContactsTeamMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, and the explicit addView attaches it
    // when asked. The binding therefore wraps the RelativeLayout in both cases.
    View root = inflater.inflate(R.layout.page_contacts_team_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageContactsTeamMemberListBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // A break here leaves id as the resource id of the lookup that returned null. For example, a
    // missing id_scr_team_name_list is reported even though the first two views were found.
    missingId: {
      id = R.id.id_fl_team_member;
      FrameLayout idFlTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (idFlTeamMember == null) {
        break missingId;
      }

      id = R.id.id_ll_team_name_list;
      TextListLinearView idLlTeamNameList = ViewBindings.findChildViewById(rootView, id);
      if (idLlTeamNameList == null) {
        break missingId;
      }

      id = R.id.id_scr_team_name_list;
      HorizontalScrollView idScrTeamNameList = ViewBindings.findChildViewById(rootView, id);
      if (idScrTeamNameList == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root class.
      return new PageContactsTeamMemberListBinding((RelativeLayout) rootView, idFlTeamMember,
          idLlTeamNameList, idScrTeamNameList);
    }
    // Converts the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
