/*
 * Performs Adv table operations on top of BaseDaoImpl, and each mutating method returns an int
 * code. The codes are 0 for an empty argument, 1 after a save, 2 after an update and 3 after table
 * creation or deletion. saveOrUpdateAdv combines isAdvExists with saveAdv or updateAdv. It
 * therefore returns 1 or 2 depending on whether the id was already stored.
 */
package com.pelnenex.tortatix.database.dao.impl;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.Adv;
import com.pelnenex.tortatix.database.dao.interfaze.IAdvDao;

/**
 * 广告数据库操作实现类
 */
public class AdvDaoImpl extends BaseDaoImpl implements IAdvDao {
    @Override
    public int createAdvTable() {
        createTable(Adv.class);
        return 3;
    }

    @Override
    public int deleteAdv(String id) {
        // An empty id returns 0 and nothing is deleted; otherwise 3 is returned once the delete is
        // issued, whether or not a row matched.
        if (checkParamsEmpty(id)) {
            return 0;
        }
        delete(Adv.class, id);
        return 3;
    }

    @Override
    public boolean isAdvExists(String id) {
        if (checkParamsEmpty(id)) {
            return false;
        }
        return queryIfExist(Adv.class, id);
    }

    @Override
    public Adv queryAdv(String id) {
		if (checkParamsEmpty(id)) {
			return null;
		}

		// Looks the record up by the ad_id column with a bound argument, whereas isAdvExists and
		// deleteAdv pass the id straight to the class-based BaseDaoImpl helpers.
		return queryOne(Adv.class, "ad_id=?", new String[]{id});
	}
    @Override
    public int saveAdv(Adv adv) {
        if (checkParamsEmpty(adv)) {
            return 0;
        }
        save(adv);
        return 1;
    }

    @Override
    public int saveOrUpdateAdv(Adv adv) {
        if (checkParamsEmpty(adv)) {
            return 0;
        }
        // The existence check by id decides the path: an existing row is updated (returns 2), a
        // missing one is inserted (returns 1).
        if (isAdvExists(adv.getId())) {
            return updateAdv(adv);
        } else {
            return saveAdv(adv);
        }
    }

    @Override
    public int updateAdv(Adv adv) {
        if (checkParamsEmpty(adv)) {
            return 0;
        }
        update(adv);
        return 2;
    }
}
