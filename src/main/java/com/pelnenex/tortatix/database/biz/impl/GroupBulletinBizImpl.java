/*
 * Group bulletin business layer that checks arguments and forwards each call to a
 * GroupBulletinDaoImpl obtained from DaoFactory. Most public methods return early, doing nothing
 * or returning null, when checkParamsEmpty flags an argument. The list methods also return on an
 * empty list. deleteGroupBulletinList wraps its per-id deletes in a transaction opened through
 * BaseBizImpl, while the single-item calls go straight to the DAO. queryOnGroupBulletin,
 * updateAttribute and updatePinTop run no argument check.
 */
package com.pelnenex.tortatix.database.biz.impl;

import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.IGroupBulletin;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.database.dao.impl.chat.group.GroupBulletinDaoImpl;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBulletinBizImpl extends BaseBizImpl implements IGroupBulletin {

    /**
     * 清空群公告
     * @param gcode
     */
    @Override
    public void clearGroupBulletin(String gcode) {
        PalLog.d(TAG, "clearGroupBulletin gcode=" + gcode);
        // A flagged gcode returns before any DAO is fetched, so nothing is deleted.
        if(checkParamsEmpty(gcode)) {
            return;
        }

        GroupBulletinDaoImpl groupBulletinDaoImpl = DaoFactory.getDaoImpl(GroupBulletinDaoImpl.class);
        //删除群公告
        groupBulletinDaoImpl.deleteGroupBulletin(gcode);
    }

    /**
     * 删除存在的公告数据
     */
    @Override
    public void deleteAllOldBulletinTable(){
        // Takes no group code and runs no argument check, unlike the per-group methods.
        GroupBulletinDaoImpl groupBulletinDaoImpl = DaoFactory.getDaoImpl(GroupBulletinDaoImpl.class);
        //删除群公告
        groupBulletinDaoImpl.deleteAllOldBulletinTable();
    }

    /**
     * 删除群公告
     * @param gcode    群编码
     * @param bulletinId 公告ID
     */
    @Override
    public void deleteGroupBulletin(String gcode, String bulletinId) {
        PalLog.d(TAG, "deleteGroupBulletin gcode=" + gcode + ",bulletinId=" + bulletinId);
        if(checkParamsEmpty(gcode, bulletinId)) {
            return;
        }

        GroupBulletinDaoImpl groupBulletinDaoImpl = DaoFactory.getDaoImpl(GroupBulletinDaoImpl.class);
        groupBulletinDaoImpl.deleteGroupBulletin(gcode, bulletinId);
    }

    /**
     * 删除群公告列表
     * @param gcode          群编码
     * @param bulletinIdList 公告信息列表
     */
    @Override
    public void deleteGroupBulletinList(String gcode, List<String> bulletinIdList) {
        PalLog.d(TAG, "deleteGroupBulletinList gcode=" + gcode);
        if(checkParamsEmpty(gcode, bulletinIdList)) {
            return;
        }

        // An empty list is logged as a warning and skipped here, so no transaction is opened for
        // it.
        if(bulletinIdList.size() == 0) {
            PalLog.d(TAG, "deleteGroupBulletinList bulletinIdList size is 0 > warn!");
            return;
        }
        GroupBulletinDaoImpl groupBulletinDaoImpl = DaoFactory.getDaoImpl(GroupBulletinDaoImpl.class);
        try {
            //开启事务
            beginTransaction();

            for(String bullletinId : bulletinIdList) {
                groupBulletinDaoImpl.deleteGroupBulletin(gcode, bullletinId);
            }
            //设置事务
            successTransaction();
        }catch(Exception e) {
            // The exception is only printed, so the caller gets no signal that the batch failed.
            e.printStackTrace();
        }finally {
            endTransaction();
        }
    }

    /**
     * 获取所有群公告信息列表
     * @param gcode 群编码
     * @return 返回群公告信息列表
     */
    @Override
    public List<GroupBulletinContent> queryGroupBulletinListAll(String gcode) {
        PalLog.d(TAG, "queryGroupBulletinListAll gcode=" + gcode);
        if(checkParamsEmpty(gcode)) {
            // A flagged gcode yields null instead of an empty list, so callers must handle both.
            return null;
        }

        List<GroupBulletinContent> bulletinContentList = null;
        GroupBulletinDaoImpl groupBulletinDaoImpl = DaoFactory.getDaoImpl(GroupBulletinDaoImpl.class);
        bulletinContentList = groupBulletinDaoImpl.queryGroupBulletinList(gcode);
        return bulletinContentList;
    }

    public GroupBulletinContent queryOnGroupBulletin(String gcode, Map<String,Object> cond){
        GroupBulletinDaoImpl groupBulletinDaoImpl = DaoFactory.getDaoImpl(GroupBulletinDaoImpl.class);
        // cond is passed to the DAO unchanged, and the DAO decides how its entries select the
        // bulletin.
        return groupBulletinDaoImpl.queryOnGroupBulletin(gcode,cond);
    }


    /**
     * 保存/更新群公告信息
     * @param gcode          群编码
     * @param bulletinContent 群公告信息
     */
    @Override
    public void saveOrUpdateGroupBulletin(String gcode, GroupBulletinContent bulletinContent) {
        PalLog.d(TAG, "saveOrUpdateGroupBulletin gcode=" + gcode);

        if(checkParamsEmpty(gcode ,bulletinContent)) {
            return;
        }

        GroupBulletinDaoImpl groupBulletinDaoImpl = DaoFactory.getDaoImpl(GroupBulletinDaoImpl.class);
        groupBulletinDaoImpl.saveOrUpdateGroupBulletin(gcode, bulletinContent);
    }

    /**
     * 保存/更新群公告信息列表
     * @param gcode
     * @param bulletinContentList
     */
    @Override
    public void saveOrUpdateGroupBulletinList(String gcode, List<GroupBulletinContent> bulletinContentList) {
        PalLog.d(TAG, "saveOrUpdateGroupBulletinList gcode=" + gcode);

        if(checkParamsEmpty(gcode ,bulletinContentList)) {
            return;
        }

        // An empty list is logged and skipped before the DAO is fetched.
        if(bulletinContentList.size() == 0) {
            PalLog.d(TAG, "saveOrUpdateGroupBulletinList chatMsgList size = 0 > warn!");
            return;
        }
        GroupBulletinDaoImpl groupBulletinDaoImpl = DaoFactory.getDaoImpl(GroupBulletinDaoImpl.class);
        groupBulletinDaoImpl.saveOrUpdateGroupBulletinList(gcode, bulletinContentList);
    }

    public void updateAttribute(String gcode,String bulletinId,Map<String,Object> attributes){
        GroupBulletinDaoImpl groupBulletinDaoImpl = DaoFactory.getDaoImpl(GroupBulletinDaoImpl.class);
        // Keys such as pin_top are handed to the DAO with their values for the bulletin identified
        // by gcode and bulletinId.
        groupBulletinDaoImpl.updateAttribute(gcode,bulletinId,attributes);
    }

    public void updatePinTop(String gcode,String bulletinId,int pinTop){
        // Builds a one-entry map (for example, pinTop=1 gives {"pin_top": 1}) and reuses
        // updateAttribute for the write.
        Map<String,Object> attributes = new HashMap<String,Object>();
        attributes.put("pin_top",pinTop);
        updateAttribute(gcode,bulletinId,attributes);
    }
}
