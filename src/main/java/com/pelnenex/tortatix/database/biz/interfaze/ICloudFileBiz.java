/*
 * Declares storage for cloud drive data covering a user's personal drive and group files. It
 * handles drive info, file records keyed by path plus a user code or group id, download records
 * keyed by local path, and lists of files not yet uploaded. Several lookups take a single
 * userCodeOrGroupId argument, so the value the caller passes decides whether a personal or a group
 * file is meant.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.biz.pojo.CloudDriveInfoPojo;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;

import java.util.List;

public interface ICloudFileBiz {
	/**
	 * Drive info is looked up by user code only, and no group form is declared.
	 */
	CloudDriveInfoPojo queryCloudDriveInfo(String userCode);

	/**
	 * 保存或更新云盘文件（个人与群）
	 * @param driveFile
	 */
	void saveorUpdateCloudFile(CloudDrivePojo driveFile);

	/**
	 * List form of saveorUpdateCloudFile.
	 */
	void saveorUpdateCloudFileList(List<CloudDrivePojo> driveFileList);

	/***
	 * 参数说明:
	 * userCode:如果是个人云盘请传当前userCode
	 * groupId:如果是群文件，请传群id
	 */
	CloudDrivePojo queryCloudFile(String filePath,String userCodeOrGroupId);
	/**
	 * 查询自己的云盘文件列表(包括个人,自己所有群文件列表)
	 * @return
	 */
	List<CloudDrivePojo> querySlefCloudFileList();

	/***
	 * 参数说明:
	 * groupId:如果是群文件，请传群id
	 */
	List<CloudDrivePojo> queryGroupCloudFileList(String groupId);
	/**
	 * 保存或更新云盘信息
	 * @param driveInfo
	 */
	void saveorUpdateCloudDriveInfo(CloudDriveInfoPojo driveInfo);

	/**
	 * 删除云盘文件
	 * @param driveFileInfo
	 */
	void deleteCloudFile(CloudDrivePojo driveFileInfo);

	/**
	 * 删除云盘文件List
	 * @param driveFileInfoList
	 */
	void deleteCloudFileList(List<CloudDrivePojo> driveFileInfoList);
	/**
	 * 删除自己的所有云盘文件
	 */
	void deleteSlefAllCloudFile();

	/**
	 * 删除群文件
	 */
	void deleteGroupAllCloudFile(String groupId);

	//下载文件管理
	void saveorUpdateDownloadFile(CloudDrivePojo driveFileInfo);

	/**
	 * Download records are deleted by local path alone, while queryDownloadFileInfo also needs a
	 * user code or group id.
	 */
	void deleteDownloadFile(String localPath);

	/**
	 * 参数说明:
	 * userCode:如果是个人云盘请传当前userCode
	 * groupId:如果是群文件，请传群id
	 */
	CloudDrivePojo queryDownloadFileInfo(String localPath, String userCodeOrGroupId);

	/**
	 * 参数说明:
	 * userCode:如果是个人云盘请传当前userCode
	 * groupId:如果是群文件，请传群id
	 */
	void updateCloudFileId(String filePath, CloudDrivePojo driveFileInfo);
	/**
	 * 查询自己的没有上传的文件
	 * @return
	 */
    List<CloudDrivePojo> querySlefFileNotUpLoad();
	/**
	 * 查询群的没有发送的文件
	 * @return
	 */
    List<CloudDrivePojo> queryGroupFileNotUpLoad(String groupid);
}
