/*
 * Keeps rows of tb_user_dept_relate, each linking a user code to a department id along with
 * username, role, in_dept, activated and depth, using BaseDaoImpl's generic table helpers. Each
 * method logs, then returns early (null for queries) when checkParamsEmpty flags its arguments,
 * and otherwise filters on code, dept_id or both. The write paths meet in updateUserDeptRelate:
 * saveOrUpdateUserDeptRelate, its list variant and setUserDeptRelateAttributes all end there when
 * the (code, dept_id) row already exists. replaceUserDeptRelate instead writes all seven columns
 * in one statement.
 */
package com.pelnenex.tortatix.database.dao.impl;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.UserDeptRelate;
import com.pelnenex.tortatix.database.dao.interfaze.IUserDeptRelateDao;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class UserDeptRelateDaoImpl extends BaseDaoImpl implements IUserDeptRelateDao {
	@Override
	public void deleteUserDeptRelate(String userCode, String deptId) {
		PalLog.d(TAG, "deleteUserDeptRelate");
		if (checkParamsEmpty(userCode, deptId)) {
			return;
		}
		delete(UserDeptRelate.class, "code=? and dept_id=?", new String[]{userCode, deptId});
	}

	@Override
	public void deleteUserDeptRelate(String deptId) {
		PalLog.d(TAG, "deleteUserDeptRelate deptId->" + deptId);
		if (checkParamsEmpty(deptId)) {
			return;
		}
		delete(UserDeptRelate.class, "dept_id=?", new String[]{deptId});
	}

	@Override
	public void createUserDeptRelateTable() {
		PalLog.d(TAG, "createUserDeptRelateTable");
		createTable(UserDeptRelate.class);
	}

	@Override
	public void deleteAllUserRelate(String userCode) {
		PalLog.d(TAG, "deleteUserDeptRelate->userId:" + userCode);
		if (checkParamsEmpty(userCode)) {
			return;
		}
		delete(UserDeptRelate.class, "code=? ", new String[]{userCode});
	}

	@Override
	public UserDeptRelate queryUserDeptRelate(String userCode, String deptId) {
		PalLog.d(TAG, "queryUserDeptRelate code=" + userCode + ",deptId=" + deptId);
		if (checkParamsEmpty(userCode, deptId)) {
			return null;
		}
		return queryOne(UserDeptRelate.class, "code=? and dept_id=?", new String[]{userCode, deptId});
	}

	@Override
	public UserDeptRelate queryUserDeptRelateByUserCode(String userCode) {
		PalLog.d(TAG, "queryUserDeptRelate code=" + userCode);
		if (checkParamsEmpty(userCode)) {
			return null;
		}
		// Matches on code alone, so for a user in several departments queryOne decides which of
		// those rows comes back.
		return queryOne(UserDeptRelate.class, "code=? ", new String[]{userCode});
	}

	@Override
	public List<UserDeptRelate> queryUserDeptRelateList(String deptId) {
		PalLog.d(TAG, "queryUserDeptRelateList");
		if (checkParamsEmpty(deptId)) {
			// Callers get null, not an empty list, when deptId is empty.
			return null;
		}
		return query(UserDeptRelate.class, "dept_id=? ", new String[]{deptId});
	}

	public void replaceUserDeptRelate(UserDeptRelate userRelate) {
		PalLog.d(TAG, "replaceUserDeptRelate");
		if (checkParamsEmpty(userRelate)) {
			return;
		}
		// SQLite's replace deletes any row that clashes on a unique constraint and inserts this
		// one, so activated and depth are written here, unlike in updateUserDeptRelate.
		String sql = "replace into tb_user_dept_relate (code,username,dept_id,role,in_dept,activated,depth) values (?,?,?,?,?,?,?)";
		execSQL(sql, new Object[]{userRelate.getCode(), userRelate.getUsername(), userRelate.getDeptId(),
				userRelate.getRole(), userRelate.getIsInDept(), userRelate.getActivated(),
				userRelate.getDepth()});
	}

	@Override
	public void saveOrUpdateUserDeptRelate(UserDeptRelate userDeptRelate) {
		PalLog.d(TAG, "saveOrUpdateUserDeptRelate");
		if (checkParamsEmpty(userDeptRelate)) {
			return;
		}
		String userCode = userDeptRelate.getCode();
		String deptId = userDeptRelate.getDeptId();
		if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(deptId)) {
			PalLog.d(TAG, "参数为空code=" + userCode + ",deptId=" + deptId);
			return;
		}
		// An existing row goes through updateUserDeptRelate, so only username, role and in_dept
		// change and the object's other fields are not written; a new row is saved whole.
		if (queryIfExist(UserDeptRelate.class, "code=? and dept_id=?", new String[]{userCode, deptId})) {
			updateUserDeptRelate(userDeptRelate);
		} else {
			save(userDeptRelate);
		}
	}

	@Override
	public void saveOrUpdateUserDeptRelateList(List<UserDeptRelate> relates) {
		PalLog.d(TAG, "saveOrUpdateUserDeptRelateList");
		if (checkParamsEmpty(relates)) {
			return;
		}
		for (UserDeptRelate relte : relates) {
			saveOrUpdateUserDeptRelate(relte);
		}
	}

	@Override
	public void setUserDeptRelateAttributes(String userCode, String deptId,
											Map<String, Object> tempAttr) {
		PalLog.d(TAG, "setUserDeptRelateAttributes code=" + userCode + ",deptId=" + deptId);
		if (checkParamsEmpty(userCode, deptId, tempAttr)) {
			return;
		}
		UserDeptRelate relate = queryUserDeptRelate(userCode, deptId);
		if (relate == null) {
			PalLog.d(TAG, "没有查到该数据");
			return;
		}

		String attr = null;
		Object attrValue = null;
		Set<Entry<String, Object>> attrs = tempAttr.entrySet();
		// Only the keys username, role and in_dept are applied and any other key is ignored. A
		// value of the wrong type makes its cast throw ClassCastException before anything is
		// written. E.g. {"role": 2, "x": 5} sets role to 2 and skips x.
		for (Entry<String, Object> entry : attrs) {
			attr = entry.getKey();
			attrValue = entry.getValue();
			// 根据属性名转换属性值
			if ("username".equals(attr)) {
				relate.setUsername((String) attrValue);
			} else if ("role".equals(attr)) {
				relate.setRole((Integer) attrValue);
			} else if ("in_dept".equals(attr)) {
				relate.setIsInDept((Integer) attrValue);
			}
		}
		updateUserDeptRelate(relate);
	}

	@Override
	public void updateUserDeptRelate(UserDeptRelate relate) {
		PalLog.d(TAG, "updateUserDeptRelate");
		if (checkParamsEmpty(relate)) {
			return;
		}
		String sql = "update tb_user_dept_relate set username=?,role=?,in_dept=? where code=? and dept_id=?";
		// update takes strings, so role and in_dept are turned into text by concatenation, e.g.
		// role 3 becomes "3". The array order must match the five placeholders in the SQL.
		update(sql, new String[]{
				// 1
				relate.getUsername(),
				// 2
				"" + relate.getRole(),
				// 3
				"" + relate.getIsInDept(),
				// 4
				relate.getCode(),
				// 5
				relate.getDeptId()});

	}
}
