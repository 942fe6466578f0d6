/*
 * Binds the bottom function panel layout to typed fields, so callers reach its function menu,
 * emotion panel and recorder panel without repeated id lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind can also be called on a tree inflated elsewhere; it resolves
 * each required child in turn before building the instance. The root FrameLayout also serves as
 * flBottomFunctionPanel, so that field and getRoot() return the same view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.chatroom.ChatRoomRecorderPanel;
import com.pelnenex.tortatix.view.emotionPanel.ChatroomBottomEmotionPanel;
import com.pelnenex.tortatix.view.functionmenuview.FunctionMenuView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Description：功能菜单Binding
 */
public final class ViewStubBottomFunctionPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FunctionMenuView chatFunctionMenuView;

  @NonNull
  public final FrameLayout flBottomFunctionPanel;

  @NonNull
  public final ChatroomBottomEmotionPanel ivChatroomEmotionPanel;

  @NonNull
  public final ChatRoomRecorderPanel ivChatroomRecorderPanel;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each required
   * view exists.
   */
  private ViewStubBottomFunctionPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FunctionMenuView chatFunctionMenuView, @NonNull FrameLayout flBottomFunctionPanel,
      @NonNull ChatroomBottomEmotionPanel ivChatroomEmotionPanel,
      @NonNull ChatRoomRecorderPanel ivChatroomRecorderPanel) {
    this.rootView = rootView;
    this.chatFunctionMenuView = chatFunctionMenuView;
    this.flBottomFunctionPanel = flBottomFunctionPanel;
    this.ivChatroomEmotionPanel = ivChatroomEmotionPanel;
    this.ivChatroomRecorderPanel = ivChatroomRecorderPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubBottomFunctionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubBottomFunctionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so here the parent only supplies layout params for the
    // root. The addView below does the attaching, which means a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_bottom_function_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubBottomFunctionPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first view found missing. For
    // example, if the menu is found but the emotion panel is absent, the message ends with the
    // resource name of iv_chatroom_emotion_panel.
    missingId: {
      id = R.id.chat_function_menu_view;
      FunctionMenuView chatFunctionMenuView = ViewBindings.findChildViewById(rootView, id);
      if (chatFunctionMenuView == null) {
        break missingId;
      }

      // There is no lookup for this view: the panel frame is the root itself, cast to FrameLayout,
      // which throws ClassCastException if the layout root is another type.
      FrameLayout flBottomFunctionPanel = (FrameLayout) rootView;

      id = R.id.iv_chatroom_emotion_panel;
      ChatroomBottomEmotionPanel ivChatroomEmotionPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivChatroomEmotionPanel == null) {
        break missingId;
      }

      id = R.id.iv_chatroom_recorder_panel;
      ChatRoomRecorderPanel ivChatroomRecorderPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivChatroomRecorderPanel == null) {
        break missingId;
      }

      return new ViewStubBottomFunctionPanelBinding((FrameLayout) rootView, chatFunctionMenuView,
          flBottomFunctionPanel, ivChatroomEmotionPanel, ivChatroomRecorderPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
