/*
 * Declares creation of the upload table plus save-or-update, lookup and delete of upload records,
 * the last two keyed by a path rather than an ID.
 */
package com.pelnenex.tortatix.database.dao.interfaze.cloud;

import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFileUpload;

/**
 * 文件上传接口
 */
public interface ICloudUploadDao {

    public void createCloudUpload();

    public void saveorUpdateCloudUpload(CloudFileUpload cloudFileUpload);

    public CloudFileUpload queryCloudUpload(String path);

    public void deleteCloudUpload (String path);

}
