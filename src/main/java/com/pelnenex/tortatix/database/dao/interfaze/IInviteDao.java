package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.Invite;

import java.util.List;

/**
 * 邀请消息数据库操作接口
 *
 * @see Invite
 */

public interface IInviteDao {

    void createInviteTable();

    /**
     * 保存或更新
     *
     * @param invite 邀请实体
     * @return 1：更新成功 2：保存成功
     */
    int saveOrUpdateInvite(Invite invite);

    /**
     * 批量保存
     *
     * @param invites 邀请实体集合
     * @return 是否成功
     */
    boolean saveInviteList(List<Invite> invites);

    /**
     * 查询邀请消息
     *
     * @param reqId 请求id
     * @return 邀请实体
     */
    Invite queryInvite(String reqId);

    /**
     * 根据请求id更新邀请消息状态
     *
     * @param reqId 请求id
     * @param state 3:这是发给我的邀请 0:等待操作(对方还在审核) 1:备注中(已经同意,用户自定义备注) 2:操作完成(已拒绝)
     * @return 是否成功
     */
    boolean updateInviteState(String reqId, int state);

    /**
     * 清空所有邀请消息
     *
     * @return 是否成功
     */
    boolean deleteAllInvite();

    /**
     * 获取邀请消息列表
     *
     * @return 邀请消息列表
     */
    List<Invite> queryAllInviteList();

    /**
     * Keyed by the same reqId as queryInvite and updateInviteState. Returns whether the delete
     * succeeded.
     */
    boolean deleteByRequestId(String reqId);

    /**
     * 获取所有用户的邀请消息列表(不含空间主，弹界箭)
     *
     * @return 用户的邀请消息列表
     */
    List<Invite> queryPersonalInviteList();
}
