/*
 * Assembles search result groups for contacts, group chats, message history and network colleagues
 * into one list and delivers it to the view on the UI thread. searchAll and searchContacts take
 * local results and add a "search more" placeholder (type 3) when local contacts exist; otherwise
 * they query the server through searchNetColleague. Contact codes from local results are cached
 * per key in localContactIdCache so that network results skip duplicates, and the entry is dropped
 * after a successful reply. The last delivered list is kept in cacheSearchGroupList so that
 * clickSearchMore can extend it with network colleagues.
 */
package com.pelnenex.tortatix.presenter.search;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.database.biz.pojo.search.BaseSearchEntity;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.repository.user.UserActionRepository;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.SearchMore;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PinyinTool;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class SearchPresenter extends BasePresenter<SearchPresenter.SearchView> {

    /**
     * 搜索同事网络接口最小字符
     */
    public static final int SEARCH_NET_COLLEAGUE_MIN_LEN = 1;

    /**
     * Once clickSearchMore sets this, it stays true for this presenter. Later searchAll and
     * searchContacts calls then always query the network and no longer add the search-more
     * placeholder.
     */
    private boolean autoSearchUserInNet = false;

    /**
     * 缓存查找到的用户id
     */
    private Map<String, Set<String>> localContactIdCache;

    public interface SearchView extends IBaseView {

        void showSearchResult(String key, List<SearchGroup> data);

    }

    /**
     * Last list handed to the view, written on the UI thread in callbackData. clickSearchMore uses
     * it as the base for network results.
     */
    private List<SearchGroup> cacheSearchGroupList = null;

    public SearchPresenter(SearchView view) {
        super(view);
        localContactIdCache = new HashMap<>();
    }

    /**
     * A null group or an empty contact list removes the key's entry. Otherwise codes are added to
     * any existing set for the key, so repeated local searches for one key accumulate codes until
     * cleanContactCache runs.
     */
    private void cacheContactList(String key, SearchGroup<SearchEntityContact> group) {
        if(group == null) {
            localContactIdCache.remove(key);
            return;
        }
        Set<String> cacheSet = localContactIdCache.get(key);
        List<SearchEntityContact> list = group.getBaseSearchEntityList();
        if(ListUtil.listSize(list) == 0) {
            localContactIdCache.remove(key);
            return;
        }

        if(cacheSet == null) {
            cacheSet = new HashSet<>();
            localContactIdCache.put(key, cacheSet);
        }

        for(SearchEntityContact entity: list) {
            if(entity != null) {
                cacheSet.add(entity.getCode());
            }
        }
    }

    /**
     * Always delivers on the UI thread, whatever the caller's thread, and remembers the list even
     * when no view is attached. data may be null on the searchContacts error path.
     */
    private void callbackData(final String key, final List<SearchGroup> data) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                cacheSearchGroupList = data;
                if(mView != null) {
                    mView.showSearchResult(key, data);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Wraps a single group in a new list; a null group yields an empty list, which is still
     * delivered.
     */
    private <T extends BaseSearchEntity> void callbackDealSearchResult(String key, SearchGroup<T> entity, String searchGroupName) {
        final List<SearchGroup> data = new ArrayList<>();
        setSearchGroupNameAndAddToList(data, entity, searchGroupName);
        callbackData(key, data);
    }

    private void cleanContactCache(String key) {
        localContactIdCache.remove(key);
    }

    /**
     * Builds the type 3 placeholder, whose group name is the search key itself.
     * setSearchMoreGroupNoResult and removeItemInType find it by that type.
     */
    private SearchGroup getSearchMore(String searchKey) {
        SearchGroup searchGroup = new SearchGroup();
        searchGroup.setSearchGroupName(searchKey);
        searchGroup.setType(3);
        return searchGroup;
    }

    /**
     * 判断联系人是否在缓存中存在
     * @param key 缓存的key
     * @param code 联系人code
     * @return true 缓存存在
     */
    private boolean isContactContainInCache(String key, String code) {
        Set<String> set = localContactIdCache.get(key);
        if(set == null) {
            return false;
        }
        return set.contains(code);
    }

    public void addUserAction(String type,int actionCode,String resId,int isPeach) {
        UserActionRepository.INSTANCE.addUserAction(type, actionCode, resId, isPeach);
    }

    /**
     * 点击进行网络查找更多
     */
    public void clickSearchMore(String searchKey) {
        // No minimum-length check applies here. The list currently on screen is copied as the
        // base, so colleagues are merged into it.
        autoSearchUserInNet = true;
        searchNetColleague(false, searchKey, cacheSearchGroupList);
    }

    public void initPinyinTools() {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                PinyinTool.initPinyinHelper();
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * The list is ordered as contacts, the optional search-more placeholder, groups, then
     * messages. The local list is delivered first; a network search then delivers a second,
     * extended list for the same key.
     */
    public void searchAll(String key, SearchGroup<SearchEntityContact> searchEntityContact, SearchGroup<SearchEntityGroupName> searchEntityGroupName, SearchGroup<SearchEntityMsg> searchEntityMsg) {
        final List<SearchGroup> data = new ArrayList<>();

        setSearchGroupNameAndAddToList(data, searchEntityContact, getString(R.string.search_contact));
        boolean needNetSearch = true;
        // Example: a non-empty key with two local contacts and autoSearchUserInNet false skips the
        // network call and places the search-more placeholder right after the contacts.
        if(searchEntityContact != null && ListUtil.isListAvailable(searchEntityContact.getBaseSearchEntityList()) && !autoSearchUserInNet) {
            needNetSearch = false;
            if(!StringUtils.isEmpty(key)) {
                data.add(getSearchMore(key));
            }
        }
        // Cached so the network reply can drop contacts already shown locally.
        cacheContactList(key, searchEntityContact);

        setSearchGroupNameAndAddToList(data, searchEntityGroupName, getString(R.string.search_group));
        setSearchGroupNameAndAddToList(data, searchEntityMsg, getString(R.string.search_history));
        callbackData(key, data);
        // 查找同事
        if(needNetSearch) {
            // searchNetColleague copies data, so the list just delivered is not changed.
            searchNetColleague(true, key, data);
        }
    }

    /**
     * Unlike searchAll, this starts the network request before the local list is delivered;
     * searchNetColleague works on its own copy of data.
     */
    public void searchContacts(String key, SearchGroup<SearchEntityContact> searchEntityMsg) {
        if(searchEntityMsg == null) {
            PalLog.e(TAG, "searchContacts:searchEntityMsg is null>error!");
            callbackData(key, null);
            return;
        }

        List<SearchGroup> data = new ArrayList<>();
        // Robot-only results get the robot label instead of the contact label.
        setSearchGroupNameAndAddToList(data, searchEntityMsg, getString(searchEntityMsg.isOnlyRobot() ? R.string.contact_robot_tag : R.string.search_contact));
        cacheContactList(key, searchEntityMsg);
        // 是否需要网络请求进行查找
        boolean needNetSearch;
        if(ListUtil.isListAvailable(searchEntityMsg.getBaseSearchEntityList()) && !autoSearchUserInNet) {
            needNetSearch = false;
            if(!StringUtils.isEmpty(key)) {
                data.add(getSearchMore(key));
            }
        } else {
            needNetSearch = true;
        }

        // 查找同事
        if(needNetSearch) {
            searchNetColleague(true, key, data);
        }

        callbackData(key, data);
    }

    public void searchGroup(String key, SearchGroup<SearchEntityGroupName> data) {
        callbackDealSearchResult(key, data, getString(R.string.search_group));
    }

    public void searchMatchedChatroomList(String key, SearchGroup<SearchEntityMsg> data) {
        callbackDealSearchResult(key, data, getString(R.string.search_history));
    }

    public void searchMatchedFriends(String key, SearchGroup<SearchEntityContact> data) {
        callbackDealSearchResult(key, data, getString(R.string.my_friends));
    }

    public void searchMatchedMsgInSingleChatroom(String key, SearchGroup<SearchEntityMsg> data) {
        // An empty name leaves the group's existing name unchanged.
        callbackDealSearchResult(key, data, "");
    }

    public void searchNetColleague(boolean checkMinLength, final String key, final List<SearchGroup> searchGroupList) {
        // A null key is always refused; the length check applies only when checkMinLength is true.
        if(key == null || (checkMinLength && key.length() < SEARCH_NET_COLLEAGUE_MIN_LEN)) {
            PalLog.e(TAG, "searchNetColleague:entry! return!");
            return;
        }

        // Copied so colleagues can be inserted and the placeholder removed without touching the
        // caller's list, which may already be on screen.
        final List<SearchGroup> dataList = new ArrayList<>();
        if(searchGroupList != null) {
            dataList.addAll(searchGroupList);
        }

        FriendRequest.searchMore(key, new BusinessCallback<BaseEntity<SearchMore>>(MyAppApplication.getContext(), false, false) {
            @Override
            public void onSuccess(BaseEntity<SearchMore> entity) {
                super.onSuccess(entity);
                SearchMore searchMore = entity.getPayload();
                SearchGroup<SearchEntityContact> newData = new SearchGroup<>();
                Set<String> codeSet = new HashSet<>();
                List<SearchEntityContact> contactList = new ArrayList<>();

                try {
                    // Any exception in this loop, including a null payload or user list, is
                    // logged, and the contacts gathered so far are kept.
                    for (UserInDeptPojo pojo : searchMore.getUser()) {
                        // Skips codes already seen earlier in this reply and codes already listed
                        // by the local search for the same key.
                        if(codeSet.contains(pojo.getCode()) || isContactContainInCache(key, pojo.getCode())) {
                            continue;
                        }
                        codeSet.add(pojo.getCode());
                        SearchEntityContact searchEntityContact = new SearchEntityContact();
                        searchEntityContact.setCode(pojo.getCode());
                        searchEntityContact.setUsername(pojo.getUsername());
                        searchEntityContact.setMemoname(pojo.getMemoName());
                        searchEntityContact.setFriendship(pojo.getFriendship());
                        // Network results are always marked as not robots.
                        searchEntityContact.setIs_robot(0);
                        searchEntityContact.setEmail(pojo.getEmail());
                        searchEntityContact.setDeptName(pojo.getDeptName());
                        contactList.add(searchEntityContact);
                    }
                }catch (Exception e) {
                    PalLog.d("NetworkCallback", StackTrace2StringUtil.getStackMsg(e));
                }

                if(ListUtil.isListAvailable(contactList)) {
                    newData.setBaseSearchEntityList(contactList);
                    newData.setType(4);
                    newData.setSearchGroupName(getString(R.string.search_colleague));

                    final int lastPosition;
                    // Example: for [type 0, type 3] colleagues go in at index 1. An empty list,
                    // or one not headed by type 0, gets them at index 0.
                    if(dataList.size() > 0 && dataList.get(0).getType() == 0) {
                        lastPosition = 1;
                    } else {
                        lastPosition = 0;
                    }

                    dataList.add(lastPosition, newData);

                    // With colleagues found, the search-more placeholder is removed; without any,
                    // it stays but is flagged as having no more results.
                    removeItemInType(3, dataList);
                } else {
                    setSearchMoreGroupNoResult(dataList);
                }

                // The key's cached codes are dropped after every successful reply, even an empty
                // one; on failure they are kept.
                cleanContactCache(key);
                callbackData(key, dataList);
            }

            @Override
            public void onFail() {
                super.onFail();
                // On failure the copied list is still delivered, with the placeholder flagged.
                setSearchMoreGroupNoResult(dataList);
                callbackData(key, dataList);
            }
        });
    }

    /**
     * Removes every group of the given type and keeps null entries.
     */
    private void removeItemInType(int type, List<SearchGroup> dataList) {
        if(!ListUtil.isListAvailable(dataList)) {
            return;
        }

        Iterator<SearchGroup> iterator = dataList.iterator();
        while(iterator.hasNext()) {
            SearchGroup group = iterator.next();
            if(group != null && group.getType() == type) {
                iterator.remove();
            }
        }
    }

    /**
     * An empty groupName keeps the group's current name; a null dataList means the group is only
     * renamed.
     */
    private <T extends BaseSearchEntity> void setSearchGroupNameAndAddToList(List<SearchGroup> dataList, SearchGroup<T> entity, String groupName) {
        if(entity == null) {
            return;
        }

        if(!TextUtils.isEmpty(groupName)) {
            entity.setSearchGroupName(groupName);
        }

        if(dataList != null) {
            dataList.add(entity);
        }
    }

    /**
     * Only the first type 3 group found is flagged.
     */
    private void setSearchMoreGroupNoResult(List<SearchGroup> dataList) {
        if(!ListUtil.isListAvailable(dataList)) {
            return;
        }

        for(SearchGroup group: dataList) {
            if(group != null && group.getType() == 3) {
                group.setNoMoreResult(true);
                break;
            }
        }
    }

}
