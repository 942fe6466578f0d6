/*
 * Declares creation of the download table plus save-or-update, lookup and delete of cloud download
 * records, each keyed by a download ID string.
 */
package com.pelnenex.tortatix.database.dao.interfaze.cloud;

import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFileDownload;

/**
 * 文件下载接口
 */
public interface ICloudDownloadDao {

    public void createCloudDownloadTable();

    public void saveorUpdateCloudDownload(CloudFileDownload cloudFileDownload);

    public CloudFileDownload queryCloudDownload(String downloadID);

    public void deleteCloudDownload(String downloadID);


}
