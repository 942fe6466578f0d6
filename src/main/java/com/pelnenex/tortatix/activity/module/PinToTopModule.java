/*
 * Binds a SwitchView to a chat room's pin-to-top flag. initView attaches toggle handlers and loads
 * the stored state: a background Bolts task queries PinTopDaoImpl, and the result is applied to
 * the switch on the UI thread. A toggle notifies the optional listener, updates the switch, and
 * passes a new PinTopInfo record to PinTopManager.commonSyncTrigger. initView must run before any
 * toggle, since both paths use mSwitchView.
 */
package com.pelnenex.tortatix.activity.module;

import android.view.View;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.dao.domain.pintop.PinTopInfo;
import com.pelnenex.tortatix.database.dao.impl.pintop.PinTopDaoImpl;
import com.pelnenex.tortatix.manager.pintop.PinTopManager;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwitchView;

import bolts.Task;

/**
 * 置顶复用模块
 */

public class PinToTopModule {
    private static final String TAG = "PinToTopModule";
    private String mChatRoomId;
    private int mChatRoomType;
    private SwitchView mSwitchView;
    private EventToggleStateListener mEventToggleStateListener;
    public PinToTopModule(String chatRoomId,int chatRoomType){
        this.mChatRoomId=chatRoomId;
        this.mChatRoomType=chatRoomType;
    }

    private void initPinStatus() {
        // Resolves to false when the DAO is unavailable, no record exists or the status is 2; any
        // other stored status counts as pinned.
        Task.call(() -> {
            //置顶复用模块，查看聊天室是否置顶
            PinTopDaoImpl pinTopDao = BizFactory.getBizImpl(PinTopDaoImpl.class);
            if (pinTopDao == null) {
                return false;
            }
            PinTopInfo query =pinTopDao.query(PinToTopModule.this.mChatRoomId,PinToTopModule.this.mChatRoomType);
            // 状态 2 表示取消置顶
            if (query != null && query.getStatus() != 2) {
                return true;
            } else {
                return false;
            }

        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            // Runs on the UI thread because it touches the view.
            mSwitchView.setOpened(task.getResult());
            return null;
        }, Task.UI_THREAD_EXECUTOR);

    }

    private void pinToTop(boolean status) {

        setTopToLocal(status);
    }

    /**
     * 置顶
     */
    private void setTopToLocal(boolean status) {
        //置顶复用模块状态监听
        if (mEventToggleStateListener != null) {
            // The listener hears the new state before the switch and the stored record change.
            mEventToggleStateListener.ToggleState(status);
        }
        mSwitchView.setOpened(status);
        // A fresh record carries the room id, the room type, status 1 or 2 and a timestamp derived
        // from the device clock; the source and the second trigger argument are fixed at 2.
        PinTopInfo pinTopInfo=new PinTopInfo();
        pinTopInfo.setChatRoomId(mChatRoomId);
        pinTopInfo.setChatRoomType(mChatRoomType);
        // 1 置顶, 2 取消置顶
        pinTopInfo.setStatus(status ? 1 : 2);
        pinTopInfo.setTime(DateUtil.getServerTimeval(System.currentTimeMillis()));
        pinTopInfo.setSource(2);
        PinTopManager.commonSyncTrigger(false, 2, pinTopInfo);
    }

    public void initView(SwitchView switchView) {
        // A null view is logged and ignored: no handlers are attached and no status is loaded.
        if (switchView == null) {
            PalLog.e(TAG,"initView:switchView is null>error!");
            return;
        }
        this.mSwitchView = switchView;
        this.mSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View v) {
                pinToTop(true);
            }

            @Override
            public void toggleToOff(View v) {
                pinToTop(false);
            }
        });
        initPinStatus();
    }
    public void setEventToggleStateListener(EventToggleStateListener eventToggleStateListener){
        this.mEventToggleStateListener=eventToggleStateListener;
    }
    public interface EventToggleStateListener{
        void ToggleState(boolean status);
    }
}
