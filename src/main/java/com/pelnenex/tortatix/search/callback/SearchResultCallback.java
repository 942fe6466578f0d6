/*
 * Declares how search results are delivered: one method per kind of search, each receiving the
 * searched keywords together with the resulting group or groups.
 */
package com.pelnenex.tortatix.search.callback;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;

public interface SearchResultCallback {

    /**
     * Carries three groups at once, one each for contacts, group names and messages, all under the
     * same keywords.
     */
    void onSearchAllResult(String keywords, SearchGroup<SearchEntityContact> contactGroup, SearchGroup<SearchEntityGroupName> groupNameGroup, SearchGroup<SearchEntityMsg> msgGroup);

    void onSearchContactResult(String keywords, SearchGroup<SearchEntityContact> contactGroup);

    void onSearchFriendResult(String keywords, SearchGroup<SearchEntityContact> contactGroup);

    void onSearchGroupResult(String keywords, SearchGroup<SearchEntityGroupName> groupNameGroup);

    void onSearchMatchedChatroomList(String keywords, SearchGroup<SearchEntityMsg> msgGroup);

    void onSearchMatchedMsgInSingleChatroomResult(String keywords, SearchGroup<SearchEntityMsg> msgGroup);
}
