/*
 * Screen that lists chat rooms with cached files, filtered by a time range, and lets the user
 * select rooms and delete their files. onCreate finds the views, then builds the adapter and
 * presenter and asks the presenter for the list for currentTimeType. The presenter is handed this
 * activity as its view, and the loading and list-result callbacks below apply its output. The
 * selection itself lives in the adapter's selected-room map; the activity reads that map to label
 * the delete button and to build the delete request. A popup changes the time range and reloads,
 * and a deleted-message event asks the presenter to update one chat room.
 */
package com.pelnenex.tortatix.activity.setting.storage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.setting.storage.timefilter.TimeFilterPopWindow;
import com.pelnenex.tortatix.activity.setting.storage.timefilter.TimeType;
import com.pelnenex.tortatix.eventbus.chat.manage.EBManagerMsgDeleted;
import com.pelnenex.tortatix.model.msg.manager.ChatRoomFileCacheInfo;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CleanChatFileListActivity extends BaseActivity implements CleanChatFileListPresenter.CleanChatFileListView,
    CleanFileChatRoomAdapter.ItemListener {

  private CleanChatFileListPresenter mCleanChatFileListPresenter;

  private RecyclerView rvChatRoomList;

  private TextView tvSelectAllChatRoom;
  private TextView tvDeleteChatRoom;

  private RelativeLayout rlSelectTime;
  private TextView tvSelectTime;

  private TextView tvNoData;

  private CleanFileChatRoomAdapter mCleanFileChatRoomAdapter;

  /**
   * Only drives the select-all button's label and the value passed to the adapter; a new list
   * result resets it to false.
   */
  private boolean isNowSelectAll = false;

  private TimeFilterPopWindow timeFilterPopWindow;
  /**
   * The range used for loading, deleting and opening a room's file list; it starts at the ALL
   * type.
   */
  private TimeType currentTimeType = TimeType.getALL();

  private void changeSelectAllState() {
    if (isNowSelectAll) {
      tvSelectAllChatRoom.setText(getResources().getString(R.string.search_msg_unselect_all));
    } else {
      tvSelectAllChatRoom.setText(getResources().getString(R.string.search_msg_select_all));
    }
  }

  /**
   * With three rooms selected the button reads the delete string followed by "(3)"; with none it
   * shows the plain string.
   */
  private void changeShowSelectCount() {
    Map<String, ChatRoomFileCacheInfo> selectMap = mCleanFileChatRoomAdapter.getmSelectChatRoom();
    int count = ListUtil.mapSize(selectMap);
    if (count > 0) {
      tvDeleteChatRoom.setText(getResources().getString(R.string.delete) + "(" + count + ")");

    } else {
      tvDeleteChatRoom.setText(getResources().getString(R.string.delete));
    }
  }

  /**
   * Also rewrites the caption from currentTimeType, so calling it after a range change shows the
   * new range's name.
   */
  private void changeTimeSelectArrow(boolean isUp) {
    tvSelectTime.setText(getResources().getString(currentTimeType.getTypeStringRes()));
    Drawable arrow = ContextCompat
        .getDrawable(this, isUp ? R.drawable.ic_select_type_up : R.drawable.ic_select_type_down);
    // 这一步必须要做,否则不会显示.
    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
    tvSelectTime.setCompoundDrawables(null, null, arrow, null);
  }


  public static void gotoThisPage(Context mCurrentActivity) {
    GotoUtil.goToActivityFromRight2Left(mCurrentActivity, CleanChatFileListActivity.class);
  }

  /**
   * The adapter must exist before the load request, because onGetChatRoomListResult writes
   * straight into mCleanFileChatRoomAdapter.
   */
  private void initData() {
    mCleanFileChatRoomAdapter = new CleanFileChatRoomAdapter(this);
    rvChatRoomList.setAdapter(mCleanFileChatRoomAdapter);
    rvChatRoomList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvChatRoomList.setItemAnimator(null);
    rvChatRoomList.setHasFixedSize(true);

    RecyclerViewDivider divider = new RecyclerViewDivider(this
        , LinearLayoutManager.VERTICAL, R.drawable.divider_recycler);
    //附加底部分割线
    divider.setIfDrawBottomDivider(true);
    rvChatRoomList.addItemDecoration(divider);

    mCleanChatFileListPresenter = new CleanChatFileListPresenter(this);
    mCleanChatFileListPresenter.getChatRoomCacheInfoList(currentTimeType);

    mCleanFileChatRoomAdapter.setmItemListener(this);

    changeTimeSelectArrow(false);

  }

  /**
   * Must run before initData, which uses rvChatRoomList and tvSelectTime found here.
   */
  private void initView() {
    setMidText(R.string.clean_chat_file);
    setContentView(R.layout.page_clean_chat_file_list);
    setRightLayoutVisible(View.GONE);
    tvSelectAllChatRoom = findViewById(R.id.id_tv_chat_room_select_all);
    tvDeleteChatRoom = findViewById(R.id.id_tv_chat_room_type_delete);

    rvChatRoomList = findViewById(R.id.id_rv_chat_room_list);

    rlSelectTime = findViewById(R.id.id_ll_chat_file_time_select);
    tvSelectTime = findViewById(R.id.id_tv_chat_file_time_select);

    tvNoData = findViewById(R.id.id_rv_chat_file_manage_no_data);

    tvSelectAllChatRoom.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Flips the whole list at once: every row is selected or cleared through the adapter, then
        // the rows and the label are redrawn.
        isNowSelectAll = !isNowSelectAll;
        mCleanFileChatRoomAdapter.selectAll(isNowSelectAll);
        mCleanFileChatRoomAdapter.notifyDataSetChanged();
        changeSelectAllState();
      }
    });

    tvDeleteChatRoom.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Map<String, ChatRoomFileCacheInfo> selectMap = mCleanFileChatRoomAdapter.getmSelectChatRoom();
        // A tap with nothing selected does nothing, so the confirm dialog only opens with at least
        // one room selected.
        if (ListUtil.mapSize(selectMap) <= 0) {
          return;
        }
        showDeleteDataDialog();
      }
    });

    rlSelectTime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTimeSelectPopWindow();
      }
    });
  }


  /**
   * Acts as a toggle: tapping the bar while the popup is open closes it and points the arrow down,
   * instead of opening a second popup.
   */
  private void showTimeSelectPopWindow() {

    if (timeFilterPopWindow != null && timeFilterPopWindow.isShowing()) {
      timeFilterPopWindow.dismiss();
      timeFilterPopWindow = null;
      changeTimeSelectArrow(false);
      return;
    } else {
      changeTimeSelectArrow(true);
    }

    int[] l = new int[2];
    rlSelectTime.getLocationInWindow(l);
    int sh = DisplayUtil.getRealMobileHeight(this);
    int l1 = l[1];
    int vh = rlSelectTime.getHeight();
    // Space below the bar, computed as screen height minus the bar's top minus its height, e.g.
    // 2000 - 300 - 100 = 1600; it is used only in the log line.
    int actualH = sh - l1 - vh;
    PalLog.e(TAG, "showTimeSelectPopWindow:actualH=" + actualH + " sh=" + sh + " l1=" + l1 + " vh=" + vh);

    timeFilterPopWindow =
        new TimeFilterPopWindow(this, new TimeFilterPopWindow.OnClickTimeTypeListener<TimeType>() {
          @Override
          public void onClick(TimeType data) {
            // A new load happens only when a different range is picked; picking the current one
            // just closes the popup.
            if (currentTimeType != data) {
              currentTimeType = data;
              mCleanChatFileListPresenter.getChatRoomCacheInfoList(currentTimeType);
            }
            if (timeFilterPopWindow != null) {
              timeFilterPopWindow.dismiss();
            }
          }
        }, DisplayUtil.getScreenWidth(this), ViewGroup.LayoutParams.MATCH_PARENT
            , currentTimeType);

    // Any dismissal clears the field and resets the arrow, so the toggle check above sees the
    // popup as closed next time.
    timeFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        timeFilterPopWindow = null;
        changeTimeSelectArrow(false);
      }
    });

    timeFilterPopWindow.initData(TimeType.getDataList());

    //透明色的颜色背景
    timeFilterPopWindow.setBackgroundDrawable(new ColorDrawable(0x33333333));
    // Anchors the popup directly below the time bar.
    timeFilterPopWindow.showAsDropDown(rlSelectTime);

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter is created in initData, so this check only matters if the activity ends before
    // initData has assigned it.
    if (mCleanChatFileListPresenter != null) {
      mCleanChatFileListPresenter.onPageDestroy();
    }
  }

  /**
   * Hands the id of the chat room named in the event to the presenter; it does nothing until a
   * presenter exists.
   */
  public void onEventMainThread(EBManagerMsgDeleted event) {
    if (mCleanChatFileListPresenter != null) {
      mCleanChatFileListPresenter.updateChatRoom(event.chatRoomId);
    }
  }

  @Override
  public void showLoadingView(boolean isShow) {
    if (isShow) {
      showProgressDialog("");
    } else {
      dismissProgressDialog();
    }
  }

  @Override
  public void onGetChatRoomListResult(List<ChatRoomFileCacheInfo> chatRoomList) {
    // Each new list clears select-all mode, swaps the list and the empty-state text, and
    // recomputes the delete count from the adapter's map after setData.
    mCleanFileChatRoomAdapter.setData(chatRoomList);
    isNowSelectAll = false;
    changeSelectAllState();
    if (ListUtil.isListAvailable(chatRoomList)) {
      tvNoData.setVisibility(View.GONE);
      rvChatRoomList.setVisibility(View.VISIBLE);
    } else {
      tvNoData.setVisibility(View.VISIBLE);
      rvChatRoomList.setVisibility(View.GONE);
    }
    changeShowSelectCount();
  }

  @Override
  public void onItemClick(ChatRoomFileCacheInfo info, View view) {
    // Opens that room's file list with the same time range that filters this list.
    mCleanChatFileListPresenter.gotoFileList(this, info, currentTimeType);
  }

  @Override
  public void onItemSelect(boolean isSelect, ChatRoomFileCacheInfo info) {
    changeShowSelectCount();
  }

  public void showDeleteDataDialog() {
    ActionSheetDialog mdialog = new ActionSheetDialog(this).builder()
        .setCancelable(true).setCanceledOnTouchOutside(true).
            setTitle(getString(R.string.delete_contact_confirm_dialog_confirm_delete));
    mdialog.addSheetItem(getString(R.string.ok), ActionSheetDialog.SheetItemColor.Red,
        new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            // The selection is read again when the user confirms, not when the dialog opened, and
            // its values are copied into a new list for the presenter.
            Map<String, ChatRoomFileCacheInfo> selectMap = mCleanFileChatRoomAdapter.getmSelectChatRoom();
            if (ListUtil.mapSize(selectMap) <= 0) {
              return;
            }
            mCleanChatFileListPresenter.deleteMsg(new ArrayList<ChatRoomFileCacheInfo>(selectMap.values()),
                currentTimeType);
          }
        }).setOnEventCancelLisetener(new ActionSheetDialog.OnEventCancelLisetener() {
      @Override
      public void onEventCancel() {
      }
    });
    mdialog.show();
  }
}
