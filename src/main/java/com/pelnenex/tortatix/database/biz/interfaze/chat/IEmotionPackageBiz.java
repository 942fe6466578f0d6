/*
 * Declares CRUD access to EmotionPackageDbInfo rows keyed by a String package id.
 * saveOrUpdateEmojiPackageInfo serves callers that don't know whether the package is already
 * stored.
 */
package com.pelnenex.tortatix.database.biz.interfaze.chat;

import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo;

import java.util.List;

public interface IEmotionPackageBiz {
    public void insert(EmotionPackageDbInfo emotionPackageDbInfo);

    public void delete(String emotionPackageDbInfo);

    public void updateInfo(EmotionPackageDbInfo emotionPackageDbInfo);

    public EmotionPackageDbInfo queryOne(String packageId);

    public List<EmotionPackageDbInfo> queryAll();

    public void saveOrUpdateEmojiPackageInfo(EmotionPackageDbInfo emotionPackageDbInfo);
}
