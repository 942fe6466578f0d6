package com.pelnenex.tortatix.database.dao.interfaze.user;

import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord;

import java.util.List;

/**
 * Stores contact click records. The two list queries take the same startTime and num inputs and
 * differ only in their sort order.
 */
public interface IUserActionDao {
	
	/**
	 * 保存或更新用户点击联系人事件
	 * @param data
	 * @return
	 */
	public long saveData(UserActionRecord data);
	
	/**
	 * 获取所有的点击事件
	 * @return
	 */
	public List<UserActionRecord> queryAll();
	
	/**
	 * 根据时间，获取所有用户的点击记录，并根据点击次数降序
	 * @param startTime
	 * @param num
	 * @return
	 */
	public List<UserActionRecord> queryUserListOrderByCountDesc(long startTime, int num);
	
	/**
	 * 根据时间，获取所有点击记录，并根据时间降序
	 * @param startTime
	 * @param num
	 * @return
	 */
	public List<UserActionRecord> queryRecordListOrderByTimeDesc(long startTime, int num);
	
	/**
	 * 清除大于等于结束时间的点击记录
	 * @param endTime
	 */
	public void clearRecordByTime(long endTime);
	
}
