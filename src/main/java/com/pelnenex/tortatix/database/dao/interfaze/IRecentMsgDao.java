/*
 * Declares storage for the recent-conversation list, with one RecentMsg per conversation code.
 * Besides save-or-update and delete, each row carries state that is read and written on its own: a
 * draft, unread counts per code and in total, a long composite state, and a pin-to-top time that
 * cancelPinToTop resets.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.RecentMsg;

import java.util.List;
import java.util.Map;

public interface IRecentMsgDao {

    /**
     * 建表
     */
    void createRecentMsgTable();

    /**
     * 根据用户编码查询
     */
    RecentMsg queryRecentMsg(String code);

    void deleteRecentMsg(String code);

    /**
     * 获得最近会话列表
     */
    List<RecentMsg> queryRecentMsgList();

    /**
     * 保存或更新最近会话
     */
    void saveOrUpdateRecentMsg(RecentMsg recentMsg);

    /**
     * 设置草稿
     */
    void setDraft(RecentMsg recentMsg);

    /**
     * 获得草稿内容
     */
    String getDraft(String code);

    /**
     * 清除所有信息
     */
    void clearAllRecentMsg();

    void clearAllUnReadMsg();

    void clearUnReadMsg(String code);

    int queryUnReadCount(String code);

    int queryTotalUnReadCount();

    int queryChatRoomCount();

    long getCompositeState(String code);

    void setCompositeState(long state, String code);

    void cleanRecentItem(String code);

    void cancelPinToTop();

    void setPinToTopTime(String code, long time);

    boolean isExist(String code);

    /**
     * Takes raw SQL from the caller, with a table name and bind values, bypassing the typed
     * setters above.
     */
    void updateBySql(String sql, String table, String[] params);

    void dropRecentMsgTable();

    /**
     * 查询所有代表用户的code集合
     * @return
     */
    List<String> queryUserCodeList();

    Map<String, Long> queryRecentTimeMap();
}
