package com.pelnenex.tortatix.database.dao.interfaze.cloud;

import com.pelnenex.tortatix.database.dao.domain.cloud.CloudUserFileRelate;

import java.util.List;

/**
 * 个人或群云文档
 */
public interface ICloudUserFileRelateDao {

    /**
     * 建立个人云文件表
     */
    public void createCloudUserFileTable();

    /**
     * 保存用户文件
     *
     * @param cloudUserFileRelate
     */
    public void saveUserFile(CloudUserFileRelate cloudUserFileRelate);

    /**
     * 个人云盘文件更新文件id还是path
     *
     * @param key
     * @param keyValue
     * @param updateKeyValue
     */
    public void updateUserFile(String key, String keyValue, String updateKeyValue);

    /**
     * 查询个人云表所有的个人和群文件
     *
     * @param userID
     * @return
     */
    public List<CloudUserFileRelate> queryAllUserFileRelate(String userID);

    /**
     * 根据类型查文件id还是查path
     *
     * @param key
     * @param keyValue
     * @return
     */
    public CloudUserFileRelate queryUserFileRelate(String key, String keyValue);

    /**
     * 删除云个人关系一个文件
     *
     * @param userID
     * @param fileID
     */
    public void deleteOneUserFileRelate(String userID, String fileID);

    /**
     * 删除个人云表中所有文件
     *
     * @param userID
     */
    public void deleteAllUserFileRelate(String userID);

}
