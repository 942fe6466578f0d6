/*
 * Fetches the current user's permissions by sending the shared code and token through
 * UserPermissionService. The call is queued with the caller's callback, and the method returns the
 * int result of BaseRequest.enqueue.
 */
package com.pelnenex.tortatix.retorfit.request;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.UserPermission;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.UserPermissionService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 用户权限
 */
public class UserPermissionRequest extends BaseRequest{

    /**
     * 获取用户权限
     */
    public static int  getUserPermissionList(BusinessCallback<BaseEntity<UserPermission>> callback) {
        UserPermissionService service = ServiceFactory.getServiceByClass(UserPermissionService.class);

        Map<String, String> params = new HashMap<String, String>();

        addStringCodeAndToken(params);

        // The permission object arrives only through the callback; nothing is cached here.
        Call<BaseEntity<UserPermission>> call = service.getUserPernmissionList(params);

        return enqueue(call, callback);
    }
}
