/*
 * Maintains tb_group_file_relate, the rows tying a group id to a file id together with the
 * sender's code. Each method rejects an empty group id or file id before touching the table,
 * returning null from queries in that case. Lookups and deletes match on group_id alone or on the
 * (group_id, file_id) pair. saveorUpdateGroupFile checks for that pair, then runs an update
 * statement or inserts a new row through raw SQL rather than the generic save.
 */
package com.pelnenex.tortatix.database.dao.impl.cloud;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudGroupFileRelate;
import com.pelnenex.tortatix.database.dao.interfaze.cloud.ICloudGroupFileRelateDao;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CloudGroupFileDaoImpl extends BaseDaoImpl implements ICloudGroupFileRelateDao {

    @Override
    public void createCloudGroupFileTable() {
        createTable(CloudGroupFileRelate.class);
    }

    @Override
    public void deleteAllGroupFile(String groupid) {
        PalLog.d(TAG, "deleteAllGroupFile");
        if (StringUtils.isEmpty(groupid)) {
            PalLog.d(TAG, "deleteAllGroupFile groupid->error");
            return;
        }
        // Removes every file link of the group in one statement.
        delete(CloudGroupFileRelate.class, "group_id=?", new String[]{groupid});
    }

    @Override
    public void deleteGroupFile(String groupid, String fileid) {
        if (StringUtils.isEmpty(groupid)) {
            PalLog.d(TAG, "deleteGroupFile  groupid->error");
            return;
        }
        if (StringUtils.isEmpty(fileid)) {
            PalLog.d(TAG, "deleteGroupFile fileid ->error");
            return;
        }
        delete(CloudGroupFileRelate.class, "group_id=? and file_id=?", new String[]{groupid, fileid});
    }

    @Override
    public List<CloudGroupFileRelate> queryAllGroupFile(String groupid) {
        PalLog.d(TAG, "queryAllGroupFile groupid=" + groupid);
        if (StringUtils.isEmpty(groupid)) {
            PalLog.d(TAG, "queryAllGroupFile groupid ->error");
            return null;
        }
        // Returns null rather than an empty list for an empty group id, so callers must handle
        // both.
        return query(CloudGroupFileRelate.class, "group_id=?", new String[]{groupid});
    }

    @Override
    public CloudGroupFileRelate queryGroupFile(String groupid, String fileid) {
        PalLog.d(TAG, "queryGroupFile");
        if (StringUtils.isEmpty(groupid)) {
            PalLog.d(TAG, "queryGroupFile  groupid->error");
            return null;
        }
        if (StringUtils.isEmpty(fileid)) {
            PalLog.d(TAG, "queryGroupFile fileid ->error");
            return null;
        }
        return queryOne(CloudGroupFileRelate.class, "group_id=? and file_id=?", new String[]{groupid, fileid});
    }

    @Override
    public void saveorUpdateGroupFile(CloudGroupFileRelate cloudGroupFileRelate) {
        PalLog.d(TAG, "saveorUpdateGroupFile");
        // Null is tested directly here, and group id, file id and sender code must each be
        // non-empty or the row is not written; e.g. a relate with sender code "" is logged and
        // skipped.
        if (cloudGroupFileRelate == null) {
            PalLog.d(TAG, "saveorUpdateGroupFile groupFileRelate->error");
            return;
        }
        String groupid = cloudGroupFileRelate.getGroupid();
        if (StringUtils.isEmpty(groupid)) {
            PalLog.d(TAG, "saveorUpdateGroupFile groupid->error");
            return;
        }
        String fileid = cloudGroupFileRelate.getFileid();
        if (StringUtils.isEmpty(fileid)) {
            PalLog.d(TAG, "saveorUpdateGroupFile  fileid-> error");
            return;
        }
        String senderCode = cloudGroupFileRelate.getSender_code();
        if (StringUtils.isEmpty(senderCode)) {
            PalLog.d(TAG, "saveorUpdateGroupFile senderCode->error");
            return;
        }
        // Existence is judged by the pair only, so the same file shared to two groups gives two
        // rows.
        if (queryIfExist(CloudGroupFileRelate.class, "group_id=? and file_id=?", new String[]{groupid, fileid})) {
            String sqlUpdate = "update tb_group_file_relate set file_id=?,group_id=?,sender_code=? where group_id=? and file_id=?";
            // file_id and group_id are set to the values the where clause already matched, so in
            // effect only sender_code changes. The argument order follows the five placeholders.
            update(sqlUpdate, new String[]{fileid, groupid, senderCode, groupid, fileid});
        } else {
            String sql = "insert into tb_group_file_relate (file_id,group_id,sender_code) values(?,?,?)";
            // A new row carries only these three columns; any others take their column default or
            // NULL.
            execSQL(sql, new Object[]{fileid, groupid, senderCode});
        }
    }

}
