/*
 * Loads a single user's profile for a view, from the local user table on a background thread, from
 * the network through a repository or request helper, or both in sequence. Results reach the view
 * on the UI thread with a request-state code: 1 for local data and 2 for network data. Each method
 * first stores its mode in the inherited requestMode field. In mode 3 the local query runs first,
 * and its continuation then starts the network fetch, so the view can get two success calls for
 * one request. A user the server reports as missing triggers a toast and an EBUserNotExist event.
 */
package com.pelnenex.tortatix.presenter;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshPersonMemoName;
import com.pelnenex.tortatix.eventbus.EBUserNotExist;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.repository.user.UserInfoRepository;
import com.pelnenex.tortatix.repository.user.UserNotExistRepository;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

import kotlin.Unit;

import de.greenrobot.event.EventBus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class UserInfoPresenter extends BasePresenter<UserInfoPresenter.UserInfoView> {
    
    /**
     * Mode 1 is local-only, so the local continuation does not chain a network fetch.
     */
    public void getLocalUserInfo(String userCode){
        getLocalUserInfo(1, userCode);
    }
    
    /**
     * Mode 2 reports results with state 2, and isNetDeleteAndInsert is passed unchanged to the
     * repository.
     */
    public void getNetUserInfo(String userCode,int isNetDeleteAndInsert){
        getNetUserInfo(2,userCode,isNetDeleteAndInsert);
    }
    
    /**
     * The repository takes three callbacks: user found, request failed, and user does not exist.
     * Only the success path sets requestState to 2, so after a failure requestState keeps its
     * earlier value, for example 1 after getLocalAndNetUserInfo.
     */
    private void getNetUserInfo(int requestMode,String userCode,int isNetDeleteAndInsert){
        this.requestMode=requestMode;
        UserInfoRepository.INSTANCE.getNetUserInfo(userCode, isNetDeleteAndInsert, new Function1<User, Unit>() {
            @Override
            public Unit invoke(User user) {
                // When mView is null the user is dropped, but requestState is still set below.
                if(mView!=null){
                    mView.getUserInfoSuccess(user,2);
                }
                requestState=2;
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if(mView!=null){
                    mView.getUserInfoError(2);
                }
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CommonToast.showToast(R.string.user_does_not_exist);
                EventBus.getDefault().post(new EBUserNotExist());
                return null;
            }
        });
    }
    
    /**
     * The query runs on the Bolts background executor and the continuation on the UI thread, so
     * this method's view callbacks happen on the main thread.
     */
    public void getLocalUserInfo(final int requestMode, final String userCode){
        this.requestMode=requestMode;
        Task.call(new Callable<User>() {
            public User call() {
                User user=DaoFactory.getDaoImpl(UserDaoImpl.class).queryUser(userCode);
                if (user==null) {
                    PalLog.e(TAG, "getLocalUserInfo:user null>error!");
                    return null;
                }
                return user;
            }
        },Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<User, Void>() {
                    @Override
                    public Void then(Task<User> task) {
                        if(mView!=null) {
                            if (task.getResult() != null) {
                                PalLog.d(TAG, "getLocalUserInfo: call getUserInfoSuccess!");
                                // A non-null local user is delivered only when
                                // isLocalDataCanCallBack() returns true; otherwise the
                                // continuation returns here.
                                if (!isLocalDataCanCallBack()){
                                    PalLog.d(TAG,"getLocalUserInfo: isLocalDataCanCallBack false!");
                                    return null;
                                }
                                mView.getUserInfoSuccess(task.getResult(),1);
                            } else {
                                PalLog.d(TAG, "getLocalUserInfo: call getUserInfoError!");
                                mView.getUserInfoError(1);
                            }
                        }

                        // This test reads the requestMode parameter, not the field, so a later
                        // call that changes the field does not cancel the chained fetch. The fetch
                        // also runs when mView is null, and it passes 0 for isNetDeleteAndInsert.
                        if(requestMode==3){
                            getNetUserInfo(3,userCode,0);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }
    
    /**
     * Example: getLocalAndNetUserInfo("u1") sets requestState to 1 and queries the table. It calls
     * getUserInfoSuccess(user, 1) or getUserInfoError(1), then fetches from the network and calls
     * getUserInfoSuccess(user, 2), after which requestState is 2.
     */
    public void getLocalAndNetUserInfo(String userCode){
        this.requestState=1;
        this.requestMode=3;

        getLocalUserInfo(3,userCode);
    }

    public void getNewNetUserInfo(final String userCode, final String nickName, int isNetDeleteAndInsert) {
        getNewUserInfo(2, userCode, nickName, isNetDeleteAndInsert);
    }
    
    /**
     * Unlike getNetUserInfo, this calls FriendRequest directly and does the persistence here. The
     * server copy is merged with the stored row, saved and broadcast before the view is told.
     */
    public void getNewUserInfo(final int requestMode,final String userCode,final String nickName,int isNetDeleteAndInsert){
        this.requestMode=requestMode;
        FriendRequest.getNewUserInfo(userCode, nickName, isNetDeleteAndInsert, new BusinessCallback<BaseEntity<User>>(MyAppApplication.getContext(), false,true) {
 
            @Override
            public void onSuccess(final BaseEntity<User> entity) {
                super.onSuccess(entity);

                Task.call(new Callable<User>() {
                            public User call() {
                                final User userinfo = entity.getPayload();

                                // A null payload gives a null task result, which the continuation
                                // turns into getUserInfoError(2).
                                if (userinfo == null) {
                                    PalLog.e("NetworkCallback", "getNewUserInfo:back is null>error!");
                                    return null;
                                }

                                //上面是下载网络数据

                                //下面是查询下数据库用户数据

                                User localUser = DaoFactory.getDaoImpl(UserDaoImpl.class).queryUser(userCode);
                                boolean isNicknameChanged = false;
                                // Friendship, contact, description and memo name are copied from
                                // the stored row so the save below does not overwrite them with
                                // server values. With no stored row, the server values are kept
                                // and no nickname change is reported.
                                if (localUser != null) {
                                    userinfo.setFriendship(localUser.getFriendship());
                                    userinfo.setContact(localUser.getContact());
                                    userinfo.setDescription(localUser.getDescription());
                                    userinfo.setMemoName(localUser.getMemoName());
                                    // TextUtils.equals treats two nulls as equal, so a nickname
                                    // missing on both sides does not count as a change.
                                    isNicknameChanged = !TextUtils.equals(localUser.getNickname(), userinfo.getNickname());
                                }
                                
                                DaoFactory.getDaoImpl(UserDaoImpl.class).saveOrUpdateUser(userinfo);
                                MemoNameMgr.modifyUserInfo(userinfo);

                                if (isNicknameChanged) {
                                    // The event carries the captured userCode parameter and the
                                    // merged user's display name.
                                    EventBus.getDefault().post(new EBRefreshPersonMemoName(userCode, userinfo.getShowName()));
                                }
                                
                                // This local variable shadows the userCode parameter. From here on
                                // the code is the one the server returned, and it becomes the
                                // avatar cache key.
                                String userCode = userinfo.getCode();
                                String headerUrl = userinfo.getAvatar();
                                if(!TextUtils.isEmpty(userCode)&&!TextUtils.isEmpty(headerUrl)){
                                    AvatarUrlMgr.saveUserAvatar(userCode, headerUrl);
                                }
                                // RefreshCustomContact is posted after every successful save,
                                // whether or not the nickname changed.
                                EventBus.getDefault().post(new RefreshCustomContact());
                                return userinfo;
                            }
                        },Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<User, Void>() {
                            @Override
                            public Void then(Task<User> task) {
                                if(mView!=null) {
                                    if (task.getResult()!=null) {
                                        PalLog.d("NetworkCallback","getNetUserInfo->continueWith: call getUserInfoSuccess!");
                                        mView.getUserInfoSuccess(task.getResult(),2);
                                        requestState=2;
                                    }else{
                                        PalLog.d("NetworkCallback","getNetUserInfo->continueWith : call getUserInfoError!");
                                        mView.getUserInfoError(2);
                                    }
                                }
                                return null;
                            }
                        },Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if(mView!=null){
                    PalLog.d("NetworkCallback","getNetHistoricalContactList->onFail: call getUserInfoError!");
                    mView.getUserInfoError(2);
                }
            }

            @Override
            public void onServerFail(int respCode) {
                super.onServerFail(respCode);

                // Response code 2 is handled as "user does not exist": the stored row is deleted,
                // and the same toast and event as in getNetUserInfo are raised. Other codes only
                // reach the base handler, and the view gets no error callback for them.
                if (2 == respCode) {
                    UserNotExistRepository.getInstance().deleteNotExistUserInfoInDb(userCode);
                    CommonToast.showToast(R.string.user_does_not_exist);
                    EventBus.getDefault().post(new EBUserNotExist());
                }
            }
        });
    }

    /**
     * In both callbacks, requestState is 1 for local data and 2 for network data.
     */
    public interface UserInfoView extends IBaseView{
        void getUserInfoSuccess(User user, int requestState);
        void getUserInfoError(int requestState);
    }
}
