/*
 * Fetches offline push data from the server, applies it to local settings and storage, and keeps
 * the device-to-server clock offset current. doGetPushData runs doGetPushDataBack on a background
 * executor. On success, doGetPushDataBack drops data that belongs to another user, posts contact
 * and force-update events, and hands parsing to processOfflineMsgNew. processOfflineMsgNew passes
 * the messages to OfflineMsgManager, whose completion callback records analytics, updates the
 * sequence cursor and prunes old records. Calls that arrive while a request is in flight only
 * raise needRequestContinue, and doContinueRequest later turns that into a limited chain of
 * follow-up requests.
 */
package com.pelnenex.tortatix.core.handler;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.autostart.PushMsgUnArrivedManager;
import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.offlinemsg.manager.OfflineMsgManager;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.MsgRecordBizImpl;
import com.pelnenex.tortatix.eventbus.EBCheckIfShowOnlineView;
import com.pelnenex.tortatix.eventbus.EBForceUpdateMsg;
import com.pelnenex.tortatix.eventbus.EBRefreshAvatar;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.life.LifeCallback;
import com.pelnenex.tortatix.life.LifeCallbackManager;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.manager.HandlerManager;
import com.pelnenex.tortatix.manager.pintop.PinTopManager;
import com.pelnenex.tortatix.model.GetData;
import com.pelnenex.tortatix.model.SystemTime;
import com.pelnenex.tortatix.presenter.permission.UserPermissionPresenter;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.Self;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * 拉取离线消息接口callback处理器
 */

public class OfflineMsgRequestHandler implements LifeCallback {

    private static final String TAG = "OfflineMsgHandler";
    /**
     * Lazily created singleton using double-checked locking; the field is volatile so other
     * threads never see a partly constructed instance.
     */
    private static volatile OfflineMsgRequestHandler sOfflineMsgRequestHandler;
    private UserPermissionPresenter mUserPermissionPresenter;

    /**
     * True from doGetPushData until resetRequestStateData runs; each early exit in
     * doGetPushDataBack and the message-handling completion callback clear it so later calls are
     * not blocked.
     */
    private volatile boolean requesting = false;
    /**
     * Set when doGetPushData is called during an active request, so the pending call is replayed
     * once afterwards instead of being queued many times.
     */
    private volatile boolean needRequestContinue = false;
    private volatile int continueRequestTime = 0;
    /**
     * The counter is incremented before the check, so with a pending flag on each round the chain
     * goes 1 and 2 (both re-request) and stops at 3, giving at most two chained follow-ups.
     */
    private final static int MAX_CONTINUE_COUNT = 3;
    /**
     * 请求离线消息时，回来的是否是在app切后台
     */
    private boolean isSwitchToBackGround = false;
    /**
     * 客户端保存消息记录的时长
     */
    private final int MSG_RECORD_SAVE_DURATION = 24 * 60 * 60 * 1000;

    /**
     * Device clock just before and just after the server-time request; used for both the midpoint
     * estimate and the 500 ms round-trip check.
     */
    private long beforeReqTimestamp;
    private long reqBackTimestamp;

    /**
     * Registering for lifecycle callbacks lets onAppBack mark that the app went to the background
     * during a request.
     */
    private OfflineMsgRequestHandler() {
        LifeCallbackManager.getInstance().register(this);
    }

    public static OfflineMsgRequestHandler getInstance() {

        if (sOfflineMsgRequestHandler == null) {
            synchronized (OfflineMsgRequestHandler.class) {
                if (sOfflineMsgRequestHandler == null) {
                    sOfflineMsgRequestHandler = new OfflineMsgRequestHandler();
                }
            }
        }
        return sOfflineMsgRequestHandler;
    }

    /**
     * Records nothing when no real messages arrived. Example: request 1000–1300 and execution
     * 2000–2150 give total 450, fetch 300 and processing 150; in the background, -1 replaces the
     * processing time.
     */
    private void addOfflineMsgEvent(long requestStartTime, long requestEndTime, int getRealMessageSize, long executeStartTime, long executeEndTime) {
        if (getRealMessageSize <= 0) {
            return;
        }

        // The total adds the two intervals and leaves out the wait between the response and the
        // start of background processing.
        final long totalMyDealExecuteTime = requestEndTime - requestStartTime + executeEndTime - executeStartTime;
        final long getDataCostTime = requestEndTime - requestStartTime;
        final long getDataPostCostTime = executeEndTime - executeStartTime;

        // app切到后台后,不记录数据处理耗时
        if (isSwitchToBackGround) {
            GetAnalyUtil.eventAction("aGetData", BuildMapUtil.buildGetData(getRealMessageSize, (totalMyDealExecuteTime), (getDataCostTime), -1));
            return;
        }
        GetAnalyUtil.eventAction("aGetData", BuildMapUtil.buildGetData(getRealMessageSize, (totalMyDealExecuteTime), (getDataCostTime), (getDataPostCostTime)));
    }

    /**
     * 处理getData接口返回后续处理:纠正时间
     */
    private void dealAfterGetDataCallback(Context context) {
        // Runs after both successful and failed getData calls, and overwrites the shared start
        // timestamp used by dealServerTimeval and ifSaveServerTimeval.
        beforeReqTimestamp = System.currentTimeMillis();

        PushRequest.getSystemTimestamp(new BusinessCallback<BaseEntity<SystemTime>>(context, false, true) {
            @Override
            public void onSuccess(BaseEntity<SystemTime> baseEntity) {
                super.onSuccess(baseEntity);

                // Recorded before the payload check, so the round-trip span is known even when the
                // payload is missing.
                reqBackTimestamp = System.currentTimeMillis();

                final SystemTime systemTime = baseEntity.getPayload();

                if (systemTime == null) {
                    PalLog.e("NetworkCallback", "dealAfterGetDataCallback systemTime is null>error!");
                    return;
                }
                dealServerTimeval(systemTime.getTimestamp());
            }

            @Override
            public void onFail() {
                // 这里不处理
                super.onFail();
            }
        });
    }

    /**
     * 处理开通分析权限逻辑
     */
    private void dealAuthority() {
        int authority = MyAppSetting.getAuthority(MyAppApplication.getContext());
        // Tests the bit with value 2: authority 3 gives 3&2=2 and turns analytics on, while 5
        // gives 0 and turns it off.
        int value = authority & 2;
        if (value == 2) {
            ConstantData.IS_ANALY_OPEN = true;
        } else {
            ConstantData.IS_ANALY_OPEN = false;
        }
        PalLog.d(TAG, "dealAuthority->ConstData.IS_ANALY_OPEN:" + ConstantData.IS_ANALY_OPEN);
    }

    /**
     * 处理离线消息其他类似消息
     */
    private void dealOtherSyncMsg(final GetData getData) {
        // The GetData argument is not used; this only triggers pin-top synchronization.
        PinTopManager.lowFrequencySyncTrigger();
    }

    private void dealServerTimeval(long serverTimeval) {
        // Must run after reqBackTimestamp is set, because the decision depends on the measured
        // round trip.
        if (ifSaveServerTimeval()) {
            if (serverTimeval <= 0) {
                return;
            }

            // 取请求发出与返回的中间时刻作为手机时间
            long phoneTimeval = beforeReqTimestamp + (reqBackTimestamp - beforeReqTimestamp) / 2;
            // Example: sent at 10,000 and returned at 10,300 gives a phone time of 10,150, which
            // is stored as a string next to the server timestamp as a matched pair.
            MyAppSetting.setServerTimeval("" + serverTimeval);
            MyAppSetting.setPhoneTimeval("" + phoneTimeval);

            PalLog.d(TAG, "dealServerTimeval serverTimeval=" + serverTimeval
                    + "\nphoneTimeval=" + phoneTimeval);
        }
    }

    /**
     * The presenter is created on first use and reused afterwards; its callbacks ignore both
     * outcomes.
     */
    private void dealUserPermission(GetData getData) {
        PalLog.d(TAG, "dealUserPermission");
        Self self = getData.getSelf();

        if (self == null) {
            PalLog.d(TAG, "dealUserPermission self ->error");
            return;
        }

        int permission = 0;// 权限类型
        String permission_tag = "";// 具体权限

        permission = self.getPermission();
        permission_tag = self.getPermission_tag();

        if (mUserPermissionPresenter == null) {
            mUserPermissionPresenter = new UserPermissionPresenter(new UserPermissionPresenter.UserPermissionView() {
                @Override
                public void getUserPermissionSuccess() {
                    // 不做任何处理
                }

                @Override
                public void getUserPermissionFail() {
                    // 不做任何处理
                }
            });
        }
        mUserPermissionPresenter.getUserPermission(permission, permission_tag);
    }

    /**
     * Nothing is saved unless self is present and has a non-empty code; the config is saved before
     * the avatar and status fields.
     */
    private void dealUserSelfInfo(GetData getData) {
        Self self = getData.getSelf();

        if (self == null) {
            PalLog.e(TAG, "dealUserSelfInfo: self is null>error!");
            return;
        }

        if (StringUtils.isEmpty(self.getCode())) {
            PalLog.e(TAG, "dealUserSelfInfo: self is null>error!");
            return;
        }

        // 保存服务器返回的个人信息
        MyAppSetting.saveConfig(self);

        // An exception while saving the avatar is caught, so online status, do-not-disturb and the
        // refresh event still run.
        try {
            // 保存用户头像
            AvatarUrlMgr.saveUserAvatar(self.getCode(), self.getAvatar(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 处理在线状态-用于更改在线按钮的显示
        final String onlineStatus = self.getOnlineStatus();
        // Online status and do-not-disturb are updated only when the server sends a non-empty
        // value; otherwise the stored settings stay as they were.
        if (!TextUtils.isEmpty(onlineStatus)) {
            MyAppSetting.setOnlineStatus(Integer.parseInt(onlineStatus));
            EventBus.getDefault().post(new EBCheckIfShowOnlineView());
        }

        // 处理多终端免打扰
        final String multiDnd = self.getMultiDnd();
        if (!TextUtils.isEmpty(multiDnd)) {
            MyAppSetting.setMultiDnd(Integer.parseInt(multiDnd));
        }

        // 通知刷新头像
        EventBus.getDefault().post(new EBRefreshAvatar());
    }

    /**
     * 删除本地消息记录,按照设置时间清理
     */
    private void deleteMsgRecordBeforeTime() {

        // The cutoff is the server-adjusted current time minus 86,400,000 ms (24 hours); records
        // older than that are deleted.
        long timeval = DateUtil.getServerTimeval(System.currentTimeMillis());
        //当前时间除去以前的时间
        final long diff = timeval - MSG_RECORD_SAVE_DURATION;

        BizFactory.getBizImpl(MsgRecordBizImpl.class).deleteMsgRecordBeforeTime(diff);
    }

    private void doGetPushDataBack(final Context context) {
        // Clears the request flag when the user is not logged in, so a later call after login is
        // not rejected as already requesting.
        if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
            resetRequestStateData();
            PalLog.e(TAG, "doGetPushData:not login >error!");
            return;
        }

        // The start time is taken before the network call, and the end time is taken in the
        // callback; both are passed to the analytics step.
        final long getDataRequestStartTime = System.currentTimeMillis();

        PushRequest.getData(new BusinessCallback<BaseEntity<GetData>>(context, false, true) {
            @Override
            public void onSuccess(final BaseEntity<GetData> baseEntity, final Response<BaseEntity<GetData>> response) {
                super.onSuccess(baseEntity);
                PalLog.d("NetworkCallback", "doGetPushData:PushRequest.getData success!");

                final long getDataRequestEndTime = System.currentTimeMillis();
                // 处理后续逻辑
                dealAfterGetDataCallback(context);

                final GetData getData = baseEntity.getPayload();

                if (getData == null) {
                    resetRequestStateData();
                    PalLog.e("NetworkCallback", "doGetPushData:getData is null>error!");
                    return;
                }


                // 返回数据不属于当前用户时丢弃
                Self self = getData.getSelf();
                // A payload whose self code differs from the logged-in code is dropped; a payload
                // without self skips this check and is processed.
                if (null != self) {
                    String selfCode = MyAppSetting.getCode(MyAppApplication.getContext());
                    if (!selfCode.equals(self.getCode())) {
                        PalLog.d("NetworkCallback", "doGetPushData->onSuccess:bad data in " + "user=" + self.getCode());
                        resetRequestStateData();
                        return;
                    }
                }
                // 联系人版本变化时刷新联系人
                if (null != self && !TextUtils.isEmpty(self.getSyncVersionList())) {
                    // A contact version that differs from the stored one triggers a contact
                    // refresh and a throttled chat refresh; the stored version is not changed
                    // here.
                    if (!self.getSyncVersionList().equals(MyAppSetting.getContactVersion())) {
                        EventBus.getDefault().post(new RefreshCustomContact(true));
                        EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
                    }
                }
                if (getData.getForce_update() == 1) {
                    EventBus.getDefault().post(new EBForceUpdateMsg());
                }
                // 离线消息数据在后台线程解析和存储
                // Async To Handle Task
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() {
                        // Parsing and storing run on the background executor rather than in the
                        // network callback.
                        processOfflineMsgNew(context, getData, getDataRequestStartTime, getDataRequestEndTime);
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
            }

            @Override
            public void onFail() {
                PalLog.d("NetworkCallback", "doGetPushData:PushRequest.getData onFailed!");

                // Time correction still runs on failure, and state is reset before
                // doContinueRequest so that a pending call can start a new request.
                dealAfterGetDataCallback(context);

                resetRequestStateData();
                doContinueRequest(context);
                super.onFail();
            }
        });
    }

    /**
     * 是否保存接口返回的时间戳:本地未保存过或请求往返不超过500ms时保存
     */
    private boolean ifSaveServerTimeval() {
        // Saves when nothing is stored yet or the round trip took 500 ms or less; an 800 ms round
        // trip with a value already stored keeps the old pair.
        boolean result = TextUtils.isEmpty(MyAppSetting.getServerTimeval());
        boolean spanRight = (reqBackTimestamp - beforeReqTimestamp) <= 500;
        result = result || spanRight;
        PalLog.d(TAG, "ifSaveServerTimeval=" + result);
        return result;
    }

    /**
     * Self info and permissions are applied first; everything else waits for OfflineMsgManager's
     * completion callback.
     */
    private void processOfflineMsgNew(Context context, GetData getData, long requestStartTime, long requestEndTime) {
        PalLog.d(TAG, "processOfflineMsgNew");

        // 处理用户个人信息数据
        dealUserSelfInfo(getData);

        // 处理用户权限信息数据
        dealUserPermission(getData);

        // 离线消息处理交给OfflineMsgManager
        OfflineMsgManager.handleData(getData, (executeStartTime, executeEndTime, getRealMessageSize, realMessageIds) -> {
            // 埋点数据添加
            addOfflineMsgEvent(requestStartTime, requestEndTime, getRealMessageSize, executeStartTime, executeEndTime);
            // 未接收PUSH推送次数增加
            PushMsgUnArrivedManager.addUnArrivedMsgCount(realMessageIds, getRealMessageSize);
            // 以下操作在消息处理完成后执行
            // 触发置顶数据同步
            dealOtherSyncMsg(getData);
            // 处理开通分析权限
            dealAuthority();
            // 处理离线消息额外业务-更新sSequence和sSequenceTime数据
            dealSequence(getData);
            // 删除消息，按照规定删除消息记录
            deleteMsgRecordBeforeTime();

            // The reset must come before doContinueRequest, or the replayed doGetPushData would
            // see requesting still true and only set the pending flag again.
            resetRequestStateData();
            doContinueRequest(context);
            return null;
        });
    }

    /**
     * 处理离线消息额外业务-更新sSequence和sSequenceTime数据
     */
    public void dealSequence(GetData getData) {
        PalLog.d(TAG, "dealSequence");
        if (getData == null) {
            PalLog.d(TAG, "dealSequence getData is null>error!");
            return;
        }

        String sequence = getData.getSequence();// 获取离线消息的频率游标
        String setSequenceTime = getData.getSequence_time();// 获取离线消息游标的频率时间戳
        PalLog.d(TAG, "dealSequence sequence=" + sequence);
        PalLog.d(TAG, "dealSequence setSequenceTime=" + setSequenceTime);

        boolean ifEmpty = StringUtils.isEmpty(sequence);
        if (!ifEmpty) {
            MyAppSetting.setSequence(MyAppApplication.getContext(), sequence);
        } else {
            PalLog.e(TAG, "dealSequence: sequence is null>error!");
        }

        ifEmpty = TextUtils.isEmpty(setSequenceTime);
        if (!ifEmpty) {
            MyAppSetting.setSequenceTime(MyAppApplication.getContext(), setSequenceTime);
        } else {
            PalLog.e(TAG, "dealSequence: setSequenceTime is null>error!");
        }
    }

    /**
     * 接口请求是否需要连续请求
     */
    public void doContinueRequest(final Context context) {
        // The pending flag is consumed here, so one pending flag produces at most one follow-up
        // request.
        if (needRequestContinue) {
            needRequestContinue = false;
            continueRequestTime++;// 连续请求次数
            if (continueRequestTime >= MAX_CONTINUE_COUNT) {
                PalLog.d(TAG, "doContinueRequest:continueRequestTime over max!"
                        + " continueRequestTime=" + continueRequestTime);
                continueRequestTime = 0;
                return;
            }

            // The follow-up is posted with a 200 ms delay and goes back through doGetPushData, so
            // the requesting guard applies to it again.
            HandlerManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PalLog.d(TAG, "doContinueRequest:request continue!");
                    doGetPushData(context);
                }
            }, 200);
        } else {
            // With nothing pending the counter restarts at zero, so the next burst of calls gets
            // the full follow-up allowance.
            continueRequestTime = 0;
            PalLog.d(TAG, "doContinueRequest:no need to request continue!");
        }
    }

    public void doGetPushData(final Context context) {
        // A call during an active request only sets the pending flag; any number of such calls
        // still lead to a single replay.
        if (requesting) {
            PalLog.e(TAG, "doGetPushData:requesting>error!");
            needRequestContinue = true;
            return;
        }
        requesting = true;

        PalLog.d(TAG, "doGetPushData:entry!!");

        // 在后台线程发起请求
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                // The application context is passed on, so the background request does not keep
                // the caller's context.
                doGetPushDataBack(context.getApplicationContext());
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);

    }

    /**
     * The flag stays set until resetRequestStateData runs; onAppFront does not clear it.
     */
    @Override
    public void onAppBack() {

        // 切到后台后,埋点不再统计消息处理耗时
        isSwitchToBackGround = true;

    }

    @Override
    public void onAppFront() {

    }

    /**
     * Clears only requesting and the background flag; the pending flag and the follow-up counter
     * are left for doContinueRequest to manage.
     */
    public void resetRequestStateData() {
        // 重置老数据
        requesting = false;
        isSwitchToBackGround = false;
    }
}
