/*
 * Callback contract for a tapped search-record item: the implementer gets the record and opens a
 * profile, call or chat.
 */
package com.pelnenex.tortatix.activity.search.searchrecord;

import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord;

/**
 * 类说明:搜索记录item点击事件监听
 */
public interface SearchRecordItemClickListener {

    void clickToProfile(UserActionRecord user);//点击查看用户信息

    void clickToCall(UserActionRecord user);//点击直接打电话

    void clickToChat(UserActionRecord user);//点击打开聊天界面
}
