/*
 * Sends "typing" (state 1) and "stopped typing" (state 0) compose notices through a
 * ChatroomPresenter. sendInputIngComposeMsg records the rcode-to-rname pair, sends state 1 when
 * the last send is over 10000 ms old, and posts a check to a main-thread Handler. The Handler
 * rechecks every second until over 10000 ms have passed, then calls sendInputFreeComposeMsg. One
 * timestamp is shared by every rcode, so typing in a second chat within those 10 seconds sends
 * nothing.
 */
package com.pelnenex.tortatix.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送“正在输入”类型心跳包管理类
 */
public class SendComposeMsgManager {
    
    private static final String TAG = "SendComposeMsgManager";
    
    private static final int WHAT_COMPOSE = 0X1;
    
    private static SendComposeMsgManager instance = null;
    
    /**
     * 最近一次发送“正在输入”心跳包时间
     */
    private long mLastSendComposeTimestamp = 0L;
    
    /**
     * rcode, rname
     */
    private Map<String, String> mRcodeNameMap;
    
    /**
     * msg.obj carries the rcode. Example: with state 1 sent at t=0, checks run near 0, 1000, 2000
     * ms and so on, and the stop notice goes out at the first check past 10000 ms.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (WHAT_COMPOSE == msg.what) {
                long now = System.currentTimeMillis();
                if ((now - mLastSendComposeTimestamp) > 10000) {
                    // 需要发送“停止输入”心跳包
                    String rcode = (String) msg.obj;
                    // The name is read from the map again here. If the entry is gone, the null
                    // name makes sendInputFreeComposeMsg return without sending.
                    String rname = mRcodeNameMap.get(rcode);
                    sendInputFreeComposeMsg(rcode, rname);
                } else {
                    // 1秒后再次进行判断
                    Message mMsg = new Message();
                    mMsg.what = msg.what;
                    mMsg.obj = msg.obj;
                    mHandler.sendMessageDelayed(mMsg, 1000);
                }
            }
        }
    };
    
    private ChatroomPresenter mChatroomPresenter;
    
    public static final synchronized SendComposeMsgManager getInstance() {
        if (instance == null) {
            instance = new SendComposeMsgManager();
        }
        return instance;
    }
    
    private SendComposeMsgManager(){
        mChatroomPresenter = new ChatroomPresenter(null);
        mRcodeNameMap = new HashMap<String, String>();
    }
    
    /**
     * 停止发送“正在输入”心跳消息
     */
    public void sendInputFreeComposeMsg(String rcode, String rname) {
        PalLog.d(TAG, "sendComposeMsg rcode->" + rcode + ",rname->" + rname);
        if (TextUtils.isEmpty(rcode) || TextUtils.isEmpty(rname)) {
            PalLog.d(TAG, "sendComposeMsg 参数不合法");
            return;
        }
        mChatroomPresenter.sendComposeMsg(rcode, rname, 0);
        mRcodeNameMap.remove(rcode);
        // A timestamp of 0 makes the next "now minus timestamp" exceed 10000, so the next typing
        // call sends at once.
        mLastSendComposeTimestamp = 0;
    }
    
    /**
     * 发送“正在输入”心跳消息，对话正在单聊或群聊窗口中触发
     */
    public void sendInputIngComposeMsg(String rcode, String rname) {
        PalLog.d(TAG, "sendComposeMsg rcode->" + rcode + ",rname->" + rname);
        if (TextUtils.isEmpty(rcode) || TextUtils.isEmpty(rname)) {
            PalLog.d(TAG, "sendComposeMsg 参数不合法");
            return;
        }
        // The map entry is refreshed on every call, but the timestamp below only changes when a
        // notice is sent. The stop check therefore counts from the first send, not from the latest
        // keystroke.
        mRcodeNameMap.put(rcode, rname);
        long now = System.currentTimeMillis();
        if ((now - mLastSendComposeTimestamp) > 10000) {
            // 需要发送“正在输入”心跳包
            mChatroomPresenter.sendComposeMsg(rcode, rname, 1);
            mLastSendComposeTimestamp = now;
            // 开始计时，10秒后发送“停止输入”心跳包
            Message msg = mHandler.obtainMessage();
            msg.what = WHAT_COMPOSE;
            msg.obj = rcode;
            mHandler.sendMessage(msg);
        }
    }
    
}
