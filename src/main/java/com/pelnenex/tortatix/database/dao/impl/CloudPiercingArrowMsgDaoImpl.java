/*
 * Reads and writes CloudPiercingArrowMsg rows, mostly through BaseDaoImpl's class-based helpers.
 * Rows are filtered by id, by status, or by room id together with room type, and the int arguments
 * are converted to strings for binding. The two status updates run raw SQL against
 * tb_cloud_piercing_arrow_msg by name. saveOrUpdateArrowMsg chooses between update and insert by
 * checking whether the id already exists.
 */
package com.pelnenex.tortatix.database.dao.impl;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg;
import com.pelnenex.tortatix.database.dao.interfaze.ICloudPiercingArrowMsgDao;

import java.util.List;

/**
 * 功能描述：穿云箭消息数据库操作实现类
 */
public class CloudPiercingArrowMsgDaoImpl extends BaseDaoImpl implements ICloudPiercingArrowMsgDao {
    @Override
    public boolean deleteArrowMsgById(String id) {
        if(checkParamsEmpty(id)){
            return false;
        }
        delete(CloudPiercingArrowMsg.class, "id=?", new String[]{id});
        // Returns true once the delete is issued, not only when a row actually matched.
        return true;
    }

    @Override
    public List<CloudPiercingArrowMsg> queryAllArrowMsg() {
        return query(CloudPiercingArrowMsg.class, null, null);
    }

    @Override
    public CloudPiercingArrowMsg queryArrowMsgById(String id) {
        // Unlike deleteArrowMsgById, there is no empty-id check, so the id is bound as given.
        return queryOne(CloudPiercingArrowMsg.class, "id=?", new String[]{id});
    }

    @Override
    public long queryArrowMsgCountByStatus(int status) {
        return queryTotal(CloudPiercingArrowMsg.class, "status=?", new String[]{status + ""});
    }

    @Override
    public List<CloudPiercingArrowMsg> queryArrowMsgListByRoomId(String roomId, int roomType) {
        return query(CloudPiercingArrowMsg.class, "room_id=? and room_type=?", new String[]{roomId, roomType + ""});
    }

    @Override
    public List<CloudPiercingArrowMsg> queryArrowMsgListByStatus(int status) {
        return query(CloudPiercingArrowMsg.class, "status=?", new String[]{status + ""});
    }

    @Override
    public void saveOrUpdateArrowMsg(CloudPiercingArrowMsg msg) {
        // msg is dereferenced immediately, so it must not be null; an empty id makes the call a
        // silent no-op.
        String id = msg.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The id lookup decides the path: an existing row is updated in place, otherwise the
        // message is inserted.
        if (queryIfExist(CloudPiercingArrowMsg.class, id)) {
            update(msg);
        }else{
            save(msg);
        }
    }

    @Override
    public void updateAllArrowMsgStatus(int newStatus,int oldStatus) {
        // Moves every row from one status to another: updateAllArrowMsgStatus(2, 1) sets all rows
        // with status 1 to status 2, because newStatus fills the set placeholder and oldStatus
        // fills the where placeholder.
        String sql = "update tb_cloud_piercing_arrow_msg set status=? where status=?";
        update(sql, new String[]{newStatus+"",oldStatus+""});
    }

    @Override
    public void updateArrowMsgStatus(int status, String id) {
        String sql = "update tb_cloud_piercing_arrow_msg set status=? where id=?";
        update(sql, new String[]{status+"", id});
    }
}
