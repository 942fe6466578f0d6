/*
 * Keeps the login session in SpHelper under three keys (company id, token, user info) and resets
 * the matching static fields of MediaClubApiInit when the session is cleared. The setters and
 * getters read and write those keys directly; requestUserInfo fetches the user through
 * MediaClubUserInfoTask and stores it, and getUserInfo and getUserId read that stored value back.
 */
package com.velrofen.utils;

import com.velrofen.bean.MediaClubUserInfoBean;
import com.velrofen.bean.UserInfoBean;
import com.velrofen.task.MediaClubUserInfoTask;
import com.pelnenex.tortatix.network.compatible.APIExpandCallBack;
import com.pelnenex.tortatix.network.task.MediaClubApiInit;

import r8.SpHelper;

public class UserSessionManager {
    private static volatile UserSessionManager instance=null;

    public static UserSessionManager getInstance() {
        // Double-checked locking: volatile makes the instance written inside the lock visible to
        // threads that skip the lock.
        if(instance==null){
            synchronized (UserSessionManager.class){
                if(instance==null){
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    public void clearAll(){
        SpHelper.getInstance().remove("sp_key_company_id");
        SpHelper.getInstance().remove("sp_key_token");
        SpHelper.getInstance().remove("sp_key_media_club_user_info");
        MediaClubApiInit.mTortatixToken=null;
        MediaClubApiInit.mComponyId=null;
    }

    /**
     * Same as clearAll except that the stored company id stays, though MediaClubApiInit.mComponyId
     * is still set to null.
     */
    public void clearLoginState(){
        SpHelper.getInstance().remove("sp_key_token");
        SpHelper.getInstance().remove("sp_key_media_club_user_info");
        MediaClubApiInit.mTortatixToken=null;
        MediaClubApiInit.mComponyId=null;
    }

    public void setCompanyId(String companyId){
        SpHelper.getInstance().put("sp_key_company_id",companyId);
    }

    public String getCompanyId(){
        // An unset key gives an empty string, not null.
        return SpHelper.getInstance().getString("sp_key_company_id","");
    }

    public void setToken(String token){
        SpHelper.getInstance().put("sp_key_token",token);
    }

    public String getToken(){
            return SpHelper.getInstance().getString("sp_key_token","");
    }

    public void requestUserInfo(UserInfoCallback callback) {
        MediaClubUserInfoTask infoTask = new MediaClubUserInfoTask(new APIExpandCallBack<MediaClubUserInfoBean>() {
            @Override
            public void onSuccess(MediaClubUserInfoBean mediaClubUserInfoBean) {
                // A null result stores nothing and skips the callback; failures do not reach the
                // callback either, as only onSuccess is overridden.
                if (mediaClubUserInfoBean != null) {
                    SpHelper.getInstance().put("sp_key_media_club_user_info", mediaClubUserInfoBean.getUser());
                    callback.onSuccess();
                }
            }
        });
        infoTask.exe();
    }

    public UserInfoBean getUserInfo(){
        return (UserInfoBean)SpHelper.getInstance().getObject("sp_key_media_club_user_info");
    }

    public String getUserId(){
        // Relies on user info having been stored, for example by a successful requestUserInfo.
        return getUserInfo().getUserId();
    }

    public interface UserInfoCallback {
        void onSuccess();
    }
}
