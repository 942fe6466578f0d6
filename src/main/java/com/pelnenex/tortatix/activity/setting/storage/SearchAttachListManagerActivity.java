/*
 * Shows a chat room's attachment messages in a four-column grid and lets the user select some or
 * all of them and delete them; when opened for internal-only messages it also shows sort and
 * file-type dropdown filters. The static launcher packs the options into a Bundle, and onCreate
 * unpacks them, builds the views, creates the presenter and runs the first search, in that order.
 * The presenter does the searching, deleting and updating, and reports back through onSearchResult
 * and showLoadingView. A change to either filter stores the new type and searches again with the
 * current room, message type, max time and sort type. Incoming message events for the same room
 * are handed to the presenter.
 */
package com.pelnenex.tortatix.activity.setting.storage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.search.chat.msg.AttachmentMsgAdapter;
import com.pelnenex.tortatix.activity.search.chat.msg.SearchAttachmentMsgPresenter;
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
 * Acts as the presenter's view callback and as the adapter's item listener, so grid taps and
 * selection changes come back here.
 */
public class SearchAttachListManagerActivity extends BaseActivity implements SearchAttachmentMsgPresenter.SearchAttachmentMsgView, BaseMsgHolder.ItemListener {

    /**
     * Shared by the grid layout manager and calculateItemWidth, so cell width and column count
     * stay in step.
     */
    private static final int spanCount = 4;
    public static final String CHAT_ROOM_TYPE_KEY = "chat_room_type";
    public static final String CHAT_ROOM_ID_KEY = "chat_room_id";
    public static final String CHAT_ROOM_SEARCH_MSG_TYPE_KEY = "msg_type";
    public static final String CHAT_ROOM_MSG_MAX_TIME = "chat_room_max_time";
    public static final String CHAT_ROOM_IS_MESSAGE_ONLY_IN_INTERNAL = "is_message_only_in_internal";
    public static final String CHAT_ROOM_IS_CAN_DELETE_MSG = "is_delete_msg";
    public static final String CHAT_ROOM_IS_ONLY_SHOW_ONE_IMG = "is_show_one_img";
    public static final String CHAT_ROOM_NAME_KEY = "chat_room_name";
    private int chatRoomType = 1;
    private String chatRoomId = "";
    private String titleName = "";
    private String searchMsgType = "";
    private boolean isMessageOnlyInInternal = false;
    private boolean isDeleteMsg = false;
    private boolean isShowOneImgWhenScale = false;
    private long msgMaxTime = 0;
    /**
     * Toggled by the select-all label and reset to false whenever a new search result arrives.
     */
    private boolean isNowSelectAll = false;
    private SearchAttachmentMsgPresenter mSearchAttachmentMsgPresenter;
    private RecyclerView rvAttachmentMsgList;
    private AttachmentMsgAdapter mAttachmentMsgAdapter;
    private TextView tvDeleteMsg, tvSelectAllSearch;
    private TextView mTvSelectSortType, mTvSelectFileType;
    private RelativeLayout rlFilterSelect;

    private TimeFilterPopWindow timeFilterPopWindow;

    private SortTypeFilterType mSortTypeFilterType;

    private FileTypeFilterType mFileTypeFilterType;

    /**
     * Writes each argument under the key constant that initIntentData reads back, so a new option
     * needs a key here and a matching read there.
     */
    public static void gotoThisPage(Context context, int chatRoomType, String chatRoomId, String chatRoomName, String chatType, boolean isMessageOnlyInInternal, boolean isDeleteMsg, boolean isShowOneImgWhenScale,long msgMaxTime) {
        Bundle bundle = new Bundle();
        bundle.putInt(CHAT_ROOM_TYPE_KEY, chatRoomType);
        bundle.putString(CHAT_ROOM_NAME_KEY, chatRoomName);
        bundle.putString(CHAT_ROOM_ID_KEY, chatRoomId);
        bundle.putString(CHAT_ROOM_SEARCH_MSG_TYPE_KEY, chatType);
        bundle.putBoolean(CHAT_ROOM_IS_MESSAGE_ONLY_IN_INTERNAL, isMessageOnlyInInternal);
        bundle.putBoolean(CHAT_ROOM_IS_CAN_DELETE_MSG, isDeleteMsg);
        bundle.putBoolean(CHAT_ROOM_IS_ONLY_SHOW_ONE_IMG, isShowOneImgWhenScale);
        bundle.putLong(CHAT_ROOM_MSG_MAX_TIME,msgMaxTime);
        GotoUtil.goToActivityFromRight2Left(context, SearchAttachListManagerActivity.class, bundle);
    }

    /**
     * The order matters: initIntentData sets isMessageOnlyInInternal, which initView needs to pick
     * the filter defaults. The presenter must exist before initData calls searchMsg.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntentData();
        initView();
        initPresenter();
        initData();
    }

    /**
     * A missing key falls back to its default: room type 1, empty strings, false flags and a max
     * time of 0.
     */
    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        chatRoomType = bundle.getInt(CHAT_ROOM_TYPE_KEY, 1);
        chatRoomId = bundle.getString(CHAT_ROOM_ID_KEY, "");
        titleName = bundle.getString(CHAT_ROOM_NAME_KEY, "");
        searchMsgType = bundle.getString(CHAT_ROOM_SEARCH_MSG_TYPE_KEY, "");
        isMessageOnlyInInternal = bundle.getBoolean(CHAT_ROOM_IS_MESSAGE_ONLY_IN_INTERNAL);
        isDeleteMsg = bundle.getBoolean(CHAT_ROOM_IS_CAN_DELETE_MSG);
        isShowOneImgWhenScale = bundle.getBoolean(CHAT_ROOM_IS_ONLY_SHOW_ONE_IMG);
        msgMaxTime = bundle.getLong(CHAT_ROOM_MSG_MAX_TIME,0);
    }

    /**
     * The presenter receives the three launch flags once, here, before any search is made.
     */
    private void initPresenter() {
        mSearchAttachmentMsgPresenter = new SearchAttachmentMsgPresenter(this, true);
        mSearchAttachmentMsgPresenter.setInitData(isMessageOnlyInInternal, isDeleteMsg, isShowOneImgWhenScale);
    }

    private void initView() {
        setContentView(R.layout.page_search_attachment_list_manage);
        setRightLayoutVisible(View.GONE);
        tvSelectAllSearch = findViewById(R.id.id_tv_search_msg_type_select_all);
        tvDeleteMsg = findViewById(R.id.id_tv_search_msg_type_delete);
        rvAttachmentMsgList = findViewById(R.id.id_rv_attachment_msg_list);
        mTvSelectSortType = findViewById(R.id.id_tv_chat_file_sort_type_select);
        mTvSelectFileType = findViewById(R.id.id_tv_chat_file_type_select);
        rlFilterSelect = findViewById(R.id.id_ll_chat_file_filter_select);

        // Without the internal-only flag the filter bar is hidden and both filter types stay null,
        // so searches pass a null sort type and the arrow/label updates return early.
        if (!isMessageOnlyInInternal) {
            rlFilterSelect.setVisibility(View.GONE);
            mSortTypeFilterType = null;
            mFileTypeFilterType = null;
        } else {
            rlFilterSelect.setVisibility(View.VISIBLE);
            mSortTypeFilterType = SortTypeFilterType.getFILE_SIZE_DESC();
            mFileTypeFilterType = FileTypeFilterType.getALL();
        }

        // getDimension returns a pixel value, so the width arithmetic in calculateItemWidth is
        // done in pixels.
        final int spaceDp = (int) getResources().getDimension(R.dimen.dimen_2_dip);
        int mImgItemWidth = calculateItemWidth(spaceDp);
        mAttachmentMsgAdapter = new AttachmentMsgAdapter(this, mImgItemWidth, false);
        rvAttachmentMsgList.setAdapter(mAttachmentMsgAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 0 take the whole row
                if (mAttachmentMsgAdapter.getItemViewType(position) == 0) {
                    return manager.getSpanCount();
                }
                return 1;
            }
        });

        // The listener is set before any data arrives, so taps and selection changes on the first
        // result already reach this activity.
        mAttachmentMsgAdapter.setmItemListener(this);
        rvAttachmentMsgList.setLayoutManager(manager);
        // With no item animator, the full notifyDataSetChanged refreshes after select-all or a new
        // result redraw at once.
        rvAttachmentMsgList.setItemAnimator(null);
        rvAttachmentMsgList.setHasFixedSize(true);

        tvSelectAllSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, the select-all state is not flipped, so the label cannot
                // claim everything is selected.
                if (mAttachmentMsgAdapter.getItemCount() <= 0) return;
                isNowSelectAll = !isNowSelectAll;
                mAttachmentMsgAdapter.selectAll(isNowSelectAll);
                mAttachmentMsgAdapter.notifyDataSetChanged();
                changeSelectAllState();
                changeShowSelectCount();
            }
        });
        tvDeleteMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, ChatMsg> selectChatMsg = mAttachmentMsgAdapter.getmSelectChatMsg();
                // The confirm dialog opens only when at least one message is selected.
                if (ListUtil.mapSize(selectChatMsg) <= 0) return;
                showDeleteDataDialog();
            }
        });

        mTvSelectSortType.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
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

    /**
     * Opens the dropdown with every sort option and the current one marked; a tap on the label
     * while a dropdown is already open only closes it.
     */
    private void clickSelectSortType() {
        showTimeSelectPopWindow(SortTypeFilterType.getDataList(), mSortTypeFilterType, new PopWindowSelectListener<SortTypeFilterType>() {
            @Override
            public void onDismiss() {
                changeSortTypeArrowAndTxt(false);
            }

            @Override
            public void onItemSelect(SortTypeFilterType filterType) {
                // Types are compared by reference, so choosing the entry that is already current
                // skips the new search.
                if (mSortTypeFilterType == filterType) {
                    return;
                }
                mSortTypeFilterType = filterType;
                searchMsg();
            }
        });

    }

    /**
     * Works like clickSelectSortType, but a new file type also replaces searchMsgType, overriding
     * the message type given at launch.
     */
    private void clickSelectFileType() {
        showTimeSelectPopWindow(FileTypeFilterType.getDataList(), mFileTypeFilterType, new PopWindowSelectListener<FileTypeFilterType>() {
            @Override
            public void onDismiss() {
                changeFileTypeArrowAndTxt(false);
            }

            @Override
            public void onItemSelect(FileTypeFilterType filterType) {
                if (mFileTypeFilterType == filterType) {
                    return;
                }
                mFileTypeFilterType = filterType;
                // The file type reaches the presenter only through searchMsgType; the filter
                // object itself is not passed to searchMsg.
                searchMsgType = mFileTypeFilterType.getFileTypeString();
                searchMsg();
            }
        });

    }

    private void changeSelectAllState() {
        if (isNowSelectAll) {
            tvSelectAllSearch.setText(getResources().getString(R.string.search_msg_unselect_all));
        } else {
            tvSelectAllSearch.setText(getResources().getString(R.string.search_msg_select_all));
        }
    }

    /**
     * With 3 selected messages the label becomes the delete string followed by "(3)"; with none it
     * shows the plain delete string.
     */
    private void changeShowSelectCount() {
        int selectCount = ListUtil.mapSize(mAttachmentMsgAdapter.getmSelectChatMsg());
        if (selectCount > 0) {
            tvDeleteMsg.setText(getResources().getString(R.string.delete) + "(" + selectCount + ")");
        } else {
            tvDeleteMsg.setText(getResources().getString(R.string.delete));
        }
    }

    /**
     * Divides the screen width, minus the gaps on both sides of every column, among the columns.
     * Example: a 1080 px screen and 6 px spacing give (1080 - 6*5) / 4 = 1050 / 4 = 262 px after
     * integer division.
     */
    public int calculateItemWidth(int spaceDp) {
        return (DisplayUtil.getScreenWidth(this) - spaceDp * (spanCount + 1)) / spanCount;
    }

    /**
     * Selection is cleared and both labels are refreshed before the new data is set, so counts
     * from the previous result do not carry over.
     */
    @Override
    public void onSearchResult(List<Object> data) {
        isNowSelectAll = false;
        mAttachmentMsgAdapter.selectAll(isNowSelectAll);
        changeSelectAllState();
        changeShowSelectCount();
        mAttachmentMsgAdapter.setData(data);
        mAttachmentMsgAdapter.notifyDataSetChanged();
    }

    /**
     * Both filter labels are drawn with the down arrow; when the filter types are null these calls
     * do nothing.
     */
    private void initData() {
        searchMsg();
        setMidText(titleName);
        changeSortTypeArrowAndTxt(false);
        changeFileTypeArrowAndTxt(false);
    }

    /**
     * Every search sends the full current state. Any change to the room, type, time or sort fields
     * takes effect on the next call.
     */
    private void searchMsg() {
        mSearchAttachmentMsgPresenter.searchMsg(chatRoomType, chatRoomId, searchMsgType, msgMaxTime,mSortTypeFilterType);
    }

    private void changeSortTypeArrowAndTxt(boolean isShow) {
        changeSelectArrowAndTxt(mTvSelectSortType, isShow, mSortTypeFilterType);
    }

    private void changeFileTypeArrowAndTxt(boolean isShow) {
        changeSelectArrowAndTxt(mTvSelectFileType, isShow, mFileTypeFilterType);
    }

    /**
     * Sets the label from the filter's string resource and puts the up or down arrow on its right.
     * Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
     * variant, draws a drawable without bounds at zero size.
     */
    private void changeSelectArrowAndTxt(TextView view, boolean isShow, BaseFilterType filterType) {
        if (filterType == null) {
            return;
        }
        view.setText(getResources().getString(filterType.getTypeStringRes()));
        Drawable dArrow = ContextCompat.getDrawable(this, isShow ? R.drawable.ic_select_type_up : R.drawable.ic_select_type_down);
        dArrow.setBounds(0, 0, dArrow.getMinimumWidth(), dArrow.getMinimumHeight());
        view.setCompoundDrawables(null, null, dArrow, null);
    }

    /**
     * Lets the shared dropdown method report a selection and a dismissal back to whichever filter
     * opened it.
     */
    private interface PopWindowSelectListener<T extends BaseFilterType> {

        void onDismiss();

        void onItemSelect(T data);
    }

    /**
     * Works as a toggle: if a dropdown is showing it is dismissed and false is returned without
     * opening a new one. Otherwise a full-width dropdown is built below the filter bar and true is
     * returned.
     */
    private <T extends BaseFilterType> boolean showTimeSelectPopWindow(List<T> dataList, T selectData, PopWindowSelectListener listener) {

        if (timeFilterPopWindow != null && timeFilterPopWindow.isShowing()) {
            // Dismissing fires the dismiss listener set when that dropdown opened, which resets
            // the arrow of the filter that owned it.
            timeFilterPopWindow.dismiss();
            timeFilterPopWindow = null;
            return false;
        }
        int[] location = new int[2];

        rlFilterSelect.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        // This height is the space between the bottom of the filter bar and the bottom of the
        // screen. It is only written to the log.
        int actualH = DisplayUtil.getRealMobileHeight(this) - location[1] - rlFilterSelect.getHeight();
        PalLog.e(TAG, "showTimeSelectPopWindow:actualH=" + actualH + " sh=" + DisplayUtil.getRealMobileHeight(this) + " l1=" + location[1] + " vh=" + rlFilterSelect.getHeight());

        timeFilterPopWindow = new TimeFilterPopWindow<>(this, new TimeFilterPopWindow.OnClickTimeTypeListener<T>() {
            @Override
            public void onClick(T data) {
                // The selection is reported before dismissing, so the new filter type is already
                // stored when the dismiss callback redraws the label from it.
                if (listener != null) {
                    listener.onItemSelect(data);
                }
                if (timeFilterPopWindow != null) {
                    timeFilterPopWindow.dismiss();
                }
            }
        }, DisplayUtil.getScreenWidth(this), ViewGroup.LayoutParams.MATCH_PARENT, selectData);
        timeFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field here means the next label tap opens a fresh dropdown rather
                // than toggling a closed one.
                timeFilterPopWindow = null;
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        timeFilterPopWindow.initData(dataList);
        timeFilterPopWindow.setBackgroundDrawable(new ColorDrawable(0x33333333));
        timeFilterPopWindow.showAsDropDown(rlFilterSelect);

        return true;
    }

    /**
     * Events whose remote code is empty or belongs to another room are logged and dropped. Of the
     * rest, only action type 2 reaches the presenter's updateMsg; the others are ignored.
     */
    public void onEventMainThread(EBReceiveMsg event) {
        final int action = event.getType();
        String cid = event.getRemoteCode();
        ChatMsg chatMsg = event.getChatMsg();
        PalLog.d(TAG, "onEventMainThread->EBReceiveMsg remoteCode=" + cid + " type=" + event.getType());
        if (chatMsg != null) {
            PalLog.d(TAG, "onEventMainThread->EBReceiveMsg messageId=" + chatMsg.getId());
        }

        if (TextUtils.isEmpty(cid)) {
            PalLog.d(TAG, "onEventMainThread: remoteCode=" + cid);
            return;
        }
        if (!cid.equals(chatRoomId)) {
            PalLog.d(TAG, "onEventMainThread: not same chat room!");
            return;
        }
        switch (action) {
            case 2:
                mSearchAttachmentMsgPresenter.updateMsg(chatMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(ChatMsg msg, View v) {
        // Hands the activity, the message and the tapped view to the presenter, which decides what
        // opening the item does.
        mSearchAttachmentMsgPresenter.clickItem(this, msg, v);
    }

    @Override
    public void onItemSelect(boolean isOk, ChatMsg msg) {
        changeShowSelectCount();
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            // The progress dialog is shown with an empty message.
            showProgressDialog("");
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * The selection is read again when OK is tapped, not when the dialog opens. Its values are
     * copied into a new list before being passed to the presenter's deleteMsg.
     */
    public void showDeleteDataDialog() {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle(getString(R.string.delete_contact_confirm_dialog_confirm_delete));
        actionSheetDialog.addSheetItem(getString(R.string.ok), ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Map<String, ChatMsg> selectChatMsg = mAttachmentMsgAdapter.getmSelectChatMsg();
                if (ListUtil.mapSize(selectChatMsg) <= 0) return;
                mSearchAttachmentMsgPresenter.deleteMsg(new ArrayList<>(selectChatMsg.values()));
            }
        });
        // Cancelling does nothing, so the selection stays as it was.
        actionSheetDialog.setOnEventCancelLisetener(new ActionSheetDialog.OnEventCancelLisetener() {
            @Override
            public void onEventCancel() {
            }
        });
        actionSheetDialog.show();
    }
}
