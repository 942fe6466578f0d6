/*
 * Stores and reads cloud drive records in a local WCDB SQLite database: file rows, upload and
 * download progress rows, group-to-file links and per-account drive usage. Save methods turn
 * CloudDrivePojo or CloudDriveInfoPojo objects into table objects through the private
 * build...By... helpers and hand them to DAOs obtained from DaoFactory. Read methods run raw SQL
 * left joins, walk the cursor row by row and fill one CloudDrivePojo per row by chaining the
 * cursor builders, each of which sets only the columns of its own table. Queries treat an empty
 * group id as the user's own files and a non-empty one as a group; saves decide this from
 * file_from. List saves and deletes run between the base class's beginTransaction,
 * successTransaction and endTransaction calls.
 */
package com.pelnenex.tortatix.database.biz.impl;

import cn.ittiger.database.util.CursorUtil;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.ICloudFileBiz;
import com.pelnenex.tortatix.database.biz.pojo.CloudDriveInfoPojo;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudDriveInfo;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFile;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFileDownload;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFileUpload;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudGroupFileRelate;
import com.pelnenex.tortatix.database.dao.impl.cloud.CloudDownloadDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.cloud.CloudDriveInfoImpl;
import com.pelnenex.tortatix.database.dao.impl.cloud.CloudFileDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.cloud.CloudGroupFileDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.cloud.CloudUploadDaoImpl;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 云盘数据库库
 */

public class CloudFileBizImpl extends BaseBizImpl implements ICloudFileBiz {

    //表导数据 download表
    private CloudDrivePojo buildCloudDownLoadFile(CloudDrivePojo cloudDrivePojo, Cursor cursor) {
        if (cursor == null) {
            PalLog.d(TAG, "buildCloudFile cursor->error");
            return null;
        }

        // Only the download-table columns are copied onto the given pojo. The same pojo is
        // returned so callers can chain this after buildCloudFile on the same joined row, which
        // the caller must already have positioned.
        cloudDrivePojo.setDownloadState(cursor.getInt(cursor.getColumnIndex("download_state")));
        cloudDrivePojo.setLocal_decrypt_uri(cursor.getString(cursor.getColumnIndex("local_decrypt_uri")));
        cloudDrivePojo.setLocal_encrypt_uri(cursor.getString(cursor.getColumnIndex("local_encrypt_uri")));
        cloudDrivePojo.setEncrypt_total_size(cursor.getLong(cursor.getColumnIndex("encrypt_total_size")));
        cloudDrivePojo.setFinished_size(cursor.getLong(cursor.getColumnIndex("finished_size")));
        cloudDrivePojo.setFile_url(cursor.getString(cursor.getColumnIndex("file_url")));
        return cloudDrivePojo;
    }

    //获取一整条记录
    private CloudDrivePojo buildCloudFile(CloudDrivePojo cloudDrivePojo, Cursor cursor, boolean ifSql) {
        if (cursor == null) {
            PalLog.d(TAG, "buildCloudFile cursor->error");
            return null;
        }

        // Joined queries select the wanted id as file_id_alias because '*' then holds one file_id
        // column per joined table. For example, in the group list query a link row with no
        // tb_upload row still yields its id through the alias. The plain single-table query over
        // tb_file passes false and reads file_id directly.
        if (ifSql) {
            cloudDrivePojo.setFile_id(cursor.getString(cursor.getColumnIndex("file_id_alias")));
        } else {
            cloudDrivePojo.setFile_id(cursor.getString(cursor.getColumnIndex("file_id")));
        }

        cloudDrivePojo.setParent_file_id(cursor.getString(cursor.getColumnIndex("parent_file_id")));
        cloudDrivePojo.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
        cloudDrivePojo.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
        cloudDrivePojo.setOrigin_file_size(cursor.getLong(cursor.getColumnIndex("origin_file_size")));
        cloudDrivePojo.setFile_type(cursor.getInt(cursor.getColumnIndex("file_type")));
        cloudDrivePojo.setUpload_time(cursor.getLong(cursor.getColumnIndex("upload_time")));
        cloudDrivePojo.setFile_state(cursor.getInt(cursor.getColumnIndex("file_state")));//是否上传标志
        cloudDrivePojo.setFile_from(cursor.getInt(cursor.getColumnIndex("file_from")));
        String json_content = cursor.getString(cursor.getColumnIndex("json_content"));
        CloudFile cloudFile = GsonUtil.getInstance().getGson().fromJson(json_content, CloudFile.class);

        return cloudDrivePojo;
    }

    //通过CloudDrivePojo调入cloudFile参数
    private CloudFile buildCloudFileByCloudDrivePojo(CloudDrivePojo cloudDrivePojo) {
        // Copies the column fields into a CloudFile, then stores the whole pojo serialized by Gson
        // as json_content. The upload, download and group fields therefore travel in that text as
        // well.
        CloudFile cloudFile = new CloudFile(cloudDrivePojo.getFile_id(),
                cloudDrivePojo.getParent_file_id(),
                cloudDrivePojo.getMd5(),
                cloudDrivePojo.getFile_name(),
                cloudDrivePojo.getOrigin_file_size(),
                cloudDrivePojo.getFile_type(),//文件类型
                cloudDrivePojo.getUpload_time(),
                cloudDrivePojo.getFile_state(),//是否上传标志
                cloudDrivePojo.getFile_from()
        );
        String json = GsonUtil.getInstance().getGson().toJson(cloudDrivePojo);
        cloudFile.setJson_content(json);
        return cloudFile;
    }

    //通过CloudDrivePojo调入cloudFileUpload参数
    private CloudFileUpload buildCloudFileUploadByCloudDrivePojo(CloudDrivePojo cloudDrivePojo) {
        // The local URIs are taken from getReplacedLocal_encrypt_uri and
        // getReplacedLocal_decrypt_uri, not from the plain getters that the cursor readers fill.
        CloudFileUpload cloudFileUpload = new CloudFileUpload(cloudDrivePojo.getFile_id(),
                cloudDrivePojo.getUpload_state(),
                cloudDrivePojo.getReplacedLocal_encrypt_uri(),
                cloudDrivePojo.getReplacedLocal_decrypt_uri(),
                cloudDrivePojo.getEncrypt_total_size(),
                cloudDrivePojo.getFinished_size(),
                cloudDrivePojo.getChunk_size());
        return cloudFileUpload;
    }

    //表导数据 group_file_relate表
    private CloudDrivePojo buildCloudGroupFile(CloudDrivePojo cloudDrivePojo, Cursor cursor) {
        // Adds the group link columns. It is used only after queries that join
        // tb_group_file_relate, since the lookups need group_id and sender_code present in the
        // result.
        if (cursor == null) {
            PalLog.d(TAG, "buildCloudGroupFile cursor->error");
            return null;
        }
        cloudDrivePojo.setGroup_id(cursor.getString(cursor.getColumnIndex("group_id")));
        cloudDrivePojo.setSender_code(cursor.getString(cursor.getColumnIndex("sender_code")));
        return cloudDrivePojo;
    }

    //通过CloudDrivePojo调入cloudGroupFileRelate参数
    private CloudGroupFileRelate buildCloudGroupFileByCloudDrivePojo(CloudDrivePojo cloudDrivePojo) {
        CloudGroupFileRelate cloudGroupFileRelate = new CloudGroupFileRelate(cloudDrivePojo.getFile_id(),
                cloudDrivePojo.getGroup_id(),
                cloudDrivePojo.getSender_code());
        return cloudGroupFileRelate;
    }

    //通过CloudDriveInfoPojo导入CloudDriveInfo参数
    private CloudDriveInfo buildCloudInfoByCloudDriveInfoPojo(CloudDriveInfoPojo cloudDriveInfoPojo) {
        // Passes the pojo's code, drive type, all_size, current_size and new file count, in that
        // order, to the CloudDriveInfo constructor.
        CloudDriveInfo cloudDriveInfo = new CloudDriveInfo(cloudDriveInfoPojo.getCode(),
                cloudDriveInfoPojo.getDrive_type(),
                cloudDriveInfoPojo.getAll_size(),
                cloudDriveInfoPojo.getCurrent_size(),
                cloudDriveInfoPojo.getNew_file_count());
        return cloudDriveInfo;
    }

    //表导数据 upload表
    private CloudDrivePojo buildCloudUploadFile(CloudDrivePojo cloudDrivePojo, Cursor cursor) {
        if (cursor == null) {
            PalLog.d(TAG, "buildCloudUploadFile cursor->error");
            return null;
        }
        // Upload columns, including chunk_size, are copied. finished_size and encrypt_total_size
        // share their names with the download table, so which table fills them depends on which
        // table the query joined.
        cloudDrivePojo.setUpload_state(cursor.getInt(cursor.getColumnIndex("upload_state")));
        cloudDrivePojo.setFinished_size(cursor.getLong(cursor.getColumnIndex("finished_size")));
        cloudDrivePojo.setEncrypt_total_size(cursor.getLong(cursor.getColumnIndex("encrypt_total_size")));
        cloudDrivePojo.setLocal_decrypt_uri(cursor.getString(cursor.getColumnIndex("local_decrypt_uri")));
        cloudDrivePojo.setLocal_encrypt_uri(cursor.getString(cursor.getColumnIndex("local_encrypt_uri")));
        cloudDrivePojo.setChunk_size(cursor.getInt(cursor.getColumnIndex("chunk_size")));
        return cloudDrivePojo;
    }

    //通过CloudDrivePojo调入CloudFileDownload参数
    private CloudFileDownload buildFileDownLoadByDrivePoji(CloudDrivePojo cloudDrivePojo) {
        // Same shape as the upload builder, but it carries the download state and file_url instead
        // of the upload state and chunk size.
        CloudFileDownload cloudFileDownload = new CloudFileDownload(cloudDrivePojo.getFile_id(),
                cloudDrivePojo.getDownloadState(),
                cloudDrivePojo.getReplacedLocal_encrypt_uri(),
                cloudDrivePojo.getReplacedLocal_decrypt_uri(),
                cloudDrivePojo.getEncrypt_total_size(),
                cloudDrivePojo.getFinished_size(),
                cloudDrivePojo.getFile_url());
        return cloudFileDownload;
    }

    //通过CloudDriveInfo导出CloudDriveInfoPojo参数
    private CloudDriveInfoPojo buildInfoPojoByCloudInfo(CloudDriveInfo cloudInfo) {
        // Converts a stored CloudDriveInfo back into the pojo returned by queryCloudDriveInfo.
        CloudDriveInfoPojo cloudDriveInfoPojo = new CloudDriveInfoPojo(cloudInfo.getCode(),
                cloudInfo.getDrive_type(),
                cloudInfo.getUsed_space_size(),
                cloudInfo.getTotal_space_size(),
                cloudInfo.getNew_file_count());
        return cloudDriveInfoPojo;
    }

    //创建是否有文件表
    private void checkCloudTable() {

        // The query methods that join these three tables call this first. The download table is
        // created separately in queryDownloadFileInfo, and the info table in the two drive-info
        // methods.
        getSQLiteDB().createTable(CloudFile.class);
        getSQLiteDB().createTable(CloudFileUpload.class);
        getSQLiteDB().createTable(CloudGroupFileRelate.class);

    }

    //查看同一群聊的所有文件
    private List<CloudDrivePojo> queryGroupCloudFileBySql(String group_id) {
        PalLog.d(TAG, "queryGroupCloudFileBySql groupid =" + group_id);
        // The link table drives the left joins, so every file linked to the group appears even
        // without a tb_file or tb_upload row. Results are newest upload_time first, with ties
        // broken by file_id descending.
        String sql = "select tb_group_file_relate.file_id as file_id_alias ,* from tb_group_file_relate left join tb_file on tb_group_file_relate.file_id = tb_file.file_id left join tb_upload on tb_upload.file_id = tb_group_file_relate.file_id where tb_group_file_relate.group_id =?  order by upload_time desc,file_id desc";
        PalLog.d(TAG, "queryGroupCloudFileBySql sql = " + sql);
        Cursor cursor = getSQLiteDB().query(sql, new String[]{group_id});
        List<CloudDrivePojo> cloudDrivePojoList = new ArrayList<CloudDrivePojo>();
        // Three outcomes: a filled list; an empty list when isCursorRight rejects the cursor; or
        // null when building any row throws.
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    // Each row is built in three layers on one pojo: file columns, then upload
                    // columns, then group link columns.
                    CloudDrivePojo drivePojo1 = buildCloudFile(new CloudDrivePojo(), cursor, true);
                    CloudDrivePojo drivePojo2 = buildCloudUploadFile(drivePojo1, cursor);
                    CloudDrivePojo drivePojo3 = buildCloudGroupFile(drivePojo2, cursor);
                    cloudDrivePojoList.add(drivePojo3);
                }
                return cloudDrivePojoList;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                // Closes the cursor on both the normal and the exception return. The else branch
                // closes it itself.
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            return cloudDrivePojoList;
        }
    }

    //查单条群聊的下载文件
    private CloudDrivePojo queryGroupOneCloudDownFileBySql(String fileId) {

        PalLog.d(TAG, "queryGroupOneCloudDownFileBySql fileid = " + fileId);
        // Looks a file up through its group link and joins tb_download instead of tb_upload. Only
        // the first row the cursor returns is used, so a file linked to several groups yields just
        // one of them.
        String sql = "select tb_group_file_relate.file_id as file_id_alias ,* from  tb_group_file_relate left join tb_file on tb_group_file_relate.file_id = tb_file.file_id left join tb_download on tb_download.file_id = tb_group_file_relate.file_id where tb_group_file_relate.file_id =?";
        PalLog.d(TAG, "queryGroupOneCloudDownFileBySql sql语句:" + sql);
        Cursor cursor = getSQLiteDB().query(sql, new String[]{fileId});
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                if (cursor.moveToFirst()) {
                    CloudDrivePojo drivePojo1 = buildCloudFile(new CloudDrivePojo(), cursor, true);
                    CloudDrivePojo drivePojo2 = buildCloudDownLoadFile(drivePojo1, cursor);
                    // All three builders read the same first row, with download rather than upload
                    // columns in the middle layer.
                    return buildCloudGroupFile(drivePojo2, cursor);
                }
                return null;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        }
        CursorUtil.closeCursor(cursor);
        return null;
    }

    //查单条自身的下载文件
    private CloudDrivePojo queryOneCloudDownFileBySql(String fileId) {
        PalLog.d(TAG, "queryOneCloudDownFileBySql fileid = " + fileId);
        // Here tb_download drives the join, so a file is found only once a download row exists for
        // it. The alias is taken from tb_file's id.
        String sql = "select tb_file.file_id as file_id_alias ,* from tb_download left join tb_file on tb_file.file_id = tb_download.file_id where tb_download.file_id =?";
        PalLog.d(TAG, "queryOneCloudDownFileBySql Sql语句:" + sql);
        Cursor cursor = getSQLiteDB().query(sql, new String[]{fileId});
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                if (cursor.moveToFirst()) {
                    CloudDrivePojo cloudDrivePojo1 = buildCloudFile(new CloudDrivePojo(), cursor, true);
                    return buildCloudDownLoadFile(cloudDrivePojo1, cursor);
                }
                return null;
            } catch (Exception e) {
                PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        }
        CursorUtil.closeCursor(cursor);
        return null;
    }

    //查看单条群聊数据
    private CloudDrivePojo queryOneGroupCloudFileBySql(String fileid) {
        PalLog.d(TAG, "queryOneGroupCloudFileBySql ");
        // Same join as the group list query, but filtered by file id; only the first row is used.
        String sql = "select tb_group_file_relate.file_id as file_id_alias ,* from  tb_group_file_relate left join tb_file on tb_group_file_relate.file_id = tb_file.file_id left join tb_upload on tb_upload.file_id = tb_group_file_relate.file_id where tb_group_file_relate.file_id =?";
        PalLog.d(TAG, "queryOneGroupCloudFileBySql sql语句:" + sql);
        Cursor cursor = getSQLiteDB().query(sql, new String[]{fileid});
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                if (cursor.moveToFirst()) {
                    CloudDrivePojo drivePojo1 = buildCloudFile(new CloudDrivePojo(), cursor, true);
                    CloudDrivePojo drivePojo2 = buildCloudUploadFile(drivePojo1, cursor);
                    return buildCloudGroupFile(drivePojo2, cursor);
                }
                return null;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        }
        CursorUtil.closeCursor(cursor);
        return null;
    }

    //sql语句查自身没有上传文件
    private List<CloudDrivePojo> querySlefCloudFileNotUpload() {
        PalLog.d(TAG, "querySlefCloudFileNotUpload");
        // A plain select over tb_file alone, hence buildCloudFile with false. file_from 1 picks
        // the user's own rows, and file_state 0 is the value opposite the upload flag written by
        // saveorUpdateCloudFile.
        String sql = "select * from tb_file where file_state = 0 and file_from = 1 order by upload_time desc,file_id desc";
        PalLog.d(TAG, "querySlefCloudFileNotUpload sql语句 = " + sql);
        Cursor cursor = getSQLiteDB().query(sql, null);
        List<CloudDrivePojo> cloudDrivePojoList = new ArrayList<CloudDrivePojo>();
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    CloudDrivePojo drivePojo1 = buildCloudFile(new CloudDrivePojo(), cursor, false);
                    cloudDrivePojoList.add(drivePojo1);
                }
                return cloudDrivePojoList;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            return cloudDrivePojoList;
        }
    }

    //查看群聊未上传文件
    private List<CloudDrivePojo> querygroupCloudFileNotUpload(String groupid) {
        PalLog.d(TAG, "querygroupCloudFileNotUpload");
        // Selects group-linked files whose tb_file row has file_state 0. A link with no tb_file
        // row drops out, because the where clause tests a tb_file column that is then null.
        // deleteGroupAllCloudFile deletes exactly this set.
        String sql = "select tb_group_file_relate.file_id as file_id_alias ,* from tb_group_file_relate left join tb_file on tb_group_file_relate.file_id = tb_file.file_id where group_id =?  and tb_file.file_state = 0 order by upload_time desc,file_id desc";
        PalLog.d(TAG, "querygroupCloudFileNotUpload sql语句 = " + sql);
        Cursor cursor = getSQLiteDB().query(sql, new String[]{groupid});
        List<CloudDrivePojo> cloudDrivePojoList = new ArrayList<CloudDrivePojo>();
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    CloudDrivePojo drivePojo1 = buildCloudFile(new CloudDrivePojo(), cursor, true);
                    CloudDrivePojo drivePojo2 = buildCloudGroupFile(drivePojo1, cursor);
                    cloudDrivePojoList.add(drivePojo2);
                }
                return cloudDrivePojoList;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            return cloudDrivePojoList;
        }
    }

    //查看自身文件
    private List<CloudDrivePojo> queryslefCloudFileBySql() {
        PalLog.d(TAG, "queryslefCloudFileBySql");
        // The user's own files joined with their upload rows. A file without an upload row still
        // appears, with its upload fields read from null columns.
        String sql = "select a.file_id as file_id_alias ,* from tb_file as a left join tb_upload as b on a.file_id = b.file_id where a.file_from = 1 order by upload_time desc,file_id desc";
        PalLog.d(TAG, "queryslefCloudFileBySql sql语句 = " + sql);
        Cursor cursor = getSQLiteDB().query(sql, null);
        List<CloudDrivePojo> cloudDrivePojoList = new ArrayList<CloudDrivePojo>();
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    CloudDrivePojo drivePojo1 = buildCloudFile(new CloudDrivePojo(), cursor, true);
                    CloudDrivePojo drivePojo2 = buildCloudUploadFile(drivePojo1, cursor);
                    cloudDrivePojoList.add(drivePojo2);
                }
                return cloudDrivePojoList;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            return cloudDrivePojoList;
        }
    }

    /**
     * 获取int类型数据
     * 1、判断字段是否存在并返回数据
     *
     * @param fieldName 字段名称
     * @param cursor    游标指针
     */
    private int readInt(String fieldName, Cursor cursor) {
        // Any exception from the read, such as for a column the query did not select, is swallowed
        // and leaves the result at 0.
        int result = 0;
        try {
            result = cursor.getInt(cursor.getColumnIndex(fieldName));
        } catch (Exception e) {
            //获取为定义字段
        }
        return result;
    }

    /**
     * Removes the tb_file and tb_upload rows for the pojo's file id, and the group link only when
     * the pojo carries a group id. The download row is left to deleteDownloadFile. An empty pojo
     * or an empty file id stops before any delete.
     */
    @Override
    public void deleteCloudFile(CloudDrivePojo cloudDrivePojo) {
        if (checkParamsEmpty(cloudDrivePojo)) {
            PalLog.d(TAG, "deleteCloudFile  cloudDrivePojo->error");
            return;
        }

        String fileid = cloudDrivePojo.getFile_id();
        if (StringUtils.isEmpty(fileid)) {
            PalLog.d(TAG, "deleteCloudFile fileid->error");
            return;
        }

        DaoFactory.getDaoImpl(CloudFileDaoImpl.class).deleteCloudFile(fileid);
        DaoFactory.getDaoImpl(CloudUploadDaoImpl.class).deleteCloudUpload(fileid);

        if (StringUtils.isEmpty(cloudDrivePojo.getGroup_id())) {
            return;
        }
        DaoFactory.getDaoImpl(CloudGroupFileDaoImpl.class).deleteGroupFile(cloudDrivePojo.getGroup_id(), fileid);
    }

    @Override
    public void deleteCloudFileList(List<CloudDrivePojo> cloudDrivePojoList) {

        if (checkParamsEmpty(cloudDrivePojoList)) {
            PalLog.d(TAG, "deleteCloudFileList  cloudDrivePojoList->error");
            return;
        }
        try {
            // Every delete runs inside one transaction. If any delete throws, the exception is
            // printed, successTransaction is skipped and endTransaction still runs in finally.
            beginTransaction();
            for (CloudDrivePojo cloudDrivePojo : cloudDrivePojoList) {
                deleteCloudFile(cloudDrivePojo);
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }

    }

    @Override
    public void deleteDownloadFile(String fileId) {

        PalLog.d(TAG, "deleteDownloadFile fileid=" + fileId);
        if (checkParamsEmpty(fileId)) {
            PalLog.d(TAG, "deleteDownloadFile fileid->error");
            return;
        }
        // Only the download row is removed; the file, upload and link rows are untouched.
        DaoFactory.getDaoImpl(CloudDownloadDaoImpl.class).deleteCloudDownload(fileId);
    }

    @Override
    public void deleteGroupAllCloudFile(String groupId) {
        PalLog.d(TAG, "deleteGroupAllCloudFile groupid =" + groupId);
        if (StringUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "deleteGroupAllCloudFile  groupid->error");
            return;
        }
        // Only the group's file_state 0 rows found by querygroupCloudFileNotUpload are deleted,
        // each together with its upload row and group link.
        deleteCloudFileList(querygroupCloudFileNotUpload(groupId));
    }

    @Override
    public void deleteSlefAllCloudFile() {
        PalLog.d(TAG, "deleteSlefAllCloudFile");
        // Delegates to the file DAO, which decides which rows count as the user's own.
        DaoFactory.getDaoImpl(CloudFileDaoImpl.class).deleteSlefAllCloudFile();
    }

    @Override
    public CloudDriveInfoPojo queryCloudDriveInfo(String code) {
        PalLog.d(TAG, "queryCloudDriveInfo code = " + code);
        if (checkParamsEmpty(code)) {
            PalLog.d(TAG, "queryCloudDriveInfo code->error");
            return null;
        }
        // The info table is created on demand here and in saveorUpdateCloudDriveInfo, not in
        // checkCloudTable. A missing row is logged and returns null.
        getSQLiteDB().createTable(CloudDriveInfo.class);
        CloudDriveInfo cloudDriveInfo = DaoFactory.getDaoImpl(CloudDriveInfoImpl.class).queryCloudDriveInfo(code);
        if (cloudDriveInfo == null) {
            PalLog.d(TAG, "queryCloudDriveInfo cloudDriveInfo->error");
            return null;
        }
        return buildInfoPojoByCloudInfo(cloudDriveInfo);
    }

    @Override
    public CloudDrivePojo queryCloudFile(String fileId, String groupId) {
        PalLog.d(TAG, "queryCloudFile");
        if (checkParamsEmpty(fileId)) {
            PalLog.d(TAG, "queryCloudFile fileid->error");
            return null;
        }

        if (StringUtils.isEmpty(fileId)) {
            PalLog.d(TAG, "queryCloudFile  fileid -> error");
            return null;
        }

        // An empty or null group id selects the user's own lookup and a non-empty one the group
        // lookup. For example, groupId "g1" goes to queryOneGroupCloudFileBySql, which joins
        // through tb_group_file_relate.
        boolean isSlef;
        if (StringUtils.isEmpty(groupId)) {
            isSlef = true;
        } else {
            isSlef = false;
        }

        checkCloudTable();
        if (!isSlef) {
            return queryOneGroupCloudFileBySql(fileId);
        }
        return queryOneCloudFileBysql(fileId);
    }

    @Override
    public CloudDrivePojo queryDownloadFileInfo(String fileId, String groupId) {

        PalLog.d(TAG, "queryDownloadFileInfo fileid=" + fileId);
        if (checkParamsEmpty(fileId)) {
            PalLog.d(TAG, "queryDownloadFileInfo fileid->error");
            return null;
        }

        // Creates the file and download tables that the following joins read before choosing the
        // own or group lookup by the group id.
        getSQLiteDB().createTable(CloudFile.class);
        getSQLiteDB().createTable(CloudFileDownload.class);
        if (StringUtils.isEmpty(groupId)) {
            return queryOneCloudDownFileBySql(fileId);
        }

        return queryGroupOneCloudDownFileBySql(fileId);
    }

    private CloudDrivePojo queryOneCloudFileBysql(String fileid) {
        PalLog.d(TAG, "queryOneCloudFileBysql ");
        // Own-file lookup: tb_file drives the left join with tb_upload. The result is therefore
        // null only when no tb_file row has this id, the cursor is rejected, or building the pojo
        // throws.
        String sql = "select tb_file.file_id as file_id_alias ,* from tb_file left join tb_upload on tb_file.file_id = tb_upload.file_id where tb_file.file_id =?";
        PalLog.d(TAG, "queryOneCloudFileBysql sql语句 = " + sql);
        Cursor cursor = getSQLiteDB().query(sql, new String[]{fileid});
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                if (cursor.moveToFirst()) {
                    CloudDrivePojo drivePojo1 = buildCloudFile(new CloudDrivePojo(), cursor, true);
                    return buildCloudUploadFile(drivePojo1, cursor);
                }
                return null;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }

        }
        CursorUtil.closeCursor(cursor);
        return null;
    }

    @Override
    public List<CloudDrivePojo> queryGroupCloudFileList(String groupId) {
        PalLog.d(TAG, "queryGroupCloudFileList groupid =" + groupId);
        // Returns null, not an empty list, for an empty group id. An empty list means the group
        // has no rows.
        if (StringUtils.isEmpty(groupId)) {
            return null;
        }

        checkCloudTable();//检测表

        return queryGroupCloudFileBySql(groupId);
    }

    @Override
    public List<CloudDrivePojo> queryGroupFileNotUpLoad(String groupId) {
        PalLog.d(TAG, "querySlefFileNotUpLoad groupid =" + groupId);
        if (StringUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "querySlefFileNotUpLoad groupid->error");
            return null;
        }

        checkCloudTable();

        return querygroupCloudFileNotUpload(groupId);
    }

    @Override
    public List<CloudDrivePojo> querySlefCloudFileList() {
        PalLog.d(TAG, "querySlefCloudFileList");
        checkCloudTable();
        return queryslefCloudFileBySql();
    }

    @Override
    public List<CloudDrivePojo> querySlefFileNotUpLoad() {
        PalLog.d(TAG, "querySlefFileNotUpLoad ");
        checkCloudTable();
        return querySlefCloudFileNotUpload();
    }

    @Override
    public void saveorUpdateCloudDriveInfo(CloudDriveInfoPojo cloudDriveInfoPojo) {
        PalLog.d(TAG, "saveorUpDateCloudDriveInfo");
        if (checkParamsEmpty(cloudDriveInfoPojo)) {
            PalLog.d(TAG, "saveorUpDateCloudDriveInfo cloudDrivePojo->error");
            return;
        }
        getSQLiteDB().createTable(CloudDriveInfo.class);
        // Converts the pojo and hands the resulting row to the DAO's save-or-update call.
        DaoFactory.getDaoImpl(CloudDriveInfoImpl.class).saveorUpDateCloudDriveInfo(buildCloudInfoByCloudDriveInfoPojo(cloudDriveInfoPojo));
    }

    @Override
    public void saveorUpdateCloudFile(CloudDrivePojo cloudDrivePojo) {

        PalLog.d(TAG, "saveorUpdateCloudFile ");
        if (checkParamsEmpty(cloudDrivePojo)) {
            PalLog.d(TAG, "saveorUpdateCloudFile 参数为空cloudDrivePojo=" + cloudDrivePojo);
            return;
        }

        // The file row is written first and always. Whether the upload and group rows are also
        // written depends on the pojo's flags.
        CloudFile cloudFile = buildCloudFileByCloudDrivePojo(cloudDrivePojo);
        if (checkParamsEmpty(cloudFile)) {
            PalLog.d(TAG, "saveorUpdateCloudFile cloudFile->error");
            return;
        }

        DaoFactory.getDaoImpl(CloudFileDaoImpl.class).saveOrUpdateCloudFile(cloudFile);

        //判断是否是已经上传的文件
        if (cloudDrivePojo.getFile_state() == 1) {
            // Reached only when file_state is 1, so a file with any other state gets no upload row
            // from this call.
            CloudFileUpload cloudFileUpload = buildCloudFileUploadByCloudDrivePojo(cloudDrivePojo);
            DaoFactory.getDaoImpl(CloudUploadDaoImpl.class).saveorUpdateCloudUpload(cloudFileUpload);
        }

        // file_from 1 marks the user's own file and ends here; any other value also writes a group
        // link. Example: file_state 0 with file_from 2 writes a tb_file row and a link row, but no
        // upload row.
        if (cloudDrivePojo.getFile_from() == 1) {
            PalLog.d(TAG, "saveorUpdateCloudFile ->不是群");
            return;
        }

        CloudGroupFileRelate cloudGroupFileRelate = buildCloudGroupFileByCloudDrivePojo(cloudDrivePojo);
        DaoFactory.getDaoImpl(CloudGroupFileDaoImpl.class).saveorUpdateGroupFile(cloudGroupFileRelate);
    }

    @Override
    public void saveorUpdateCloudFileList(List<CloudDrivePojo> cloudDrivePojoList) {
        PalLog.d(TAG, "saveorUpdateCloudFileList ");
        if (checkParamsEmpty(cloudDrivePojoList)) {
            PalLog.d(TAG, "saveorUpdateCloudFileList cloudDrivePojoList->error");
            return;
        }

        // An empty list returns before the transaction, so it never clears existing rows.
        if (cloudDrivePojoList.size() == 0) {
            PalLog.d(TAG, "saveorUpdateCloudFileList cloudDrivePojoList.size=0");
            return;
        }
        try {
            beginTransaction();
            // The first element's group id chooses what is cleared before saving: that group's
            // file_state 0 files, or all own files through the DAO. The list is therefore meant to
            // hold one scope. For example, three pojos for group "g1" first clear g1's state-0
            // rows, then save all three.
            String groupId = cloudDrivePojoList.get(0).getGroup_id();
            if (!StringUtils.isEmpty(groupId)) {
                // This goes through deleteCloudFileList, which opens its own begin and end
                // transaction pair inside this one.
                deleteGroupAllCloudFile(groupId);
            } else {
                deleteSlefAllCloudFile();
            }
            for (CloudDrivePojo cloudDrivePojo : cloudDrivePojoList) {
                saveorUpdateCloudFile(cloudDrivePojo);
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }


    }

    @Override
    public void saveorUpdateDownloadFile(CloudDrivePojo cloudDrivePojo) {
        PalLog.d(TAG, "saveorUpdateDownloadFile cloudDrivePojo->");
        if (checkParamsEmpty(cloudDrivePojo)) {
            PalLog.d(TAG, "saveorUpdateDownloadFile cloudDrivePojo->error");
            return;
        }
        // Writes only the download row, using the same replaced-URI getters as the upload builder.
        DaoFactory.getDaoImpl(CloudDownloadDaoImpl.class).saveorUpdateCloudDownload(buildFileDownLoadByDrivePoji(cloudDrivePojo));
    }

    @Override
    public void updateCloudFileId(String oldfileId, CloudDrivePojo cloudDrivePojo) {
        PalLog.d(TAG, "updateCloudFileId  oldFileId=" + oldfileId);
        if (StringUtils.isEmpty(oldfileId)) {
            PalLog.d(TAG, "updateCloudFileId oldFileId->error");
            return;
        }
        if (checkParamsEmpty(cloudDrivePojo)) {
            PalLog.d(TAG, "updateCloudFileId cloudDrivePojo->error");
            return;
        }
        String newFileId = cloudDrivePojo.getFile_id();
        if (StringUtils.isEmpty(newFileId)) {
            PalLog.d(TAG, "updateCloudFileId");
            return;
        }

        //判断file表是否报存信息
        boolean cloudFileisExist = getSQLiteDB().queryIfExist(CloudFile.class, oldfileId);
        // For each table that holds the old id, the key is first renamed by raw SQL. The row is
        // then rewritten from the pojo, whose file id is already the new one. Tables with no row
        // for the old id are skipped.
        if (cloudFileisExist) {
            String sql = "update tb_file set file_id=? where file_id =?";
            PalLog.d(TAG, "cloudFileisExist sql语句:" + sql);
            getSQLiteDB().update(sql, new String[]{newFileId, oldfileId});
            getSQLiteDB().update(buildCloudFileByCloudDrivePojo(cloudDrivePojo));
        }

        //判断upload表是否保存数据
        boolean cloudUploadisExist = getSQLiteDB().queryIfExist(CloudFileUpload.class, oldfileId);
        if (cloudUploadisExist) {
            String sql = "update tb_upload set file_id=? where file_id =?";
            PalLog.d(TAG, "cloudUploadisExist sql语句:" + sql);
            getSQLiteDB().update(sql, new String[]{newFileId, oldfileId});
            getSQLiteDB().update(buildCloudFileUploadByCloudDrivePojo(cloudDrivePojo));
        }
        // The group link is looked up by the pojo's group id together with the old file id, so the
        // caller must set the group id on the pojo. The rename SQL itself matches the old file id
        // in every group.
        CloudGroupFileRelate cloudGroupFileRelate = DaoFactory.getDaoImpl(CloudGroupFileDaoImpl.class).queryGroupFile(cloudDrivePojo.getGroup_id(), oldfileId);
        if (cloudGroupFileRelate != null) {
            String sql = "update tb_group_file_relate set file_id=? where file_id =?";
            PalLog.d(TAG, "cloudGroupIsExist sql语句:" + sql);
            getSQLiteDB().update(sql, new String[]{newFileId, oldfileId});
            getSQLiteDB().update(buildCloudGroupFileByCloudDrivePojo(cloudDrivePojo));
        }
    }
}
