package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.scan.ScanActivity;
import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.databinding.PageMainBinding;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.fragment.main.AppsFragment;
import com.pelnenex.tortatix.fragment.main.ChatFragment;
import com.pelnenex.tortatix.fragment.main.ContactFragment;
import com.pelnenex.tortatix.fragment.main.MineFragment;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.MainInitPresenter;
import com.pelnenex.tortatix.presenter.RecentMsgPresenter;
import com.pelnenex.tortatix.presenter.url.UrlDealPresenter;
import com.pelnenex.tortatix.push.PushHandler;
import com.pelnenex.tortatix.repository.LoginRepository;
import com.pelnenex.tortatix.utils.PalLog;
import com.velrofen.fragment.VelroFenFragment;

import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

/**
 * The main screen: five tabs at the bottom (0 recent chats, 1 apps, 2 media club, 3 contacts,
 * 4 me) over one fragment container. Without a login it sends the user to the login page.
 */
public class MainActivity extends BaseActivity implements MainInitPresenter.MainInitView {

    public static final int TAB_CHAT = 0;
    public static final int TAB_APPS = 1;
    public static final int TAB_VELRO_FEN = 2;
    public static final int TAB_CONTACT = 3;
    public static final int TAB_MINE = 4;

    private static final String EXTRA_TAB = "main_tab";
    private static final String EXTRA_OPEN_SCAN = "main_open_scan";
    private static final String EXTRA_RECREATE = "main_recreate";

    private PageMainBinding mBinding;
    private TextView[] mTabViews;
    private final Fragment[] mFragments = new Fragment[5];
    private int mCurrentTab = -1;
    private MainInitPresenter mMainInitPresenter;

    /** Opens the main screen on the given tab. */
    public static void gotoThisPage(Context context, int tab) {
        gotoThisPage(context, tab, false);
    }

    /** Opens the main screen on the given tab; openScan then opens the scan page over it. */
    public static void gotoThisPage(Context context, int tab, boolean openScan) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_OPEN_SCAN, openScan);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Goes back to the main screen and rebuilds it (e.g. after the text size changed), showing the
     * given tab.
     */
    public static void gotoThisPageBack(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_RECREATE, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyAppSetting.getHasLogined(this)) {
            PalLog.d(TAG, "onCreate: not logged in, go to login");
            startActivity(new Intent(this, LoginRepository.INSTANCE.getLoginPageClass()));
            finish();
            return;
        }
        setTitleBarVisible(View.GONE);
        setBackType(BASE_TYPE_MOVE_TASK_TO_BACK);
        mBinding = PageMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mTabViews = new TextView[]{mBinding.radioBtnChat, mBinding.radioBtnApp, mBinding.radioBtnVelroFen,
                mBinding.radioBtnContact, mBinding.radioBtnMine};
        for (TextView tabView : mTabViews) {
            tabView.setOnClickListener(this);
        }
        MemoryMgr.getInstance().setmMainActivityOpened(true);

        // Fragments kept by the system after a restart are taken back instead of added twice.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = fm.findFragmentByTag(tabTag(i));
        }
        int tab = TAB_CHAT;
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt(EXTRA_TAB, TAB_CHAT);
        }
        showTab(getIntent().getIntExtra(EXTRA_TAB, tab));

        mMainInitPresenter = new MainInitPresenter(this);
        mMainInitPresenter.init(this);
        ImSdkManager.getInstance().initSdkAndLogin();
        dealIntentActions(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!MyAppSetting.getHasLogined(this)) {
            startActivity(new Intent(this, LoginRepository.INSTANCE.getLoginPageClass()));
            finish();
            return;
        }
        if (intent.getBooleanExtra(EXTRA_RECREATE, false)) {
            mCurrentTab = intent.getIntExtra(EXTRA_TAB, mCurrentTab);
            intent.removeExtra(EXTRA_RECREATE);
            recreate();
            return;
        }
        if (intent.hasExtra(EXTRA_TAB)) {
            showTab(intent.getIntExtra(EXTRA_TAB, TAB_CHAT));
        }
        dealIntentActions(intent);
    }

    /**
     * A push tap opens the chat list; the scan flag opens the scan page; an invite token stored by
     * JumpActivity from a link opened outside the app is handed on as in-app links do.
     */
    private void dealIntentActions(Intent intent) {
        String inviteToken = MyAppSetting.getInviteToken();
        if (!TextUtils.isEmpty(inviteToken)) {
            new UrlDealPresenter(ConstantData.GROUP_INVITE_FROM_CLICK_LINK, null, null).checkInviteToken(this, inviteToken);
        }
        if (intent.getStringExtra(PushHandler.PUSH_CONTENT) != null) {
            intent.removeExtra(PushHandler.PUSH_CONTENT);
            showTab(TAB_CHAT);
        }
        if (intent.getBooleanExtra(EXTRA_OPEN_SCAN, false)) {
            intent.removeExtra(EXTRA_OPEN_SCAN);
            ScanActivity.gotoThisPage(this, 0, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBinding != null) {
            refreshUnreadBadge();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TAB, mCurrentTab);
    }

    @Override
    protected void onDestroy() {
        if (mBinding != null) {
            MemoryMgr.getInstance().setmMainActivityOpened(false);
        }
        super.onDestroy();
    }

    public void onEventMainThread(EBRefreshChatFragment event) {
        if (mBinding != null) {
            refreshUnreadBadge();
        }
    }

    @Override
    public void onClick(View v) {
        if (mTabViews != null) {
            for (int i = 0; i < mTabViews.length; i++) {
                if (v == mTabViews[i]) {
                    showTab(i);
                    return;
                }
            }
        }
        super.onClick(v);
    }

    private void showTab(int tab) {
        if (tab < 0 || tab >= mFragments.length) {
            tab = TAB_CHAT;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != tab && mFragments[i] != null && !mFragments[i].isHidden()) {
                transaction.hide(mFragments[i]);
            }
        }
        if (mFragments[tab] == null) {
            mFragments[tab] = createFragment(tab);
            transaction.add(R.id.framelayout, mFragments[tab], tabTag(tab));
        } else {
            transaction.show(mFragments[tab]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setSelected(i == tab);
        }
        mCurrentTab = tab;
    }

    private static Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_APPS:
                return new AppsFragment();
            case TAB_VELRO_FEN:
                return new VelroFenFragment();
            case TAB_CONTACT:
                return new ContactFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                return new ChatFragment();
        }
    }

    private static String tabTag(int tab) {
        return "main_tab_" + tab;
    }

    /** Counts the unread messages off the main thread and shows them on the chat tab. */
    private void refreshUnreadBadge() {
        Task.callInBackground(new Callable<Integer>() {
            @Override
            public Integer call() {
                return RecentMsgPresenter.getUnreadCountSync();
            }
        }).continueWith(new Continuation<Integer, Void>() {
            @Override
            public Void then(Task<Integer> task) {
                if (isFinishing() || mBinding == null) {
                    return null;
                }
                int count = task.getResult() == null ? 0 : task.getResult();
                mBinding.msgTvBadge.setText(RecentMsgPojo.getShowUnreadCount(count));
                mBinding.msgTvBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
