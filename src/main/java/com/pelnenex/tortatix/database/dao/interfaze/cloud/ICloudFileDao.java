/*
 * Declares storage for cloud file records: table creation, save-or-update, lookup by file ID, a
 * full listing, and deletion at four scopes (one file, one group's files, the current user's own
 * files, or all of them).
 */
package com.pelnenex.tortatix.database.dao.interfaze.cloud;

import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFile;

import java.util.List;

/**
 * Only the group-wide delete takes an owner ID; the self-wide and all-files deletes take no
 * argument.
 */
public interface ICloudFileDao {
    /**
     * 建立云文件表
     */
    public void createCloudFileTable();

    /**
     * 保存或更新云文件
     *
     * @param cloudFile
     */
    public void saveOrUpdateCloudFile(CloudFile cloudFile);

    /**
     * 查询云文件
     *
     * @param fileID
     * @return
     */
    public CloudFile queryCloudFile(String fileID);

    /**
     * 查询所有云文件列表
     *
     * @return
     */
    public List<CloudFile> queryAllCloudFile();

    /**
     * 删除一个云文件
     *
     * @param fileID
     */
    public void deleteCloudFile(String fileID);

    /**
     * 删除群组所有文件
     */
    public void deleteGroupAllCloudFile(String groupID);

    /**
     * 删除个人所有文件
     */
    public void deleteSlefAllCloudFile();

    /**
     * 删除所有文件
     */
    public void deleteAllCloudFile();

}
