/*
 * Keeps the links between a user code and the cloud file ids stored for that user in
 * tb_user_file_relate, using the inherited table helpers. Every method that takes a user code or
 * file id checks it with StringUtils.isEmpty first. When a value is null or empty, the method only
 * logs and returns, so callers get no exception; queries return null instead. Rows are matched by
 * user_code alone or by the pair user_code and file_id. saveUserFile inserts one pair, and
 * updateUserFile swaps a pair's file id in place.
 */
package com.pelnenex.tortatix.database.dao.impl.cloud;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudUserFileRelate;
import com.pelnenex.tortatix.database.dao.interfaze.cloud.ICloudUserFileRelateDao;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户云文件数据库操作实现类
 */
public class CloudUserFileDaoImpl extends BaseDaoImpl implements ICloudUserFileRelateDao {

    @Override
    public void createCloudUserFileTable() {
        PalLog.d(TAG, "createCloudUserFileTable");
        // The table layout comes from the CloudUserFileRelate class.
        createTable(CloudUserFileRelate.class);
    }

    @Override
    public void deleteAllUserFileRelate(String userCode) {
        PalLog.d(TAG, "deleteAllUserFileRelate");
        //判断用户的code是否为空
        if (StringUtils.isEmpty(userCode)) {
            PalLog.d(TAG, "deleteAllUserFileRelate user_code->error");
            return;
        }
        //删除该用户所有的云文件
        delete(CloudUserFileRelate.class, "user_code=?", new String[]{userCode});

    }

    @Override
    public void deleteOneUserFileRelate(String userCode, String fileId) {
        PalLog.d(TAG, "deleteOneUserFileRelate user_code = " + userCode + " fileid = " + fileId);
        //判断用户code是否为空
        if (StringUtils.isEmpty(userCode)) {
            PalLog.d(TAG, "deleteOneUserFileRelate  user_code->error");
            return;
        }
        //判断文件id是否为空
        if (StringUtils.isEmpty(fileId)) {
            PalLog.d(TAG, "deleteOneUserFileRelate fileid ->error");
            return;
        }
        // Only the row for this user and this file is removed, so other users who hold the same
        // file id keep their rows.
        delete(CloudUserFileRelate.class, "user_code=? and file_id=?", new String[]{userCode, fileId});
    }

    @Override
    public List<CloudUserFileRelate> queryAllUserFileRelate(String userCode) {
        PalLog.d(TAG, "queryAllUserFileRelate user_code = " + userCode);
        //判断用户code是否为空
        if (StringUtils.isEmpty(userCode)) {
            PalLog.d(TAG, "queryAllUserFileRelate user_code ->error");
            // Invalid input gives null rather than an empty list, so callers must null-check the
            // result.
            return null;
        }
        return query(CloudUserFileRelate.class, "user_code=?", new String[]{userCode});
    }

    @Override
    public CloudUserFileRelate queryUserFileRelate(String userCode, String fileId) {
        PalLog.d(TAG, "queryUserFileRelate user_code = " + userCode + " fileid = " + fileId);
        //判断用户code是否为空
        if (StringUtils.isEmpty(userCode)) {
            PalLog.d(TAG, "queryGroupFile  user_code->error");
            return null;
        }
        //判断文件id是否为空
        if (StringUtils.isEmpty(fileId)) {
            PalLog.d(TAG, "queryGroupFile fileid ->error");
            return null;
        }
        // Both columns must match; an empty user code or file id returns null before any query
        // runs.
        return queryOne(CloudUserFileRelate.class, "user_code=? and file_id=?", new String[]{userCode, fileId});
    }

    @Override
    public void saveUserFile(CloudUserFileRelate userFileRelate) {
        PalLog.d(TAG, "saveorUpdateUserFile");
        //先判断user_code和fileid是否为空
        if (userFileRelate == null) {
            PalLog.d(TAG, "saveorUpdateUserFile userFileRelate->error");
            return;
        }
        // The ids are read from the entity's getters, so a relation missing either value is logged
        // and dropped rather than inserted.
        String userCode = userFileRelate.getUser_code();
        if (StringUtils.isEmpty(userCode)) {
            PalLog.d(TAG, "saveorUpdateUserFile userCode->error ");
            return;
        }
        //判断文件id是否为空
        String fileId = userFileRelate.getFile_id();
        if (StringUtils.isEmpty(fileId)) {
            PalLog.d(TAG, "saveorUpdateUserFile fileId->error ");
            return;
        }
        // This is a plain insert with no check for an existing pair; to change the file id of a
        // pair already stored, use updateUserFile. The values follow the column list: file id
        // first, then user code.
        execSQL("insert into tb_user_file_relate (file_id,user_code) values(?,?)", new String[]{fileId, userCode});
    }

    @Override
    public void updateUserFile(String userCode, String oldFileId, String newFileId) {
        PalLog.d(TAG, "updateUserFile");
        //判断用户code是否为空
        if (StringUtils.isEmpty(userCode)) {
            PalLog.d(TAG, "updateUserFile user_code->error ");
            return;
        }
        //判断旧的文件id是否为空
        if (StringUtils.isEmpty(oldFileId)) {
            PalLog.d(TAG, "updateUserFile oldFileID->error");
            return;
        }
        //新的文件id是否为空
        if (StringUtils.isEmpty(newFileId)) {
            PalLog.d(TAG, "updateUserFile newFileID->error");
            return;
        }
        // user_code is set to the value it already has, so only file_id changes. The arguments
        // fill the four placeholders as new id, user code, old id, user code; for example,
        // updateUserFile("u1", "f1", "f2") turns the row (f1, u1) into (f2, u1).
        String sql = "update tb_user_file_relate set file_id=?,user_code=? where file_id=? and user_code=?";
        PalLog.d(TAG, "updateUserFile SQL语句:" + sql);
        //更新云文件表
        update(sql, new String[]{newFileId, userCode, oldFileId, userCode});
    }
}
