/*
 * Stores GroupCategory records keyed by their id through BaseDaoImpl's id-based helpers. Write and
 * delete methods return -1 when the object or id is empty and 0 otherwise, whatever the underlying
 * call did. saveOrUpdateGroupCategory picks update or save by asking checkGroupCategoryExist
 * first.
 */
package com.pelnenex.tortatix.database.dao.impl.category;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.category.GroupCategory;
import com.pelnenex.tortatix.database.dao.interfaze.category.IGroupCategoryDao;

import java.util.List;

public class GroupCategoryDaoImpl extends BaseDaoImpl implements IGroupCategoryDao {
	@Override
	public boolean checkGroupCategoryExist(String groupCategoryId) {
		if (checkParamsEmpty(groupCategoryId)) {
			return false;
		}
		return queryIfExist(GroupCategory.class, groupCategoryId);
	}

	@Override
	public void createGroupCategoryTable() {
		createTable(GroupCategory.class);
	}

	@Override
	public int deleteGroupCategory(String groupCategoryId) {
		if (checkParamsEmpty(groupCategoryId)) {
			return -1;
		}
		delete(GroupCategory.class, groupCategoryId);
		return 0;
	}

	@Override
	public List<GroupCategory> queryAllGroupCategory() {
		return queryAll(GroupCategory.class);
	}

	@Override
	public GroupCategory queryGroupCategory(String groupCategoryId) {
		if (checkParamsEmpty(groupCategoryId)) {
			return null;
		}
		return query(GroupCategory.class, groupCategoryId);
	}

	@Override
	public int saveOrUpdateGroupCategory(GroupCategory groupCategory) {
		if (checkParamsEmpty(groupCategory)) {
			return -1;
		}
		// The id is checked here because checkGroupCategoryExist returns false for an empty id,
		// and the code would then fall through to save.
		if (checkParamsEmpty(groupCategory.getId())) {
			return -1;
		}
		if (checkGroupCategoryExist(groupCategory.getId())) {
			update(groupCategory);
		} else {
			save(groupCategory);
		}
		return 0;
	}

	@Override
	public int updateGroupCategory(GroupCategory groupCategory) {
		if (checkParamsEmpty(groupCategory)) {
			return -1;
		}
		update(groupCategory);
		return 0;
	}

}
