/*
 * Ad table operations: each method checks its argument, fetches the cached AdvDaoImpl from
 * DaoFactory and passes the call on. The list save runs inside one transaction and returns 1 for
 * success, or 0 for a null list or a failure.
 */
package com.pelnenex.tortatix.database.biz.impl;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.IAdvBiz;
import com.pelnenex.tortatix.database.dao.domain.Adv;
import com.pelnenex.tortatix.database.dao.impl.AdvDaoImpl;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

/****************************************
 * 功能说明:广告模块Biz实现类
 * 
 *        主要针对广告相关的表操作
 * <p/>
 * 整体思路:获取DAO的实现类，调用表相应的增删改查操作
 
****************************************/
public class AdvBizImpl extends BaseBizImpl implements IAdvBiz {

	@Override
	public int clearAllAdv() {
		AdvDaoImpl advDaoImpl = DaoFactory.getDaoImpl(AdvDaoImpl.class);
		advDaoImpl.deleteAll(Adv.class);
		// Returns 3 whatever the delete did.
		return 3;
	}

	@Override
	public int deleteAdv(String id) {
		// A null or empty id returns 0 without touching the database.
		if ( checkParamsEmpty(id) ) {
			return 0;
		}
		AdvDaoImpl advDaoImpl = DaoFactory.getDaoImpl(AdvDaoImpl.class);
		return advDaoImpl.deleteAdv(id);
	}

	@Override
	public Adv queryAdv(String id) {
		if ( checkParamsEmpty(id) ) {
			return null;
		}
		AdvDaoImpl advDaoImpl = DaoFactory.getDaoImpl(AdvDaoImpl.class);
		return advDaoImpl.queryAdv(id);
	}

	@Override
	public List<Adv> queryAdvList(String deptId) {
		if ( TextUtils.isEmpty(deptId) ) {
			PalLog.d(TAG,"queryAdvList deptId=" + deptId + " error!");
			return null;
		}

		//查询该部门的广告，按orderNumber升序
		AdvDaoImpl advDaoImpl = DaoFactory.getDaoImpl(AdvDaoImpl.class);
		// The ordering clause rides inside the selection string, after the dept_id placeholder.
		return advDaoImpl.query(Adv.class, "dept_id=?  order by orderNumber asc", new String[] {deptId});
	}

	@Override
	public int saveOrUpdateAdvList(List<Adv> advList) {
		// Only a null list is rejected here; an empty list runs an empty transaction and returns
		// 1.
		if ( checkParamsEmpty(advList) ) {
			return 0;
		}
		AdvDaoImpl advDaoImpl = DaoFactory.getDaoImpl(AdvDaoImpl.class);
		try {
			beginTransaction();
			// All saves share one transaction. An exception skips successTransaction(), so
			// endTransaction() ends it unmarked, and 0 is returned.
			for ( Adv adv : advList ) {
				advDaoImpl.saveOrUpdateAdv(adv);
			}
			successTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			endTransaction();
		}
		return 1;
	}

}
