/*
 * Lets the user stop or resume phone notifications and log out the other signed-in client. The
 * state lives in MyAppSetting's multi DND value: 0 means phone notifications are on, and any other
 * value means they are stopped. changeUIByIfShowNotification redraws the hint, button label and
 * computer icon from that value. The toggle flips the stored value, refreshes the UI, then sends
 * the new value through UserRequest. Logging out goes through a confirmation action sheet and
 * SignoutRequest, and the page closes on success.
 */
package com.pelnenex.tortatix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.SignoutRequest;
import com.pelnenex.tortatix.retorfit.request.UserRequest;
import com.pelnenex.tortatix.view.ActionSheetDialog;

public class ControlNotificationActi extends BaseActivity {

    private Button mLogOutButton;//退出登录

    private Button mStopResumeNotificationButton;//停止或者恢复消息通知按钮

    private TextView mYouHaveLoginedTextView;//你目前在电脑上登录的文字

    private TextView mPhoneNotificationsHaveStopTextView;//手机通知已经停止

    private ImageView mComputerImageView;//电脑图标

    private void changeUIByIfShowNotification() {
        // A value of 0 hides the hint with INVISIBLE, which keeps its space, and offers stopping;
        // any other value shows the hint and offers resuming.
        if (MyAppSetting.getMultiDnd() == 0) {
            mPhoneNotificationsHaveStopTextView.setVisibility(View.INVISIBLE);//隐藏
            String stopNotification = getString(R.string.stop_notifications_on_phone);
            mStopResumeNotificationButton.setText(stopNotification);
            mComputerImageView.setImageResource(R.drawable.ic_computer1);
        } else {
            mPhoneNotificationsHaveStopTextView.setVisibility(View.VISIBLE);//显示
            String resumeNotification =
                getString(R.string.recover_notifications_on_phone);
            mStopResumeNotificationButton.setText(resumeNotification);
            mComputerImageView.setImageResource(R.drawable.ic_computer);
        }
    }

    private void initData() {
        changeUIByIfShowNotification();
    }

    private void initView() {
        setLeftLayoutVisible(View.VISIBLE);
        setLeftTvText(R.string.close);
        setContentView(R.layout.page_control_notification);
        //你登录过的地方 文本
        mYouHaveLoginedTextView = (TextView) findViewById(R.id.tv_you_have_logined);
        //停止手机消息通知的文本
        mPhoneNotificationsHaveStopTextView =
            (TextView) findViewById(R.id.tv_phone_notifications_have_stop);
        //登出其他按钮
        mLogOutButton = (Button) findViewById(R.id.but_log_out_other_client);
        //电脑图标
        mComputerImageView = (ImageView) findViewById(R.id.iv_computer);

        //停止/恢复通知
        mStopResumeNotificationButton = (Button) findViewById(R.id.btn_stop_resume_notification);
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        mStopResumeNotificationButton.setOnClickListener(this);
        //注销设备
        mLogOutButton.setOnClickListener(this);
    }

    private void logoutother() {
        // The progress dialog is dismissed in both onSuccess and onFail.
        showProgressDialog("");
        SignoutRequest.LogOut(new BusinessCallback<BaseEntity<Object>>(this, false, true) {
            @Override
            public void onSuccess(BaseEntity<Object> value) {
                super.onSuccess(value);
                ControlNotificationActi.this.dismissProgressDialog();
                // The page closes only after a successful logout; on failure the user stays here.
                ControlNotificationActi.this.finish();
            }

            @Override
            public void onFail() {
                super.onFail();
                ControlNotificationActi.this.dismissProgressDialog();
            }
        });
    }

    /**
     * 显示弹出框
     */
    private void showDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(ControlNotificationActi.this)
            .builder()
            .setTitle(getString(R.string.dialog_title_log_out))
            .addSheetItem(getString(R.string.yes), ActionSheetDialog.SheetItemColor.Red
                , new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        logoutother();
                    }
                });

        actionSheetDialog.setCancelColor(getResources().getColor(R.color.text_black));
        actionSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_stop_resume_notification) {
            // Any nonzero value becomes 0 and 0 becomes 1, so a stored 1 turns into 0
            // (notifications resumed).
            if (MyAppSetting.getMultiDnd() == 0) {
                //停止手机通知
                MyAppSetting.setMultiDnd(1);
            } else {
                //恢复手机通知
                MyAppSetting.setMultiDnd(0);
            }
            // The UI is redrawn from the local value before the request is sent, and the request's
            // result is not awaited here.
            changeUIByIfShowNotification();
            //进行网络请求 的接口
            UserRequest.setReceiveMulti(MyAppSetting.getMultiDnd());

        } else if (id == R.id.but_log_out_other_client) {//注销其他设备
            showDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because initData reads the views it looks up.
        initView();
        initData();
    }
}
