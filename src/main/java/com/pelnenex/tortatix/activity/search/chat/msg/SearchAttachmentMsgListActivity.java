/*
 * Shows a chat room's attachment messages in a list, lets the user select some or all of them and
 * delete them after a confirmation sheet, and, for internal-only messages, offers sort and
 * file-type filters in a drop-down popup. onCreate reads the launch extras, builds the views and
 * adapter, creates the presenter and then starts the first search. Results come back through
 * onSearchResult and showLoadingView, which this class implements for the presenter. The adapter's
 * selected-message map and the isNowSelectAll flag together drive the select-all checkbox and the
 * delete label. EBReceiveMsg events for this room are passed to the presenter.
 */
package com.pelnenex.tortatix.activity.search.chat.msg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.search.chat.msg.holder.BaseMsgHolder;
import com.pelnenex.tortatix.activity.setting.storage.timefilter.BaseFilterType;
import com.pelnenex.tortatix.activity.setting.storage.timefilter.FileTypeFilterType;
import com.pelnenex.tortatix.activity.setting.storage.timefilter.SortTypeFilterType;
import com.pelnenex.tortatix.activity.setting.storage.timefilter.TimeFilterPopWindow;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the item listener of the adapter's holders, so clicks and
 * selection changes in rows come back here.
 */
public class SearchAttachmentMsgListActivity extends BaseActivity implements
        SearchAttachmentMsgPresenter.SearchAttachmentMsgView, BaseMsgHolder.ItemListener {
    /**
     * The same keys are written by gotoThisPage and read by initIntentData, so a renamed key must
     * change on both sides.
     */
    public static final String CHAT_ROOM_TYPE_KEY = "chat_room_type";// 聊天室类型
    public static final String CHAT_ROOM_ID_KEY = "chat_room_id";// 聊天室id
    public static final String CHAT_ROOM_NAME_KEY = "chat_room_name";// 聊天室名称
    public static final String CHAT_ROOM_SEARCH_MSG_TYPE_KEY = "msg_type";// 搜索的类型
    public static final String CHAT_ROOM_IS_MESSAGE_ONLY_IN_INTERNAL = "is_message_only_in_internal";
    public static final String CHAT_ROOM_IS_CAN_DELETE_MSG = "is_delete_msg";// 是否能删除消息
    public static final String CHAT_ROOM_IS_ONLY_SHOW_ONE_IMG = "is_show_one_img";// 是否只显示1张图片
    public static final String CHAT_ROOM_MSG_MAX_TIME = "chat_room_max_time";// 消息的最大时间

    /**
     * The number of equal slots that calculateItemWidth divides the screen width into.
     */
    private static final int spanCount = 4;

    /**
     * These defaults are overwritten in initIntentData, which falls back to the same values (1,
     * empty string, 0) when an extra is absent.
     */
    private int chatRoomType = 1; // 聊天室的类型
    private String chatRoomId = "";// 搜索chatId的消息
    private String titleName = "";// 聊天室名称
    /**
     * Sent with each search; a file-type pick in the filter popup replaces it with that type's
     * string.
     */
    private String searchMsgType = "";// 搜索的类型
    private boolean isMessageOnlyInInternal = false;
    private boolean isDeleteMsg = false;// 是否能删除消息
    private boolean isShowOneImgWhenScale = false;// 是否只显示1张图片
    private long msgMaxTime = 0;// 消息的最大时间

    private SearchAttachmentMsgPresenter mSearchAttachmentMsgPresenter;

    private RecyclerView rvAttachmentMsgList;
    private AttachmentMsgAdapter mAttachmentMsgAdapter;
    private LinearLayout llSelectAllSearch;
    private CheckBox cbSelectAllSearch;
    private TextView tvDeleteMsg;
    private LinearLayout llDeleteMsg;

    /**
     * Toggled by the select-all row and reset to false on every new search result, so the checkbox
     * matches the adapter's cleared selection.
     */
    private boolean isNowSelectAll = false;// 是否开启全选的状态

    // 文件筛选
    private RelativeLayout rlFilterSelect;
    private TextView mTvSelectSortType;// 筛选类型
    private TextView mTvSelectFileType;

    // 筛选条件
    private FileTypeFilterType mFileTypeFilterType;
    private SortTypeFilterType mSortTypeFilterType;

    /**
     * Non-null while a filter popup is open; the dismiss listener clears it, so a second tap on a
     * filter closes the popup instead of opening another one.
     */
    private TimeFilterPopWindow timeFilterPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView reads isMessageOnlyInInternal from the extras, and
        // initData's search needs the presenter created just before it.
        super.onCreate(savedInstanceState);
        initIntentData();
        initView();
        initPresenter();
        initData();
    }

    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        chatRoomType = bundle.getInt(CHAT_ROOM_TYPE_KEY, 1);
        chatRoomId = bundle.getString(CHAT_ROOM_ID_KEY, "");
        titleName = bundle.getString(CHAT_ROOM_NAME_KEY, "");
        searchMsgType = bundle.getString(CHAT_ROOM_SEARCH_MSG_TYPE_KEY, "");
        // Missing boolean extras read as false, so the filters, delete permission and single-image
        // mode are off unless the caller set them.
        isMessageOnlyInInternal = bundle.getBoolean(CHAT_ROOM_IS_MESSAGE_ONLY_IN_INTERNAL);
        isDeleteMsg = bundle.getBoolean(CHAT_ROOM_IS_CAN_DELETE_MSG);
        isShowOneImgWhenScale = bundle.getBoolean(CHAT_ROOM_IS_ONLY_SHOW_ONE_IMG);
        msgMaxTime = bundle.getLong(CHAT_ROOM_MSG_MAX_TIME, 0);
    }

    /**
     * Packs every argument under the keys above and opens this page with a right-to-left
     * transition through GotoUtil.
     */
    public static void gotoThisPage(Context context, int chatRoomType, String chatRoomId, String chatRoomName, String searchMsgType, boolean isMessageOnlyInInternal, boolean isDeleteMsg, boolean isShowOneImgWhenScale, long maxMsgTime) {
        Bundle bundle = new Bundle();
        bundle.putInt(CHAT_ROOM_TYPE_KEY, chatRoomType);
        bundle.putString(CHAT_ROOM_NAME_KEY, chatRoomName);
        bundle.putString(CHAT_ROOM_ID_KEY, chatRoomId);
        bundle.putString(CHAT_ROOM_SEARCH_MSG_TYPE_KEY, searchMsgType);
        bundle.putBoolean(CHAT_ROOM_IS_MESSAGE_ONLY_IN_INTERNAL, isMessageOnlyInInternal);
        bundle.putBoolean(CHAT_ROOM_IS_CAN_DELETE_MSG, isDeleteMsg);
        bundle.putBoolean(CHAT_ROOM_IS_ONLY_SHOW_ONE_IMG, isShowOneImgWhenScale);
        bundle.putLong(CHAT_ROOM_MSG_MAX_TIME, maxMsgTime);
        GotoUtil.goToActivityFromRight2Left(context, SearchAttachmentMsgListActivity.class, bundle);
    }

    private void initView() {
        setContentView(R.layout.page_search_attachment_list);
        setRightLayoutVisible(View.GONE);

        llSelectAllSearch = findViewById(R.id.ll_search_msg_type_select_all);
        cbSelectAllSearch = findViewById(R.id.checkbox_add_member);
        llDeleteMsg = findViewById(R.id.ll_tv_search_msg_type_delete);
        tvDeleteMsg = findViewById(R.id.id_tv_search_msg_type_delete);
        rvAttachmentMsgList = findViewById(R.id.id_rv_attachment_msg_list);
        // 文件筛选参数
        mTvSelectSortType = findViewById(R.id.id_tv_chat_file_sort_type_select);
        mTvSelectFileType = findViewById(R.id.id_tv_chat_file_type_select);
        rlFilterSelect = findViewById(R.id.id_ll_chat_file_filter_select);

        // The filter row appears only for internal-only messages, starting with a
        // file-size-descending sort and all file types.
        if (isMessageOnlyInInternal) {
            rlFilterSelect.setVisibility(View.VISIBLE);
            mSortTypeFilterType = SortTypeFilterType.getFILE_SIZE_DESC();
            mFileTypeFilterType = FileTypeFilterType.getALL();
        } else {
            rlFilterSelect.setVisibility(View.GONE);
            mSortTypeFilterType = null;
            mFileTypeFilterType = null;
        }

        // The item width comes from the screen width minus these margins; see calculateItemWidth
        // for a worked example.
        int defaultMargin = (int) getResources().getDimension(R.dimen.dimen_2_dip);
        mAttachmentMsgAdapter = new AttachmentMsgAdapter(this, calculateItemWidth(defaultMargin), true);
        rvAttachmentMsgList.setAdapter(mAttachmentMsgAdapter);
        mAttachmentMsgAdapter.setmItemListener(this);

        rvAttachmentMsgList.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the full refreshes done by notifyDataSetChanged redraw rows
        // without change animations.
        rvAttachmentMsgList.setItemAnimator(null);
        rvAttachmentMsgList.setHasFixedSize(true);

        llSelectAllSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the tap is ignored, so the checkbox cannot show a selected
                // state with nothing selected.
                if (mAttachmentMsgAdapter.getItemCount() <= 0) {
                    return;
                }
                // The flag is flipped and pushed to the adapter first, because the delete label
                // that follows counts the adapter's selected map.
                isNowSelectAll = !isNowSelectAll;
                mAttachmentMsgAdapter.selectAll(isNowSelectAll);
                mAttachmentMsgAdapter.notifyDataSetChanged();
                changeSelectAllState();
                changeShowSelectCount();
            }
        });
        llDeleteMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation sheet opens only when at least one message is selected.
                if (ListUtil.mapSize(mAttachmentMsgAdapter.getmSelectChatMsg()) <= 0) {
                    return;
                }
                showDeleteDataDialog();
            }
        });
        mTvSelectSortType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSelectSortType();
            }
        });
        mTvSelectFileType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSelectFileType();
            }
        });
    }

    private void initPresenter() {
        mSearchAttachmentMsgPresenter = new SearchAttachmentMsgPresenter(this, false);
        // Hands the three launch flags to the presenter so its handling of clicks and results
        // follows the same mode as this page.
        mSearchAttachmentMsgPresenter.setInitData(isMessageOnlyInInternal, isDeleteMsg, isShowOneImgWhenScale);
    }

    private void initData() {
        searchMsg();
        setMidText(titleName);
        // Both arrows start pointing down; nothing changes for a filter that is null.
        changeSortTypeArrowAndTxt(false);
        changeFileTypeArrowAndTxt(false);
    }

    @Override
    public void onSearchResult(List<Object> msgList) {
        // The old selection is cleared before the new data is set, so the label falls back to the
        // plain delete text and no message from the previous list stays selected for deletion.
        isNowSelectAll = false;
        mAttachmentMsgAdapter.selectAll(false);
        changeSelectAllState();
        changeShowSelectCount();
        mAttachmentMsgAdapter.setData(msgList);
        mAttachmentMsgAdapter.notifyDataSetChanged();
    }

    private void changeSelectAllState() {
        cbSelectAllSearch.setChecked(isNowSelectAll);
    }

    private void changeShowSelectCount() {
        int selectCount = ListUtil.mapSize(mAttachmentMsgAdapter.getmSelectChatMsg());
        if (selectCount > 0) {
            // With 3 selected messages the label reads the delete string followed by "(3)".
            tvDeleteMsg.setText(getResources().getString(R.string.delete) + "(" + selectCount + ")");
        } else {
            tvDeleteMsg.setText(getResources().getString(R.string.delete));
        }
    }

    @Override
    public void showLoadingView(boolean isLoading) {
        if (isLoading) {
            showProgressDialog("");
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onItemClick(ChatMsg chatMsg, View view) {
        // Item clicks go to the presenter together with the clicked view.
        mSearchAttachmentMsgPresenter.clickItem(this, chatMsg, view);
    }

    @Override
    public void onItemSelect(boolean isSelect, ChatMsg chatMsg) {
        // Only the delete label is refreshed here; isNowSelectAll and the checkbox are left
        // unchanged.
        changeShowSelectCount();
    }

    /**
     * 计算图片显示的宽度
     */
    public int calculateItemWidth(int defaultMargin) {
        // There are spanCount + 1 gaps, one at each edge and one between each pair of slots. For
        // example, with a 1080 px screen and a 4 px margin: 1080 − 4 × 5 = 1060, and 1060 / 4 =
        // 265 px.
        int screenWidth = DisplayUtil.getScreenWidth(this);
        int totalWidth = screenWidth - defaultMargin * (spanCount + 1);
        return totalWidth / spanCount;
    }

    /**
     * 删除本地聊天信息
     */
    public void showDeleteDataDialog() {
        // The sheet can be dismissed by the back key or by a touch outside it; either way the
        // selection stays as it was.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        actionSheetDialog.setTitle(getString(R.string.delete_contact_confirm_dialog_confirm_delete));
        actionSheetDialog.addSheetItem(getString(R.string.ok), ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The selection is read again when the user confirms, and its values are
                        // copied into a new list before being passed to the presenter's deleteMsg.
                        Map<String, ChatMsg> chatMsgMap = mAttachmentMsgAdapter.getmSelectChatMsg();
                        if (ListUtil.mapSize(chatMsgMap) <= 0) {
                            return;
                        }
                        mSearchAttachmentMsgPresenter.deleteMsg(new ArrayList<>(chatMsgMap.values()));
                    }
                });
        actionSheetDialog.setOnEventCancelLisetener(new ActionSheetDialog.OnEventCancelLisetener() {
            @Override
            public void onEventCancel() {

            }
        });
        actionSheetDialog.show();
    }

    // 收到接收到新消息的消息通知
    public void onEventMainThread(EBReceiveMsg eb) {
        int type = eb.getType();
        String roomId = eb.getRemoteCode();
        ChatMsg chatMsg = eb.getChatMsg();
        // Logs the event's room code and type, plus the message id when a message is attached.
        PalLog.d(TAG, "onEventMainThread->EBReceiveMsg remoteCode=" + roomId + " type=" + eb.getType());
        if (chatMsg != null) {
            PalLog.d(TAG, "onEventMainThread->EBReceiveMsg messageId=" + chatMsg.getId());
        }

        // Events without a room code are logged and dropped.
        if (TextUtils.isEmpty(roomId)) {
            PalLog.d(TAG, "onEventMainThread: remoteCode=" + roomId);
            return;
        }

        // 如果不是当前聊天室的信息，就不处理
        if (!roomId.equals(chatRoomId)) {
            PalLog.d(TAG, "onEventMainThread: not same chat room!");
            return;
        }

        // Only events of type 2 reach the presenter's updateMsg; other types are dropped after
        // logging.
        if (type == 2) {
            mSearchAttachmentMsgPresenter.updateMsg(chatMsg);
        }
    }

    private void searchMsg() {
        // The sort filter is passed as an object and may be null, while the file-type filter
        // reaches the search only through searchMsgType.
        mSearchAttachmentMsgPresenter.searchMsg(chatRoomType, chatRoomId, searchMsgType, msgMaxTime, mSortTypeFilterType);
    }

    /**
     * 根据选中的类型，改变textView的文字和icon
     */
    private void changeSortTypeArrowAndTxt(boolean isUp) {
        changeSelectArrowAndTxt(mTvSelectSortType, isUp, mSortTypeFilterType);
    }

    /**
     * 根据选中的类型，改变textView的文字和icon
     */
    private void changeFileTypeArrowAndTxt(boolean isUp) {
        changeSelectArrowAndTxt(mTvSelectFileType, isUp, mFileTypeFilterType);
    }

    /**
     * 根据选中的类型，改变textView的文字和icon
     */
    private void changeSelectArrowAndTxt(TextView view, boolean isUp, BaseFilterType filterType) {
        // When the filters are disabled, the view keeps the text and icon from its layout.
        if (null == filterType) {
            return;
        }
        view.setText(getResources().getString(filterType.getTypeStringRes()));
        Drawable drawableRight = isUp ? ContextCompat.getDrawable(this, R.drawable.ic_select_type_up) : ContextCompat.getDrawable(this, R.drawable.ic_select_type_down);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
        // arrow would have zero size and not show.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     * 选择排序的方式
     */
    private void clickSelectSortType() {
        // Picking the sort that is already active does nothing, since the check compares the
        // instances directly.
        showTimeSelectPopWindow(SortTypeFilterType.getDataList(), mSortTypeFilterType, new PopWindowSelectListener<SortTypeFilterType>() {
            @Override
            public void onItemSelect(SortTypeFilterType itemType) {
                if (mSortTypeFilterType == itemType) {
                    return;
                }
                mSortTypeFilterType = itemType;
                searchMsg();
            }

            @Override
            public void onDismiss() {
                // On close, the label is redrawn from mSortTypeFilterType, so it already shows the
                // new choice because the selection callback runs before the dismiss.
                changeSortTypeArrowAndTxt(false);
            }
        });
    }

    /**
     * 选择文件类型
     */
    private void clickSelectFileType() {
        showTimeSelectPopWindow(FileTypeFilterType.getDataList(), mFileTypeFilterType, new PopWindowSelectListener<FileTypeFilterType>() {
            @Override
            public void onItemSelect(FileTypeFilterType itemType) {
                if (mFileTypeFilterType == itemType) {
                    return;
                }
                mFileTypeFilterType = itemType;
                // The new file type is written into searchMsgType before the search, because that
                // string is what the presenter's search receives.
                searchMsgType = mFileTypeFilterType.getFileTypeString();
                searchMsg();
            }

            @Override
            public void onDismiss() {
                changeFileTypeArrowAndTxt(false);
            }
        });
    }

    /**
     * Lets one popup routine serve both the sort and the file-type filter while each caller keeps
     * its own state update.
     */
    private interface PopWindowSelectListener<T extends BaseFilterType> {
        void onItemSelect(T type);

        void onDismiss();
    }

    /**
     * 展示时间选择的PopWindow
     */
    private <T extends BaseFilterType> boolean showTimeSelectPopWindow(List<T> itemList, T checkData, PopWindowSelectListener popWindowSelectListener) {
        // If a popup is open, the tap only closes it and returns false. Calling dismiss also
        // triggers the dismiss listener set when that popup opened.
        if (null != timeFilterPopWindow && timeFilterPopWindow.isShowing()) {
            timeFilterPopWindow.dismiss();
            timeFilterPopWindow = null;
            return false;
        }

        int[] location = new int[2];
        rlFilterSelect.getLocationInWindow(location);
        // The height below the filter row is only logged and is not passed to the popup.
        int actualH = DisplayUtil.getRealMobileHeight(this) - location[1] - rlFilterSelect.getHeight();
        PalLog.e(TAG, "showTimeSelectPopWindow:actualH=" + actualH + " sh=" + DisplayUtil.getRealMobileHeight(this) + " l1=" + location[1] + " vh=" + rlFilterSelect.getHeight());

        timeFilterPopWindow = new TimeFilterPopWindow<T>(
                SearchAttachmentMsgListActivity.this,
                new TimeFilterPopWindow.OnClickTimeTypeListener<T>() {
                    @Override
                    public void onClick(T itemType) {
                        // The selection is reported before dismiss, so the onDismiss label refresh
                        // sees the updated filter.
                        if (null != popWindowSelectListener) {
                            popWindowSelectListener.onItemSelect(itemType);
                        }
                        if (null != timeFilterPopWindow) {
                            timeFilterPopWindow.dismiss();
                        }
                    }
                },
                DisplayUtil.getScreenWidth(SearchAttachmentMsgListActivity.this), ViewGroup.LayoutParams.MATCH_PARENT, checkData);
        timeFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field lets the next tap open a new popup.
                timeFilterPopWindow = null;
                if (null != popWindowSelectListener) {
                    popWindowSelectListener.onDismiss();
                }
            }
        });
        timeFilterPopWindow.initData(itemList);
        // A translucent dark background is set behind the popup's list.
        timeFilterPopWindow.setBackgroundDrawable(new ColorDrawable(0x33333333));
        // 这里设置PopWindow的位置
        timeFilterPopWindow.showAsDropDown(rlFilterSelect);
        return true;
    }

}
