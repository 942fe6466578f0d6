package com.pelnenex.tortatix.database.dao.interfaze.cloud;

import com.pelnenex.tortatix.database.dao.domain.cloud.CloudDriveInfo;

/**
 * 个人云盘信息接口
 */
public interface ICloudDriveInfoDao {
    /**
     * 创建个人云盘信息表
     */
    public void createCloudDriveInfoTable();

    /**
     * 保存或更新个人云盘信息
     *
     * @param cloudDriveInfo
     */
    public void saveorUpDateCloudDriveInfo(CloudDriveInfo cloudDriveInfo);

    /**
     * 查询个人云盘信息
     *
     * @param userCode
     * @return
     */
    public CloudDriveInfo queryCloudDriveInfo(String userCode);

    /**
     * 删除个人云盘信息
     *
     * @param userCode
     */
    public void deleteCloudDirveInfo(String userCode);

}
