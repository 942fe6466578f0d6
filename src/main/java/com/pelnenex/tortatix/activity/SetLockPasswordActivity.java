/*
 * Runs a four-digit PIN screen in two modes chosen by an intent extra: setting a PIN (enter it,
 * then repeat it) and changing it (enter the current PIN, then the new one twice). Key presses
 * from the PasswordUnlockView arrive through onClickNum and onClickClear, which fill or empty the
 * mPwd slots and redraw the dots. Once all four slots are filled, the step counter count decides
 * whether the entry is checked against the stored PIN, kept as the new PIN or compared with it. A
 * match on the final step stores the PIN, turns the lock on and closes the screen, while a wrong
 * entry clears the slots after a short delay and shakes the page. setNotice keeps the prompt in
 * step with count.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.SafetyLockSetting;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.ShakeUtils;
import com.pelnenex.tortatix.view.SwitchImageView;
import com.pelnenex.tortatix.view.keyboard.PasswordUnlockView;

/**
 * 关于数字密码的处理<br/>
 * 1.设置密码[不需要验证密码，输入一次，再输入一次，两次相同则保存]<br/>
 * 2.修改密码[需要验证密码，然后输入两个新密码]<br/>
 */
public class SetLockPasswordActivity extends BaseActivity implements PasswordUnlockView.PasswordKeyboardOnClickListener {

    /**
     * 从设置页面跳转而来
     */
    public static final int JUMP_TO_SET_PSW = 1;
    /**
     * 修改密码页面跳转而来
     */
    public static final int JUMP_TO_MODIFY_PSW = 2;
    /**
     * 设置密码总共需要几次
     */
    public static final int SET_PSW_TOTAL_COUNT = 2;
    /**
     * 修改密码总共需要几次
     */
    public static final int MODIFY_PSW_TOTAL_COUNT = 3;

    /**
     * 跳转来源的key
     */
    private static final String JUMP_TYPE_KEY = "jump_type";

    /**
     * 密码的位数
     */
    private static final int KEY_LEN = 4;

    /**
     * 密码键盘
     */
    private PasswordUnlockView mPasswordUnlockView;

    /**
     * 提示文字
     */
    private TextView tv_please_enter_unlock_password;

    /**
     * 整个页面
     */
    private RelativeLayout unlockActivity;

    /**
     * 密码
     */
    private int[] mPwd = new int[]{-1, -1, -1, -1};

    /**
     * 4位数字的切换view
     */
    private SwitchImageView m1SwitchImageView;
    /**
     * Slots two to four of the dot row; initView gathers them with m1SwitchImageView into dots.
     */
    private SwitchImageView m2SwitchImageView;
    private SwitchImageView m3SwitchImageView;
    private SwitchImageView m4SwitchImageView;

    /**
     * Dot views in the same order as mPwd, so dots[i] shows whether slot i is filled; initView
     * fills this array before any key press can arrive.
     */
    private SwitchImageView[] dots = new SwitchImageView[4];

    /**
     * 正确的密码，从数据库从获取
     */
    private String mCorrectPwd = "";

    /**
     * 新的密码，往往需要输入2次
     */
    private String mNewPsw = "";

    /**
     * 从哪个页面跳转而来
     */
    private int mFromType = JUMP_TO_SET_PSW;

    /**
     * 输入了几次
     */
    private int count = 0;

    /**
     * 总共需要几次
     */
    private int mTotalCount = 0;

    /**
     * Opens the screen in set mode: two entries and no check of the current PIN.
     */
    public static void goToSetPsw(Context context) {
        goToThisActivity(context, JUMP_TO_SET_PSW);
    }

    /**
     * Opens the screen in change mode, where the current PIN must be entered before the new one is
     * taken twice.
     */
    public static void goToModifyPsw(Context context) {
        goToThisActivity(context, JUMP_TO_MODIFY_PSW);
    }

    /**
     * Stores fromType under JUMP_TYPE_KEY, which getIntentData reads back from the intent extras;
     * a value other than the two JUMP_TO constants matches no branch in onClickNum, so a full
     * entry is ignored.
     */
    public static void goToThisActivity(Context context, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putInt(JUMP_TYPE_KEY, fromType);
        GotoUtil.goToActivity(context, SetLockPasswordActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the base onCreate already sees these values; the mode
        // and the stored PIN are read here too, since neither needs the views.
        mIsFullScreen = false;
        mIsFixbug5497 = false;
        // 获取传递进来的参数
        getIntentData();
        // 获取正确的密码
        mCorrectPwd = SafetyLockSetting.getCommandPassword(this);
        super.onCreate(savedInstanceState);
        setTitleBarVisible(View.GONE);
        // initView ends with setNotice, which reads mTotalCount, so getIntentData must have run
        // before it.
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setContentView(R.layout.page_unlock);
        tv_please_enter_unlock_password = findViewById(R.id.tv_please_enter_unlock_password);
        unlockActivity =  findViewById(R.id.unlock_activity);
        m1SwitchImageView = (SwitchImageView) findViewById(R.id.siv_1);
        m2SwitchImageView = (SwitchImageView) findViewById(R.id.siv_2);
        m3SwitchImageView = (SwitchImageView) findViewById(R.id.siv_3);
        m4SwitchImageView = (SwitchImageView) findViewById(R.id.siv_4);
        dots[0] = m1SwitchImageView;
        dots[1] = m2SwitchImageView;
        dots[2] = m3SwitchImageView;
        dots[3] = m4SwitchImageView;
        mPasswordUnlockView = (PasswordUnlockView) findViewById(R.id.puv);
        mPasswordUnlockView.setPasswordKeyboardOnClickListener(this);
        // The forget-password label is relabelled as cancel; onClickForgetPwd then closes the
        // screen without saving.
        mPasswordUnlockView.getForgetPwdTextView().setText(R.string.cancel);
        setNotice(0);
    }

    /**
     * 获取跳转来源
     */
    private void getIntentData() {
        // 来源
        mFromType = getIntent().getIntExtra(JUMP_TYPE_KEY, JUMP_TO_SET_PSW);
        // 更新总共需要输入几次
        if (mFromType == JUMP_TO_SET_PSW) {
            // A missing extra falls back to set mode, which takes two steps.
            mTotalCount = SET_PSW_TOTAL_COUNT;
        } else if (mFromType == JUMP_TO_MODIFY_PSW) {
            mTotalCount = MODIFY_PSW_TOTAL_COUNT;
        }
    }

    /**
     * 密码不正确
     */
    private void pswInputError() {
        // The shake of the whole page starts at once, while the slots are only cleared after the
        // delay in cleanCurrentPsw.
        cleanCurrentPsw();
        ShakeUtils.shakeView(unlockActivity, 200, true);
    }

    /**
     * 延时清空当前输入的密码
     */
    private void cleanCurrentPsw() {
        final Window window = SetLockPasswordActivity.this.getWindow();
        // Clearing is posted 50 ms later on the decor view, so the fourth dot is drawn filled
        // before the entry is wiped; while the slots are still full, onClickNum returns early and
        // drops further digits.
        window.getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 清空键盘，重新输入
                for (int i = 0; i < KEY_LEN; i++) {
                    // Each onClickClear empties the last filled slot, so KEY_LEN calls empty all
                    // four slots.
                    onClickClear();
                }
            }
        }, 50);

    }

    /**
     * 保存新密码
     *
     * @param key 新密码
     */
    private void saveNewPsw(String key) {
        // Advances the step: count goes from 0 to 1 in set mode or from 1 to 2 in change mode, and
        // onClickNum then shows the matching prompt.
        mNewPsw = key;
        count++;
        cleanCurrentPsw();
    }

    /**
     * 将上次输入的旧密码和正确的密码 进行比较
     *
     * @param key 上次的密码
     */
    private void checkOldPsw(String key) {
        // On a wrong current PIN count stays 0, so the next full entry is checked against the
        // stored PIN again.
        if (mCorrectPwd.equals(key)) {
            // 输入正确，并且下一步输入新密码，清空之前输入的密码
            cleanCurrentPsw();
            count++;
        } else {
            // 输入错误
            pswInputError();
        }
    }

    /**
     * 需要新密码和之前的保持一致
     *
     * @param key 再次输入的新密码
     */
    private void confirmNewPsw(String key) {
        // On a mismatch count drops to 0, which in change mode means the current PIN has to be
        // entered again, not just the new one twice.
        if (mNewPsw.equals(key)) {
            // 两次需要相同并且存入本地数据库
            SafetyLockSetting.setCommandPassword(this, key);
            // 保存的同时打开应用锁
            SafetyLockSetting.setOpenLock(this, true);
            // Closes the screen; onClickNum still calls setNotice afterwards, which only updates
            // the prompt text.
            finish();
        } else {
            // 输入失败需要重新输入新密码
            count = 0;
            pswInputError();
        }
    }

    /**
     * 实时更新密码
     */
    private void changePwdDots() {
        // A slot holding -1 is empty; any other value turns on the dot at the same index.
        for (int i = 0; i < mPwd.length; i++) {
            if (mPwd[i] == -1) {
                dots[i].setChecked(false);
            } else {
                dots[i].setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    /**
     * PasswordUnlockView内的按钮回调接口
     */
    @Override
    public void onClickNum(int num) {
        PalLog.d(TAG, "点击数字");

        int i = 0;
        // Puts the digit in the first empty slot; i is declared outside the loop so a full array
        // can be detected afterwards.
        for (i = 0; i < mPwd.length; i++) {
            if (mPwd[i] == -1) {
                mPwd[i] = num;
                break;
            }
        }

        // All four slots were already full, as during the delayed clear, so the press is dropped
        // without any check.
        if (i == mPwd.length) {
            return;
        }

        changePwdDots();

        // With one-digit entries the string has four characters only when every slot is filled,
        // since each -1 adds two; for example {7, -1, -1, -1} gives "7-1-1-1", length 7, and
        // returns here.
        String key = array2String(mPwd);
        if (key.length() != KEY_LEN) {
            return;
        }

        // count is the step reached: set mode uses 0 (new PIN) and 1 (confirm), change mode uses 0
        // (current PIN), 1 (new PIN) and 2 (confirm); change mode with the right current PIN, then
        // 1111 and 1111 again, walks count 0, 1, 2 and saves.
        if (count == 0) {
            if (mFromType == JUMP_TO_SET_PSW) {
                // 第一次输入新密码
                saveNewPsw(key);
            } else if (mFromType == JUMP_TO_MODIFY_PSW) {// 第一次需要对比是否为旧的密码
                // 旧的密码计算
                checkOldPsw(key);
            }
        } else if (count == 1) {
            if (mFromType == JUMP_TO_SET_PSW) {
                // 第二次输入新的密码
                confirmNewPsw(key);
            } else if (mFromType == JUMP_TO_MODIFY_PSW) {
                // 保存新密码
                saveNewPsw(key);
            }
        } else if (count == 2) {
            if (mFromType == JUMP_TO_MODIFY_PSW) {
                // 第二次输入新的密码
                confirmNewPsw(key);
            }
        }


        // Shows the prompt for the step count now points to, including after a reset to 0.
        setNotice(count);
    }

    @Override
    public void onClickForgetPwd() {
        PalLog.d(TAG, "点击忘记密码按钮");

        // Closes without saving anything; in change mode the stored PIN stays as it was.
        finish();
    }

    @Override
    public void onClickClear() {
        PalLog.d(TAG, "点击清除按钮");

        // Scans from the end so the most recently filled slot is emptied; on an empty array
        // nothing changes but the dots are still redrawn.
        for (int i = mPwd.length - 1; i >= 0; i--) {
            if (mPwd[i] != -1) {
                mPwd[i] = -1;
                break;
            }
        }

        PalLog.d(TAG, "清除一位密码");
        changePwdDots();
    }

    private String array2String(int[] arr) {
        // Appends each int as decimal text, so an empty slot appears as "-1".
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            buf.append(arr[i]);
        }
        return buf.toString();
    }

    /**
     * 提示文字
     *
     * @param count 已完成的输入次数
     */
    private void setNotice(int count) {
        // Starts from the new-PIN prompt, which also stays when neither mode total matches or
        // count is out of range.
        int resId = R.string.edit_please_enter_unlock_password;
        if (mTotalCount == SET_PSW_TOTAL_COUNT) {
            if (count == 0) {
                resId = R.string.edit_please_enter_unlock_password;
            } else if (count == 1) {
                resId = R.string.edit_please_enter_unlock_password_again;
            }
        } else if (mTotalCount == MODIFY_PSW_TOTAL_COUNT) {
            if (count == 0) {
                // In change mode step 0 asks for the current PIN, so it uses a different prompt
                // from the first step of set mode.
                resId = R.string.please_enter_unlock_password;
            } else if (count == 1) {
                resId = R.string.edit_please_enter_unlock_password;
            } else if (count == 2) {
                resId = R.string.edit_please_enter_unlock_password_again;
            }
        }
        tv_please_enter_unlock_password.setText(resId);
    }
}
