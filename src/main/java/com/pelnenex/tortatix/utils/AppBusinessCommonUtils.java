package com.pelnenex.tortatix.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrofen.utils.UserSessionManager;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.activity.login.phone.LoginByPhoneActivity;
import com.pelnenex.tortatix.clouddisk.upload.UploadManager;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.eventbus.login.EBLogoutSuccess;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.ExitLoginClearManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.manager.NotificationMgr;
import com.pelnenex.tortatix.repository.LoginRepository;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.retorfit.request.PushRequest;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

import me.leolin.shortcutbadger.ShortcutBadger;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

public class AppBusinessCommonUtils {

    private static final String TAG = "AppBusinessCommonUtils";

    public static void exitAccount(Context context, Bundle bundle){
        //1. 退出im sdk
        ImSdkManager.getInstance().logOut();


        //2. 通知服务器退出推送
        PushRequest.logOutPush(new BusinessCallback<BaseEntity<Object>>(context, false, true, false) {

            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                super.onSuccess(baseEntity);
                MyAppSetting.setLogoutPushSucc(true);
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        });

        ShortcutBadger.applyCount(MyAppApplication.getContext(), 0);

        //5. 清除登录状态
        MyAppSetting.setHasLogined(context.getApplicationContext(),false);

        //6. 清除MyAppSetting，UserSessionManager 保存的数据
        UserSessionManager.getInstance().clearAll();
        MyAppSetting.clearSelfWithoutEmail();
        MemoryMgr.destroy();

        //7. 停止所有正在进行的上传
        UploadManager.getInstance().stopAll();
        NotificationMgr.clearAllNotification();
        //8. 关闭数据库
        DBManager.getInstance().closeDatabase();

        //9. 退出登录清理
        ExitLoginClearManager.getInstance().clear();

        //11、跳转登录
        Class<LoginByPhoneActivity> loginClass = LoginRepository.INSTANCE.getLoginPageClass();
        if(context instanceof Activity){
            GotoUtil.goToActivityFromLeft2Right(context, loginClass, bundle);
        }else{
            GotoUtil.goToByNotActivtyContext(context, loginClass, bundle);
        }
        //12、销毁除了登录页面以外的所有界面
        ActivityMgr.getInstance().finishAllActiExcept(loginClass);
        EventBus.getDefault().post(new EBLogoutSuccess());
    }



    /**
     * 相对路径时拼接服务器地址，完整地址原样返回
     */
    public static String getAvaterUrl(String avatar){
        if (StringUtils.isEmpty(avatar)) {return avatar;}
        if (avatar.contains("http://")) {
            return avatar;
        } else if (avatar.contains("https://")) {
            return avatar;
        } else {
            return Protocol.getHost() + avatar;
        }
    }


    /**
     * 获取group信息
     */
    public static void getGroupInfo(final String gcode, final OnGetGroupInfoListener listener){
        if(!TextUtils.isEmpty(gcode) && listener != null){
            //先从本地数据库查询该群信息
            Task.call(new Callable<Group>() {
                @Override
                public Group call() throws Exception {
                    return DaoFactory.getDaoImpl(GroupDaoImpl.class).queryGroupInfo(gcode);
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Group, Void>() {
                @Override
                public Void then(Task<Group> task) {
                    Group group = task.getResult();

                    //如果从数据库里面查询到该group为空的话,就去请求服务器
                    if(group == null){
                        PalLog.d(TAG, "getGroupInfo 本地查询group信息为空");
                        GroupRequest.createGetGroupInfo(gcode, new BusinessCallback<BaseEntity<Group>>(MyAppApplication.getContext()
                                , false, true) {
                            @Override
                            public void onSuccess(BaseEntity<Group> usersBaseJson) {
                                super.onSuccess(usersBaseJson);
                                final Group group = usersBaseJson.getPayload();
                                listener.onGetGroupInfo(group);
                                if(group == null){
                                    PalLog.d("NetworkCallback", "getGroupInfo 请求群信息成功，但内容为空");
                                    return ;
                                }
                                //1.保存到数据库
                                Task.call(new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        DaoFactory.getDaoImpl(GroupDaoImpl.class).saveOrUpdateGroupInfo(group);
                                        return null;
                                    }
                                }, Task.BACKGROUND_EXECUTOR);
                            }

                            @Override
                            public void onFail() {
                                super.onFail();
                                PalLog.d("NetworkCallback", "getGroupInfo 网络请求群信息失败");
                            }
                        });
                    }else{
                        //本地查询到该group后直接回调
                        listener.onGetGroupInfo(group);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }else{
            PalLog.d(TAG, "getGroupInfo 入参为空gcode->" + gcode + ", listener->" + listener);
        }
    }

    /**
     * 获取群信息回调接口
     */
    public interface OnGetGroupInfoListener{
        /**
         *  获取群信息回调，空表示没有对应群信息，非空表示有该信息
         */
        public void onGetGroupInfo(Group group);
    }

    /**
     * 判断是否要进行提醒
     */
    public static boolean ifRemindWithMutiPartLogin() {
        int onlineStatus = MyAppSetting.getOnlineStatus();
        int multiDnd = MyAppSetting.getMultiDnd();
        return (onlineStatus == ChatMsg.USER_ONLINE_STATUE_MOBILE || multiDnd != 1);
    }

    /**
     * 检测该消息是否要更新未读数
     */
    public static boolean checkUpdateUnReadMsg(ChatMsg chatMsg){
        String self = MemoryMgr.getInstance().getSelfCode();
        boolean isComingMessage = ChatMsg.isComingMessage(self, chatMsg);
        if(isComingMessage || chatMsg.isUnReadCountForcedAddOne()){
            return true;
        }else{
            return false;
        }

    }
}
