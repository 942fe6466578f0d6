/*
 * Gives typed access to the views of the page_chat layout, so callers can skip repeated id lookups
 * and casts. Callers either call inflate, which builds the layout and hands the new tree to bind,
 * or call bind on a tree they already have. bind checks all nine child ids before it builds
 * anything, so a returned binding always has every field set. The fields are final and are set
 * once by the private constructor, and getRoot returns the LinearLayout at the top of the tree.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.LoadingHistoryMsgView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class PageChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBottomInputContainer;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView idIvBackground;

  /**
   * Holds the stub found at bind time. Inflating a ViewStub replaces it in its parent, so after
   * inflation this field still refers to the stub and not to the content it produced.
   */
  @NonNull
  public final ViewStub idViewstubUnreadNumBar;

  @NonNull
  public final ViewStub idVsGroupBulletin;

  @NonNull
  public final LoadingHistoryMsgView loadingHistoryMsgView;

  @NonNull
  public final ListView lvChat;

  @NonNull
  public final PtrClassicFrameLayout ptrFrame;

  @NonNull
  public final ImageView waterBackground;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PageChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBottomInputContainer, @NonNull FrameLayout flContent,
      @NonNull ImageView idIvBackground, @NonNull ViewStub idViewstubUnreadNumBar,
      @NonNull ViewStub idVsGroupBulletin, @NonNull LoadingHistoryMsgView loadingHistoryMsgView,
      @NonNull ListView lvChat, @NonNull PtrClassicFrameLayout ptrFrame,
      @NonNull ImageView waterBackground) {
    this.rootView = rootView;
    this.flBottomInputContainer = flBottomInputContainer;
    this.flContent = flContent;
    this.idIvBackground = idIvBackground;
    this.idViewstubUnreadNumBar = idViewstubUnreadNumBar;
    this.idVsGroupBulletin = idVsGroupBulletin;
    this.loadingHistoryMsgView = loadingHistoryMsgView;
    this.lvChat = lvChat;
    this.ptrFrame = ptrFrame;
    this.waterBackground = waterBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so LayoutInflater returns the layout's own root instead of
    // the parent, while the parent still supplies layout params. For example, inflate(inflater,
    // container, true) adds the new LinearLayout to container and binds that LinearLayout, not
    // container.
    View root = inflater.inflate(R.layout.page_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageChatBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // A failed lookup breaks out with id still holding that lookup's resource id. For example, if
    // fl_content is absent, id is R.id.fl_content, and the already found fl_bottom_input_container
    // is dropped.
    missingId: {
      id = R.id.fl_bottom_input_container;
      // findChildViewById searches the views under rootView, not rootView itself. Its result is
      // cast to the declared local type, so a view of the wrong class throws ClassCastException
      // here rather than reaching the missing-view message.
      FrameLayout flBottomInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomInputContainer == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.id_iv_background;
      ImageView idIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (idIvBackground == null) {
        break missingId;
      }

      id = R.id.id_viewstub_unread_num_bar;
      ViewStub idViewstubUnreadNumBar = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubUnreadNumBar == null) {
        break missingId;
      }

      id = R.id.id_vs_group_bulletin;
      ViewStub idVsGroupBulletin = ViewBindings.findChildViewById(rootView, id);
      if (idVsGroupBulletin == null) {
        break missingId;
      }

      id = R.id.loading_history_msg_view;
      LoadingHistoryMsgView loadingHistoryMsgView = ViewBindings.findChildViewById(rootView, id);
      if (loadingHistoryMsgView == null) {
        break missingId;
      }

      id = R.id.lv_chat;
      ListView lvChat = ViewBindings.findChildViewById(rootView, id);
      if (lvChat == null) {
        break missingId;
      }

      id = R.id.ptr_frame;
      PtrClassicFrameLayout ptrFrame = ViewBindings.findChildViewById(rootView, id);
      if (ptrFrame == null) {
        break missingId;
      }

      id = R.id.water_background;
      ImageView waterBackground = ViewBindings.findChildViewById(rootView, id);
      if (waterBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all nine
      // ids were found.
      return new PageChatBinding((LinearLayout) rootView, flBottomInputContainer, flContent,
          idIvBackground, idViewstubUnreadNumBar, idVsGroupBulletin, loadingHistoryMsgView, lvChat,
          ptrFrame, waterBackground);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
