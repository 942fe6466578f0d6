/*
 * Declares storage for group bulletins scoped by group id: listing all, saving one or a list,
 * deleting by one or several content ids, and clearing a group.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;

import java.util.List;

public interface IGroupBulletin
{
	List<GroupBulletinContent> queryGroupBulletinListAll(String groupId);

	void deleteGroupBulletin(String groupId, String contentId);

	void deleteGroupBulletinList(String groupId, List<String> contentIds);

	void clearGroupBulletin(String groupId);

	/**
	 * Takes no group id, unlike every other method here.
	 */
	void deleteAllOldBulletinTable();

	void saveOrUpdateGroupBulletinList(String groupId, List<GroupBulletinContent> groupBulletinContentList);

	void saveOrUpdateGroupBulletin(String groupId, GroupBulletinContent groupBulletinContent);
}
