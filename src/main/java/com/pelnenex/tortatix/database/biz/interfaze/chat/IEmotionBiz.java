/*
 * Declares persistence for single EmotionDbInfo records: insert, update, delete by a String key,
 * and lookup by id, by md5 plus identifier, or by owning package. It also declares bulk removal of
 * every emotion in one package.
 */
package com.pelnenex.tortatix.database.biz.interfaze.chat;

import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo;

import java.util.List;

public interface IEmotionBiz {
    public void insert(EmotionDbInfo emotionDbInfo);

    public void delete(String emotionDbInfo);

    public void updateInfo(EmotionDbInfo emotionDbInfo);

    public EmotionDbInfo queryOne(String emotionId);

    public List<EmotionDbInfo> queryAll();

    public List<EmotionDbInfo> queryAllByPackageId(String packageId);

    public void deleteAllEmotionInPackage(String packageId);

    //修改收藏表情，包含添加本地时的判断
    public void saveOrUpdateEmojiInfo(EmotionDbInfo emotionDbInfo);

    public EmotionDbInfo queryOneByMd5(String emotionMd5, String identifier);
}
