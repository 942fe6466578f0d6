/*
 * Declares storage operations for group bulletins. Each method except the old-table cleanup and
 * the list save takes a uid first, and single bulletins are then addressed by a bulletin ID within
 * that uid.
 */
package com.pelnenex.tortatix.database.dao.interfaze.chat.group;

import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;

import java.util.List;
import java.util.Map;

/**
 * 群公告Dao接口
 */
public interface IGroupBulletinDao {

    public void saveOrUpdateGroupBulletin(String uid, GroupBulletinContent gbc);

    public void deleteGroupBulletin(String uid, String bulletinID);

    public void deleteGroupBulletin(String uid);

    public List<GroupBulletinContent> queryGroupBulletinList(String uid);

    public GroupBulletinContent queryOneGroupBulletin(String uid, String bulletinID);

    /**
     * Looks up one bulletin from a map of keys to values instead of from an ID.
     */
    public GroupBulletinContent queryOnGroupBulletin(String uid, Map<String, ? extends Object> queryMap);

    public void updateAttribute(String uid, String id, Map<String, ? extends Object> updateKeyValue);

    public void deleteAllOldBulletinTable();

    void saveOrUpdateGroupBulletinList(String groupCode, List<GroupBulletinContent> bulletins);
}
