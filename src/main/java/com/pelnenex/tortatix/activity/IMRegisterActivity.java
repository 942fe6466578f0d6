/*
 * Shows whether the IM connection is registered and lets the user retry with a button or by
 * pulling down. initData reads the current state from ImSdkManager once. Later changes arrive as
 * EBLpRegistration events that redraw the title, icon, tip and reconnect controls. The
 * isConnecting flag, set by those events, keeps the button and the pull gesture from starting
 * another registration while one is in progress. register starts the SDK login only when the user
 * has logged in.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.core.im.listener.ConnectState;
import com.pelnenex.tortatix.eventbus.EBLpRegistration;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class IMRegisterActivity extends KeyBoardControlActi {
    private ImageView mRegisteredStateImageView;
    private TextView mRegisteredTipTextView;
    private Button mRegisterSipReconnect;
    private TextView mReconnectNotice;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private LinearLayout mContentLayout;
    /**
     * This is true only after an event reports RegistrationProgress, and any other non-registered
     * event sets it back to false.
     */
    private boolean isConnecting = false;

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, IMRegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        this.setContentView(R.layout.page_im_register);
        mRegisteredStateImageView = this.findViewById(R.id.iv_registered_state);
        mRegisteredTipTextView = this.findViewById(R.id.tv_registered_tip);
        mRegisterSipReconnect = this.findViewById(R.id.id_bt_register_sip);
        mReconnectNotice = this.findViewById(R.id.id_tv_reconnect_notice);
        initPtrClassicFrameLayout();
    }

   /**
    * A tap is ignored while connecting; setReconnectBtState also disables the button in that
    * state.
    */
   private void initListener() {
       mRegisterSipReconnect.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (isConnecting) {
                   PalLog.d(TAG, "mRegisterSipReconnect.setOnClickListener:connecting!");
                   return;
               }
               register();
           }
       });
    }

    private void initPtrClassicFrameLayout() {
        mPtrClassicFrameLayout = this.findViewById(R.id.ptr_frame);
        mContentLayout = this.findViewById(R.id.layout_content);
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            // The refresh header retracts after one second whether or not a registration was
            // started or has finished, because the delayed refreshComplete does not wait for the
            // SDK.
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isConnecting) {
                    register();
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        mPtrClassicFrameLayout.refreshComplete();
                    }
                }, 1000L);
            }

            // Pulling is checked against mContentLayout rather than the content view passed in, so
            // the gesture works only when that layout is at its top.
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mContentLayout, header);
            }
        });
    }

    /**
     * Only the displayed state is set here. isConnecting stays false until the next event, even if
     * the SDK is already mid-registration.
     */
    private void initData() {
        boolean isRegistered = this.getCurrentRegisteredState();
        PalLog.d(TAG, "initData isRegistered=" + isRegistered);
        this.changeRegisteredState(isRegistered);
    }

    /**
     * Only RegistrationOk counts as registered; every other state, RegistrationProgress included,
     * reads as not registered.
     */
    private boolean getCurrentRegisteredState() {
        PalLog.d(TAG, "getCurrentRegisteredState");
        ConnectState connectState = ImSdkManager.getInstance().getConnectState();
        if (connectState == ConnectState.RegistrationOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When registered, the reconnect button and notice are hidden; otherwise both are shown, so a
     * retry is offered only while disconnected.
     */
    private void changeRegisteredState(boolean isRegistrationOk) {
        PalLog.d(TAG, "changeRegisteredState isRegistrationOk=" + isRegistrationOk);
        if (isRegistrationOk) {
            this.setMidText(R.string.connected);
            mRegisteredStateImageView.setBackgroundResource(R.drawable.networking);
            mRegisteredTipTextView.setText(R.string.im_registered_tip);
            mRegisterSipReconnect.setVisibility(View.GONE);
            mReconnectNotice.setVisibility(View.GONE);
        } else {
            this.setMidText(R.string.disconnected);
            mRegisteredStateImageView.setBackgroundResource(R.drawable.neterro);
            mRegisteredTipTextView.setText(R.string.im_unregistered_tip);
            mRegisterSipReconnect.setVisibility(View.VISIBLE);
            mReconnectNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A registered state hides the button but leaves isConnecting and the button text untouched.
     * Every other state shows the disconnected view and sets the button to connecting only for
     * RegistrationProgress.
     */
    public void onEventMainThread(EBLpRegistration event) {

        final ConnectState state = event.getStatus();
        if (state == ConnectState.RegistrationOk) {
            changeRegisteredState(true);
        } else {
            changeRegisteredState(false);
            if (state == ConnectState.RegistrationProgress) {
                this.setReconnectBtState(true);
            } else {
                this.setReconnectBtState(false);
            }
        }
    }

    /**
     * The flag is set before the null check, so the click and pull guards hold even when the
     * button is missing.
     */
    private void setReconnectBtState(boolean state) {
        isConnecting = state;
        if(mRegisterSipReconnect == null){
            return;
        }
        if (state) {
            mRegisterSipReconnect.setText(R.string.connecting);
            mRegisterSipReconnect.setEnabled(false);
        } else {
            mRegisterSipReconnect.setText(R.string.sip_reconnect);
            mRegisterSipReconnect.setEnabled(true);
        }
    }

    /**
     * When the user has not logged in, nothing starts and the screen shows no change.
     */
    private void register() {
        boolean hasLogined = MyAppSetting.getHasLogined(this.getApplicationContext());
        if (hasLogined) {
            ImSdkManager.getInstance().initSdkAndLogin();
        }
    }
}
