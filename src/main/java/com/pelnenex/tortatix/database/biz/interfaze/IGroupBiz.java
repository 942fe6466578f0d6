/*
 * Declares storage for group records: saving one group or a list through separate full-save and
 * plain-save methods, looking up by id, counting groups and listing group names for search.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.dao.domain.Group;

import java.util.List;

public abstract interface IGroupBiz
{
	public abstract void saveOrUpdateGroupInfo(Group groupInfo);

	public abstract void fullSaveGroupList(List<Group> groupInfoList);

	public abstract void saveGroupList(List<Group> groupInfoList);

	public abstract Group queryGroupInfo(String groupId);

	public abstract int getGroupCount();

	public abstract List<SearchEntityGroupName> searchSimpleGroupInfo();
}
