/*
 * Builds form-parameter maps for the device list, update and delete calls on DeviceService, and
 * hands each Retrofit call to the inherited enqueue together with the caller's callback. Each
 * method starts from a fresh map, fills it with addStringCodeAndToken first and then adds its own
 * keys. Because of that order, a caller value written under the same key as a base entry replaces
 * that entry.
 */
package com.pelnenex.tortatix.retorfit.request;

import com.pelnenex.tortatix.model.setting.DeviceBean;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.DeviceService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 记录设备请求
 */

public class DeviceRequest extends BaseRequest{

    private static final String USER_CODE = "code";
    private static final String DEVICE_ID = "device_id";
    /**
     * 获取 设备列表信息
     *
     * @param callback
     * @return
     */
    public static int getDeviceList(BusinessCallback<BaseEntity<List<DeviceBean>>> callback,
                                    String code) {
        // The result is whatever int enqueue returns for this call. Any response reaches the
        // caller only through callback.
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        map.put(USER_CODE, code);
        return enqueue(ServiceFactory.getServiceByClass(DeviceService.class).getDeviceList(map),callback);
    }

    /**
     * 修改设备信息
     *
     * @param callback
     * @param params
     * @return
     */
    public static int updateDeviceInfo(
            BusinessCallback<BaseEntity<Object>> callback,
            Map<String, String> params
    ) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        // Every entry from params is copied after the base entries, so the update fields are
        // whatever keys the caller supplies.
        map.putAll(params);
        // The update goes through DeviceService.modifyDeviceName, whichever device fields params
        // holds.
        return enqueue(ServiceFactory.getServiceByClass(DeviceService.class).modifyDeviceName(map),callback);
    }

    /**
     * 删除设备信息
     * @param callback
     * @param devId
     * @param code
     * @return
     */
    public static int deleteDeviceInfo(BusinessCallback<BaseEntity<Object>> callback,
                                       String devId, String code) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        // The delete request names the device by DEVICE_ID and the user by USER_CODE, on top of
        // the base entries.
        map.put(DEVICE_ID, devId);
        map.put(USER_CODE, code);
        return enqueue(ServiceFactory.getServiceByClass(DeviceService.class).deleteDevice(map),callback);
    }


}
