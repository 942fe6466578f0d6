/*
 * Declares advertisement storage: saving a list, looking one up, deleting one or clearing all, and
 * listing by platform. The changing methods return an int.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.dao.domain.Adv;

import java.util.List;

/**
 * 广告模板
 * 
 */
public interface IAdvBiz {

	int saveOrUpdateAdvList(List<Adv> advList);

	Adv queryAdv(String userCode);

	int clearAllAdv();
	
	int deleteAdv(String resolution);

	List<Adv> queryAdvList(String openPlatform);
}
