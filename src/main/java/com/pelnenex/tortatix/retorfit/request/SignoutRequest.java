/*
 * Logs the user out on the server by sending only the shared code and token through
 * SignOutService. It returns the int result of BaseRequest.enqueue, and the outcome goes to the
 * given callback.
 */
package com.pelnenex.tortatix.retorfit.request;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.SignOutService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 退出登录
 */
public class SignoutRequest extends BaseRequest {

    /**
     * 退出登录
     */
    public static int LogOut( BusinessCallback<BaseEntity<Object>> callback) {
        SignOutService service = ServiceFactory.getServiceByClass(SignOutService.class);

        Map<String, String> params = new HashMap<String, String>();

        // No other parameters; the token added here identifies the session to end.
        addStringCodeAndToken(params);

        Call<BaseEntity<Object>> call = service.logOut(params);

        return enqueue(call, callback);

    }

}
