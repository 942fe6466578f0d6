/*
 * Holds CloudDriveInfo rows keyed by a code string, with create, delete, query and save-or-update
 * operations built from BaseDaoImpl's id-based helpers. Each operation logs its call, and on an
 * empty argument it logs an error line and bails out, returning null from the query. The save path
 * needs the record's code to be non-empty so that the existence check and the resulting update or
 * save refer to the same key.
 */
package com.pelnenex.tortatix.database.dao.impl.cloud;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudDriveInfo;
import com.pelnenex.tortatix.database.dao.interfaze.cloud.ICloudDriveInfoDao;
import com.pelnenex.tortatix.utils.PalLog;

import org.apache.commons.lang3.StringUtils;

public class CloudDriveInfoImpl extends BaseDaoImpl implements ICloudDriveInfoDao {

    @Override
    public void createCloudDriveInfoTable() {
        PalLog.d(TAG, "createCloudDriveInfoTable");
        createTable(CloudDriveInfo.class);
    }

    @Override
    public void deleteCloudDirveInfo(String code) {
        PalLog.d(TAG, "deleteCloudDirveInfo code = " + code);
        if (checkParamsEmpty(code)) {
            PalLog.d(TAG, "deleteCloudDirveInfo code->error");
            return;
        }
        delete(CloudDriveInfo.class, code);
    }

    @Override
    public CloudDriveInfo queryCloudDriveInfo(String code) {
        PalLog.d(TAG, "queryCloudDriveInfo code = " + code);
        if (checkParamsEmpty(code)) {
            PalLog.d(TAG, "queryCloudDriveInfo code->error");
            return null;
        }
        return query(CloudDriveInfo.class, code);
    }

    @Override
    public void saveorUpDateCloudDriveInfo(CloudDriveInfo cloudDriveInfo) {
        PalLog.d(TAG, "saveorUpDateCloudDriveInfo");
        if (checkParamsEmpty(cloudDriveInfo)) {
            PalLog.d(TAG, "saveorUpDateCloudDriveInfo cloudDriveInfo->error");
            return;
        }
        String code = cloudDriveInfo.getCode();
        if (StringUtils.isEmpty(code)) {
            PalLog.d(TAG, "saveorUpDateCloudDriveInfo code->error");
            return;
        }
        // An existing code leads to an update of the whole object; otherwise a new row is saved.
        if (queryIfExist(CloudDriveInfo.class, code)) {
            update(cloudDriveInfo);
        } else {
            save(cloudDriveInfo);
        }
    }

}
