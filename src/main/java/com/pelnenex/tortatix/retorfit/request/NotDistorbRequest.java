/*
 * Builds parameter maps for the do-not-disturb endpoints of NotDisturbService and queues them
 * through the inherited enqueue with the caller's callback. Each static method starts from the
 * shared code-and-token fields and the user code, then adds its own keys: none for reading
 * settings, switches and time window for saving, or the white list for syncing. The int returned
 * is whatever enqueue returns, apart from the -1 shortcut when there is no bean.
 */
package com.pelnenex.tortatix.retorfit.request;

import com.pelnenex.tortatix.email.model.NotDistrubBean;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.NotDisturbService;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 免打扰的属性，免打扰时间段和白名单的网络处理类
 */

public class NotDistorbRequest extends BaseRequest{

    /**
     * Form keys the server reads; the two switch values are concatenated with an empty string, so
     * whatever type the getters return is sent as its string form.
     */
    private static final String IS_DND = "is_dnd";
    private static final String IS_DND_ALL_DAY = "is_dnd_all_day";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    /**
     * The white list goes out as one string under white_list, in whatever format the caller
     * already built.
     */
    private static final String USER_CODE_LIST = "white_list";

    private static final String USER_CODE = "code";

    public static int getNotDisturbAttribute(BusinessCallback<BaseEntity<NotDistrubBean>> callback, String userCode){
        Map<String,String> map=new HashMap<>();
        addStringCodeAndToken(map);
        map.put(USER_CODE, userCode);

        return enqueue(ServiceFactory.getServiceByClass(NotDisturbService.class)
                .getNotDisturbAttribute(map), callback);

    }


    public static int synNotDisturbAttribute(BusinessCallback<BaseEntity<Object>> callback,
                                              NotDistrubBean notDistrubBean, String userCode){
        // A null bean sends nothing, returns -1 instead of an enqueue result, and the callback is
        // never invoked.
        if(notDistrubBean == null){
            return -1;
        }
        Map<String,String> map=new HashMap<>();
        addStringCodeAndToken(map);
        map.put(USER_CODE, userCode);

        map.put(IS_DND, notDistrubBean.getIsNotDisturbOpen() + "");
        map.put(IS_DND_ALL_DAY, notDistrubBean.getIsNotDisturbAllDayOpen() + "");
        // 服务器接收的时间为秒单位
        if (String.valueOf(notDistrubBean.getNotDisturbStartTime()).length() == 13) {
            // Only an exactly 13-digit value is treated as milliseconds: 1234567890123 becomes
            // 1234567890; any other length, such as a 10-digit seconds value, is sent unchanged.
            map.put(START_TIME, String.valueOf(notDistrubBean.getNotDisturbStartTime() / 1000));
        } else {
            map.put(START_TIME, String.valueOf(notDistrubBean.getNotDisturbStartTime()));
        }

        // Same length test, applied independently, so the end time may be converted while the
        // start time is not.
        if (String.valueOf(notDistrubBean.getNotDisturbEndTime()).length() == 13) {
            map.put(END_TIME, String.valueOf(notDistrubBean.getNotDisturbEndTime() / 1000));
        } else {
            map.put(END_TIME, String.valueOf(notDistrubBean.getNotDisturbEndTime()));
        }

        return enqueue(ServiceFactory.getServiceByClass(NotDisturbService.class)
                .NotDisturbAttributeSetting(map), callback);
    }


    public static int synNotDisturbWhiteList(BusinessCallback<BaseEntity<Object>> callback,
                                             String whiteListCode, String userCode){
        Map<String,String> map=new HashMap<>();
        addStringCodeAndToken(map);
        map.put(USER_CODE, userCode);
        map.put(USER_CODE_LIST, whiteListCode);

        return enqueue(ServiceFactory.getServiceByClass(NotDisturbService.class)
                    .NotDisturbWhiteListSyn(map), callback);

    }


}
