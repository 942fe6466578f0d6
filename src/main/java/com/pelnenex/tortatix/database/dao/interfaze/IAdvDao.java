/*
 * Declares cache access for pushed ads keyed by adv_id; most of its methods return an int result.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.Adv;

/**
 * 广告推送缓存的方法定义
 */
public interface IAdvDao {
    int createAdvTable();

    int saveAdv(Adv adv);

    Adv queryAdv(String adv_id);

    int updateAdv(Adv adv);

    int deleteAdv(String adv_id);

    boolean isAdvExists(String adv_id);

    int saveOrUpdateAdv(Adv adv);
}
