/*
 * Organization requests: listing and deleting pending invitations and reading one member's
 * department info. Each method fills a new string map with the shared code, token, app name and
 * user agent, then adds its own fields. It builds the call on the CompanyService proxy from
 * getServiceByClass and returns the request id from enqueue; results arrive through the callback.
 */
package com.pelnenex.tortatix.retorfit.request;

import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.CompanyService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 组织架构网络请求
 */
public class CompanyRequest extends BaseRequest {

    /**
     * 获取邀请列表
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int getNewRequest(BusinessCallback<BaseEntity<List<Invite>>> businessCallback) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        // 处理邀请
        params.put("handler_type", "31");
        Call<BaseEntity<List<Invite>>> inviteVerifyServiceCall = 
                ServiceFactory.getServiceByClass(CompanyService.class).getNewRequest(params);
        return enqueue(inviteVerifyServiceCall, businessCallback);
    }

    /**
     * 获取组织员工信息
     * @param userCode 用户code
     * @param deptId 部门id
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int getDeptUserInfo(String userCode, String deptId, BusinessCallback<BaseEntity<UserInDeptPojo>> businessCallback) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("user_code", userCode);
        Call<BaseEntity<UserInDeptPojo>> inviteVerifyServiceCall = ServiceFactory.getServiceByClass(CompanyService.class).getDeptUserInfo(params);
        return enqueue(inviteVerifyServiceCall, businessCallback);
    }

    /**
     * 删除某个邀請
     * @param requestId 邀請的id
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int delNewRequest(String requestId, BusinessCallback<BaseEntity<Object>> businessCallback) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        // request_id picks the single invitation to delete; deleteAllNewRequest below sends no id,
        // only the shared fields.
        params.put("request_id", requestId);
        Call<BaseEntity<Object>> inviteVerifyServiceCall = ServiceFactory.getServiceByClass(CompanyService.class).deleteNewRequest(params);
        return enqueue(inviteVerifyServiceCall, businessCallback);
    }

    /**
     * 删除全部邀請
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int deleteAllNewRequest(BusinessCallback<BaseEntity<Object>> businessCallback) {
        HashMap<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        Call<BaseEntity<Object>> inviteVerifyServiceCall = ServiceFactory.getServiceByClass(CompanyService.class).deleteAllNewRequest(params);
        return enqueue(inviteVerifyServiceCall, businessCallback);
    }

}
