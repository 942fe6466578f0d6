/*
 * Builds user-account requests through UserService: nickname, profile, device, avatar, scan login,
 * preferences and usage counts. Most start from a map filled by a BaseRequest code-and-token
 * helper, then add their own keys. The avatar upload uses RequestBody parts instead of strings.
 * Methods return either the int from BaseRequest.enqueue or the queued Call. Some pass a null
 * callback and so ignore the reply.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnenex.tortatix.activity.login.bean.RegisterOptionBean;
import com.pelnenex.tortatix.model.login.ScanLoginBackInfo;
import com.pelnenex.tortatix.retorfit.entity.ActionCount;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.ReplaceHead;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.UserService;
import com.pelnenex.tortatix.utils.GsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

public class UserRequest extends BaseRequest{

    /**
     * Parameter keys used by the screenshot-notify, scan-login and AES-login requests below.
     */
    private static final String KEY_TARGET_CODE = "targetCode";
    private static final String KEY_SCREEN_SHOT = "screenShot";
    private static final String KEY_CONFIRM = "confirm";
    private static final String KEY_LOGIN_PLATFORM = "loginPlatform";

    /**
     * 更换昵称
     */
    public static int createChangeNickname(String code, final String nickName, BusinessCallback<BaseEntity<Object>> callback) {
        UserService userService = ServiceFactory.getServiceByClass(UserService.class);

        Map<String, String> params = new HashMap<String, String>();
        // Puts the caller's code and the new nickname into the map before the shared helper adds
        // its values.
        params.put("code", code);
        params.put("nickname", nickName);

        addStringCodeAndToken(params);

        Call<BaseEntity<Object>> call = userService.changeNickname(params);

        return enqueue(call, callback);

    }

    /**
     * 上传用户信息
     */
    public static int saveUserInfo(final String nickName, String provinceCode, final String industryCode, final String company, final String position,
            final BusinessCallback<BaseEntity<Void>> callback) {
        UserService userService = ServiceFactory.getServiceByClass(UserService.class);

        Map<String, String> params = new HashMap<String, String>();
        // Optional fields are only sent when non-empty. The key names differ from the argument
        // names: provinceCode→province, industryCode→companyType, nickName→name,
        // company→companyName, position→postId.
        addStringCodeAndToken(params);
        if (!TextUtils.isEmpty(provinceCode)) {
            params.put("province", provinceCode);
        }
        if (!TextUtils.isEmpty(industryCode)) {
            params.put("companyType", industryCode);
        }

        if(!TextUtils.isEmpty(nickName)) {
            params.put("name", nickName);
        }

        if(!TextUtils.isEmpty(company)) {
            params.put("companyName", company);
        }

        if(!TextUtils.isEmpty(position)) {
            params.put("postId", position);
        }

        Call<BaseEntity<Void>> call = userService.saveUserInfo(params);

        return enqueue(call, callback);

    }


    /**
     * 添加用户设备信息
     * @param device_id 设备ID
     * @param device_type 客户端类型
     * @param saveToken 为false时不传token
     */
    public static int addUserDevice(String device_id, String device_type, String serial_no, String hardwareVersion,
            String macAddress, boolean saveToken,
            BusinessCallback<BaseEntity<Object>> callback) {
        UserService service = ServiceFactory.getServiceByClass(UserService.class);

        Map<String, String> params = new HashMap<String, String>();
        addStringCodeAndToken(params);
        params.put("device_id",device_id);
        params.put("device_type",device_type);

        // Removing "token" must come after addStringCodeAndToken, which fills the map; with
        // saveToken false the request carries the code without the token.
        if (!saveToken){
            params.remove("token");
        }

        // These fields are left out only when null; an empty string is still sent. serial_no goes
        // under device_name, hardwareVersion under device_os and macAddress under location.
        if (serial_no != null){
            params.put("device_name",serial_no);
        }
        if (hardwareVersion != null){
            params.put("device_os", hardwareVersion);
        }
        if (macAddress != null){
            params.put("location", macAddress);
        }

        Call<BaseEntity<Object>> call = service.addUserDevice(params);

        return enqueue(call, callback);

    }

    /**
     * 替换头像
     * @param file 头像图片
     */
    public static int createReplaceHead(String targetCode, File file, BusinessCallback<BaseEntity<ReplaceHead>> callback) {
        RequestBody requestFile =
                RequestBody.create(MEDIA_TYPE_FILE, file);

        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("data\"; filename=\"" + getFileName(file.getAbsolutePath()), requestFile);
        addRequestBodyCodeAndToken(params);
        // target_code travels as a separate text part next to the image.
        params.put("target_code", RequestBody.create(MEDIA_TYPE_MARKDOWN, targetCode));

        UserService userService = ServiceFactory.getServiceByClass(UserService.class);

        Call<BaseEntity<ReplaceHead>> call = userService.replaceHead(params);

        return enqueue(call, callback);

    }

    /**
     * 修改用户多端接收设置
     */
    public static Call<BaseEntity<Object>> setReceiveMulti(int multi_dnd) {
        Map<String, String> params = new HashMap<String, String>();
        // The setting goes as its decimal string. A null callback makes this fire-and-forget; the
        // returned Call is the only handle.
        params.put("multi_dnd", multi_dnd+"");
        addStringCodeAndToken(params);
        UserService userService = ServiceFactory.getServiceByClass(UserService.class);
        Call<BaseEntity<Object>> call = userService.setReceiveMulti(params);

        enqueue(call, null);

        return call;
    }

    /**
     * 上传加密数据登录
     * @param id id
     * @param aesData 加密后的数据
     * @param loginPlatform 登录平台
     */
    public static Call<BaseEntity<ScanLoginBackInfo>> uploadAesData(String id, String aesData, String loginPlatform, BusinessCallback<BaseEntity<ScanLoginBackInfo>> callback) {
        UserService userService = ServiceFactory.getServiceByClass(UserService.class);

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("aesData", aesData);
        // The id, the encrypted payload and the platform are sent as given; this method does no
        // encryption.
        params.put(KEY_LOGIN_PLATFORM, loginPlatform);
        addStringCodeAndToken(params);

        Call<BaseEntity<ScanLoginBackInfo>> call = userService.uploadAesData(params);

        enqueue(call, callback);

        return call;
    }

    /**
     * 扫码登录
     * @param id 二维码中的id
     * @param confirm 是否确认扫码登录
     */
    public static Call<BaseEntity<Object>> scanLoginConfirm(String id, boolean confirm, BusinessCallback<BaseEntity<Object>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        // The boolean is encoded as "1" to confirm and "0" to decline.
        params.put(KEY_CONFIRM, confirm ? "1" : "0");
        addStringCodeAndToken(params);
        UserService userService = ServiceFactory.getServiceByClass(UserService.class);
        Call<BaseEntity<Object>> call = userService.scanLoginConfirm(params);


        enqueue(call, callback);

        return call;
    }

    /**
     * 获取注册选项
     */
    public static int getOptionList(BusinessCallback<BaseEntity<RegisterOptionBean>> callback) {
        UserService userService = ServiceFactory.getServiceByClass(UserService.class);

        // The only request here with no parameters; no code or token is added.
        Call<BaseEntity<RegisterOptionBean>> call = userService.getOptionList();

        return enqueue(call, callback);

    }

    /**
     * 记录埋点数据
     *
     */
    public static Call<BaseEntity<Object>> countUserRequest(ActionCount count) {
        UserService userService = ServiceFactory.getServiceByClass(UserService.class);

        Map<String, Object> params = new HashMap<String, Object>();
        // An Object map lets this request carry the same code and token through the Object variant
        // of the helper.
        addObjectCodeAndToken(params);

        // The count is serialised to JSON under "info". A null count, or empty JSON, sends only
        // code and token, and the reply is ignored.
        if (count != null) {

            Gson gson = GsonUtil.getInstance().getGson();
            String strByModel = gson.toJson(count);

            if (!TextUtils.isEmpty(strByModel)){
                params.put("info", strByModel);
            }

        }

        Call<BaseEntity<Object>> call = userService.countUserRequest(params);

        enqueue(call, null);

        return call;

    }

    /**
     * 设置peer_config
     *
     */
    public static int setPeerConfig(int peer_config, BusinessCallback<BaseEntity<Object>> callback) {
        UserService userService = ServiceFactory.getServiceByClass(UserService.class);

        Map<String, Object> params = new HashMap<String, Object>();
        addObjectCodeAndToken(params);

        // The int goes into the map as a boxed Integer rather than a string.
        params.put("peer_config", peer_config);
        Call<BaseEntity<Object>> call = userService.setPeerConfig(params);

        return enqueue(call, callback);

    }

    /**
     * 设置对方是否收到截屏通知
     *
     */
    public static int setTargetUserScreenShotNotify(int isScreenShot,String targetCode,
            BusinessCallback<BaseEntity<Object>> callback) {
        UserService userService = ServiceFactory.getServiceByClass(UserService.class);

        Map<String, Object> params = new HashMap<String, Object>();
        addObjectCodeAndToken(params);

        // isScreenShot is sent as an Integer and targetCode names the user whose notification
        // setting changes.
        params.put(KEY_SCREEN_SHOT, isScreenShot);
        params.put(KEY_TARGET_CODE,targetCode);
        Call<BaseEntity<Object>> call = userService.setTargetUserScreenShotNotify(params);

        return enqueue(call, callback);

    }
}
