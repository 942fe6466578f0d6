/*
 * Shows a four-slot PIN lock screen and unlocks when the typed digits match the stored password.
 * Keypad callbacks from PasswordUnlockView fill or clear mPwd one slot at a time, and
 * changePwdDots redraws the four dots after each change. Once the joined entry reaches the stored
 * password's length, onClickNum either unlocks or shakes the screen and empties every slot. The
 * forgot-password button leads to confirmLogout, which logs the user out instead of unlocking.
 * Back moves the task to the background rather than closing this screen.
 */
package com.pelnenex.tortatix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import me.leolin.shortcutbadger.ShortcutBadger;
import com.velrofen.utils.UserSessionManager;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.SafetyLockSetting;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.eventbus.login.EBLogoutSuccess;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.ExitLoginClearManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.push.PushUtil;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.ShakeUtils;
import com.pelnenex.tortatix.view.AlertDialog;
import com.pelnenex.tortatix.view.SwitchImageView;
import com.pelnenex.tortatix.view.keyboard.PasswordUnlockView;
import com.selrovel.core.utils.DialogManager;

import de.greenrobot.event.EventBus;

public class UnlockActivity extends BaseActivity implements PasswordUnlockView.PasswordKeyboardOnClickListener{
    public static final String IS_BACKGROUND = "is_background";
    /**
     * Each slot holds one entered digit, or -1 when empty. Digits fill from index 0 upward and
     * clearing removes from the highest filled index down, so the filled slots always form a
     * prefix.
     */
    private int[] mPwd = {-1,-1,-1,-1}; // 输入的密码
    /**
     * Indicator dots, one per mPwd slot at the same index. They are assigned in initView, so
     * changePwdDots must not run before it.
     */
    private SwitchImageView[] dots = new SwitchImageView[4];
    /**
     * Loaded from SafetyLockSetting in onCreate; onClickNum compares the joined entry against it.
     */
    private String mCorrectPwd = "";   //正确的密码
    private PasswordUnlockView mPasswordUnlockView;
    private SwitchImageView m1SwitchImageView;
    private SwitchImageView m2SwitchImageView;
    private SwitchImageView m3SwitchImageView;
    private SwitchImageView m4SwitchImageView;
    private RelativeLayout unlockActivity;
    /**
     * Joins the decimal text of each slot, so empty slots add "-1" and lengthen the string.
     * {5,1,-1,-1} gives "51-1-1" (6 chars), while {5,1,2,3} gives "5123" (4 chars). onClickNum
     * relies on this to tell a full entry by its length.
     */
    private String array2String(int[] pwd) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < pwd.length; i++) {
            buffer.append(pwd[i]);
        }
        return buffer.toString();
    }

    /**
     * Checks the dot of each slot that holds a digit and unchecks each empty one, redrawing all
     * four from mPwd after any change.
     */
    private void changePwdDots() {
        for (int i = 0; i < mPwd.length; i++) {
            if (mPwd[i] == -1) {
                dots[i].setChecked(false);
            }else{
                dots[i].setChecked(true);
            }
        }
    }

    /**
     * "Forgot password" logs the user out. The dialog cannot be cancelled by touching outside it.
     * IM logout and the analytics upload run as soon as exit is tapped. All local clean-up runs
     * in onSuccess of the push logout request, which onFail runs too.
     */
    private void confirmLogout() {
        final AlertDialog dialogForceOut = new AlertDialog(UnlockActivity.this).builder();
        dialogForceOut.setCancelable(false);
        dialogForceOut.setTitle(getResources().getString(R.string.hint));
        dialogForceOut.setMsg(getResources().getString(R.string.warn_logout));
        dialogForceOut.setMsgLayout(1);
        dialogForceOut.setPositiveButton(getResources().getString(R.string.exit),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 提示
                        DialogManager.getInstance().show(UnlockActivity.this);
                        ImSdkManager.getInstance().logOut();

                        GetAnalyUtil.analysisUpload();
                        // 通知服务器退出,注销推送
                        PushRequest.logOutPush(new BusinessCallback<BaseEntity<Object>>(UnlockActivity.this, false, true, false) {
                            @Override
                            public void onFail() {
                                super.onFail();
                                onSuccess(null);
                            }

                            @Override
                            public void onSuccess(BaseEntity<Object> entity) {
                                DialogManager.getInstance().dismiss();

                                //注销其他推送服务
                                PushUtil.unRegisterPushServer();

                                /**
                                 * 请求成功, 注销用户,跳转到首页,清理缓存
                                 */
                                ShortcutBadger.applyCount(MyAppApplication.getContext(), 0);
                                MyAppSetting.setHasLogined(UnlockActivity.this.getApplicationContext(), false);
                                UserSessionManager.getInstance().clearAll();
                                MemoryMgr.destroy();
                                DBManager.getInstance().closeDatabase(); // ## 不删除数据库, 仅仅把打开的数据库关闭
                                // 跳转首页
                                MainActivity.gotoThisPage(UnlockActivity.this, 0);
                                // MainActivity is started first, and only then is ActivityMgr
                                // asked to finish the activities other than MainActivity.
                                ActivityMgr.getInstance().finishAllActiExcept(MainActivity.class);
                                // 清理内存
                                ExitLoginClearManager.getInstance().clear();
                                // The phone number survives the preference wipe because it is read
                                // before deleteSP and written back right after. Reordering these
                                // three lines would lose it.
                                String myPhone = MyAppSetting.getPhone(UnlockActivity.this);
                                MyAppSetting.deleteSP(UnlockActivity.this);
                                MyAppSetting.setPhone(UnlockActivity.this, myPhone);
                                SafetyLockSetting.clear(UnlockActivity.this);
                                EBLogoutSuccess ebLogoutSuccess = new EBLogoutSuccess();
                                // Listeners of the logout event receive needToLogin = true.
                                ebLogoutSuccess.needToLogin = true;
                                EventBus.getDefault().post(ebLogoutSuccess);
                                MyAppSetting.clearSelfWithoutEmail();

                                MyAppSetting.setLogoutPushSucc(true);
                            }
                        });
                    }
                });
        dialogForceOut.setNegativeButton(getResources().getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void initView(){
        setContentView(R.layout.page_unlock);
        unlockActivity = findViewById(R.id.unlock_activity);
        m1SwitchImageView = findViewById(R.id.siv_1);
        m2SwitchImageView = findViewById(R.id.siv_2);
        m3SwitchImageView = findViewById(R.id.siv_3);
        m4SwitchImageView = findViewById(R.id.siv_4);
        dots[0] = m1SwitchImageView;
        dots[1] = m2SwitchImageView;
        dots[2] = m3SwitchImageView;
        dots[3] = m4SwitchImageView;
        mPasswordUnlockView = findViewById(R.id.puv);
        mPasswordUnlockView.setPasswordKeyboardOnClickListener(this);
    }

    /**
     * Clears the auto-lock flag and stores the current time as the last unlock time. It then posts
     * finish() to the decor view, so finishing runs after the current keypad callback returns
     * instead of inside it.
     */
    private void unlockSuccess() {
        SafetyLockSetting.setAutoLock(this,false);
        SafetyLockSetting.setLastTime(this, System.currentTimeMillis());
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                UnlockActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so Back cannot dismiss the
        // lock screen.
        moveTaskToBack(true);
    }

    @Override
    public void onClick(View view){
        super.onClick(view);
        int viewId = view.getId();
    }

    @Override
    public void onClickClear() {
        PalLog.d(TAG,"点击清除按钮");
        // Acts as backspace: it walks from the last slot down and resets only the highest filled
        // one, then redraws. With nothing entered, no slot changes.
        for (int i = mPwd.length -1; i >= 0 ; i--) {
            if (mPwd[i] != -1) {
                mPwd[i] = -1;
                break;
            }
        }
        changePwdDots();
    }

    @Override
    public void onClickForgetPwd() {
        PalLog.d(TAG,"点击忘记密码按钮");
        confirmLogout();
    }

    @Override
    public void onClickNum(int num) {
        PalLog.d(TAG,"点击数字");
        // Puts the digit into the first empty slot. When all four slots are full, the loop changes
        // nothing.
        for (int i = 0; i < mPwd.length; i++) {
            if (mPwd[i] == -1) {
                mPwd[i] = num;
                break;
            }
        }
        String password = array2String(mPwd);
        changePwdDots();
        // With a 4-character stored password, this matches only once all four slots hold digits,
        // because each empty slot adds "-1" (three digits give 5 chars). On a wrong entry, each of
        // the four onClickClear calls empties one slot, so every slot ends up empty.
        if(password.length() == mCorrectPwd.length()){
            if(mCorrectPwd.equals(password)){
                unlockSuccess();
            }else{
                shake();
                for (int i = 0; i < 4; i++) {
                    onClickClear();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsFullScreen = false;
        mIsFixbug5497 = false;
        // The stored password is loaded before super.onCreate and before initView builds the
        // keypad, so it is set before any digit can arrive.
        mCorrectPwd = SafetyLockSetting.getCommandPassword(this);
        super.onCreate(savedInstanceState);
        setTitleBarVisible(View.GONE);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void shake() {
        // Shakes the page's root layout as wrong-password feedback.
        ShakeUtils.shakeView(unlockActivity, 200,true);
    }
}
