/*
 * Keeps CloudFileUpload records keyed by file id. Delete and the existence check in
 * saveorUpdateCloudUpload use the id helpers, while queryCloudUpload matches the file_id column
 * through queryOne. An empty file id makes any call return early, with null from the query.
 */
package com.pelnenex.tortatix.database.dao.impl.cloud;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFileUpload;
import com.pelnenex.tortatix.database.dao.interfaze.cloud.ICloudUploadDao;
import com.pelnenex.tortatix.utils.PalLog;

import org.apache.commons.lang3.StringUtils;

public class CloudUploadDaoImpl extends BaseDaoImpl implements ICloudUploadDao {

	@Override
	public void createCloudUpload() {
		createTable(CloudFileUpload.class);
	}

	@Override
	public void deleteCloudUpload(String fileid) {
		if (checkParamsEmpty(fileid)) {
			return;
		}
		delete(CloudFileUpload.class, fileid);
	}

	@Override
	public CloudFileUpload queryCloudUpload(String fileid) {
		PalLog.d(TAG, "queryCloudUpload fileid = " + fileid);
		if (checkParamsEmpty(fileid)) {
			return null;
		}
		return queryOne(CloudFileUpload.class, "file_id=?", new String[]{fileid});
	}

	@Override
	public void saveorUpdateCloudUpload(CloudFileUpload cloudFileUpload) {
		PalLog.d(TAG, "saveorUpdateCloudUpload");
		if (checkParamsEmpty(cloudFileUpload)) {
			return;
		}
		String fileid = cloudFileUpload.getFileid();
		if (StringUtils.isEmpty(fileid)) {
			PalLog.d(TAG, "saveorUpdateCloudUpload fileid ->error");
			return;
		}
		// Updates when a row with this id already exists, and saves a new one otherwise.
		if (queryIfExist(CloudFileUpload.class, fileid)) {
			update(cloudFileUpload);
		} else {
			save(cloudFileUpload);
		}
	}

}
