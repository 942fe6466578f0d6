/*
 * Manages CloudFile rows in tb_file, keyed by file id. Single-file methods reject an empty id,
 * then delete, fetch or upsert by that id; saveOrUpdateCloudFile picks update or save from a
 * queryIfExist lookup. Bulk methods clear the whole table or only the rows matching two fixed
 * column values.
 */
package com.pelnenex.tortatix.database.dao.impl.cloud;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFile;
import com.pelnenex.tortatix.database.dao.interfaze.cloud.ICloudFileDao;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CloudFileDaoImpl extends BaseDaoImpl implements ICloudFileDao {

    @Override
    public void createCloudFileTable() {
        createTable(CloudFile.class);
    }

    @Override
    public void deleteAllCloudFile() {
        deleteAll(CloudFile.class);
    }

    @Override
    public void deleteCloudFile(String fileid) {
        if (StringUtils.isEmpty(fileid)) {
            PalLog.d(TAG, "deleteCloudFile  fileid -> error");
            return;
        }
        delete(CloudFile.class, fileid);
    }

    @Override
    public void deleteGroupAllCloudFile(String groupid) {
        PalLog.d(TAG, "deleteGroupAllCloudFile groupid=" + groupid);
    }

    @Override
    public void deleteSlefAllCloudFile() {
        PalLog.d(TAG, "deleteSlefAllCloudFile");
        // Both filter values are bound as strings, and only rows with file_state 0 and file_from 1
        // together are removed; rows meeting just one condition stay.
        delete(CloudFile.class, "file_state=? and file_from=?", new String[]{"0", "1"});

    }

    @Override
    public List<CloudFile> queryAllCloudFile() {
        PalLog.d(TAG, "queryAllCloudFile");
        // The null argument array fits a statement with no placeholders, and rows come back newest
        // upload_time first.
        String sql = "select * from tb_file order by upload_time desc";
        return queryBySQL(CloudFile.class, sql, null);
    }

    @Override
    public CloudFile queryCloudFile(String fileid) {
        PalLog.d(TAG, "queryCloudFile  fileid=" + fileid);
        if (checkParamsEmpty(fileid)) {
            return null;
        }
        return query(CloudFile.class, fileid);
    }

    @Override
    public void saveOrUpdateCloudFile(CloudFile cloudFile) {
        if (checkParamsEmpty(cloudFile)) {
            PalLog.d(TAG, "");
            return;
        }
        String fileid = cloudFile.getFile_id();
        // The id from getFile_id must be neither null nor empty, or nothing is written.
        if (StringUtils.isEmpty(fileid)) {
            PalLog.d(TAG, "saveOrUpdateCloudFile fileid -> error");
            return;
        }
        if (queryIfExist(CloudFile.class, fileid)) {
            update(cloudFile);
        } else {
            save(cloudFile);
        }
    }
}
