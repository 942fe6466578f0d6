/*
 * Search page for the message history of one chat room, opened with the room's type, id and name
 * in the intent extras. Each change in the search box sends the trimmed text to
 * SearchOneChatRoomPresenter, which answers through onSearchResult. Results whose query no longer
 * matches the box are dropped, and only the first entity of the group fills the adapter. An empty
 * box instead shows shortcuts to the picture, video and file pages. Tapping a result opens the
 * single or group chat at that message and posts an event to close that chat's settings page.
 */
package com.pelnenex.tortatix.activity.search.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.search.chat.msg.SearchAttachmentMsgListActivity;
import com.pelnenex.tortatix.activity.setting.storage.SearchAttachListManagerActivity;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.eventbus.chat.EBCloseChatSettingPage;
import com.pelnenex.tortatix.eventbus.group.EBFinishGroupSettingActivity;
import com.pelnenex.tortatix.eventbus.search.EBCloseSearchPage;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ClearEditText;
import com.pelnenex.tortatix.view.RecyclerViewDivider;
import com.pelnenex.tortatix.view.RecyclerViewNoBugLinearLayoutManager;

import org.apache.commons.lang3.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 在单个聊天里，选择"聊天记录"后的的页面
 */
public class SearchOneChatRoomActivity extends KeyBoardControlActi implements SearchOneChatRoomPresenter.SearchOneChatRoomView, SearchOneChatRoomAdapter.ChatHistoryItemClickListener {
    private ClearEditText mSearchFilterEditText;
    private TextView mNoResultTextView;

    private RecyclerView mSearchRecyclerView;
    private SearchOneChatRoomAdapter mSearchOneChatRoomAdapter;
    private SearchOneChatRoomPresenter mSearchOneChatRoomPresenter;

    /**
     * Extra keys shared by gotoThisPage, which writes them, and initData, which reads them back.
     */
    public final static String CHAT_ROOM_TYPE_KEY = "chat_room_type";
    public final static String CHAT_ROOM_NAME_KEY = "chat_room_name";
    public final static String CHAT_ROOM_ID_KEY = "chat_room_id";
    /**
     * Defaults kept when the extras lack a key.
     */
    private int chatRoomType = 1;
    private String chatRoomId = "";
    private String chatRoomName = "";

    private View mSearchMsgTypeView;

    /**
     * The launching intent must carry extras, because getExtras is used without a null check.
     * Missing keys fall back to type 1 and empty strings.
     */
    private void initData() {
        Bundle mBundle = getIntent().getExtras();
        chatRoomType = mBundle.getInt(CHAT_ROOM_TYPE_KEY, 1);
        chatRoomId = mBundle.getString(CHAT_ROOM_ID_KEY, "");
        chatRoomName = mBundle.getString(CHAT_ROOM_NAME_KEY, "");
    }

    /**
     * Entry point for other pages: packs the room type, id and name under the keys above and
     * starts this activity.
     */
    public static void gotoThisPage(Context context, int chatRoomType, String chatRoomId, String chatRoomName) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(CHAT_ROOM_TYPE_KEY, chatRoomType);
        mBundle.putString(CHAT_ROOM_NAME_KEY, chatRoomName);
        mBundle.putString(CHAT_ROOM_ID_KEY, chatRoomId);
        GotoUtil.goToActivityFromRight2Left(context, SearchOneChatRoomActivity.class, mBundle);
    }


    /**
     * initData must run before initView because the presenter is built from the room fields it
     * sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }


    //初始化页面信息
    private void initView() {
        // The layout is set first because every later step looks up views in it. The presenter is
        // created last. The text watcher uses the presenter and the adapter, but it only fires
        // once text changes, and by then both exist.
        setContentView(R.layout.page_base_search);
        initSearchBarView();
        initSearchMsgTypeView();
        initRecyclerView();
        initSearchPresenter();
    }


    //初始化搜索框
    private void initSearchBarView() {
        // The inflated search bar replaces the default title through replaceTitleBar. Its right
        // button posts a close event, and its left button goes to this activity's own click
        // handler.
        View titleView = LayoutInflater.from(this).inflate(R.layout.view_search_title_bar, null);
        ClearEditText editFilter = (ClearEditText) titleView.findViewById(R.id.edit_filter);
        editFilter.setHint(getString(R.string.hint_please_input_search_key));
        replaceTitleBar(titleView);
        titleView.findViewById(R.id.rightLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting an event instead of calling finish lets every registered
                // EBCloseSearchPage subscriber close, this page included through
                // onEventMainThread.
                EventBus.getDefault().post(new EBCloseSearchPage());
            }
        });
        titleView.findViewById(R.id.leftLayout).setOnClickListener(this);

        titleView.findViewById(R.id.view_line).setVisibility(View.GONE);
        // editFilter and mSearchFilterEditText are found by the same id in the same title view, so
        // the keyboard opens for the field that is watched below.
        showSoftKeyBoard(editFilter);
        mSearchFilterEditText = (ClearEditText) titleView.findViewById(R.id.edit_filter);
        mSearchFilterEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchFilterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PalLog.d(TAG, "beforeTextChanged s = " + s.toString() + " start = " + start + " count = " + count + " after = " + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search runs on every change. Text is trimmed first, so a box holding only "
                // " counts as empty: it clears the list, hides the no-result hint and shows the
                // type shortcuts again.
                String searchContent = getSearchContent();
                if (!TextUtils.isEmpty(searchContent)) {
                    showSearchMsgTypeView(false);
                    mSearchOneChatRoomPresenter.search(searchContent);
                } else {
                    PalLog.d(TAG, "onTextChanged searchContent is null>error!");
                    // A null entity makes getItemCount return 0, so this empties the list.
                    mSearchOneChatRoomAdapter.setSearchEntityMsg(null);
                    mSearchOneChatRoomAdapter.notifyDataSetChanged();
                    mNoResultTextView.setVisibility(View.GONE);
                    showSearchMsgTypeView(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //限制输入40个字符
        mSearchFilterEditText.setFilters(new InputFilter[]{new SearchLengthInputFilter(40)});
        mSearchFilterEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, since searching already happens on each
                // text change. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard();
                }

                return false;
            }
        });

    }

    private void initSearchPresenter() {
        // Created only once and bound to the room fields read in initData.
        if (mSearchOneChatRoomPresenter == null) {
            mSearchOneChatRoomPresenter = new SearchOneChatRoomPresenter(this, chatRoomType, chatRoomId, chatRoomName);
        }
    }

    /**
     * Both the search trigger and the stale-result check use this trimmed text, so they always
     * compare like with like.
     */
    private String getSearchContent() {
        return mSearchFilterEditText.getText().toString().trim();
    }

    //初始化搜索结果列表和无搜索结果提示
    private void initRecyclerView() {
        mNoResultTextView = (TextView) findViewById(R.id.tv_no_result);
        mSearchRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSearchOneChatRoomAdapter = new SearchOneChatRoomAdapter(this);
        mSearchOneChatRoomAdapter.setmChatHistoryItemClickListener(this);
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        mSearchRecyclerView.setLayoutManager(linearLayoutManager);
        mSearchRecyclerView.setHasFixedSize(true);
        // Without an item animator, notifyDataSetChanged swaps the rows without animation.
        mSearchRecyclerView.setItemAnimator(null);
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(this, RecyclerView.VERTICAL, R.drawable.divider_recycler);
        recyclerViewDivider.setIfDrawBottomDivider(false);
        mSearchRecyclerView.addItemDecoration(recyclerViewDivider);
        mSearchRecyclerView.setAdapter(mSearchOneChatRoomAdapter);
    }

    /**
     * The no-result hint shows when the group is null or its entity list is empty.
     */
    private void setEmptyViewVisible(SearchGroup group) {
        if (group == null || !ListUtil.isListAvailable(group.getBaseSearchEntityList())) {
            mNoResultTextView.setVisibility(View.VISIBLE);
        } else {
            mNoResultTextView.setVisibility(View.GONE);
        }
    }

    //关闭本页面
    public void onEventMainThread(EBCloseSearchPage finishDetail) {
        // greenrobot EventBus delivers EBCloseSearchPage posts to this method on the main thread
        // while the activity is registered, and the page then closes.
        PalLog.d(TAG, "onEventMainThread EBCloseSearchPage");
        finish();
    }


    @Override
    public void onSearchResult(String searchContent, SearchGroup<SearchEntityMsg> searchGroup) {
        PalLog.d(TAG, "onSearchFriendResult");
        String searchText = getSearchContent();
        // Searches can overlap while the user types. If the user types "ab" and then "abc", a late
        // answer for "ab" fails this check and is dropped, so only the answer for the current box
        // text is shown.
        if (searchText.equals(searchContent)) {
            SearchEntityMsg searchEntityMsg = null;
            if (searchGroup != null && ListUtil.isListAvailable(searchGroup.getBaseSearchEntityList())) {
                // The adapter holds a single SearchEntityMsg, so only the first entity of the
                // group is used.
                searchEntityMsg = searchGroup.getBaseSearchEntityList().get(0);
            }
            mSearchOneChatRoomAdapter.setSearchEntityMsg(searchEntityMsg);
            mSearchOneChatRoomAdapter.notifyDataSetChanged();
            setEmptyViewVisible(searchGroup);
            showSearchMsgTypeView(false);
        } else {
            PalLog.e(TAG, "onSearchFriendResult searchContent not equals");
        }

    }


    @Override
    public void onChatHistoryItemClick(SearchEntityMsg searchEntityMsg, int childPosition) {
        // childPosition indexes the entity's message list. A null message or one without a remote
        // code opens nothing.
        TfsMsg clickMsg = searchEntityMsg.getTfsMsgList().get(childPosition);
        if (clickMsg == null || StringUtils.isEmpty(clickMsg.getRemoteCode())) {
            PalLog.e(TAG, "gotoChatRoomWithMsg clickMsg->error");
            return;
        } else {
            //如果是单聊
            if (clickMsg.getIsGroup() == 0) {
                // isGroup 0 opens the single chat at this message, and any other value opens the
                // group chat. Either way, an event is posted so that the matching settings page
                // closes.
                SingleChatActivity.searchGotoThisPage(this, clickMsg);
                //关闭可能的单聊设置页面
                EventBus.getDefault().post(new EBCloseChatSettingPage());
            } else {
                //如果是群聊
                GroupChatActivity.searchGotoThisPage(this, clickMsg);
                //关闭可能存在的群聊设置页面
                EventBus.getDefault().post(new EBFinishGroupSettingActivity());

            }
        }
    }

    //显示不同类型的搜索
    private void showSearchMsgTypeView(boolean isShow) {
        // The null check lets this run before initSearchMsgTypeView has created the view.
        if (mSearchMsgTypeView != null) {
            mSearchMsgTypeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private void initSearchMsgTypeView() {
        // The view is inflated without a parent and then added to the root layout. The
        // findViewById calls below only find its buttons because that add happens first.
        mSearchMsgTypeView = LayoutInflater.from(this).inflate(R.layout.layout_search_msg_type, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout) findViewById(R.id.id_rl_search_root_layout)).addView(mSearchMsgTypeView, layoutParams);
        //图片
        findViewById(R.id.id_tv_search_type_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search type string is passed unchanged to gotoSearchAttachmentMsgPage, which
                // routes on it.
                startSearchAttachmentPage(SearchOneChatRoomActivity.this, "img,mix", getResources().getString(R.string.search_msg_type_pic));
            }
        });
        //视频
        findViewById(R.id.id_tv_search_type_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchAttachmentPage(SearchOneChatRoomActivity.this, "mov", getResources().getString(R.string.search_msg_type_video));
            }
        });
        //文件
        findViewById(R.id.id_tv_search_type_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchAttachmentPage(SearchOneChatRoomActivity.this, "file", getResources().getString(R.string.search_msg_type_file));
            }
        });


    }

    private void gotoSearchAttachmentMsgPage(String searchType, String title) {
        // Only "file" opens SearchAttachmentMsgListActivity. Any other type, such as "img,mix" or
        // "mov", opens SearchAttachListManagerActivity with the same room and the same trailing
        // arguments.
        if ("file".equals(searchType)) {
            //文件
            SearchAttachmentMsgListActivity.gotoThisPage(this, chatRoomType, chatRoomId, title, searchType, false, true, false, 0);
        } else {
            //图片，视频
            SearchAttachListManagerActivity.gotoThisPage(this, chatRoomType, chatRoomId, title, searchType, false, true, false, 0);
        }
    }

    /**
     * Static helper used by the anonymous click listeners to reach the activity's private
     * navigation method.
     */
    private static void startSearchAttachmentPage(SearchOneChatRoomActivity searchOneChatRoomActivity, String searchType, String title) {
        searchOneChatRoomActivity.gotoSearchAttachmentMsgPage(searchType, title);
    }
}
