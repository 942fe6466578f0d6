/*
 * Collects the message sent with a friend request to the account whose code is passed in.
 * gotoThisPage packs the code and name into a Bundle, and onCreate reads them, builds the view,
 * then prefills the field with a greeting made from the login name. A text watcher enables Send
 * only while the trimmed text is non-empty. Tapping Send hides the keyboard, shows a progress
 * dialog and passes the code and trimmed text to ApplyFriendPresenter.applyFriend, whose callbacks
 * dismiss the dialog and, on success, close the page.
 */
package com.pelnenex.tortatix.activity.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.presenter.ApplyFriendPresenter;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.inputlimit.InputOverLimitClearEditText;

/**
 * 添加好友的备注界面
 */
public class AddFriendRemarkActivity extends BaseActivity {

    //输入的最大的字数
    private static final int INPUT_MAX_LEN = 40;

    // 参数
    private static final String NAME = "name";
    private static final String CODE = "code";

    /**
     * Created lazily by getApplyFriendPresenter, so one presenter and one callback object serve
     * every Send tap on this page.
     */
    private ApplyFriendPresenter mApplyFriendPresenter;

    // 参数
    private String mCode;
    private String mName;

    // 控件
    private InputOverLimitClearEditText mAddFriendSendMsgEditText;

    /**
     * 返回 添加好友presenter
     */
    private ApplyFriendPresenter getApplyFriendPresenter() {

        if (mApplyFriendPresenter == null) {

            mApplyFriendPresenter = new ApplyFriendPresenter(new ApplyFriendPresenter.ApplyFriendView() {

                @Override
                public void acceptAddFriendFailed(String failedStr) {
                    PalLog.e(TAG, "acceptAddFriendFailed msg=" + failedStr);
                }

                @Override
                public void acceptAddFriendSuccess() {
                    PalLog.d(TAG, "acceptAddFriendSuccess");
                }

                @Override
                public void applyFriendError(String errorStr) {
                    PalLog.d(TAG, "applyFriendError msg=" + errorStr);
                    // An error only dismisses the dialog and leaves the page open, so the text is
                    // kept and the user can tap Send again.
                    dismissProgressDialog();
                }

                @Override
                public void applyFriendSuccess() {
                    PalLog.d(TAG, "applyFriendSuccess");
                    dismissProgressDialog();
                    // Success closes the page, returning to the screen that opened it.
                    finish();
                }
            });
        }
        return mApplyFriendPresenter;
    }

    /**
     * 获取此页面的传过来的参数
     */
    private void getExtraBundle() {

        Bundle bundle = getIntent().getExtras();

        // Without extras, mCode and mName stay null, and a null code is what applyFriend receives
        // on Send.
        if (bundle != null) {

            mCode = bundle.getString(CODE);

            mName = bundle.getString(NAME);
        }
    }

    /**
     * 跳转到此页面
     *
     * @param accountCode 用户的Code
     */
    public static void gotoThisPage(Context context, String accountCode,
                                    String nameStr) {

        // The CODE and NAME keys here must match the ones getExtraBundle reads, or the page gets
        // null values.
        Bundle bundle = new Bundle();

        bundle.putString(CODE, accountCode);

        bundle.putString(NAME, nameStr);

        GotoUtil.goToActivityFromRight2Left(context,
                AddFriendRemarkActivity.class, bundle);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Relies on initView having run, because setDefualtSendMsg writes to
        // mAddFriendSendMsgEditText, which is assigned there.
        setDefualtSendMsg();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        // 标题
        setMidText(R.string.friend_request);

        // 右侧按钮
        setRightTvText(R.string.send);

        setContentView(R.layout.page_add_friend_remark);

        // 填写信息
        mAddFriendSendMsgEditText = (InputOverLimitClearEditText) findViewById(R.id.cet_add_friend_send_msg);

        mAddFriendSendMsgEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The text is trimmed, so a field holding only spaces, such as "   ", disables
                // Send just like an empty one.
                String textStr = mAddFriendSendMsgEditText.getText().toString()
                        .trim();

                setRightEnable(!TextUtils.isEmpty(textStr));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 设置默认的文字
     */
    private void setDefualtSendMsg() {

        PalLog.d(TAG, "setDefualtSendMsg");

        String text = String.format(getString(R.string.my_name_is),
                MyAppSetting.getLoginName(this));

        mAddFriendSendMsgEditText.setText(text);

        int len = text.length();

        // The cursor index is capped at 40, so a 55-character greeting puts the cursor at position
        // 40 rather than 55.
        if (len > 40) {

            len = 40;
        }

        mAddFriendSendMsgEditText.setSelection(len);

        showSoftKeyBoard(mAddFriendSendMsgEditText);
    }

    /**
     * 设置是否可点击发送按钮
     *
     * @param isEnable true可点击>打开 false不可点击>禁用 灰色不可点击
     */
    private void setRightEnable(boolean isEnable) {

        // Enabled uses the base activity's confirm colour; disabled also greys the label so its
        // state is visible.
        if (isEnable) {

            setRightLayoutEnable(true);

            setRightTvColor(getEnsureTextColor());

        } else {

            setRightLayoutEnable(false);

            setRightTvColor(getResources().getColor(R.color.text_gray));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rightLayout:
                // Taps that ClickUtil.isFastClick(2000) reports as repeated are skipped, which
                // keeps a quick double tap from sending two requests.
                if (!ClickUtil.isFastClick(2000)) {

                    //隐藏键盘
                    hideSoftKeyBoard();

                    //提示发送中
                    showProgressDialog(R.string.send_ing);

                    //请求添加好友的接口
                    getApplyFriendPresenter().applyFriend(this, mCode,
                            mAddFriendSendMsgEditText.getText().toString().trim());

                    //统计添加好友发送
                    GetAnalyUtil.eventAction("cAddSend");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read first and the view is built before initData, since initData fills the
        // edit text created in initView.
        getExtraBundle();

        initView();

        initData();
    }
}
