/*
 * Tells CursorUtil how to create row objects: RecentMsg instances come from RecentMsg.obtain(),
 * and any other class gets null.
 */
package com.pelnenex.tortatix.database.instancefactory;

import cn.ittiger.database.util.CursorUtil;

import com.pelnenex.tortatix.database.dao.domain.RecentMsg;

public class DbDataInstanceFactory implements CursorUtil.InstanceFactory {

	@Override
	public <T> T createInstance(Class<T> clazz) {
		if (clazz == RecentMsg.class) {
			return (T) RecentMsg.obtain();
		}
		return null;
	}

}
