/*
 * Builds and queues PushService requests: push registration, logout push, server timestamp, group
 * history, fetching and deleting messages by stored sequence, and message withdrawal. Every
 * request starts from the inherited code-and-token fields before adding its own keys; getData and
 * deleteMsgBySeqId both read the sequence key and time saved in MyAppSetting. Registration runs
 * with a null callback, and when no token is given it first waits on PushUtil for a push type,
 * which then travels the same path a token would.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.memory.AppInfoCache;
import com.pelnenex.tortatix.model.GetData;
import com.pelnenex.tortatix.model.SystemTime;
import com.pelnenex.tortatix.push.PushUtil;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.PushService;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PhoneUtil;
import com.pelnenex.tortatix.utils.VersionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PushRequest extends BaseRequest {

    private static final String TAG = "PushRequest";
    /**
     * Placeholder sent as device_token whenever the normalized token is empty, so that key is
     * never sent empty.
     */
    private static final String NO_TOKEN = "NO_TOKEN";

    /**
     * Only the shared fields are sent; the timestamp comes back through the callback as a
     * SystemTime entity.
     */
    public static int getSystemTimestamp(BusinessCallback<BaseEntity<SystemTime>> callback) {
        HashMap<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        return enqueue(ServiceFactory.getServiceByClass(PushService.class)
                .getSystemTimestamp(map), callback);
    }

    public static void pushRegister(String pushToken) {
        // Without a token, registration waits until PushUtil reports a push type asynchronously,
        // and that type string is then used where a token would go.
        if(TextUtils.isEmpty(pushToken)){
            PushUtil.getPushType(new PushUtil.GetPushTypeCallback() {
                @Override
                public void getPushType(String pushType) {
                    PalLog.d(TAG, "pushRegister->getPushType:pushType=" + pushType);
                    pushRegisterWithType(pushType);
                }
            });
        }else{
            pushRegisterRequest(pushToken);
        }
    }

    /**
     * Always takes the type-lookup branch, since null counts as empty.
     */
    public static void pushRegister(){
        pushRegister(null);
    }

    static void pushRegisterWithType(String pushType) {
        pushRegisterRequest(pushType);
    }

    //尝试发送一次退出推送，其中涉及是否发送成功的标记的相关设置
    public static void logOutPush(BusinessCallback<BaseEntity<Object>> callback){
        // When the stored login flag is false nothing is sent and the callback never fires.
        boolean isPreviousLogin = MyAppSetting.getHasLogined(MyAppApplication.getContext());
        if(!isPreviousLogin){
            return;
        }
        PushService pushService =  ServiceFactory.getServiceByClass(PushService.class);
        HashMap<String,String> body = new HashMap<>();
        addStringCodeAndToken(body);
        Call call = pushService.logoutPush(body);
        // The success flag is cleared before queuing, so a true left by an earlier attempt does
        // not carry over to this one.
        MyAppSetting.setLogoutPushSucc(false);
        BaseRequest.enqueue(call, callback);
    }

    private static void pushRegisterRequest(String pushToken) {
        PushService pushService = ServiceFactory.getServiceByClass(PushService.class);
        int sdkVersion = VersionUtil.getSDKVersion();
        String platform = "Android";
        int appVersionCode = VersionUtil.getAppVersionCode(MyAppApplication.getContext());
        String appVersionName = AppInfoCache.getVersionNameWithCache();
        String brand = VersionUtil.getVendor();
        String model = VersionUtil.getMobileModel();
        String release = VersionUtil.getSysVersion();
        String channel = TextUtils.isEmpty("") ? "official" : "";
        // The raw value, which may be a push type rather than a token, is normalized by PushUtil,
        // and both forms feed the brand-model string.
        String normalPushToken = PushUtil.getPushToken(pushToken);
        String pushBrandModel = PhoneUtil.getPushBrandModel(normalPushToken,pushToken);
        PalLog.d(TAG, "pushRegisterRequest：sdkVersion=" + sdkVersion + ",platform=" + platform + ",versionCode=" + appVersionCode + ",versionName=" + appVersionName + ",brand=" + brand + ",model=" + model + ",release=" + release + " , deviceToken=" + normalPushToken + " , brandModel=" + pushBrandModel);
        Map map = new HashMap<String,String>();
        addStringCodeAndToken(map);
        map.put("device_token", getNotNullToken(normalPushToken));
        map.put("os_version", release);
        map.put("platform", platform);
        // app_version and version_name both carry the cached version name; the numeric code goes
        // separately as version_code.
        map.put("app_version", appVersionName);
        map.put("version_code", appVersionCode + "");
        map.put("version_name", appVersionName);
        map.put("brand_model", pushBrandModel);
        map.put("channel", channel);
        // With no callback and the enqueue result dropped, callers of pushRegister learn nothing
        // of success or failure.
        enqueue(pushService.register(map), null);
    }

    public static int getGroupHistoryMsg(String groupCode, BusinessCallback<BaseEntity<List<ChatMsg>>> callback) {
        Map<String,String> map = new HashMap<>();
        addStringCodeAndToken(map);
        // The group code is sent under group_id; history arrives in the callback as a list of
        // ChatMsg.
        map.put("group_id", groupCode);
        return enqueue(ServiceFactory.getServiceByClass(PushService.class)
                .getGroupHistoryMsg(map), callback);

    }

    public static int deleteMsgBySeqId(BusinessCallback<BaseEntity<Object>> callback){
        Map<String,Object> map = new HashMap<String,Object>();
        addObjectCodeAndToken(map);
        // Sends the same stored sequence key and time pair as getData, so it acts on the position
        // last saved in MyAppSetting.
        String sequence = MyAppSetting.getSequence(MyAppApplication.getContext());
        String seq_time = MyAppSetting.getSequenceTime(MyAppApplication.getContext());
        map.put("sequence_key", sequence);
        map.put("sequence_time", seq_time);
        return enqueue(ServiceFactory.getServiceByClass(PushService.class)
                .deleteMsgBySeqId(map), callback);
    }

    /**
     * sequence 说明 ：
     * 1. sequence：获取当前消息最大的消息序列号
     * 2. sequence_time  时间戳
     */
    public static int getData(BusinessCallback<BaseEntity<GetData>> callback){
        Map<String, String> map = new HashMap<String, String>();
        addStringCodeAndToken(map);
        String sequence = MyAppSetting.getSequence(MyAppApplication.getContext());
        String seq_time = MyAppSetting.getSequenceTime(MyAppApplication.getContext());
        PalLog.d(TAG,"dealSequence sequence="+sequence);
        PalLog.d(TAG,"dealSequence sequenceTime="+seq_time);
        map.put("sequence_key", sequence);
        map.put("sequence_time", seq_time);
        Call<BaseEntity<GetData>> call = ServiceFactory.getServiceByClass(PushService.class).getData(map);
        return enqueue(call,callback);
    }

    private static String getNotNullToken(String pushToken) {
        return TextUtils.isEmpty(pushToken) ? NO_TOKEN : pushToken;
    }

    public static int withdrawMessage(String originalMessageId, boolean isBelongOf1v1, String receiverCodeString, String[] userCodes, BusinessCallback<BaseEntity<Object>> callback) {
        Map<String,Object> map = new HashMap<String,Object>();
        addObjectCodeAndToken(map);
        map.put("message_id", originalMessageId);
        // Type is "2" for a one-to-one message and "1" otherwise; target is the receiver code
        // string as given.
        map.put("type", isBelongOf1v1?"2":"1");
        map.put("target",receiverCodeString);
        // remind_code is joined with commas and the trailing one cut off: {"a","b"} builds "a,b,"
        // and sends "a,b"; a null or empty array leaves the key out.
        if(userCodes != null && userCodes.length >0){
            StringBuffer sb = new StringBuffer();
            for(String code : userCodes){
                sb.append(code);
                sb.append(",");
            }
            map.put("remind_code",sb.substring(0, sb.length() - 1));//删除尾巴，的逗号分隔符
        }

        Call call = ServiceFactory.getServiceByClass(PushService.class).withdrawMessage(map);
        return enqueue(call, callback);
    }
}
