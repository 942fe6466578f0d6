/*
 * Fetches the advertisement list for one department by building a string parameter map with the
 * department id and the shared login fields. It then enqueues the resulting AdvService call
 * through the shared request engine and returns the engine's request id.
 */
package com.pelnenex.tortatix.retorfit.request;

import com.pelnenex.tortatix.retorfit.entity.Advertisement;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.AdvService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 广告网络请求
 */
public class AdvRequest extends BaseRequest {
    // 部门ID
    private static final String PARAMS_KEY_DEPT_ID = "dept_id";

    /**
     * 获取广告
     * @param deptId 部门ID
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int getAdvList(String deptId, BusinessCallback<BaseEntity<List<Advertisement>>> businessCallback) {
        Map<String, String> params = new HashMap<>();
        params.put(PARAMS_KEY_DEPT_ID, deptId);
        // Adds the shared code, token, app_name and useragent entries to the same map that already
        // holds dept_id.
        addStringCodeAndToken(params);
        Call<BaseEntity<List<Advertisement>>> advServiceCall = ServiceFactory.getServiceByClass(AdvService.class).getAdvList(params);
        return enqueue(advServiceCall, businessCallback);
    }
}
