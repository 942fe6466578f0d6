/*
 * Tracks CloudFileDownload records keyed by file id. saveorUpdateCloudDownload requires a
 * non-empty file id, then updates or saves depending on whether queryIfExist finds a row for that
 * id. deleteCloudDownload removes by the same id, while queryCloudDownload matches the file_id
 * column through queryOne.
 */
package com.pelnenex.tortatix.database.dao.impl.cloud;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFileDownload;
import com.pelnenex.tortatix.database.dao.interfaze.cloud.ICloudDownloadDao;
import com.pelnenex.tortatix.utils.PalLog;

import org.apache.commons.lang3.StringUtils;

public class CloudDownloadDaoImpl extends BaseDaoImpl implements ICloudDownloadDao {

    @Override
    public void createCloudDownloadTable() {
        createTable(CloudFileDownload.class);
    }

    @Override
    public void deleteCloudDownload(String fileid) {
        PalLog.d(TAG, "deleteCloudDownload fileid = " + fileid);
        if (checkParamsEmpty(fileid)) {
            return;
        }
        delete(CloudFileDownload.class, fileid);
    }

    @Override
    public CloudFileDownload queryCloudDownload(String fileid) {
        PalLog.d(TAG, "queryCloudDownload fileid = " + fileid);
        if (checkParamsEmpty(fileid)) {
            return null;
        }
        return queryOne(CloudFileDownload.class, "file_id=?", new String[]{fileid});
    }

    @Override
    public void saveorUpdateCloudDownload(CloudFileDownload fileDownload) {
        PalLog.d(TAG, "saveorUpdateCloudDownload ");
        if (checkParamsEmpty(fileDownload)) {
            PalLog.d(TAG, "saveorUpdateCloudDownload fileDownload ->error");
            return;
        }
        String fileid = fileDownload.getFileid();
        // StringUtils.isEmpty treats both null and "" as empty, so a record without a file id is
        // logged and dropped rather than saved.
        if (StringUtils.isEmpty(fileid)) {
            PalLog.d(TAG, "saveorUpdateCloudDownload fileid ->error");
            return;
        }
        if (queryIfExist(CloudFileDownload.class, fileid)) {
            update(fileDownload);
        } else {
            save(fileDownload);
        }
    }

}
