/*
 * Static helpers for group data that needs no view. One reads a group's info from the local
 * database first, and on a miss fetches it from the server and caches a non-null result. The other
 * removes everything stored locally for a group after leaving it, either on the calling thread or
 * through a background Bolts task.
 */
package com.pelnenex.tortatix.presenter.group;

import com.pelnenex.tortatix.config.GroupBulletinV2Tag;
import com.pelnenex.tortatix.config.GroupMemberChangeTag;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.impl.GroupBulletinBizImpl;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.database.fts.biz.impl.FtsMsgBizImpl;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.concurrent.Callable;

public class GroupStaticPresenter {

    private static final String TAG = "GroupStaticPresenter";

    /**
     * Returns null when neither the local database nor the server has the group. The server result
     * is saved only when it is non-null, so misses are not cached.
     */
    public static Group syncGetGroupInfo(String gcode) {
        PalLog.d(TAG, "syncGetGroupInfo gcode=" + gcode);
        //从数据库获取群信息
        Group nativeData = DaoFactory.getDaoImpl(GroupDaoImpl.class).queryGroupInfo(gcode);

        if (nativeData == null) {
            //本地数据库没有数据，从服务器获取群信息
            nativeData = GroupRequest.syncGetGroupInfo(gcode);
            if (nativeData != null) {
                DaoFactory.getDaoImpl(GroupDaoImpl.class).saveOrUpdateGroupInfo(nativeData);
            }
        }
        return nativeData;
    }

    /**
     * Returns immediately. Any exception from the deletion is captured in the discarded Task and
     * never reaches the caller.
     */
    public static void asyncDeleteNativeDataAfterExitGroup(final String groupId) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                deleteNativeDataAfterExitGroup(groupId);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Runs every deletion step synchronously on the calling thread, so
     * asyncDeleteNativeDataAfterExitGroup is the variant for use off the main thread.
     */
    public static void deleteNativeDataAfterExitGroup(String groupId) {
        PalLog.d(TAG, "deleteNativeDataAfterExitGroup groupId=" + groupId);
        //清空相关最近消息
        DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).deleteRecentMsg(groupId);
        //删除相关消息表
        BizFactory.getBizImpl(ChatBizImpl.class).dropChatMsgTable(true, groupId);
        // 删除群信息
        DaoFactory.getDaoImpl(GroupDaoImpl.class).deleteGroup(groupId);
        //删除群成员关系数据
        DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class).deleteGroupUserRelate(groupId);
        // 删除群相关公告
        BizFactory.getBizImpl(GroupBulletinBizImpl.class).clearGroupBulletin(groupId);

        // Resetting both bulletin timestamps and the member-change time to 0 means that, if the
        // group is joined again, these tags start from 0 rather than from the old values.
        GroupBulletinV2Tag.setGroupBulletinLastCreate(groupId, 0L);
        GroupBulletinV2Tag.setGroupBulletinLastUpdate(groupId, 0L);
        //清除群成员变更标志
        GroupMemberChangeTag.INSTANCE.setUpdatedTime(groupId, 0L);

        PalLog.d(TAG, "deleteNativeDataAfterExitGroup:groupId=" + groupId + " finished!");

        // The full-text message count is only logged and does not affect what was deleted.
        long totalCount = BizFactory.getBizImpl(FtsMsgBizImpl.class).countTotal();
        PalLog.d(TAG, "deleteNativeDataAfterExitGroup:totalCount=" + totalCount);

    }


}
