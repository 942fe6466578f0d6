package com.pelnenex.tortatix.database.dao.interfaze.cloud;

import com.pelnenex.tortatix.database.dao.domain.cloud.CloudGroupFileRelate;

import java.util.List;

/**
 * 群文件接口
 */
public interface ICloudGroupFileRelateDao {
    /**
     * 建立群文件关系表
     */
    public void createCloudGroupFileTable();

    /**
     * 保存更新群文件
     *
     * @param cloudGroupFileRelate
     */
    public void saveorUpdateGroupFile(CloudGroupFileRelate cloudGroupFileRelate);

    /**
     * 查询群文件列表
     *
     * @param groupID
     * @return
     */
    public List<CloudGroupFileRelate> queryAllGroupFile(String groupID);

    /**
     * 查询群一个文件
     */
    public CloudGroupFileRelate queryGroupFile(String groupID, String fileID);

    /**
     * 删除群文件--根据群ID和文件ID
     *
     * @param fileID
     */
    public void deleteGroupFile(String groupID, String fileID);


    /**
     * 删除群所有文件--根据群ID
     *
     * @param groupID
     */
    public void deleteAllGroupFile(String groupID);

}
