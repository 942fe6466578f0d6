package com.pelnenex.tortatix.database.dao.interfaze.chat;

import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo;

import java.util.List;

/**
 * 表情包数据Dao
 */
public interface IEmotionPackageDao {

    /**
     * 获取表名
     *
     * @return 表名
     */
    public String getTableName();

    /**
     * 插入表情包数据
     *
     * @param emoPakcage 表情包对象
     */
    public void insert(EmotionPackageDbInfo emoPakcage);

    /**
     * 获取所有表情包数据
     *
     * @return 列表
     */
    public List<EmotionPackageDbInfo> queryAll();

    /**
     * 获取某个表情包数据
     *
     * @param packageId 表情包ID
     * @return 表情包
     */
    public EmotionPackageDbInfo queryOne(String packageId);

    /**
     * 更新表情包
     *
     * @param emoPakcage 表情包
     */
    public void updateInfo(EmotionPackageDbInfo emoPakcage);

    /**
     * 更新或保存表情包
     *
     * @param emoPakcage 表情包
     */
    public void saveOrUpdateEmojiPackageInfo(EmotionPackageDbInfo emoPakcage);


    /**
     * 删除表情包
     *
     * @param packageId 表情包ID
     */
    public void delete(String packageId);

}
