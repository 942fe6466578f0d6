/*
 * Declares form-encoded Retrofit POSTs for member lookup, friends and contacts, chat permission
 * and invite links. The paths split across book, user/friend, contact/index and tool/index under
 * tortatix-web/client. Lookups return a User, a list of UserDynamicInfo or a SearchMore. Friend
 * and permission lists return UserListPayload, invite links return InviteUrl, app-link info
 * returns an Invite and friend-promise returns a string map. The remaining write calls declare
 * Object.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.model.user.UserDynamicInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.InviteUrl;
import com.pelnenex.tortatix.retorfit.entity.SearchMore;
import com.pelnenex.tortatix.retorfit.entity.UserListPayload;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Most calls take Map<String, String>, but searchMore, setFavorite, removeContact and
 * setRobotSayHello take Map<String, Object>. Retrofit turns each Object value into text with its
 * string converter, which by default uses toString. In any of these maps, a null key or value
 * makes Retrofit throw IllegalArgumentException before the request is sent.
 */
public interface FriendService {

    /**
     * Returns a User from book/index/get-member. getUserInfo also maps to User but uses a
     * different endpoint, user/friend/get_member_info, so the caller chooses by the server path it
     * needs.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/book/index/get-member")
    Call<BaseEntity<User>> getNewUserInfo(@FieldMap Map<String, String> aesParams);

    /**
     * 用户动态列表
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/friend/detail")
    Call<BaseEntity<List<UserDynamicInfo>>> getUserDynamicInfo(@FieldMap Map<String, String> aesParams);


    /**
     * 获取用户信息
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/friend/get_member_info")
    Call<BaseEntity<User>> getUserInfo(@FieldMap Map<String, String> aesParams);


    /**
     * 用户搜索更多
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/friend/search_data")
    Call<BaseEntity<SearchMore>> searchMore(@FieldMap Map<String, Object> aesParams);

    /**
     * 修改用户信息
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/book/dept/update-user-info")
    Call<BaseEntity<Object>> modifyUserInfo(@FieldMap Map<String, String> aesParams);

    /**
     * 更改备注
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/remark-contact")
    Call<BaseEntity<Object>> setRemark(@FieldMap Map<String, String> aesParams);

    /**
     * 添加内外部联系人/取消内外部联系人
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/add-contact")
    Call<BaseEntity<Object>> setFavorite(@FieldMap Map<String, Object> aesParams);

    /**
     * 移除内外部联系人
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/remove-contact")
    Call<BaseEntity<Object>> removeContact(@FieldMap Map<String, Object> aesParams);

    /**
     * 获取AppLink信息
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/friend-invite")
    Call<BaseEntity<Invite>> getInviteInfo(@FieldMap Map<String, String> aesParams);

    /**
     * 确认添加好友
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/friend-promise")
    Call<BaseEntity<Map<String, String>>> friendPromise(@FieldMap Map<String, String> aesParams);

    /**
     * 申请添加好友
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/friend-apply")
    Call<BaseEntity<Object>> friendApply(@FieldMap Map<String, String> aesParams);

    /**
     * 与助手打招呼
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/robot-say-hello")
    Call<BaseEntity<Object>> setRobotSayHello(@FieldMap Map<String, Object> aesParams);

    /**
     * 单向好友聊天申请
     *
     * @param aesParams
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/chat-auth-apply")
    Call<BaseEntity<Object>> applyChatAuth(@FieldMap Map<String, String> aesParams);

    /**
     * 同意单向好友聊天申请加入灰名单
     *
     * @param aesParams
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/chat-auth-promise")
    Call<BaseEntity<Object>> acceptChatAuth(@FieldMap Map<String, String> aesParams);

    /**
     * This call and regenerateInviteUrl both return InviteUrl from tool/index. This one fetches a
     * link, and regenerateInviteUrl is the one that produces a replacement.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/tool/index/generate-invite-url")
    Call<BaseEntity<InviteUrl>> generateInviteUrl(@FieldMap Map<String, String> aesParams);
    /**
     * 上传通讯录朋友圈权限
     *
     * @param aesParams
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/upload-contact-permission")
    Call<BaseEntity<Object>> uploadContactPermission(@FieldMap Map<String, String> aesParams);

    /**
     * 获取通讯录朋友圈权限
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/contact-permission-list")
    Call<BaseEntity<UserListPayload>> getContactPermissionList(@FieldMap Map<String, String> aesParams);

    /**
     * 刷新邀请链接
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/tool/index/regenerate-invite-url")
    Call<BaseEntity<InviteUrl>> regenerateInviteUrl(@FieldMap Map<String, String> aesParams);

    /**
     * 获取好友列表
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/contact/index/get-friends")
    Call<BaseEntity<UserListPayload>> getFriends(@FieldMap Map<String, String> aesParams);
}
