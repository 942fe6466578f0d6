/*
 * Searches locally stored recent chats, groups and contacts as the user types, and shows the
 * matches in one list split into sections. updateFilterList is the single entry point: an empty
 * filter clears the list at once; otherwise a background task runs the three synchronized filter
 * methods, which load and sort each source list on first use and keep it for the life of the
 * activity. The UI-thread continuation passes the results to onSearchFilterList only if the
 * searchKey field still equals that task's filter. onSearchFilterList rebuilds the adapter with
 * header lines, contacts grouped by department, and a trailing more item. onCreate must call
 * onInitTitleBar before initView, because initView and search both use the edit box that
 * onInitTitleBar looks up.
 */
package com.pelnenex.tortatix.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.search.item.GroupItem;
import com.pelnenex.tortatix.activity.search.item.LineItem;
import com.pelnenex.tortatix.activity.search.item.RecentMsgItem;
import com.pelnenex.tortatix.activity.search.item.SearchMoreItem;
import com.pelnenex.tortatix.activity.search.item.UserItem;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.biz.impl.UserInDeptBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PinyinTool;
import com.pelnenex.tortatix.utils.SortUtils;
import com.pelnenex.tortatix.view.ClearEditText;

import com.pelnenex.common.lib.adapter.SuperListAdapter;
import com.pelnenex.common.lib.adapter.AdapterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import bolts.Continuation;
import bolts.Task;

public class SearchActivity extends KeyBoardControlActi {

    /**
     * 搜索的关键字
     */
    protected static final String SEARCH_KEY = "SEARCH_KEY";
    /**
     * 是否需要显示最近信息内容
     */
    protected static final String SHOW_RECENT = "SHOW_RECENT";
    private ClearEditText mFilterEditText;// 输入搜索框
    private SuperListAdapter mSearchAdapter = null;// 搜索适配器
    private ListView mSearchListView;//搜索交互列表
    private TextView mNoResultTextView;
    /**
     * Read from the SHOW_RECENT extra in onCreate; when false, onSearchFilterList shows only the
     * contact sections and the more item, leaving out recent chats and groups.
     */
    private boolean showRecent = false;
    /**
     * Last filter passed to updateFilterList. A background result is shown only if this still equals
     * the filter that produced it, so results of older keystrokes are dropped.
     */
    private String searchKey = "";
    //最近的聊天信息
    private List<RecentMsgPojo> mAllLocalRecentList = null;
    //群列表
    private List<Group> mAllLocalGroupList = null;
    //联系人内容
    private List<UserInDeptPojo> mAllLocalUserList = null;

    public SearchActivity() {
    }

    /**
     * 取得搜索群的集合
     *
     * @Title: filterLocalGroupList
     * @Param: @param search
     * @Param: @return
     * @Return: List<Group>
     */
    private synchronized List<Group> filterLocalGroupList(String search) {
        // The first call loads all groups from the DAO and sorts them once; later searches by this
        // activity instance reuse the cached list without querying again. If the query gives null,
        // the field stays null and the load is retried on the next call.
        if (mAllLocalGroupList == null) {
            mAllLocalGroupList = DaoFactory.getDaoImpl(GroupDaoImpl.class).queryAllGroups();
            // 排序
            sorLocalGroupList(mAllLocalGroupList);
        }
        // The key is upper-cased and matched by plain contains against the name, pinyin and
        // first-spell fields, and a group is kept if any non-empty one holds it. Example: key "ab"
        // becomes "AB", so a group whose pinyin field contains "AB" matches whatever its name is.
        String searchUpperCase = search.toUpperCase();
        List<Group> groupList = new ArrayList<Group>();
        if (mAllLocalGroupList != null) {
            for (int i = 0; i < mAllLocalGroupList.size(); i++) {
                Group group = mAllLocalGroupList.get(i);
                String groupName = group.getGroupName();
                String pinyin = group.pinyin;
                String fisrtSpell = group.firstSpell;
                // && binds tighter than ||, so each empty check guards only its own field.
                if (!TextUtils.isEmpty(groupName) && groupName.contains(searchUpperCase) || //
                        !TextUtils.isEmpty(pinyin) && pinyin.contains(searchUpperCase) || //
                        !TextUtils.isEmpty(fisrtSpell) && fisrtSpell.contains(searchUpperCase)) {
                    // Matches keep the order of the cached list, which the sort step set.
                    groupList.add(group);
                }
            }
        }
        return groupList;
    }

    /**
     * 取得搜索最近聊天的集合
     *
     * @Title: filterLocalRecentList
     * @Param: @param search
     * @Param: @return
     * @Return: List<RecentMsgPojo>
     */
    private synchronized List<RecentMsgPojo> filterLocalRecentList(String search) {
        // Same lazy load as the group list, but each entry also gets its avatar URL from
        // getHeadUrl before sorting, so the cached pojos already carry avatars.
        if (mAllLocalRecentList == null) {
            mAllLocalRecentList = DaoFactory.getDaoImpl(RecentMsgBizImpl.class).queryRecentMsgPojoList(true, false);

            for (RecentMsgPojo pojo : mAllLocalRecentList) {
                pojo.setAvatar(getHeadUrl(pojo.getChatroomType(), pojo.getChatroomId()));
            }

            // 排序
            sorRecentMsgPojoList(mAllLocalRecentList);
        }
        String searchUpperCase = search.toUpperCase();
        List<RecentMsgPojo> userList = new ArrayList<RecentMsgPojo>();
        if (mAllLocalRecentList != null) {
            for (int i = 0; i < mAllLocalRecentList.size(); i++) {
                RecentMsgPojo user = mAllLocalRecentList.get(i);
                String userName = user.getChatroomName();
                String pinyin = user.pinyin;
                String fisrtSpell = user.firstSpell;
                // Same rule as for groups: chatroom name, pinyin or first spell containing the
                // upper-cased key.
                if (!TextUtils.isEmpty(userName) && userName.contains(searchUpperCase) || //
                        !TextUtils.isEmpty(pinyin) && pinyin.contains(searchUpperCase) || //
                        !TextUtils.isEmpty(fisrtSpell) && fisrtSpell.contains(searchUpperCase)) {
                    userList.add(user);
                }

            }
        }
        return userList;

    }

    /**
     * 取得搜索联系人的集合
     *
     * @Title: filterLocalUserList
     * @Param: @param search
     * @Param: @return
     * @Return: List<UserInDeptPojo>
     */
    private synchronized List<UserInDeptPojo> filterLocalUserList(String search) {
        // Contacts grouped by department are loaded once and cached like the other two lists.
        if (mAllLocalUserList == null) {
            mAllLocalUserList = DaoFactory.getDaoImpl(UserInDeptBizImpl.class).queryAllUserGroupByDept();
            // 排序
            sorUserInDeptPojoList(mAllLocalUserList);
        }
        List<UserInDeptPojo> userList = new ArrayList<UserInDeptPojo>();
        String searchUpperCase = search.toUpperCase();
        if (mAllLocalUserList != null) {
            for (int i = 0; i < mAllLocalUserList.size(); i++) {
                UserInDeptPojo user = mAllLocalUserList.get(i);
                String userName = user.getUsername();
                String memoName = user.getMemoName();
                String pinyin = user.pinyin;
                String fisrtSpell = user.firstSpell;
                if (!TextUtils.isEmpty(userName) && userName.contains(searchUpperCase) || //
                        !TextUtils.isEmpty(pinyin) && pinyin.contains(searchUpperCase) || //
                        !TextUtils.isEmpty(fisrtSpell) && fisrtSpell.contains(searchUpperCase)) {
                    userList.add(user);
                } else if (!TextUtils.isEmpty(memoName) && memoName.contains(searchUpperCase) || //
                        !TextUtils.isEmpty(pinyin) && pinyin.contains(searchUpperCase) || //
                        !TextUtils.isEmpty(fisrtSpell) && fisrtSpell.contains(searchUpperCase)) {
                    userList.add(user);
                }

            }
        }
        return userList;
    }

    /**
     * 取得用户&群组的头像
     *
     * @param chatType 会话类型, 1 为群组, 0 为单聊
     * @param chatId   会话 ID
     * @return 头像地址
     */
    private static String getHeadUrl(final int chatType, final String chatId) {
        // Stays "" for a chat type other than 0 or 1, and also when the cache read throws, since
        // the exception is only printed.
        String url = "";

        try {
            if (chatType == 1) {
                url = ImageUrlCache.readGroupHead(chatId);
            } else if (chatType == 0) {
                url = ImageUrlCache.readUserHead(chatId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 跳转到搜索的页面
     *
     * @Title: gotoThisPage
     * @param: context 上下文对象
     * @param: searchKey 搜索的关键字
     * @param: isSearchMore 是否显示最近聊天与群组结果
     * @Return: void
     */
    public static void gotoThisPage(Context context, String searchKey, boolean isSearchMore) {
        // These keys are read back in onCreate: SEARCH_KEY pre-fills the box and runs the search,
        // and SHOW_RECENT decides whether recent chats and groups are listed.
        Bundle bundle = new Bundle();

        bundle.putString(SEARCH_KEY, searchKey);
        bundle.putBoolean(SHOW_RECENT, isSearchMore);

        GotoUtil.goToActivityFromRight2Left(context, SearchActivity.class, bundle);
    }

    private void initView() {
        setContentView(R.layout.page_search);
        mNoResultTextView = (TextView) findViewById(R.id.tv_no_result);
        mSearchListView = (ListView) findViewById(R.id.lv_user);
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Dispatch is by the item's class; LineItem headers match no branch, so clicking
                // one does nothing.
                AdapterItem searchItem = mSearchAdapter.getItem(position);

                // 最近有关的信息点击
                if (searchItem instanceof RecentMsgItem) {
                    RecentMsgPojo pojo = ((RecentMsgItem) searchItem).getData();
                    String userId = pojo.getChatroomId();
                    // Any nonzero chatroom type opens group chat and passes the type on; 0 opens
                    // single chat with the chatroom id as the user id.
                    if (pojo.getChatroomType() != 0) {
                        GroupChatActivity.gotoGroupChatActi(view.getContext(), pojo.getChatroomType(),
                                pojo.getChatroomId(), pojo.getChatroomName());
                    } else {
                        SingleChatActivity.gotoSingleChatActivity(view.getContext(), userId, pojo.getChatroomName());
                    }
                    // 群组的点击
                } else if (searchItem instanceof GroupItem) {
                    Group pojo = ((GroupItem) searchItem).getData();
                    GroupChatActivity.gotoGroupChatActi(view.getContext(), pojo.getGroupType(), pojo.getGroupId(),
                            pojo.getGroupName());
                    // 联系人的点击
                } else if (searchItem instanceof UserItem) {
                    UserInDeptPojo userInfo = ((UserItem) searchItem).getData();
                    // A user item without data is logged and ignored instead of opening a profile.
                    if (userInfo == null) {
                        PalLog.e(TAG, "mSearchListView->onItemClick:userInfo is null>error!");
                        return;
                    }
                    ProfileActivity.gotoThisPage(view.getContext(), userInfo.getCode(), null);

                    // 更多点击事件
                } else if (searchItem instanceof SearchMoreItem) {

                    Bundle bundle = new Bundle();
                    // Passes the text box content rather than the searchKey field, so the more
                    // page searches exactly what is on screen.
                    bundle.putString(SearchActivity.SEARCH_KEY, mFilterEditText.getText().toString());

                    GotoUtil.goToActivityFromRight2Left(view.getContext(), SearchMoreActivity.class, bundle);
                }
            }
        });
        // 设置搜索列表
        mSearchAdapter = new SuperListAdapter();
        // The adapter must be attached before updateFilterList, because even the empty-filter path
        // calls onSearchFilterList, which writes to it.
        mSearchListView.setAdapter(mSearchAdapter);
        // 默认弹出软键盘
        showSoftKeyBoard(mFilterEditText);
        // The empty filter clears the list synchronously; showRecent still has its default here
        // because onCreate reads the extra afterwards, which does not matter since no lists are
        // passed.
        updateFilterList("");
    }

    /**
     * Lower-cases the text and its pinyin and first-spell forms but not filterStr, so a caller
     * must pass a lowercase filter for a match. If the pinyin conversion throws, both forms stay
     * "" and only the plain text can match a non-empty filter.
     */
    private boolean isContainInStr(PinyinTool pinyinTool, String filterStr, String str) {
        String pinyin = "";// 汉字拼音
        String firstSpell = "";// 首字简拼
        if (StringUtils.isEmpty(str))
            return false;
        try {
            pinyin = pinyinTool.toPinYin(str).toLowerCase();
            firstSpell = pinyinTool.getFirstSpell(str).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str.toLowerCase().contains(filterStr) || pinyin.contains(filterStr) || firstSpell.contains(filterStr);
    }

    // 群组排序
    private boolean sorLocalGroupList(List<Group> groupList) {
        // Each group goes through SortUtils.fillOneData with its group name, then the list is
        // sorted in place with SortUtils' pinyin comparator; an unusable list is logged and left
        // as is.
        if (!ListUtil.isListAvailable(groupList)) {
            PalLog.e(TAG, "sorLocalGroupList:groupList is null>error!");
            return false;
        }
        for (int i = 0, size = groupList.size(); i < size; i++) {
            SortUtils.fillOneData(groupList.get(i), groupList.get(i).getGroupName());
        }
        Collections.sort(groupList, SortUtils.getSpinyinComparator());
        return true;
    }

    // 最近聊天的排序
    private boolean sorRecentMsgPojoList(List<RecentMsgPojo> recentMsgPojoList) {
        // Same steps as the group sort, keyed on the chatroom name.
        if (!ListUtil.isListAvailable(recentMsgPojoList)) {
            PalLog.e(TAG, "sorRecentMsgPojoList:recentMsgPojoList is null>error!");
            return false;
        }
        for (int i = 0, size = recentMsgPojoList.size(); i < size; i++) {
            SortUtils.fillOneData(recentMsgPojoList.get(i), recentMsgPojoList.get(i).getChatroomName());
        }
        Collections.sort(recentMsgPojoList, SortUtils.getSpinyinComparator());
        return true;
    }

    // 联系人的排序
    private boolean sorUserInDeptPojoList(List<UserInDeptPojo> userInDeptPojoList) {
        // Same steps as the group sort, keyed on the user name.
        if (!ListUtil.isListAvailable(userInDeptPojoList)) {
            PalLog.e(TAG, "sorUserInDeptPojoList:userInDeptPojoList is null>error!");
            return false;
        }
        for (int i = 0, size = userInDeptPojoList.size(); i < size; i++) {
            SortUtils.fillOneData(userInDeptPojoList.get(i), userInDeptPojoList.get(i).getUsername());
        }
        Collections.sort(userInDeptPojoList, SortUtils.getSpinyinComparator());
        return true;
    }


    /**
     * Orders by chatroom name with String.compareTo, that is by UTF-16 code units;
     * onSearchFilterList uses it to re-sort the filtered recents.
     */
    class RecentMsgPojoComparator implements Comparator<RecentMsgPojo> {
        @Override
        public int compare(RecentMsgPojo lp, RecentMsgPojo rp) {
            return lp.getChatroomName().compareTo(rp.getChatroomName());
        }
    }

    class GroupComparator implements Comparator<Group> {

        @Override
        public int compare(Group lp, Group rp) {
            return lp.getGroupName().compareTo(rp.getGroupName());
        }
    }

    class UserInDeptPojoComparator implements Comparator<UserInDeptPojo> {
        @Override
        public int compare(UserInDeptPojo lp, UserInDeptPojo rp) {
            return lp.getUsername().compareTo(rp.getUsername());
        }
    }

    // 根据Map的KEY 排序 Map
    private Map sortMapByKey(Map oriMap) {
        // Gives null instead of an empty map for null or empty input; the caller checks for null.
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        // The TreeMap keeps keys in ascending String order. Example: keys "Sales", "HR", "Admin"
        // come out as Admin, HR, Sales.
        Map sortedMap = new TreeMap(new MapKeyComparator());
        sortedMap.putAll(oriMap);
        return sortedMap;
    }

    class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    protected String getFilter() {
        return mFilterEditText.getText().toString();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        // The left button does nothing here beyond super.onClick.
        if (i == R.id.leftLayout) {

        } else if (i == R.id.rightLayout) {
            // With auto-search on, results already follow each keystroke, so the right button
            // closes the screen; otherwise it runs the search for the current text.
            if (shouldAutoSearch()) {
                this.finish();
            } else {
                updateFilterList(mFilterEditText.getText().toString());
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView: it sets mFilterEditText, which initView and search use.
        onInitTitleBar();
        initView();
        String searchKey = getIntent().getStringExtra(SEARCH_KEY);
        // Falls back to the field's current value, false, when the extra is missing.
        showRecent = getIntent().getBooleanExtra(SHOW_RECENT, showRecent);
        // Only a non-empty key triggers a search; otherwise the list stays in the empty-filter
        // state initView left.
        if (searchKey != null && !"".equals(searchKey))
            search(searchKey);
    }

    protected void onInitTitleBar() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_search_title_bar, null);
        ClearEditText edit = (ClearEditText) view.findViewById(R.id.edit_filter);
        edit.setHint(getString(R.string.hint_please_input_search_key));

        this.replaceTitleBar(view);
        view.findViewById(R.id.rightLayout).setOnClickListener(this);
        view.findViewById(R.id.leftLayout).setOnClickListener(this);

        // The left button is only ever made visible here; when shouldShowBack is false it keeps
        // the visibility the layout gives it.
        if (shouldShowBack()) {
            view.findViewById(R.id.leftLayout).setVisibility(View.VISIBLE);
        }
        mFilterEditText = (ClearEditText) view.findViewById(R.id.edit_filter);
        // Auto-search wires a TextWatcher so every edit re-runs updateFilterList; without it the
        // right button is relabelled as a search button and searching waits for its click.
        if (shouldAutoSearch()) {
            mFilterEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    PalLog.d(TAG, "onTextChanged" + s.toString());

                    // updateFilterList sets this same value again as its first step.
                    searchKey = s.toString();
                    updateFilterList(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            TextView tv = (TextView) view.findViewById(R.id.rightTextView);
            tv.setText(getString(R.string.search));
            tv.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Hook for subclasses; true means searching on every text change and the right button closes
     * the page.
     */
    protected boolean shouldAutoSearch() {
        return true;
    }

    protected boolean shouldShowBack() {
        return false;
    }

    /**
     * When true, a SearchMoreItem ends every result list, so the adapter is never empty and the
     * no-result text stays hidden.
     */
    protected boolean shouldShowSearchMore() {
        return true;
    }

    /**
     * With auto-search on, setting the text fires the TextWatcher, which runs the search; only
     * without auto-search does this method call updateFilterList itself. An empty key leaves the
     * box unchanged, and the selection call moves the cursor to the end.
     */
    protected void search(String key) {
        if (!StringUtils.isEmpty(key)) {
            mFilterEditText.setText(key);
            mFilterEditText.setSelection(key.length());
        }

        if (!shouldAutoSearch()) {
            updateFilterList(key);
        }
    }

    /**
     * Carries the three filtered lists from the background call to the UI-thread continuation.
     */
    private class SearchRe {
        List<RecentMsgPojo> recentMsgs;
        List<Group> groups;
        List<UserInDeptPojo> users;
    }

    /**
     * Any argument may be null, which counts as no matches; the empty-filter path passes three
     * nulls and so leaves only the optional more item.
     */
    public void onSearchFilterList(List<RecentMsgPojo> mFilterRecentList, List<Group> mFilterGroupList,
                                   List<UserInDeptPojo> mFilterUserList) {

        PalLog.d(TAG, "updateFilterList onSearchFilterList ");
        if (mFilterRecentList != null) {
            // Sorting touches only the filtered lists built by the filter methods, not the cached
            // full lists.
            Collections.sort(mFilterRecentList, new RecentMsgPojoComparator());
        }
        if (mFilterGroupList != null) {
            Collections.sort(mFilterGroupList, new GroupComparator());
        }
        mSearchAdapter.clearItems();
        if (showRecent) {
            if (mFilterRecentList != null && mFilterRecentList.size() > 0) {
                mSearchAdapter.addItem(new LineItem(getString(R.string.title_recent_chat)));
                for (int i = 0; i < mFilterRecentList.size(); i++) {

                    mSearchAdapter.addItem(new RecentMsgItem(mFilterRecentList.get(i)));
                }
            }

            if (mFilterGroupList != null && mFilterGroupList.size() > 0) {
                mSearchAdapter.addItem(new LineItem(getString(R.string.group)));
                for (int i = 0; i < mFilterGroupList.size(); i++) {
                    mSearchAdapter.addItem(new GroupItem(mFilterGroupList.get(i)));
                }
            }
        }


        // Users are grouped by department name, and an empty name goes under the custom_contact
        // string. Example: A in Sales, B with no department and C in Sales give two groups, Sales
        // [A, C] and the custom-contact label [B].
        Map<String, List<UserInDeptPojo>> deptMap = new HashMap<String, List<UserInDeptPojo>>();
        if (mFilterUserList != null && mFilterUserList.size() > 0) {
            for (int i = 0; i < mFilterUserList.size(); i++) {
                UserInDeptPojo item = mFilterUserList.get(i);
                String deptName = item.getDeptName();
                if (TextUtils.isEmpty(deptName)) {
                    deptName = getString(R.string.custom_contact);
                }
                if (deptMap.containsKey(deptName)) {
                    deptMap.get(deptName).add(item);
                } else {
                    List<UserInDeptPojo> list = new ArrayList<UserInDeptPojo>();
                    list.add(item);
                    deptMap.put(deptName, list);
                }
            }
        }
        // Null when no user matched, which skips the contact sections.
        Map sortedMap = sortMapByKey(deptMap);
        if (sortedMap != null && !sortedMap.isEmpty()) {
            Set<Map.Entry<String, List<UserInDeptPojo>>> entrySet = sortedMap.entrySet();
            for (Map.Entry<String, List<UserInDeptPojo>> entry : entrySet) {
                mSearchAdapter.addItem(new LineItem(entry.getKey()));
                List<UserInDeptPojo> list = entry.getValue();
                // Within each department users are re-sorted by user name with String.compareTo.
                Collections.sort(list, new UserInDeptPojoComparator());
                for (int i = 0; i < list.size(); i++) {
                    mSearchAdapter.addItem(new UserItem(list.get(i)));
                }
            }
        }


        if (shouldShowSearchMore()) {
            mSearchAdapter.addItem(new SearchMoreItem());
        }

        mSearchAdapter.notifyDataSetChanged();

        // Checked after all adds, so headers and the more item count as content.
        if (mSearchAdapter.getItems().size() == 0) {
            mNoResultTextView.setVisibility(View.VISIBLE);
        } else {
            mNoResultTextView.setVisibility(View.GONE);
        }
    }

    protected void updateFilterList(final String filter) {
        PalLog.d(TAG, "updateFilterList filter " + filter);
        searchKey = filter;
        // Null or empty clears the list synchronously; since searchKey was set first, any task
        // still running finds an empty field and drops its result.
        if (filter == null || "".equals(filter)) {
            onSearchFilterList(null, null, null);
            return;
        }
        PalLog.d(TAG, "updateFilterList begin Task ");
        // 后台线程过滤本地数据, 结果在主线程刷新列表
        Task.call(new Callable<SearchRe>() {
            @Override
            public SearchRe call() {
                // This local searchKey shadows the field; the continuation below reads the field.
                String searchKey = filter.toUpperCase();
                SearchRe searchRe = new SearchRe();
                searchRe.recentMsgs = filterLocalRecentList(searchKey);
                searchRe.groups = filterLocalGroupList(searchKey);
                searchRe.users = filterLocalUserList(searchKey);
                return searchRe;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<SearchRe, Object>() {
            @Override
            public Object then(Task<SearchRe> task) {
                SearchRe re = task.getResult();
                PalLog.d(TAG, "updateFilterList UI_THREAD_EXECUTOR filter = " + filter + " searchKey = " + searchKey);
                // An empty field means the box was cleared after this task started, so the cleared
                // list is kept.
                if (StringUtils.isEmpty(searchKey)) {
                    PalLog.d(TAG, "updateFilterList UI_THREAD_EXECUTOR searchKey->error");
                    return null;
                }
                // Example: typing "a" then "ab" starts two tasks; if the "a" task finishes after
                // the field became "ab", "AB" is not "a", so its result is discarded.
                if (!searchKey.equals(filter)) {
                    PalLog.d(TAG, "updateFilterList UI_THREAD_EXECUTOR searchKey and filter ->Inconsistent");
                    return null;
                }
                onSearchFilterList(re.recentMsgs, re.groups, re.users);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }
}
