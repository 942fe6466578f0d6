/*
 * Runs the search screen: text typed into the title-bar box drives a search, and the results fill
 * a grouped list. Each text change, unless the text is being set by initSearchContent, shows or
 * hides the recent-search module and then calls searchData. searchData clears the list for blank
 * text; otherwise it sends the trimmed text through SearchManager with this activity as callback.
 * Every result callback, and the SearchView method showSearchResult, drops results whose keywords
 * no longer match the current text. Row clicks record an action through SearchPresenter and open
 * chat, profile or see-all pages, passing lists through the SearchPageJumpData singleton.
 * Subclasses adjust the screen by overriding the boolean hooks and initBundleData.
 */
package com.pelnenex.tortatix.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.search.adapter.SearchGroupAdapter;
import com.pelnenex.tortatix.activity.search.searchrecord.RecentSearchModule;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.eventbus.EBUserNotExist;
import com.pelnenex.tortatix.eventbus.search.EBCloseSearchPage;
import com.pelnenex.tortatix.presenter.search.SearchPresenter;
import com.pelnenex.tortatix.repository.user.UserNotExistRepository;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.search.callback.SearchResultCallback;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.NetWorkStateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ClearEditText;
import com.pelnenex.tortatix.view.RecyclerViewDivider;
import com.pelnenex.tortatix.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Task;
import bolts.Continuation;

import kotlin.Unit;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

import kotlin.jvm.functions.Function1;

/**
 * One object plays four roles: screen, adapter click listener, SearchManager result callback and
 * presenter view. Presenter calls and result checks all go through the same instance and its
 * current search text.
 */
public class BaseSearchActivity extends KeyBoardControlActi implements SearchGroupAdapter.OnHeadClickListener,
        SearchGroupAdapter.OnSearchItemClickListener, SearchResultCallback, SearchPresenter.SearchView {
    public static final String CHATHISTORY_LIST = "chat_history_search_list";
    public static final String SEARCH_KEY = "search_key";
    public static final String SEARCH_ONLY_ROBOT = "robot_key";
    private List<SearchGroup> mAllSearchGroupList = new ArrayList<>();
    /**
     * True only while initSearchContent writes text into the box, so that the text watcher skips
     * the search that setText would otherwise trigger.
     */
    private boolean isInitSearchKey;
    private TextView mNoResultTextView;
    /**
     * Stays null unless isShowRecentSearch returns true when initData runs, so every use checks it
     * for null first.
     */
    private RecentSearchModule mRecentSearchModule;
    private ClearEditText mSearchFilterEditText;
    private SearchGroupAdapter mSearchGroupAdapter;
    private SearchPresenter mSearchPresenter;
    private RecyclerView mSearchRecyclerView;

    /**
     * The title bar's close button posts this event instead of calling finish directly, and
     * handling it here ends this page.
     */
    public void onEventMainThread(EBCloseSearchPage eBCloseSearchPage) {
        PalLog.d(this.TAG, "onEventMainThread EBCloseSearchPage");
        finish();
    }

    /**
     * An empty user id only redraws the current rows. Any other id runs the search again for the
     * current text, so the list is rebuilt from fresh results.
     */
    public void onEventMainThread(EBUserNotExist eBUserNotExist) {
        if (TextUtils.isEmpty(eBUserNotExist.userId)) {
            this.mSearchGroupAdapter.notifyDataSetChanged();
        } else {
            searchData();
        }
    }

    /**
     * Static accessor used by the anonymous text watcher to read the flag.
     */
    static boolean getIsInitSearchKey(BaseSearchActivity baseSearchActivity) {
        return baseSearchActivity.isInitSearchKey;
    }

    /**
     * Takes the message at index i, so i must be within the entity's message list or get throws. A
     * null entry is only logged. An isGroup value of 1 opens the group chat path, and any other
     * value opens a single chat.
     */
    private void gotoChatRoomWithMsg(SearchEntityMsg searchEntityMsg, int i) {
        final TfsMsg tfsMsg = searchEntityMsg.getTfsMsgList().get(i);
        if (tfsMsg == null) {
            PalLog.e(this.TAG, "gotoChatRoomWithMsg clickMsg->error");
        } else if (tfsMsg.getIsGroup() == 1) {
            gotoGroupChatRoom(tfsMsg);
        } else {
            SingleChatActivity.searchGotoThisPage(this, tfsMsg);
        }
    }

    /**
     * An empty remote code is logged and nothing opens. The group lookup runs on the background
     * executor and the continuation runs on the UI thread, because starting the chat screen must
     * happen there. If the lookup returns no group, nothing opens and nothing is logged.
     */
    private void gotoGroupChatRoom(final TfsMsg tfsMsg) {
        if (StringUtils.isEmpty(tfsMsg.getRemoteCode())) {
            PalLog.e(this.TAG, "gotoGroupChatRoom clickMsg RemoteCode ->error");
        } else {
            // Look the group up off the main thread, then open the chat on the UI thread
            Task.call(new Callable<Group>() {
                @Override
                public Group call() {
                    return DaoFactory.getDaoImpl(GroupDaoImpl.class).queryGroupInfo(tfsMsg.getRemoteCode());
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Group, Object>() {
                @Override
                public Object then(Task<Group> backgroundTask) {
                    if (backgroundTask.getResult() != null) {
                        GroupChatActivity.searchGotoThisPage(BaseSearchActivity.this, tfsMsg);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Wraps the one message entity in a single-item group of type 2, the same type used for chat
     * history in onHeadSeeAllClick, and names it after the entity's title. The list has to be
     * stored in SearchPageJumpData before the next page starts, since that page gets the data from
     * there and not from the intent; only the search text travels as an argument.
     */
    private void gotoSingleChatHistory(SearchEntityMsg searchEntityMsg) {
        List<SearchGroup> searchGroupList = new ArrayList();
        List entityList = new ArrayList();
        entityList.add(searchEntityMsg);
        SearchGroup searchGroup = new SearchGroup();
        searchGroup.setBaseSearchEntityList(entityList);
        searchGroup.setType(2);
        searchGroup.setSearchGroupName(searchEntityMsg.getTitle());
        searchGroupList.add(searchGroup);
        SearchPageJumpData.getInstance().setSearchGroupList(searchGroupList);
        SearchSingleChatHistoryActivity.gotoThisPage(this, getSearchContent());
    }

    /**
     * Static entry point for opening this screen with a right-to-left transition.
     */
    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, BaseSearchActivity.class);
    }

    /**
     * Static accessor used by the text watcher to reach the recent-search module.
     */
    static RecentSearchModule getRecentSearchModule(BaseSearchActivity baseSearchActivity) {
        return baseSearchActivity.mRecentSearchModule;
    }

    /**
     * Static accessor used by the group-click continuation to reach the presenter.
     */
    static SearchPresenter getSearchPresenter(BaseSearchActivity baseSearchActivity) {
        return baseSearchActivity.mSearchPresenter;
    }

    /**
     * The adapter flags are read from the overridable hooks once, here, so a subclass must return
     * its final values by the time onCreate runs. Turning off the item animator means data changes
     * redraw rows without animation.
     */
    private void initRecyclerView() {
        this.mNoResultTextView = (TextView) findViewById(R.id.tv_no_result);
        this.mSearchRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.mSearchGroupAdapter = new SearchGroupAdapter(this);
        this.mSearchGroupAdapter.setOnSearchItemClickListener(this);
        this.mSearchGroupAdapter.setOnHeadClickListener(this);
        this.mSearchGroupAdapter.setShowSeeAll(isShowSeeAll());
        this.mSearchGroupAdapter.setmShowAllChatHistory(isShowAllChatHistory());
        this.mSearchGroupAdapter.setmShowAllGroup(isShowAllGroup());
        this.mSearchGroupAdapter.setmShowAllContact(isShowAllContact());
        this.mSearchGroupAdapter.setShowSingleChatHistory(isShowSingleChatHistory());
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        this.mSearchRecyclerView.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        this.mSearchRecyclerView.setHasFixedSize(true);
        this.mSearchRecyclerView.setItemAnimator(null);
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(this, 1, R.drawable.divider_recycler);
        // Drops the divider below the last row.
        recyclerViewDivider.setIfDrawBottomDivider(false);
        this.mSearchRecyclerView.addItemDecoration(recyclerViewDivider);
        this.mSearchRecyclerView.setAdapter(this.mSearchGroupAdapter);
    }

    /**
     * Builds the custom title bar and wires the search box. The back area routes clicks to this
     * activity and only becomes visible when shouldShowBack is true; otherwise it keeps its layout
     * visibility. If the keyboard should not pop up, the bar container is made focusable in touch
     * mode, so it can hold focus in place of the edit text.
     */
    private void initSearchBarView() {
        View titleBar = LayoutInflater.from(this).inflate(R.layout.view_search_title_bar, null);
        ClearEditText clearEditText = (ClearEditText) titleBar.findViewById(R.id.edit_filter);
        clearEditText.setHint(getString(R.string.hint_please_input_search_key));
        replaceTitleBar(titleBar);
        titleBar.findViewById(R.id.rightLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EBCloseSearchPage());
            }
        });
        titleBar.findViewById(R.id.leftLayout).setOnClickListener(this);
        if (shouldShowBack()) {
            titleBar.findViewById(R.id.leftLayout).setVisibility(View.VISIBLE);
        }
        titleBar.findViewById(R.id.view_line).setVisibility(View.GONE);
        if (isShowSoftkeyboard()) {
            showSoftKeyBoard(clearEditText);
        } else {
            titleBar.findViewById(R.id.rl_search_bar).setFocusable(true);
            titleBar.findViewById(R.id.rl_search_bar).setFocusableInTouchMode(true);
        }
        // Same view as clearEditText above; the field keeps it for getSearchContent and
        // initSearchContent.
        this.mSearchFilterEditText = (ClearEditText) titleBar.findViewById(R.id.edit_filter);
        // The keyboard shows a search key.
        this.mSearchFilterEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.mSearchFilterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Returns early while initSearchContent is writing, so setting a starting key
                // neither touches the recent module nor runs a search.
                if (BaseSearchActivity.getIsInitSearchKey(BaseSearchActivity.this)) {
                    PalLog.d(BaseSearchActivity.this.TAG, "onTextChanged isInitSearchKey ->return");
                    return;
                }
                // Empty text asks the recent module to load its data again, and non-empty text
                // hides the module. The search runs in both cases, so clearing the box also clears
                // the results through searchData.
                if (s == null || s.length() <= 0) {
                    if (BaseSearchActivity.getRecentSearchModule(BaseSearchActivity.this) != null) {
                        BaseSearchActivity.getRecentSearchModule(BaseSearchActivity.this).initData();
                    }
                } else if (BaseSearchActivity.getRecentSearchModule(BaseSearchActivity.this) != null) {
                    BaseSearchActivity.getRecentSearchModule(BaseSearchActivity.this).hideModule();
                }
                BaseSearchActivity.doSearchData(BaseSearchActivity.this);
            }
        });
        // Caps the box at 40 characters; an insertion that would pass the cap is dropped as a
        // whole.
        this.mSearchFilterEditText.setFilters(new InputFilter[]{new SearchLengthInputFilter(40)});
        this.mSearchFilterEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because the search already follows each
                // text change. Returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BaseSearchActivity.this.hideSoftKeyBoard();
                }
                return false;
            }
        });
    }

    /**
     * Creates the presenter once; later calls keep the existing instance.
     */
    private void initSearchPresenter() {
        if (this.mSearchPresenter == null) {
            this.mSearchPresenter = new SearchPresenter(this);
        }
    }

    /**
     * The content view must be set before any findViewById call, and the presenter must exist
     * before initPinyinTools is called on it.
     */
    private void initView() {
        setContentView(R.layout.page_base_search);
        initSearchBarView();
        initRecyclerView();
        initSearchPresenter();
        this.mSearchPresenter.initPinyinTools();
    }

    static void doSearchData(BaseSearchActivity baseSearchActivity) {
        baseSearchActivity.searchData();
    }

    /**
     * Works on the trimmed text, so input of only spaces counts as blank. Blank input clears the
     * adapter with null and hides the no-result view, so an empty box shows neither results nor
     * the no-result message.
     */
    private void searchData() {
        String searchContent = getSearchContent();
        if (TextUtils.isEmpty(searchContent)) {
            PalLog.d(this.TAG, "onTextChanged searchContent is null>error!");
            setData(null);
            setEmptyViewVisible(false);
            return;
        }
        updateSearchList(searchContent);
    }

    /**
     * Guards against the adapter not being built yet and logs instead of throwing.
     */
    private void setData(List<SearchGroup> list) {
        if (this.mSearchGroupAdapter != null) {
            this.mSearchGroupAdapter.setData(list);
        } else {
            PalLog.e(this.TAG, "setData mSearchGroupAdapter->null");
        }
    }

    /**
     * When isShowEmptyView is false, the no-result view is always hidden whatever is passed. The
     * hook is read on every call, not once.
     */
    private void setEmptyViewVisible(boolean visible) {
        if (isShowEmptyView()) {
            if (visible) {
                this.mNoResultTextView.setVisibility(View.VISIBLE);
            } else {
                this.mNoResultTextView.setVisibility(View.GONE);
            }
        } else {
            PalLog.d(this.TAG, "not Empty View");
            this.mNoResultTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Trims the box text, so for input "  abc " the value is "abc"; every keyword match check
     * compares against this trimmed form. Requires initSearchBarView to have run, because the box
     * field is null before then.
     */
    protected String getSearchContent() {
        return this.mSearchFilterEditText.getText().toString().trim();
    }

    /**
     * Hook called from onCreate before any view exists, so an override can read intent data but
     * must not touch views.
     */
    protected void initBundleData() {
    }

    /**
     * Runs after initView, so the module is created only once the search box and list exist, and
     * only when isShowRecentSearch is true.
     */
    public void initData() {
        if (isShowRecentSearch()) {
            this.mRecentSearchModule = new RecentSearchModule(this);
            this.mRecentSearchModule.initModule();
        }
    }

    /**
     * An empty key is logged and ignored. The flag is raised around setText because setText
     * notifies the text watcher right away; with the flag raised, putting in a starting key does
     * not search, and a caller that wants results must start one, for example through
     * updateSearchList. The cursor is then moved to the end of the key.
     */
    public void initSearchContent(String searchKey) {
        if (StringUtils.isEmpty(searchKey)) {
            PalLog.e(this.TAG, "initSearchContent searchKey->error");
            return;
        }
        isInitSearchKey(true);
        this.mSearchFilterEditText.setText(searchKey);
        this.mSearchFilterEditText.setSelection(searchKey.length());
        isInitSearchKey(false);
    }

    /**
     * Read by onCreate and assigned before super.onCreate runs.
     */
    public boolean isCanSwipeBack() {
        return false;
    }

    public void isInitSearchKey(boolean isInitSearchKey) {
        this.isInitSearchKey = isInitSearchKey;
    }

    /**
     * These four hooks feed the adapter flags in initRecyclerView, along with isShowSeeAll and
     * isShowSingleChatHistory; this base screen hides the all-items and single-chat-history views
     * and shows see-all.
     */
    public boolean isShowAllChatHistory() {
        return false;
    }

    public boolean isShowAllContact() {
        return false;
    }

    public boolean isShowAllGroup() {
        return false;
    }

    /**
     * Default keeps the no-result message enabled.
     */
    public boolean isShowEmptyView() {
        return true;
    }

    public boolean isShowRecentSearch() {
        return true;
    }

    public boolean isShowSeeAll() {
        return true;
    }

    public boolean isShowSingleChatHistory() {
        return false;
    }

    /**
     * Default makes the keyboard appear on the search box as the page opens.
     */
    public boolean isShowSoftkeyboard() {
        return true;
    }

    /**
     * Stops with a tip when getNetworkClass returns 5, before any contact field is checked. Code
     * and show name must both be non-empty. This branch then records a kind-0 action with the memo
     * or user name and the robot flag.
     */
    @Override
    public void onCallClick(SearchEntityContact searchEntityContact) {
        if (searchEntityContact == null) {
            PalLog.e(this.TAG, "onCallClick searchEntityContact->null");
            return;
        }
        if (NetWorkStateUtil.getNetworkClass(this) == 5) {
            CommonToast.showToast(R.string.tip_network_no);
            return;
        }
        if (StringUtils.isEmpty(searchEntityContact.getCode())) {
            PalLog.e(this.TAG, "onCallClick searchEntityContact.getCode()->error");
        } else if (StringUtils.isEmpty(searchEntityContact.getShowName())) {
            PalLog.e(this.TAG, "onCallClick searchEntityContact.getShowName()->error");
        } else {
            this.mSearchPresenter.addUserAction(searchEntityContact.getCode(), 0, searchEntityContact.getMemoNameOrUserName(), searchEntityContact.getIs_robot());
        }
    }

    /**
     * The adapter chooses between opening the single-chat history page and jumping straight to the
     * entity's first message, index 0.
     */
    @Override
    public void onChatHistoryItemClick(SearchEntityMsg searchEntityMsg, boolean isJumpSingleChatHistory, int position) {
        PalLog.d(this.TAG, "onSingleChatHistoryItemClick isJumpSingleChatHistory = " + isJumpSingleChatHistory);
        if (isJumpSingleChatHistory) {
            gotoSingleChatHistory(searchEntityMsg);
        } else {
            gotoChatRoomWithMsg(searchEntityMsg, 0);
        }
    }

    /**
     * Needs both a code and a show name. It records the action before opening the single chat,
     * then logs the "aConMsg" analytics event with type "2".
     */
    @Override
    public void onContactItemLayoutClick(SearchEntityContact searchEntityContact) {
        if (searchEntityContact == null) {
            PalLog.e(this.TAG, "onContactItemLayoutClick searchEntityContact->null");
        } else if (TextUtils.isEmpty(searchEntityContact.getCode()) || TextUtils.isEmpty(searchEntityContact.getShowName())) {
            PalLog.e(this.TAG, "onContactItemLayoutClick searchEntityContact data -> error");
        } else {
            this.mSearchPresenter.addUserAction(searchEntityContact.getCode(), 0, searchEntityContact.getMemoNameOrUserName(), searchEntityContact.getIs_robot());
            SingleChatActivity.gotoSingleChatActivity(this, searchEntityContact.getCode(), searchEntityContact.getShowName());
            GetAnalyUtil.eventAction("aConMsg", BuildMapUtil.getTypeMap("2"));
        }
    }

    /**
     * mIsCanSwipeBack is assigned before super.onCreate runs, and the remaining steps must run in
     * this order: bundle data, then views, then data that depends on the views.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        this.mIsCanSwipeBack = isCanSwipeBack();
        super.onCreate(bundle);
        initBundleData();
        initView();
        initData();
    }

    /**
     * Shows a progress dialog and hands the user code to the repository, which asks for
     * confirmation and cleans up. The callback always dismisses the dialog, but it reruns the
     * search only on a true result, so the removed user drops out of the list; null or false
     * leaves the rows as they are.
     */
    @Override
    public void onDeleteNotExistUser(SearchEntityContact searchEntityContact) {
        showProgressDialog(getString(R.string.in_processing));
        UserNotExistRepository.getInstance().cleanUserWithEnsureDialog(this, searchEntityContact.getCode(),
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean bool) {
                        BaseSearchActivity.this.dismissProgressDialog();
                        if (bool != null && bool.booleanValue()) {
                            BaseSearchActivity.doSearchData(BaseSearchActivity.this);
                        }
                        return null;
                    }
                });
    }

    /**
     * Clears the shared SearchManager singleton and releases the adapter's resources after the
     * base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SearchManager.getInstance().clear();
        if (this.mSearchGroupAdapter != null) {
            this.mSearchGroupAdapter.cleanUp();
        }
    }

    /**
     * Unlike contact clicks, the code is not checked for emptiness here. The group is looked up in
     * the background, and on the UI thread a found group records a kind-1 action with its id, name
     * and robot flag 0, then opens the group chat from the entity's type, code and title. If no
     * group is found, nothing happens.
     */
    @Override
    public void onGroupItemLayoutClick(final SearchEntityGroupName searchEntityGroupName) {
        if (searchEntityGroupName == null) {
            PalLog.e(this.TAG, "onGroupItemLayoutClick searchEntityGroupName->null");
        } else {
            Task.call(new Callable<Group>() {
                @Override
                public Group call() {
                    return DaoFactory.getDaoImpl(GroupDaoImpl.class).queryGroupInfo(searchEntityGroupName.getCode());
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Group, Object>() {
                @Override
                public Object then(Task<Group> backgroundTask) {
                    Group group = backgroundTask.getResult();
                    if (group != null) {
                        BaseSearchActivity.getSearchPresenter(BaseSearchActivity.this).addUserAction(group.getGroupId(), 1, group.getGroupName(), 0);
                        GroupChatActivity.gotoGroupChatActi(BaseSearchActivity.this, searchEntityGroupName.getGroupType(),
                                searchEntityGroupName.getCode(), searchEntityGroupName.getTitle());
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onHeadLayoutClick() {
        // Shows the literal text "onHeadLayoutClick" as the toast.
        CommonToast.showToast("onHeadLayoutClick");
    }

    /**
     * The progress dialog is dismissed in showSearchResult, and only for a result whose keywords
     * match the current text.
     */
    @Override
    public void onHeadSearchMore() {
        PalLog.d(this.TAG, "onHeadSearchMore");
        showProgressDialog("");
        this.mSearchPresenter.clickSearchMore(getSearchContent());
    }

    /**
     * The adapter's list for the type is stored in SearchPageJumpData before the switch, so it is
     * stored even for an unknown type. Type 0 opens all contacts, 1 all groups and 2 all chat
     * history; the contact page is opened with false as its third argument.
     */
    @Override
    public void onHeadSeeAllClick(int type) {
        PalLog.d(this.TAG, "onHeadSeeAllClick");
        SearchPageJumpData.getInstance().setSearchGroupList(this.mSearchGroupAdapter.getSearchResultList(type));
        switch (type) {
            case 0:
                SearchSeeAllContactActivity.gotoThisPage(this, getSearchContent(), false);
                return;
            case 1:
                SearchSeeAllGroupActivity.gotoThisPage(this, getSearchContent());
                return;
            case 2:
                SearchSeeAllChatHistoryActivity.gotoThisPage(this, getSearchContent());
                return;
            default:
                PalLog.d(this.TAG, "onHeadSeeAllClick:type error! type=" + type);
                return;
        }
    }

    /**
     * Needs a non-null contact with a non-empty code and show name, checked in that order. It
     * records the action, opens the profile with null as the last argument and logs the
     * "aConProfile" event.
     */
    @Override
    public void onPersonInfoClick(SearchEntityContact searchEntityContact) {
        if (searchEntityContact == null) {
            PalLog.e(this.TAG, "onPersonInfoClick searchEntityContact->null");
        } else if (StringUtils.isEmpty(searchEntityContact.getCode())) {
            PalLog.e(this.TAG, "onPersonInfoClick searchEntityContact.getCode()->error");
        } else if (StringUtils.isEmpty(searchEntityContact.getShowName())) {
            PalLog.e(this.TAG, "onPersonInfoClick searchEntityContact.getShowName()->error");
        } else {
            this.mSearchPresenter.addUserAction(searchEntityContact.getCode(), 0, searchEntityContact.getMemoNameOrUserName(),
                    searchEntityContact.getIs_robot());
            ProfileActivity.gotoThisPage(this, searchEntityContact.getCode(), null);
            GetAnalyUtil.eventAction("aConProfile", BuildMapUtil.getTypeMap("2"));
        }
    }

    /**
     * Each result callback drops stale results: if the user typed "ab" then "abc", a late result
     * for "ab" is compared with "abc", logged and ignored. A matching result is handed on to the
     * presenter.
     */
    @Override
    public void onSearchAllResult(String keywords, SearchGroup<SearchEntityContact> contactGroup,
                                  SearchGroup<SearchEntityGroupName> groupNameGroup,
                                  SearchGroup<SearchEntityMsg> msgGroup) {
        PalLog.d(this.TAG, "onSearchAllResult");
        if (getSearchContent().equals(keywords)) {
            this.mSearchPresenter.searchAll(getSearchContent(), contactGroup, groupNameGroup, msgGroup);
        } else {
            PalLog.e(this.TAG, "onSearchAllResult searchContent not equals");
        }
    }

    /**
     * Same keyword check; contact results go to searchContacts.
     */
    @Override
    public void onSearchContactResult(String keywords, SearchGroup<SearchEntityContact> searchGroup) {
        PalLog.d(this.TAG, "onSearchContactResult");
        if (getSearchContent().equals(keywords)) {
            this.mSearchPresenter.searchContacts(keywords, searchGroup);
        } else {
            PalLog.e(this.TAG, "onSearchContactResult:searchContent not equals");
        }
    }

    /**
     * Same keyword check; friend results go to searchMatchedFriends.
     */
    @Override
    public void onSearchFriendResult(String keywords, SearchGroup<SearchEntityContact> searchGroup) {
        PalLog.d(this.TAG, "onSearchFriendResult");
        if (getSearchContent().equals(keywords)) {
            this.mSearchPresenter.searchMatchedFriends(keywords, searchGroup);
        } else {
            PalLog.e(this.TAG, "onSearchFriendResult searchContent not equals");
        }
    }

    /**
     * Same keyword check; group-name results go to searchGroup.
     */
    @Override
    public void onSearchGroupResult(String keywords, SearchGroup<SearchEntityGroupName> searchGroup) {
        PalLog.d(this.TAG, "onSearchGroupResult");
        if (getSearchContent().equals(keywords)) {
            this.mSearchPresenter.searchGroup(keywords, searchGroup);
        } else {
            PalLog.e(this.TAG, "onSearchGroupResult:searchContent not equals");
        }
    }

    /**
     * Same keyword check; matched chat room results go to searchMatchedChatroomList.
     */
    @Override
    public void onSearchMatchedChatroomList(String keywords, SearchGroup<SearchEntityMsg> searchGroup) {
        PalLog.d(this.TAG, "onSearchMatchedChatroomList");
        if (getSearchContent().equals(keywords)) {
            this.mSearchPresenter.searchMatchedChatroomList(keywords, searchGroup);
        } else {
            PalLog.e(this.TAG, "onSearchMatchedChatroomList searchContent not equals");
        }
    }

    /**
     * Same keyword check; single-room message results go to searchMatchedMsgInSingleChatroom.
     */
    @Override
    public void onSearchMatchedMsgInSingleChatroomResult(String keywords, SearchGroup<SearchEntityMsg> searchGroup) {
        PalLog.d(this.TAG, "onSearchMatchedMsgInSingleChatroomResult");
        if (getSearchContent().equals(keywords)) {
            this.mSearchPresenter.searchMatchedMsgInSingleChatroom(keywords, searchGroup);
        } else {
            PalLog.e(this.TAG, "onSearchMatchedMsgInSingleChatroomResult searchContent not equals");
        }
    }

    /**
     * Opens the message at the clicked position, whereas onChatHistoryItemClick always uses index
     * 0.
     */
    @Override
    public void onSingleChatHistoryItemClick(SearchEntityMsg searchEntityMsg, int position) {
        PalLog.d(this.TAG, "onSingleChatHistoryItemClick");
        gotoChatRoomWithMsg(searchEntityMsg, position);
    }

    /**
     * Shows the no-result view when ListUtil reports the list as not available, then gives the
     * same list, possibly null, to the adapter.
     */
    public void setDataAndChangeEmptyView(List<SearchGroup> list) {
        PalLog.d(this.TAG, "setData");
        setEmptyViewVisible(!ListUtil.isListAvailable(list));
        setData(list);
    }

    public boolean shouldShowBack() {
        return false;
    }

    /**
     * Last keyword check before display, so a presenter result for older text neither fills the
     * list nor closes the progress dialog.
     */
    @Override
    public void showSearchResult(String keywords, List<SearchGroup> list) {
        PalLog.d(this.TAG, "showSearchResult");
        if (getSearchContent().equals(keywords)) {
            dismissProgressDialog();
            setDataAndChangeEmptyView(list);
            return;
        }
        PalLog.e(this.TAG, "showSearchResult:searchContent not equals");
    }

    /**
     * The real query runs inside the runnable given to the request filter. It calls searchAll with
     * this activity as the SearchResultCallback, so results come back through the on...Result
     * methods above.
     */
    public void updateSearchList(final String searchContent) {
        SearchManager.getInstance().getRequestFilter().search(searchContent, new Runnable() {
            @Override
            public void run() {
                SearchManager.getInstance().searchAll(searchContent, BaseSearchActivity.this);
            }
        });
    }

    /**
     * Rejects any input that would make the text longer than the given count.
     */
    public static class SearchLengthInputFilter implements InputFilter {
        /**
         * Maximum total length allowed after an edit; the search box uses 40.
         */
        private int mCount;

        public SearchLengthInputFilter(int mCount) {
            this.mCount = mCount;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Compares the current text length, less the replaced span, plus the incoming characters
            // against the limit. If the sum is too large, the whole insertion is rejected rather
            // than cut down. With a limit of 40 and 38 characters present, pasting 3 gives 41, so
            // nothing is inserted.
            return dest.length() - (dend - dstart) + (end - start) > mCount ? "" : source;
        }
    }
}
