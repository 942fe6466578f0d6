package com.pelnenex.tortatix.database.dao.interfaze.chat;

import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo;

import java.util.List;

/**
 * 表情数据Dao
 */
public interface IEmotionDao {

    /**
     * 获取表名
     *
     * @return 表名
     */
    public String getTableName();

    /**
     * 插入表情数据
     *
     * @param emotion 表情对象
     */
    public void insert(EmotionDbInfo emotion);

    /**
     * 获取所有表情数据
     *
     * @return 表情列表
     */
    public List<EmotionDbInfo> queryAll();

    /**
     * 获取指定表情包的表情
     *
     * @param packageId 表情包ID
     * @return 表情列表
     */
    public List<EmotionDbInfo> queryAllByPackageId(String packageId);

    /**
     * 获取某个表情
     *
     * @param emotionId 表情ID
     * @return 表情
     */
    public EmotionDbInfo queryOne(String emotionId);

    /**
     * 获取某个表情
     *
     * @param md5     表情的MD5
     * @param groupId
     * @return 表情
     */
    public EmotionDbInfo queryOneByMd5(String md5, String groupId);


    /**
     * 更新表情数据
     *
     * @param emotion 表情
     */
    public void updateInfo(EmotionDbInfo emotion);

    /**
     * 更新或保存表情数据
     *
     * @param emotion 表情
     */
    public void saveOrUpdateEmojiInfo(EmotionDbInfo emotion);

    /**
     * 删除某个表情
     *
     * @param emotionId 表情ID
     */
    public void delete(String emotionId);

    /**
     * Deletes by the emotion's MD5 instead of its ID. Unlike queryOneByMd5, no group ID is passed,
     * so this call cannot limit the delete to one group.
     */
    void deleteByMd5(String md5);

    /**
     * 删除某个表情包下的所有表情
     *
     * @param packageId 表情包ID
     */
    public void deleteAllEmotionInPackage(String packageId);

}
