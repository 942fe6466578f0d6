/*
 * Declares Retrofit calls for sticker packages and stickers. Package and sticker lists come back
 * as arrays inside BaseEntity, and deleting is a form POST. addEmoji is the only multipart call:
 * it takes RequestBody parts so each part can carry binary data, and it returns the created
 * EmotionDetail.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.emotion.EmotionDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * getEmojiPackageList maps the response straight onto EmotionPackageDbInfo, a database domain
 * type, rather than onto a separate network entity.
 */
public interface EmotionService {
    /**
     * 获取表情包列表
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/emoji/emoji_package")
    Call<BaseEntity<EmotionPackageDbInfo[]>> getEmojiPackageList(@FieldMap() Map<String, String> aesParams);

    /**
     * 获取表情详情
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/emoji/query")
    Call<BaseEntity<EmotionDetail[]>> getEmojiList(@FieldMap() Map<String, String> aesParams);

    /**
     * 添加一个表情
     *
     * @param aesParams
     * @return
     */
    @Multipart
    @POST("tortatix-web/client/emoji/add")
    Call<BaseEntity<EmotionDetail>> addEmoji(@PartMap() Map<String, RequestBody> aesParams);

    /**
     * 删除一个表情
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/emoji/delete")
    Call<BaseEntity<Object>> deleteEmoji(@FieldMap() Map<String, String> aesParams);
}
