/*
 * Builds and sends the friend, contact, user-profile and invite-link calls of FriendService. Each
 * method starts a fresh parameter map and adds the shared code and token through a base-class
 * helper: the string variant or the object variant, to match the map type the service method
 * takes. It then adds its own keys, gets the service from ServiceFactory, and either queues the
 * call through the base enqueue or runs it on the calling thread. getUserInfo alone merges lookups
 * for the same target through RequestManager and passes one response to each callback that
 * RequestManager hands back.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.model.user.UserDynamicInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.InviteUrl;
import com.pelnenex.tortatix.retorfit.entity.SearchMore;
import com.pelnenex.tortatix.retorfit.entity.UserListPayload;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.filterrequest.RequestManager;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.FriendService;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FriendRequest extends BaseRequest {

    /**
     * 获取个人信息
     * 使用string类型的code,token
     */
    public static Call<BaseEntity<User>> getUserInfo(final String targetCode, int codeType, final BusinessCallback<BaseEntity<User>> callback) {
        // When not logged in, this returns null before anything is registered or sent, so the
        // caller's callback is never invoked.
        if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
            return null;
        }

        Call<BaseEntity<User>> call = null;
        // 相同targetCode的请求正在进行时只登记回调，不重复请求
        if (RequestManager.addRequest(targetCode, "user_info", callback)) {
            PalLog.d("FriendRequest", "getUserInfo:already requesting! targetCode=" + targetCode);
            return null;
        }

        try {
            Map<String, String> params = new HashMap<>();
            FriendRequest.addStringCodeAndToken(params);
            if (codeType != 2) {
                params.put("target_code", targetCode);
            } else {
                params.put("target_code", targetCode);
            }
            call = ServiceFactory.getServiceByClass(FriendService.class).getUserInfo(params);

            // The caller's callback is not passed to enqueue. It is handed to addRequest above and
            // is reached only through the list that removeRequest returns in each of the three
            // outcomes below.
            FriendRequest.enqueue(call, new BusinessCallback<BaseEntity<User>>(MyAppApplication.getContext(), false, true) {
                @Override
                public void onSuccess(BaseEntity<User> response) {
                    // removeRequest takes out every callback gathered for targetCode. Each one
                    // gets the same response, and a later lookup for this target then starts a
                    // fresh request instead of being merged.
                    ArrayList<BusinessCallback> callbackArrayList = RequestManager.removeRequest(targetCode, "user_info");
                    if (!ListUtil.isListAvailable(callbackArrayList)) {
                        PalLog.d("FriendRequest", "getUserInfo:onSuccess: callbackArrayList is null>error!");
                        return;
                    }
                    PalLog.d("FriendRequest", "getUserInfo:onSuccess size=" + callbackArrayList.size());
                    for (int i = 0; i < callbackArrayList.size(); i++) {
                        callbackArrayList.get(i).onSuccess(response);
                    }
                }

                @Override
                public void onFail() {
                    // Network-level failure follows the same pattern: clear the registration
                    // first, then notify each waiting callback.
                    ArrayList<BusinessCallback> callbackArrayList = RequestManager.removeRequest(targetCode, "user_info");
                    if (!ListUtil.isListAvailable(callbackArrayList)) {
                        PalLog.d("FriendRequest", "getUserInfo:onFail->callbackArrayList is null>error!");
                        return;
                    }
                    for (int i = 0; i < callbackArrayList.size(); i++) {
                        PalLog.d("FriendRequest", "response,failed:back i=" + i);
                        callbackArrayList.get(i).onFail();
                    }
                }

                @Override
                public void onServerFail(int status) {
                    // The server's status code is passed through unchanged to each waiting
                    // callback.
                    ArrayList<BusinessCallback> callbackArrayList = RequestManager.removeRequest(targetCode, "user_info");
                    if (!ListUtil.isListAvailable(callbackArrayList)) {
                        PalLog.d("FriendRequest", "getUserInfo:onServerFail->callbackArrayList is null>error!");
                        return;
                    }
                    for (int i = 0; i < callbackArrayList.size(); i++) {
                        callbackArrayList.get(i).onServerFail(status);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            RequestManager.removeRequest(targetCode, "user_info");
            if (callback != null) {
                callback.onFail();
            }
        }
        // This is null if the exception happened before the call was created.
        return call;
    }

    /**
     * 同步获取个人信息
     * 使用string类型的code,token
     */
    public static User getUserInfoSync(final String targetCode) {
        // This blocking variant uses no RequestManager merging, so concurrent calls each hit the
        // network.
        if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        params.put("target_code", targetCode);
        Call<BaseEntity<User>> call = ServiceFactory.getServiceByClass(FriendService.class).getUserInfo(params);
        try {
            // execute blocks the current thread, so on Android this must run off the main thread.
            // The payload is returned only when the body's status equals RES_SUCCESS. A missing
            // body, any other status or an IOException all yield null.
            Response<BaseEntity<User>> entity = call.execute();
            if (entity != null) {
                BaseEntity<User> baseEntity = entity.body();
                if (baseEntity != null && baseEntity.getStatus() == BusinessCallback.RES_SUCCESS) {
                    return baseEntity.getPayload();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通信录权限上传
     * 使用string类型的code,token
     */
    public static int uploadContactPermission(List<String> codeList, final BusinessCallback<BaseEntity<Object>> callback) {
        // A null or empty list returns -1 and sends nothing.
        if (!ListUtil.isListAvailable(codeList)) {
            return -1;
        }
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        // The codes are joined into one string with "," as the separator and sent under auth_code.
        String listCode = CommonUtil.appendStringListToString(codeList, ",");
        params.put("auth_code", listCode);

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(FriendService.class).uploadContactPermission(params);
        return FriendRequest.enqueue(call, callback);
    }

    /**
     * 成为好友
     */
    public static int friendApply(final String targetCode, final String message, final BusinessCallback<BaseEntity<Object>> callback) {
        //请求参数
        Map<String, String> params = new HashMap<>();
        //公共参数
        FriendRequest.addStringCodeAndToken(params);
        //成为好友请求需要的参数
        params.put("target_code", targetCode);

        // description is added only for a non-null, non-empty message, so an empty message leaves
        // the key out.
        if (!TextUtils.isEmpty(message)) {
            params.put("description", message);
        }
        //使用带入参数
        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(FriendService.class).friendApply(params);
        return FriendRequest.enqueue(call, callback);
    }

    /**
     * 好友申请成为好友
     */
    public static int friendPromise(final String requestId, final BusinessCallback<BaseEntity<Map<String, String>>> callback) {
        //请求参数
        Map<String, String> params = new HashMap<>();
        //公共参数
        FriendRequest.addStringCodeAndToken(params);

        // requestId identifies the pending application being accepted; no target code is sent.
        params.put("request_id", requestId);

        //使用带入参数
        Call<BaseEntity<Map<String, String>>> call = ServiceFactory.getServiceByClass(FriendService.class).friendPromise(params);
        return FriendRequest.enqueue(call, callback);
    }

    /**
     * 客服会话申请
     *
     * @return int
     */
    public static int applyChatAuth(String targetCode, String message, BusinessCallback<BaseEntity<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);

        params.put("target_code", targetCode);
        // Unlike friendApply, only null is left out here, so an empty message is sent as an empty
        // description.
        if (message != null) {
            params.put("description", message);
        }

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(FriendService.class).applyChatAuth(params);
        return FriendRequest.enqueue(call, callback);
    }


    /**
     * 客服回话接受
     *
     * @return int
     */
    public static int acceptChatAuth(final String requestId, final BusinessCallback<BaseEntity<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        params.put("request_id", requestId);

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(FriendService.class).acceptChatAuth(params);
        return FriendRequest.enqueue(call, callback);
    }

    /**
     * 搜索
     *
     * @return int
     */
    public static int searchMore(final String key_word, final BusinessCallback<BaseEntity<SearchMore>> callback) {
        // This uses the object-typed helper because searchMore takes a Map<String, Object>.
        Map<String, Object> params = new HashMap<>();
        FriendRequest.addObjectCodeAndToken(params);
        params.put("key_word", key_word);
        Call<BaseEntity<SearchMore>> call = ServiceFactory.getServiceByClass(FriendService.class).searchMore(params);
        return FriendRequest.enqueue(call, callback);
    }

    /**
     * 获取好友
     */
    public static int getFriends(final BusinessCallback<BaseEntity<UserListPayload>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);

        Call<BaseEntity<UserListPayload>> call = ServiceFactory.getServiceByClass(FriendService.class).getFriends(params);
        return FriendRequest.enqueue(call, callback);
    }

    /**
     * 设置备注
     * 使用string类型的token,code
     */
    public static Call<BaseEntity<Object>> setRemark(String targetCode, String nickName, String alias, String phone, final BusinessCallback<BaseEntity<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        params.put("target_code", targetCode);
        params.put("description", nickName);
        params.put("alias", alias);
        if (!TextUtils.isEmpty(phone)) {
            params.put("telephone", phone);
        }

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(FriendService.class).setRemark(params);
        FriendRequest.enqueue(call, callback);
        return call;
    }

    /**
     * 用户信息修改
     */
    public static Call<BaseEntity<Object>> modifyUserInfo(String targetCode, String userName, String phone, final BusinessCallback<BaseEntity<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        params.put("target_code", targetCode);
        // Null fields are left out of the map, while empty strings are still sent.
        if (userName != null) {
            params.put("username", userName);
        }
        if (phone != null) {
            params.put("phone", phone);
        }
        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(FriendService.class).modifyUserInfo(params);
        FriendRequest.enqueue(call, callback);
        return call;
    }

    /**
     * 设置喜欢/反感
     * 使用object类型的token,code
     */
    public static Call<BaseEntity<Object>> setFavorite(String targetCode, final int type, final BusinessCallback<BaseEntity<Object>> callback) {
        Map<String, Object> params = new HashMap<>();
        FriendRequest.addObjectCodeAndToken(params);
        params.put("target_code", targetCode);
        // type goes in as an Integer value, which the object-typed map allows.
        params.put("type", type);

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(FriendService.class).setFavorite(params);
        FriendRequest.enqueue(call, callback);
        return call;
    }

    /**
     * 删除好友
     * 使用object类型的token,code
     */
    public static Call<BaseEntity<Object>> removeContact(String targetCode, final BusinessCallback<BaseEntity<Object>> callback) {
        Map<String, Object> params = new HashMap<>();
        FriendRequest.addObjectCodeAndToken(params);
        params.put("target_code", targetCode);

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(FriendService.class).removeContact(params);
        FriendRequest.enqueue(call, callback);
        return call;
    }

    /**
     * 获取用户信息
     * 使用string类型的code,token
     */
    public static Call<BaseEntity<User>> getNewUserInfo(String targetCode, String deptId, int type, final BusinessCallback<BaseEntity<User>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        if (type == 2) {
            params.put("dept_id", deptId);
            params.put("target_code", targetCode);
        } else {
            params.put("dept_id", deptId);
            params.put("target_code", targetCode);
        }
        Call<BaseEntity<User>> call = ServiceFactory.getServiceByClass(FriendService.class).getNewUserInfo(params);
        FriendRequest.enqueue(call, callback);
        return call;
    }


    /**
     * 设置机器人开场白
     */
    public static boolean setRobotSayHello() {
        Map<String, Object> params = new HashMap<>();
        FriendRequest.addObjectCodeAndToken(params);
        // No arguments beyond code and token are sent.
        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(FriendService.class).setRobotSayHello(params);

        try {
            Response<BaseEntity<Object>> response = call.execute();
            // This reports only HTTP-level success (a 2xx code) and does not inspect the
            // BaseEntity status. It blocks the calling thread like getUserInfoSync.
            return response.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 生成邀请链接
     */
    public static Call<BaseEntity<InviteUrl>> generateInviteUrl(String deptId, final BusinessCallback<BaseEntity<InviteUrl>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        params.put("dept_id", deptId);
        Call<BaseEntity<InviteUrl>> call = ServiceFactory.getServiceByClass(FriendService.class).generateInviteUrl(params);
        FriendRequest.enqueue(call, callback);
        return call;
    }

    /**
     * 生成群聊邀请链接
     */
    public static Call<BaseEntity<InviteUrl>> generateGroupInviteUrl(String groupId, int type, final BusinessCallback<BaseEntity<InviteUrl>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        params.put("group_id", groupId);
        params.put("invite_type", type + "");
        // version_id is "1" only for invite type 3 and "0" otherwise. For example, type 3 sends
        // invite_type "3" and version_id "1", while type 1 sends "1" and "0".
        params.put("version_id", (type == 3 ? 1 : 0) + "");

        // The group link goes through the same generateInviteUrl endpoint as the department link
        // in generateInviteUrl, told apart by the keys sent.
        Call<BaseEntity<InviteUrl>> call = ServiceFactory.getServiceByClass(FriendService.class).generateInviteUrl(params);
        FriendRequest.enqueue(call, callback);
        return call;
    }

    /**
     * 获取群聊邀请链接
     */
    public static Call<BaseEntity<InviteUrl>> regenerateInviteUrl(String groupId, final BusinessCallback<BaseEntity<InviteUrl>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        params.put("group_id", groupId);
        Call<BaseEntity<InviteUrl>> call = ServiceFactory.getServiceByClass(FriendService.class).regenerateInviteUrl(params);
        FriendRequest.enqueue(call, callback);
        return call;
    }

    /**
     * 获取邀请信息
     *
     * @param inviteKey 邀请链接的token
     */
    public static Call<BaseEntity<Invite>> getInviteInfo(String inviteKey, String codeType, final BusinessCallback<BaseEntity<Invite>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        params.put("invite_token", inviteKey);
        // codeType is sent as handler_type exactly as the caller gives it.
        params.put("handler_type", codeType);
        Call<BaseEntity<Invite>> call = ServiceFactory.getServiceByClass(FriendService.class).getInviteInfo(params);
        FriendRequest.enqueue(call, callback);
        return call;
    }

    /**
     * 获取用户动态信息
     */
    public static Call<BaseEntity<List<UserDynamicInfo>>> getUserDynamicInfo(final String targetCode, final BusinessCallback<BaseEntity<List<UserDynamicInfo>>> callback) {
        Map<String, String> params = new HashMap<>();
        FriendRequest.addStringCodeAndToken(params);
        // The key here is written "targetCode", whereas the other methods use "target_code".
        params.put("targetCode", targetCode);

        Call<BaseEntity<List<UserDynamicInfo>>> call = ServiceFactory.getServiceByClass(FriendService.class).getUserDynamicInfo(params);
        // The callback goes straight to Retrofit's Call.enqueue rather than through the base
        // enqueue that the other methods use.
        call.enqueue(callback);
        return call;
    }
}
