/*
 * Declares user and friend storage: saving and clearing friends, looking users up by email or code
 * lists, a robot check per code, search entries for friends and contacts, and a count of frequent
 * contacts that excludes robots.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.dao.domain.User;

import java.util.List;
import java.util.Map;

public abstract interface IUserBiz
{

	void saveFriend(List<User> friends);

	List<User> queryUserListByEmailList(List<String> emailList);

	/**
	 * Returns a map so callers can look users up by key. queryUserListByCodeList takes the same
	 * kind of input and returns a list instead.
	 */
	Map<String, User> getSimpleUserByCodeList(List<String> codeList);

	/**
	 * Gives an Integer for each code instead of a boolean.
	 */
	Map<String, Integer> isUserRobot(List<String> codeList);

	public abstract List<SearchEntityContact> querySearchEntityFriendList();

	public abstract List<SearchEntityContact> querySearchEntityContactList();
	
	public int getFrequentContactsWithoutRobotCount();

	/**
	 * 根据userCodeList查询列表
	 * @param userCodeList
	 * @return
	 */
    List<User> queryUserListByCodeList(List<String> userCodeList);

	void cleanFriend();
}
