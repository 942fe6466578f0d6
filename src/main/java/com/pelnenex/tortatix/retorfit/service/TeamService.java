/*
 * Declares four Retrofit endpoints for team and department data: three form-encoded POSTs under
 * the client dept path, and one under the client webapp path that fetches a single app's info.
 * Each method returns an unsent Call wrapping a BaseEntity of its result model, so nothing reaches
 * the network until the caller executes or enqueues that Call.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.model.team.RoomDeptInfo;
import com.pelnenex.tortatix.model.team.RootTeamData;
import com.pelnenex.tortatix.model.team.TeamCategoryData;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * No parameter is checked here; each map entry becomes one form field exactly as the caller
 * supplies it.
 */
@SuppressWarnings("ALL")
public interface TeamService {

    /**
     * 给用户初始化用的，获取用户的RootDepts
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/dept/companys")
    Call<BaseEntity<RootTeamData>> getRootTeams(@FieldMap Map<String, String> map);

    /**
     * 获取一个app的信息
     *
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/webapp/get_app_info")
    Call<BaseEntity<App>> getWebAppInfo(@FieldMap Map<String, String> map);

    /**
     * 根据deptId获取到其所属的分类
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/dept/dept_info")
    Call<BaseEntity<TeamCategoryData>> getTeamCategoryInId(@FieldMap Map<String, String> map);

    /**
     * 根据给出的deptId, 获取一个它的room_id 或者dept_id的拥有者部门id
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/dept/root_dept")
    Call<BaseEntity<RoomDeptInfo>> exchangeTeamIdToRootDeptId(@FieldMap Map<String, String> map);

}
