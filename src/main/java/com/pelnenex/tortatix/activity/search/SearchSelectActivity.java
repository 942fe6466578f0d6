/*
 * Lets the user search contacts, recent chats and groups, and pick users from the results. Each
 * change to the filter box calls updateFilterList. For a non-empty filter, the recent-chat, group
 * and contact lists are filtered on a background executor. onSearchFilterList then rebuilds the
 * adapter on the UI thread, but only if the box still holds the same text. When no local user
 * matches, the presenter is asked for a network search, and showNetUserList appends its results.
 * Selection state lives in SelectUserMemory. Events from it either refresh the checked rows or
 * commit the selection and close the page.
 */
package com.pelnenex.tortatix.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnenex.common.lib.adapter.AdapterItem;
import com.pelnenex.common.lib.adapter.SelectItemAdapter;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.search.item.GroupItem;
import com.pelnenex.tortatix.activity.search.item.LineItem;
import com.pelnenex.tortatix.activity.search.item.RecentMsgItem;
import com.pelnenex.tortatix.activity.search.item.SearchMoreItem;
import com.pelnenex.tortatix.activity.search.item.SearchSelectGroupItem;
import com.pelnenex.tortatix.activity.search.item.SearchSelectRecentMsgItem;
import com.pelnenex.tortatix.activity.search.item.SearchSelectUserItem;
import com.pelnenex.tortatix.activity.search.item.UserItem;
import com.pelnenex.tortatix.activity.search.presenter.SearchSelectPresenter;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.RecentMsgPresenter;
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter;
import com.pelnenex.tortatix.presenter.select.SelectAttachChatRecordBinder;
import com.pelnenex.tortatix.search.handler.SearchContactHandler;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PinyinTool;
import com.pelnenex.tortatix.view.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

/**
 * Search page for choosing contacts. It acts as the SearchSelectPresenter view, receiving network
 * user results through showNetUserList.
 */
public class SearchSelectActivity extends KeyBoardControlActi implements SearchSelectPresenter.SearchSelectView {
    /**
     * Bundle keys shared by gotoThisPage and the reads in onCreate and initBundleData. The
     * only-robot flag uses the literal "robot_key" on both sides instead.
     */
    private static final String SEARCH_KEY = "SEARCH_KEY";
    private static final String SHOW_RECENT = "SHOW_RECENT";
    private SelectItemAdapter mSearchAdapter = null;
    private SelectUserCommitPresenter commitPresenter;
    private boolean showRecent = false;
    private boolean showGroup = false;
    private boolean multiSelect = false;
    private int mSelectMemberLimit = Integer.MAX_VALUE;
    private boolean onlyRobot = false;
    private ClearEditText mFilterEditText;
    private ListView mSearchListView;
    private TextView mTvNoResult;
    private SearchSelectPresenter mSearchSelectPresenter;
    /**
     * Cache of recent chats, filled lazily on a background thread inside synchronized(this) and
     * never reset afterwards. Later searches reuse the same objects, including the avatars filled
     * in when the cache was loaded.
     */
    private volatile List<RecentMsgPojo> mAllLocalRecentList = null;
    /**
     * Cache of all local groups, loaded at most once under the same lock as the recent-chat cache.
     */
    private List<Group> mAllLocalGroupList = null;

    /**
     * In single-select mode any selection change commits at once. In multi-select mode the adapter
     * re-marks the entry with eb.code and the header count is redrawn.
     */
    public void onEventMainThread(EBRefreshSelectUser eb) {
        if (!multiSelect) {
            commitUserList();
        } else {
            mSearchAdapter.refreshSelected(eb.code);
            showRightNum();
        }
    }

    /**
     * Fires once a commit has finished. Only here does this class close the page after a commit.
     */
    public void onEventMainThread(EBSelectUserFinished eb) {
        dismissProgressDialog();
        finish();
    }

    /**
     * Appends users to the adapter without clearing it, so network results land after the local
     * sections. Users are bucketed by department, with a blank department falling under the
     * custom_contact label. The buckets are then put into a TreeMap so headers come out in plain
     * string order. For example, users in "Sales", "Ops" and "Sales" give an "Ops" header with one
     * row, then a "Sales" header with two rows sorted by display name.
     */
    private void addUsers(List<? extends UserInDeptPojo> list) {
        Map<String, List<UserInDeptPojo>> map = new HashMap<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                UserInDeptPojo userInfo = list.get(i);
                String deptName = userInfo.getDeptName();
                if (TextUtils.isEmpty(deptName)) {
                    deptName = getString(R.string.custom_contact);
                }
                List<UserInDeptPojo> tmp = null;
                if (map.containsKey(deptName)) {
                    tmp = map.get(deptName);
                    tmp.add(userInfo);
                } else {
                    tmp = new ArrayList<UserInDeptPojo>();
                    tmp.add(userInfo);
                    map.put(deptName, tmp);
                }
            }

            // 对keys进行排序
            map = sortMapByKey(map);
            // sortMapByKey returns null only for a null or empty map, which cannot happen here
            // because every list element added one entry.
            if (map == null || map.isEmpty()) {
                return;
            }
            for (Map.Entry<String, List<UserInDeptPojo>> entry : map
                    .entrySet()) {
                List<UserInDeptPojo> valueList = entry.getValue();
                if (!ListUtil.isListAvailable(valueList)) {
                    continue;
                }
                // Robot-only searches show a flat list with no department headers.
                if (!onlyRobot) {
                    // 所在部门那一行
                    mSearchAdapter.addItem(new LineItem(entry.getKey()));
                }
                //成员排序
                Collections.sort(valueList, new UserInDeptPojoComparator());
                int valueSize = valueList.size();
                for (int i = 0; i < valueSize; i++) {
                    UserInDeptPojo userInfo = valueList.get(i);
                    mSearchAdapter.addItem(new SearchSelectUserItem(multiSelect, userInfo));
                }
            }
        }
    }

    /**
     * Commits the current selection through a lazily created presenter that is kept for later
     * commits. Rapid repeat clicks are dropped by ClickUtil, and an empty selection only shows a
     * toast. The view callbacks just hide the dialog or report the error; commitListSuccess does
     * not finish the activity itself.
     */
    private void commitUserList() {
        if (ClickUtil.isFastClickDefault()) {
            PalLog.d(TAG, "commitUserList:click too false!");
            return;
        }
        int num = SelectUserMemory.getSelectNum();
        if (num < 1) {
            toast(R.string.commit_atleast_one_user);
        } else {
            if (commitPresenter == null) {
                SelectUserCommitPresenter.SelectUserCommitView view = new SelectUserCommitPresenter.SelectUserCommitView() {

                    @Override
                    public void closeProgressBar() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void commitError(String error) {
                        dismissProgressDialog();
                        toast(error);
                    }

                    @Override
                    public void commitListSuccess(int num) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void showProgressBar() {
                        showProgressDialog(R.string.committing);
                    }
                };
                commitPresenter = new SelectUserCommitPresenter(view);
            }
            // The dialog is shown here directly and may be shown again by the presenter's
            // showProgressBar callback.
            showProgressDialog(R.string.committing);
            commitPresenter.commitSelectUser(this);
        }
    }

    /**
     * Returns the groups whose name, full pinyin or pinyin initials contain keyWord. Callers must
     * pass a lowercased, non-empty keyword. For example, "xm" can match a group through its
     * initials even when the Chinese name contains no Latin letters.
     */
    private List<Group> filterLocalGroupList(String keyWord) {
        synchronized (this) {
            if (mAllLocalGroupList == null) {
                mAllLocalGroupList = DaoFactory.getDaoImpl(GroupDaoImpl.class).queryAllGroups();
            }
        }
        List<Group> datas = new ArrayList<Group>();
        PinyinTool py = new PinyinTool();
        if (mAllLocalGroupList != null) {
            for (int i = 0; i < mAllLocalGroupList.size(); i++) {
                Group item = mAllLocalGroupList.get(i);
                if (item.getGroupName() == null) {
                    continue;
                }
                String pinyin = "";
                // A pinyin failure leaves the string empty, and an empty string never contains a
                // non-empty keyword, so that match path simply drops out.
                try {
                    pinyin = py.toPinYin(item.getGroupName()).toLowerCase();
                } catch (Exception e) {
                }
                String f = "";
                try {
                    f = py.getFirstSpell(item.getGroupName()).toLowerCase();
                } catch (Exception e) {
                }
                if (item.getGroupName().toLowerCase().contains(keyWord) || pinyin.contains(keyWord) || f.contains(keyWord)) {
                    datas.add(item);
                }
            }
        }
        return datas;
    }

    /**
     * Same matching as the group filter, applied to chat-room names. On first use it loads the
     * recent list without forwarded or robot entries and attaches an avatar to each. If that load
     * yields null, the method returns null and the cache stays empty, so the next search tries the
     * load again.
     */
    private List<RecentMsgPojo> filterLocalRecentList(String keyWord) {

        synchronized (this) {
            if (mAllLocalRecentList == null) {
                List<RecentMsgPojo> temp = DaoFactory.getDaoImpl(RecentMsgBizImpl.class).queryRecentMsgPojoList(true, false);
                mAllLocalRecentList = RecentMsgPresenter.selectNotForwardRemoveRobot(temp);
                if (mAllLocalRecentList == null) {
                    return null;
                }
                for (RecentMsgPojo item : mAllLocalRecentList) {
                    // Avatars are read once, when the cache is built, not on each search.
                    item.setAvatar(getHeadUrl(item.getChatroomType(), item.getChatroomId()));
                }
            }
        }

        List<RecentMsgPojo> datas = new ArrayList<RecentMsgPojo>();
        PinyinTool py = new PinyinTool();
        if (mAllLocalRecentList != null) {
            for (int i = 0; i < mAllLocalRecentList.size(); i++) {
                RecentMsgPojo item = mAllLocalRecentList.get(i);
                if (item.getChatroomName() == null) {
                    continue;
                }
                // The robot check runs on every search rather than at load time, so it follows the
                // current SelectUserMemory setting.
                if (!SelectUserMemory.isShowRobot() && item.getIsRobot()) {
                    continue;
                }
                String pinyin = "";
                try {
                    pinyin = py.toPinYin(item.getChatroomName()).toLowerCase();
                } catch (Exception e) {
                }
                String f = "";
                try {
                    f = py.getFirstSpell(item.getChatroomName()).toLowerCase();
                } catch (Exception e) {
                }
                if (item.getChatroomName().toLowerCase().contains(keyWord) || pinyin.contains(keyWord) || f.contains(keyWord)) {
                    datas.add(item);
                }
            }
        }
        return datas;
    }

    /**
     * 过滤出keyward相关的user
     */
    private List<UserInDeptPojo> filterLocalUserList(String keyWord) {
        SearchGroup<SearchEntityContact> contact = SearchContactHandler.searchContact(keyWord, onlyRobot);
        if (contact == null || !ListUtil.isListAvailable(contact.getBaseSearchEntityList())) {
            return null;
        }
        List<SearchEntityContact> localSearchUserInfoList = contact.getBaseSearchEntityList();
        List<UserInDeptPojo> list = new ArrayList<>();
        int userLength = localSearchUserInfoList.size();
        for (int i = 0; i < userLength; i++) {
            SearchEntityContact info = localSearchUserInfoList.get(i);
            // When robots are hidden, entries with is_robot equal to 1 are skipped even if the
            // handler returned them.
            if (!SelectUserMemory.isShowRobot()) {
                // 过滤掉机器人
                if (info.getIs_robot() == 1) {
                    continue;
                }
            }
            UserInDeptPojo userInfo = new UserInDeptPojo();
            userInfo.setCode(info.getCode());
            userInfo.setUsername(info.getUsername());
            userInfo.setMemoName(info.getMemoname());
            userInfo.setNickname(info.getNickname());
            userInfo.setEmail(info.getEmail());
            userInfo.setDeptName(info.getDeptName());
            list.add(userInfo);
        }

        return list;
    }


    /**
     * 获取账户头像
     */
    private static String getHeadUrl(int type, String id) {
        String avatar = "";
        try {
            if (type == 1) {
                avatar = ImageUrlCache.readGroupHead(id);
            } else if (type == 0) {
                avatar = ImageUrlCache.readUserHead(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return avatar;
    }

    /**
     * Opens this page with an initial search text, whether to show recent chats, and whether to
     * search robots only.
     */
    public static void gotoThisPage(Context ct, String searchKey, boolean showRecent, boolean onlyRobot) {
        Bundle bd = new Bundle();
        bd.putString(SEARCH_KEY, searchKey);
        bd.putBoolean(SHOW_RECENT, showRecent);
        bd.putBoolean("robot_key", onlyRobot);
        GotoUtil.goToActivityFromRight2Left(ct, SearchSelectActivity.class, bd);
    }

    /**
     * showRecent keeps its field value false when the extra is absent. showGroup comes from the
     * shared selection memory, not from the intent.
     */
    private void initBundleData() {
        Intent it = getIntent();
        showRecent = it.getBooleanExtra(SHOW_RECENT, showRecent);
        showGroup = SelectUserMemory.isShowGroup();
        onlyRobot = it.getBooleanExtra("robot_key", false);
    }

    /**
     * Sets up the list and its click routing. Recent chats open a single chat for type 0 and a
     * group chat for any other type. Groups open a group chat, users open their profile, and the
     * "more" row opens SearchMoreActivity with the current text. Header rows do nothing when
     * clicked.
     */
    private void initView() {
        setMidText(R.string.select_contact);
        setContentView(R.layout.page_search_select);
        setRightLayoutVisible(View.VISIBLE);
        setRightLayoutEnable(true);
        mSearchListView = findViewById(R.id.lv_user);
        mTvNoResult = findViewById(R.id.tv_no_result);
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                AdapterItem item = mSearchAdapter.getItem(position);
                if (item instanceof RecentMsgItem) {
                    RecentMsgPojo pojo = ((RecentMsgItem) item).getData();
                    String friendCode = pojo.getChatroomId();
                    if (pojo.getChatroomType() != 0) {// 是群聊
                        GroupChatActivity.gotoGroupChatActi(view.getContext(), pojo.getChatroomType(),
                                pojo.getChatroomId(), pojo.getChatroomName());
                    } else {
                        SingleChatActivity.gotoSingleChatActivity(view.getContext(), friendCode, pojo.getChatroomName());
                    }
                } else if (item instanceof GroupItem) {
                    Group group = ((GroupItem) item).getData();
                    GroupChatActivity.gotoGroupChatActi(view.getContext(), group.getGroupType(),
                            group.getGroupId(), group.getGroupName());
                } else if (item instanceof UserItem) {
                    UserInDeptPojo userInfo = ((UserItem) item).getData();
                    // A user row without data is logged and ignored rather than opening an empty
                    // profile.
                    if (userInfo == null) {
                        PalLog.e(TAG, "mSearchListView->onItemClick:userInfo is null>error!");
                        return;
                    }
                    ProfileActivity.gotoThisPage(view.getContext(), userInfo.getCode(), null);
                } else if (item instanceof SearchMoreItem) {
                    Bundle bd = new Bundle();
                    bd.putString(SEARCH_KEY, mFilterEditText.getText().toString());
                    GotoUtil.goToActivityFromRight2Left(view.getContext(), SearchMoreActivity.class, bd);
                }

            }
        });

        mSearchAdapter = new SelectItemAdapter();
        mSearchListView.setAdapter(mSearchAdapter);

    }

    /**
     * Toggles the no-result text only when a filter is entered. With an empty filter it hides that
     * text and leaves the list's visibility unchanged.
     */
    private void showNoResult() {
        if (!TextUtils.isEmpty(getFilter())) {
            if (mSearchAdapter.getCount() > 0) {
                mTvNoResult.setVisibility(View.GONE);
                mSearchListView.setVisibility(View.VISIBLE);
            } else {
                mTvNoResult.setVisibility(View.VISIBLE);
                mSearchListView.setVisibility(View.GONE);
            }
        } else {
            mTvNoResult.setVisibility(View.GONE);
        }
    }

    /**
     * The confirm text turns gray when nothing is selected. Its wording comes from
     * SelectUserMemory, so it can show the selected count.
     */
    private void showRightNum() {
        if (SelectUserMemory.getSelectNum() <= 0) {
            setRightTvColor(getResources().getColor(R.color.text_gray));
        } else {
            setRightTvColor(getEnsureTextColor());
        }
        setRightTvText(SelectUserMemory.getRightEnsureNotice());
    }

    /**
     * Re-sorts the department buckets by name using MapKeyComparator. Returns null for a null or
     * empty map.
     */
    private Map<String, List<UserInDeptPojo>> sortMapByKey(Map<String, List<UserInDeptPojo>> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, List<UserInDeptPojo>> sortMap = new TreeMap<String, List<UserInDeptPojo>>(
                new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Returns an empty string until onSearchBar has bound the edit text, so it is safe to call
     * during early setup.
     */
    protected String getFilter() {
        String key = "";
        if (mFilterEditText != null) {
            Editable et = mFilterEditText.getText();
            if (et != null) {
                key = et.toString();
            }
        }
        return key;
    }

    /**
     * The right header button switches into multi-select on its first tap and commits on later
     * taps. In auto-search mode the search-bar button acts as a close button, because typing
     * already searches. Otherwise it runs the search explicitly.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.rightLayout) {
            if (multiSelect) {
                commitUserList();
            } else {
                setMultiSelect(true);
            }
        } else if (i == R.id.search_rightLayout) {
            if (shouldAutoSearch()) {
                finish();
            } else {
                updateFilterList(getFilter());
            }

        }
    }

    /**
     * Order matters here. The presenter must exist before any search result arrives. The intent
     * flags are read before views are built. onSearchBar must bind mFilterEditText before search()
     * sets its text. The empty-filter update draws the initial state. Then setMultiSelect clears
     * any previous selection and rebuilds the list with the mode taken from SelectUserMemory.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchSelectPresenter = new SearchSelectPresenter(this);

        initBundleData();
        initView();
        onSearchBar();
        updateFilterList("");

        String search = getIntent().getStringExtra(SEARCH_KEY);
        if (null != search && !"".equals(search)) {
            search(search);
        }
        multiSelect = !SelectUserMemory.isSingleSelectMode();
        setMultiSelect(multiSelect);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the contact search handler's state when the page goes away.
        SearchContactHandler.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds the chat-record attachment presenter each time the page returns to the foreground.
        SelectAttachChatRecordBinder.bind(this);
    }

    /**
     * Wires the search bar and opens the keyboard on it. When auto-search is on, every text change
     * triggers a full updateFilterList. Otherwise the right button is relabelled as a search
     * button. The IME search action only hides the keyboard; returning false lets the default
     * handling run as well.
     */
    protected void onSearchBar() {
        findViewById(R.id.search_rightLayout).setOnClickListener(this);
        mFilterEditText = (ClearEditText) findViewById(R.id.edit_filter);
        showSoftKeyBoard(mFilterEditText);
        mFilterEditText.setHint(getString(R.string.hint_please_input_search_key));
        if (shouldAutoSearch()) {
            mFilterEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    PalLog.d(TAG, "onTextChanged" + s.toString());
                    updateFilterList(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            TextView right = (TextView) findViewById(R.id.rightTextView);
            right.setText(getString(R.string.search));
            right.setTextColor(getResources().getColor(R.color.text_black));
        }

        mFilterEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView tv, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInputFromWindow(mFilterEditText);
                }
                return false;
            }
        });
    }

    /**
     * 1 添加 最近聊天群聊ITEM 2 添加 群聊ITEM 3 添加所有人
     */
    public void onSearchFilterList(List<RecentMsgPojo> recentMsgs, List<Group> groups, List<UserInDeptPojo> userInfos) {
        Log.d("TestSearch", "onSearchFilterList:recentMsgs=" + ListUtil.listSize(recentMsgs) + ""
                + " groups=" + ListUtil.listSize(groups) + " users=" + ListUtil.listSize(userInfos));
        if (recentMsgs != null) {
            Collections.sort(recentMsgs, new RecentMsgPojoComparator());
        }
        if (groups != null) {
            Collections.sort(groups, new GroupComparator());
        }
        mSearchAdapter.clearItems();
        // The recent-chat header is added lazily before the first kept entry, so no empty header
        // appears. With showGroup, types 0, 2 and 1 yield the header plus the type 0 and type 1
        // rows, since type 2 is skipped. Without showGroup, only the type 0 row is kept.
        if (showRecent) {
            boolean addTitle = false;
            // 1 添加 最近聊天群聊ITEM
            if (recentMsgs != null && recentMsgs.size() > 0) {
                for (int i = 0, size = recentMsgs.size(); i < size; i++) {
                    if (showGroup) {
                        if (recentMsgs.get(i).getChatroomType() == 2) {
                            continue;
                        } else {
                            if (!addTitle) {
                                mSearchAdapter.addItem(new LineItem(getString(R.string.title_recent_chat)));
                                addTitle = true;
                            }
                        }
                        mSearchAdapter.addItem(new SearchSelectRecentMsgItem(multiSelect, recentMsgs.get(i)));
                    } else {
                        if (recentMsgs.get(i).getChatroomType() == 0) {
                            if (!addTitle) {
                                mSearchAdapter.addItem(new LineItem(getString(R.string.title_recent_chat)));
                                addTitle = true;
                            }
                            RecentMsgPojo bean = recentMsgs.get(i);
                            // Your own single chat is shown under your own display name rather
                            // than the stored room name.
                            if (MemoryMgr.getInstance().getSelfCode().equals(bean.getChatroomId())) {
                                bean.setChatroomName(bean.getShowSelfName(this));
                            }
                            mSearchAdapter.addItem(new SearchSelectRecentMsgItem(multiSelect, bean));
                        }
                    }
                }
            }
            // 2 添加 群聊ITEM
            if (showGroup && groups != null
                    && groups.size() > 0) {
                mSearchAdapter.addItem(new LineItem(getString(R.string.group)));
                for (int i = 0, size = groups.size(); i < size; i++) {
                    mSearchAdapter.addItem(new SearchSelectGroupItem(multiSelect, groups.get(i)));
                }
            }
        }

        // 3 添加所有人
        addUsers(userInfos);
        // When no local user is found, showNoResult is left to showNetUserList so that network
        // results can arrive first. This branch also runs for an empty filter, passing an empty
        // key to the presenter.
        if (!ListUtil
                .isListAvailable(userInfos)) {
            mSearchSelectPresenter.searchNetUser(getFilter());
        } else {
            showNoResult();
        }

        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * In auto-search mode, setting the text already triggers the TextWatcher, so an explicit
     * update is made only when auto-search is off. This avoids running two searches.
     */
    protected void search(String key) {
        mFilterEditText.setText(key);
        if (!shouldAutoSearch()) {
            updateFilterList(key);
        }
    }

    /**
     * Each call clears the current selection, even when the mode does not change. It does nothing
     * to the mode when multi-select is not allowed. The list is always rebuilt because each row
     * captures the multiSelect flag when it is created.
     */
    public void setMultiSelect(boolean multi) {
        if (SelectUserMemory.isShowMultiSelect()) {
            SelectUserMemory.clearSelectUser();
            multiSelect = multi;
            if (multiSelect) {
                SelectUserMemory.setMultiSelect();
                setRightTvText(R.string.ok);
                showRightNum();
            } else {
                setRightTvText(R.string.multiselect);
            }
        }
        updateFilterList(getFilter());
    }

    /**
     * Hook that decides whether typing searches at once. It returns true here, and onSearchBar,
     * onClick and search() all branch on it.
     */
    protected boolean shouldAutoSearch() {
        return true;
    }

    /**
     * Network results are applied only if the filter box still holds the key they were searched
     * for. Results for older keys are logged and dropped, since addUsers would otherwise append
     * rows that no longer match.
     */
    @Override
    public void showNetUserList(String searchKey, List<? extends UserInDeptPojo> userInDeptPojos) {
        if (TextUtils.equals(searchKey, getFilter())) {
            addUsers(userInDeptPojos);
            showNoResult();
        } else {
            PalLog.e(TAG, "showNetUserList:searchKey=" + searchKey);
        }
    }

    /**
     * 根据筛选框中的字符串内容，更新筛选列表
     */
    protected void updateFilterList(String filterBy) {
        if (null != filterBy && !"".equals(filterBy)) {
            final String filter = filterBy;
            // 此处为本地过滤列表数据
            Task.call(new Callable<SearchRe>() {
                        @Override
                        public SearchRe call() throws Exception {
                            // Lowercased once here, because every filter method compares against
                            // lowercased names.
                            String keyWord = filter.toLowerCase();

                            SearchRe re = new SearchRe();
                            if (!onlyRobot) {
                                re.recentMsgs = filterLocalRecentList(keyWord);
                                if (showGroup) {
                                    re.groups = filterLocalGroupList(keyWord);
                                }
                            }
                            re.users = filterLocalUserList(keyWord);
                            return re;
                        }
                    }, Task.BACKGROUND_EXECUTOR)
                    .continueWith(new Continuation<SearchRe, Object>() {
                        @Override
                        public Object then(Task<SearchRe> task) {
                            // Drops stale results. If the user types "ab" and then "abc", a slower
                            // "ab" task finishing while the box shows "abc" is discarded, so only
                            // the latest text fills the list.
                            if (filter != null && !TextUtils.equals(filter, getFilter())) {
                                PalLog.e(TAG, "updateFilterList:different filter=" + filter);
                                return null;
                            }

                            SearchRe re = task.getResult();
                            onSearchFilterList(re.recentMsgs, re.groups, re.users);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        } else {
            onSearchFilterList(null, null, null);
        }
    }

    /**
     * Carries the three filter results from the background task to the UI continuation. A null
     * field means that section was skipped or found nothing.
     */
    private class SearchRe {
        List<RecentMsgPojo> recentMsgs;
        List<Group> groups;
        List<UserInDeptPojo> users;
    }

    /**
     * Plain String.compareTo ordering is case-sensitive and by UTF-16 code unit, so "Zeta" sorts
     * before "alpha". It does not follow pinyin order.
     */
    class RecentMsgPojoComparator implements Comparator<RecentMsgPojo> {
        public int compare(RecentMsgPojo obj1, RecentMsgPojo obj2) {
            return obj1.getChatroomName().compareTo(obj2.getChatroomName());
        }
    }

    class GroupComparator implements Comparator<Group> {
        public int compare(Group obj1, Group obj2) {
            return obj1.getGroupName().compareTo(obj2.getGroupName());
        }
    }

    class UserInDeptPojoComparator implements Comparator<UserInDeptPojo> {
        @Override
        public int compare(UserInDeptPojo obj1, UserInDeptPojo obj2) {
            return obj1.getContactShowName().compareTo(obj2.getContactShowName());
        }
    }

    /**
     * Matches natural String order, so department headers sort the same way as the name
     * comparators above.
     */
    class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {

            return str1.compareTo(str2);
        }
    }

}
