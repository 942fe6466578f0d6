/*
 * Shows one step of an auto-start permission guide. The type in the launching bundle selects both
 * the guide fragment and the matching settings intent from AutoStartCheckManager. Tapping the
 * settings button launches that intent, may show a long toast, and closes the activity 500 ms
 * later. Every close through finish passes the shared AutoStartMemory list and its index plus one
 * to loopShowIntentWrapperDialog on the top activity, then clears that memory.
 */
package com.pelnenex.tortatix.activity.autostart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.autostart.AutoStartCheckManager;
import com.pelnenex.tortatix.fragment.autostart.BaseAutoStartFragment;
import com.pelnenex.tortatix.fragment.autostart.huawei.HuaweiAutoStartGuideFragment;
import com.pelnenex.tortatix.fragment.autostart.xiaomi.XiaomiAutoStartGuideFragment;
import com.pelnenex.tortatix.fragment.autostart.xiaomi.XiaomiBgProcessGuideFragment;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.MaxHeightLinearLayout;

public class AutoStartGuideCommonActivity extends AppCompatActivity {

    private static final String TAG = "AutoStartGuideCommonAct";

    private static final String INTENT_TYPE = "intent_type";

    private FragmentManager mFragmentManager;


    // 入口类型
    private int mIntentType=0;

    // 内容布局
    private MaxHeightLinearLayout mContainerLayout;

    // 打开设置
    private TextView mSettingTextView;


    private void initView() {

        //全屏显示
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        setContentView(R.layout.page_audo_start_common);

        mContainerLayout = findViewById(R.id.layout_container);

        // Must come after mContainerLayout is assigned on the line above.
        setContainerLayoutMaxHeight();

        mSettingTextView = findViewById(R.id.btn_setting);

    }

    private void setContainerLayoutMaxHeight() {

        // Example: a screen height of 2000 px gives a maximum of 1900 px. The int cast drops any
        // fraction.
        float scale = 0.95f;
        int screenHeight = DisplayUtil.getScreenHeight(this);
        int maxHeight = (int) (screenHeight * scale);

        mContainerLayout.setMaxHeight(maxHeight);
    }


    private void initData() {
        mFragmentManager = getSupportFragmentManager();

        showFragment(mIntentType);

    }

    private void showFragment( int intentType) {

        BaseAutoStartFragment fragment = null;

        // The same type numbers are used in getJumpIntent, so the guide shown and the settings
        // page opened stay paired. Any other type is logged and leaves the content area empty.
        if (intentType == 10) {
            fragment = HuaweiAutoStartGuideFragment.newInstance();
        } else if (intentType == 20) {
            fragment = XiaomiAutoStartGuideFragment.newInstance();
        } else if (intentType == 21){
            fragment = XiaomiBgProcessGuideFragment.newInstance();
        } else {
            PalLog.e(TAG, "showFragment type=" + intentType + " not support>error!");
            return;
        }

        FragmentTransaction transact = mFragmentManager.beginTransaction();
        transact.replace(R.id.layout_content, fragment);
        // commitAllowingStateLoss lets the replacement go through even after the activity's state
        // has been saved, at the cost that it may not survive a state restore.
        transact.commitAllowingStateLoss();
    }


    private void getExtraBundle() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getInt returns 0 when the key is absent, which showFragment treats as unsupported.
            mIntentType = extras.getInt(INTENT_TYPE);
        }
    }

    private Intent getJumpIntent() {

        // Stays null for any type other than 10, 20 or 21.
        Intent intent = null;
        if (mIntentType == 10) {
            intent = AutoStartCheckManager.getHuaweiAutoStartIntent();
        } else if (mIntentType == 20) {
            intent = AutoStartCheckManager.getXiaomiAutoStartIntent();
        } else if (mIntentType == 21) {
            intent = AutoStartCheckManager.getXiaomiGodIntent();
        }

        return intent;
    }

    private void initListener() {
        mSettingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getJumpIntent();
                AutoStartCheckManager.startActivitySafely(AutoStartGuideCommonActivity.this, intent);

                if (AutoStartCheckManager.isHarmonyOs()) {
                    CommonToast.showToastLong(getString(R.string.jump_hm_auto_start_page_tips));
                }

                // Finishing is delayed by 500 ms and posted on the button's view, rather than
                // happening immediately after launching settings.
                mSettingTextView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AutoStartGuideCommonActivity.this.finish();
                    }
                }, 500);
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);

        // Runs after super.finish(), so this activity is already finishing when the top activity
        // is looked up. It must read AutoStartMemory before the clear on the next statement, or it
        // would receive cleared values.
        AutoStartCheckManager.loopShowIntentWrapperDialog(
                ActivityMgr.getInstance().getStackTopActivityWithoutFinishing(),
                AutoStartMemory.getInstance().getIntentWrapperList(),
                AutoStartMemory.getInstance().getIndex() + 1,
                AutoStartMemory.getInstance().getLoopShowIntentWrapperDialogStateListener());

        AutoStartMemory.getInstance().clear();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type must be read before initData, because showFragment depends on it. initView must
        // run before initListener, because the listener is attached to the button that initView
        // finds.
        getExtraBundle();
        initView();
        initData();
        initListener();
    }


    public static void gotoThisPage( Context ctx, int intentType) {
        // Uses the same key that getExtraBundle reads back.
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_TYPE, intentType);

        GotoUtil.goToActivityNoAnim(ctx, AutoStartGuideCommonActivity.class, bundle);
    }

}
