/*
 * Declares the client's HTTP calls for discussion groups, their members and admins, and group
 * categories as a Retrofit interface whose implementation Retrofit generates at runtime. Every
 * method maps to one POST against a path resolved relative to the base URL of the Retrofit
 * instance that created the proxy. Each returns a Call that sends nothing until execute() or
 * enqueue() runs it. Most methods send a form-encoded body built from a field map, while
 * createGroup and replaceHead send multipart parts so binary content can travel as RequestBody
 * values. The reply is deserialized into BaseEntity with the payload type given by its generic
 * argument. The interface keeps no state and imposes no order on calls.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.GroupOperateResult;
import com.pelnenex.tortatix.retorfit.entity.ReplaceHead;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Each field-map entry becomes one form field, and its value is turned into text by Retrofit's
 * string conversion, which by default calls toString(). So the Map<String, Object> methods accept
 * numbers or booleans as well as strings. A null map, null key or null value makes Retrofit reject
 * the request with an IllegalArgumentException when the call is built for execution. For the
 * multipart methods each map key becomes the part name, and the RequestBody's media type becomes
 * the part's content type. A returned Call can run only once; clone() it to send the same request
 * again.
 */
public interface GroupService {
    /**
     * 创建讨论组
     */
    @Multipart
    @POST("tortatix-web/client/group/index/create-group")
    Call<BaseEntity<Group>> createGroup(@PartMap Map<String, RequestBody> parameter);

    //创建分组
    @FormUrlEncoded
    @POST("tortatix-web/client/groupscate/index/create-cate")
    Call<BaseEntity<GroupCategoryCommonPojo>> createGroupCategory(@FieldMap Map<String, Object> parameter);

    //查询分组
    @FormUrlEncoded
    @POST("tortatix-web/client/groupscate/index/find-cate")
    Call<BaseEntity<List<GroupCategoryCommonPojo>>> findGroupCategory(@FieldMap Map<String, Object> parameter);

    //修改分组
    @FormUrlEncoded
    @POST("tortatix-web/client/groupscate/index/update-cate")
    Call<BaseEntity<GroupCategoryCommonPojo>> updateGroupCategory(@FieldMap Map<String, Object> parameter);

    //删除分组
    @FormUrlEncoded
    @POST("tortatix-web/client/groupscate/index/delete-cate")
    Call<BaseEntity<GroupCategoryCommonPojo>> deleteGroupCategory(@FieldMap Map<String, Object> parameter);

    //修改讨论组分类
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/update-group-cate")
    Call<BaseEntity<String>> updateGroupType(@FieldMap Map<String, Object> parameter);

    /**
     * 获取讨论组列表
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/get-groups")
    Call<BaseEntity<List<Group>>> fetchGroupList(@FieldMap Map<String, Object> parameter);

    /**
     * Posts to change-group-cate, a different path from updateGroupType's update-group-cate, so
     * swapping one method for the other changes which endpoint receives the same-shaped map. The
     * payload is declared as Object, so the converter picks its runtime type and callers get no
     * typed data back.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/change-group-cate")
    Call<BaseEntity<Object>> changeGroupCate(@FieldMap Map<String, Object> parameter);

    /**
     * 通过Token加入讨论组
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/add-group-by-token")
    Call<BaseEntity<String>> getAddGroupByToken(@FieldMap Map<String, Object> parameter);

    /**
     * 修改讨论组配置
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/set-group-config")
    Call<BaseEntity<Object>> setGroupConfig(@FieldMap Map<String, Object> parameter);

    /**
     * 修改消息提醒模式
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/set-group-dnd")
    Call<BaseEntity<Object>> modifyMsgMode(@FieldMap Map<String, String> parameter);

    /**
     * 修改讨论组头像
     */
    @Multipart
    @POST("tortatix-web/client/group/index/set-group-avatar")
    Call<BaseEntity<ReplaceHead>> replaceHead(@PartMap Map<String, RequestBody> parameter);

    /**
     * 获取群组信息
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/get-group-info")
    Call<BaseEntity<Group>> getGroupInfo(@FieldMap Map<String, String> parameter);

    /**
     * 获取群成员列表
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/get-member-list")
    Call<BaseEntity<List<GroupUserRelate>>> getGroupMemberList(@FieldMap Map<String, String> parameter);

    /**
     * 修改群成员信息
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/invite")
    Call<BaseEntity<Map<String,String>>> editGroupMember(@FieldMap Map<String, Object> parameter);

    /**
     * 删除群成员
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/remove-member")
    Call<BaseEntity<GroupOperateResult>> deleteGroupMember(@FieldMap Map<String, String> parameter);

    /**
     * 邀请成员
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/invite-member")
    Call<BaseEntity<Object>> inviteMember(@FieldMap Map<String, Object> parameter);

    /**
     * 重命名讨论组
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/rename-group")
    Call<BaseEntity<Object>> renameGroup(@FieldMap Map<String, String> parameter);


    /**
     * 讨论组管理员 列表
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/user/edit-group-administrator")
    Call<BaseEntity<Object>> setGroupAdminList(@FieldMap Map<String, String> parameter);

    /**
     * 设置管理员 列表
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/set-group-administrator")
    Call<BaseEntity<Object>> setGroupAdmin(@FieldMap Map<String, String> parameter);

    /**
     * 讨论组 成员权限设置
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/set-group-mute")
    Call<BaseEntity<Object>> setGroupMute(@FieldMap Map<String, String> parameter);


    /**
     * 退出讨论组
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/quit-out")
    Call<BaseEntity<Object>> quitGroup(@FieldMap Map<String, String> parameter);


    /**
     * 解散讨论组
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/dismiss-group")
    Call<BaseEntity<GroupOperateResult>> dismissGroup(@FieldMap Map<String, String> parameter);

    /**
     * 搜索公共讨论组
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/search-public-groups")
    Call<BaseEntity<List<Group>>> searchPublicGroup(@FieldMap Map<String, Object> parameter);

    /**
     * 申请加入讨论组
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/request-to-join-group")
    Call<BaseEntity<String>> requestToJoinGroup(@FieldMap Map<String, Object> parameter);

    /**
     * 避免验证加入讨论组
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/index/permit-group-request")
    Call<BaseEntity<String>> permitGroupRequest(@FieldMap Map<String, Object> parameters);
}
