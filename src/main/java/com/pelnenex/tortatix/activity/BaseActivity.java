/*
 * Base class for the app's screens. It wraps each subclass's content inside a shared page layout
 * that has its own title bar, and it offers helpers for that bar, the lazily inflated loading
 * pager, the soft keyboard and immersive mode. A static count of started activities, raised in
 * onStart and lowered in onStop, tells when the app moves between background and foreground. While
 * a user is logged in, those moves trigger the foreground sync chain, the app-update check and the
 * safety-lock check, or the background events. Each instance registers with EventBus and with
 * ActivityMgr in onCreate and leaves both in onDestroy. Back handling checks the held fragment
 * first, then the back type, then a listener, and finally calls finish.
 */
package com.pelnenex.tortatix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrofen.utils.UserSessionManager;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.config.SafetyLockSetting;
import com.pelnenex.tortatix.core.CloudPiercingArrowMsgManager;
import com.pelnenex.tortatix.core.MainProcessHelpService;
import com.pelnenex.tortatix.core.MarkReadManager;
import com.pelnenex.tortatix.core.handler.OfflineMsgRequestHandler;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.eventbus.EBCloudPiercingArrowMsg;
import com.pelnenex.tortatix.eventbus.EBSNull;
import com.pelnenex.tortatix.eventbus.EBSwitchActivityTask;
import com.pelnenex.tortatix.eventbus.todo.EBPrivoDexWindowMsg;
import com.pelnenex.tortatix.filedownloader.BackendDownloadResumeManager;
import com.pelnenex.tortatix.fragment.BaseFragment;
import com.pelnenex.tortatix.inter.BackHandledInterface;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.ApkUpdateMgr;
import com.pelnenex.tortatix.manager.ConfigMgr;
import com.pelnenex.tortatix.manager.ExitLoginClearManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.manager.NotificationMgr;
import com.pelnenex.tortatix.presenter.SwitchToForegroundChainPersenter;
import com.pelnenex.tortatix.presenter.UserInfoPresenter;
import com.pelnenex.tortatix.receiver.HeadsetReceiver;
import com.pelnenex.tortatix.repository.setting.DebugRepository;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.DrawableTintUtils;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.ViewUtil;
import com.pelnenex.tortatix.utils.notch.HwNotchUtils;
import com.pelnenex.tortatix.utils.notch.XiaomiNotchUtils;
import com.pelnenex.tortatix.view.LoadingPager;
import com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.CloudPiercingArrowFloatManager;
import com.pelnenex.tortatix.utils.PhoneUtil;
import com.selrovel.core.base.CommonBaseActivity;

import uiutils.KeyboardUtils;
import uiutils.StatusBarUtils;

import swipeback.SwipeBackHelper;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

/** 基类Activity,展示了页面的基本元素和函数的声明
 */
@SuppressLint("NewApi")
public class BaseActivity extends CommonBaseActivity implements View.OnClickListener, ApkUpdateMgr.CheckUpdateResult,BackHandledInterface
{
	/**
	 * Stays the literal "TAG" unless ConfigMgr.IS_OPEN_LOG is set, in which case onCreate replaces
	 * it with the simple class name; logs written before that point use the literal.
	 */
	public String TAG = "TAG";// 本类的标记

	/**
	 * Read only by clickBack through mBackType. Because an int field starts at 0, a screen that
	 * never calls setBackType gets the finish behaviour.
	 */
	protected static final int BACK_TYPE_FINISH = 0;// 直接退出界面的钩子类型
	protected static final int BACK_TYPE_EXIT_APP = 1;// 退出应用的钩子类型
	protected static final int BASE_TYPE_MOVE_TASK_TO_BACK = 2;// 退到后台的钩子类型

	/**
	 * Set and pushed in onCreate and removed again in onDestroy; the EventBus handlers below ask
	 * the same singleton for the top activity.
	 */
	public ActivityMgr mActiMgr;

	/** 页面内容布局 */
	protected RelativeLayout mBaseLayout;
	protected RelativeLayout mTitleLayout;
	protected FrameLayout mContentLayout;

	/** 标题栏中的布局 */
	protected RelativeLayout mRightLayout;
	private RelativeLayout mRightLeftLayout;
	protected LinearLayout mMidLayout;
	protected FrameLayout mMidContentFrameLayout;
	private RelativeLayout mLeftLayout;

	/**
	 * 4 * 60 * 60 * 1000 = 14,400,000 ms, the minimum gap that needCheckUpdate requires between
	 * update checks.
	 */
	private static final long DIFF = 4 * 60 * 60 * 1000;// 4小时
	private ViewStub mLoadingPageViewStub = null;
	/**
	 * Created lazily by getHandler. onDestroy clears all of its callbacks, so delayed work posted
	 * through it, such as the MainActivity lock check or showSoftKeyBoard, is dropped once the
	 * screen is destroyed.
	 */
	private Handler mHandler = null;
	protected HeadsetReceiver headsetPlugReceiver;

	/** 当前页面的Fragment,每个Activity最多只有一个Fragment存在 */
	private BaseFragment mHolderFragment;

	// 全屏标志
	protected boolean mIsFullScreen = false;
	/**
	 * Read only inside onCreate, where it also gates both keyboard and navigation-bar listener
	 * registrations, so a subclass must change it before calling super.onCreate.
	 */
	protected boolean mIsFixbug5497 = true;// 是否使用修复方案
	public int mActivityFlag = 0; // 默认为0

	/**是否为首页创建*/
	private boolean mIsMainCreate = false;

	public interface MyTouchListener{
		void onTouch(MotionEvent event);
	}

	public interface OnBackClickListener
	{
		void onBackClick();
	}

	/**
	 * Shared by every BaseActivity instance. Example: A is started (1); opening B runs B.onStart
	 * (2) and then A.onStop (1); pressing home runs B.onStop (0), which onStop treats as going to
	 * the background. A value of 0 seen in onStart means no other screen was started, so the app
	 * is coming to the foreground.
	 */
	private static int actiCount = 0;// activity数目

	protected TextView mMidTv;
	/** 中间标题下面的text */
	protected TextView mUnderMidTv, mBadgeTextView;
	protected ImageView mMidImg;// 中间标题图片


	/** 加载页 */
	protected LoadingPager mLoadingPager;
	private Button mReloadButton;

	private ImageView mLeftRightClose;
	private TextView mLeftTextView;
	private ImageView mLeftImageView;
	private ImageView mRightImageView;
	protected ImageView mRightLeftImageView;

	// 当前页退出逻辑类型,默认为直接退出界面
	private int mBackType;
	// 页面没有自己监听返回事件, 就用默认的返回事件代替
	private OnBackClickListener mBackListener;

	private TextView mRightTextView;
	private TextView mRightLeftTextView;

	protected boolean isShouldHideKeyboardWhenClickOutsizeEditText = false;// 点击空白处时， 是否收回键盘(该属性值默认为false, 如果页面需要点击空白处收回键盘, 在onCreate方法中手动赋值为true)

	protected boolean mCurrentResumed = false;//对于可能用到的地方可以使用
	protected LinearLayout mTitleWithRegisterBarLayout;// 标题栏布局

	protected boolean useDefaultFinishAnimation = true;// 是否使用默认的finish动画,如果页面使用了slide登的模式，这个就要设为false。

	protected boolean fitLightTheme = false;// 判断该属性值, 如果页面固定使用浅色主题，只影响Title(需要在其他属性之前赋值)

	protected boolean noDarkMode = false;// 判断该属性值, 如果页面在深色模式的时候仍要保持浅色主题
	//默认不需要缓慢向左滑动关闭功能
	protected boolean mIsCanSwipeBack = false;
	protected SwipeBackHelper mSwipeBackHelper ;

	/**
	 * The order of steps matters. The no-title feature is requested before any content is
	 * attached. The title color resource is chosen before the status bar is tinted with it. init
	 * looks up views, so it can run only after the base page layout is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 使用自定义TitleBar，去掉系统标题栏
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		ensureNewTitleBarColor();
		// For MainActivity, mIsMainCreate makes the lock check in the first onStart return early,
		// and the check posted here 10 ms later then runs with isCreate = true, where only
		// MainActivity may trigger the lock.
		if (getClass() == MainActivity.class) {
			mIsMainCreate = true;
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					checkPopActivity(true);
				}
			},10);
		}
		// Calls the superclass directly, because this class's own setContentView overrides
		// redirect into mContentLayout, which does not exist until this page is inflated and init
		// has run.
		super.setContentView(getBasePageLayoutId());
		if(mIsCanSwipeBack){
			mSwipeBackHelper = new SwipeBackHelper(this);
		}
		// Uses the resolved color of the title bar resource, so the status bar matches the title
		// bar unless the screen is full screen.
		if (!mIsFullScreen) // 如果是全屏，则不进行变色和变字体
		{
			setStatusBarColor(BaseActivity.this, getResources().getColor(mTitleBarColor));
		}

		if (mIsFixbug5497){
			KeyboardUtils.fixBug5497(this);
		}

		checkRegisterOnSoftKeyboardListener();

		checkRegisterNavigationBarListener();

		// The manager's stack is what the EventBus handlers later query for the top, not-finishing
		// activity.
		mActiMgr = ActivityMgr.getInstance();
		mActiMgr.push(this);

		// 是否开启了日志
		if(ConfigMgr.IS_OPEN_LOG)
		{
			TAG = getClass().getSimpleName();
		}
		PalLog.e(TAG,"onCreate");
		init();
	}

	/**
	 * Inflated with no root, so layout_* attributes on the root are not applied and the view gets
	 * the container's default FrameLayout params. The page lands in mContentLayout below the title
	 * bar, so subclasses must call this after super.onCreate.
	 */
	@Override
	public void setContentView(int layoutResID)
	{
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		mContentLayout.addView(view);
	}

	@Override
	public void setContentView(View view)
	{
		mContentLayout.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		mContentLayout.addView(view, params);
	}

	/**
	 * A subclass may return another layout, but it must still contain every id that init looks up,
	 * since init casts and calls methods on those views without null checks.
	 */
	protected int getBasePageLayoutId()
	{
		return R.layout.page_base;
	}

	public void setContentLayoutBg(int bgResId)
	{
		mContentLayout.setBackgroundResource(bgResId);
	}

	private void init()
	{
		// All title-bar clicks go to this.onClick. The right-hand layouts stay hidden until one of
		// the right-side setters shows them.
		mBaseLayout = (RelativeLayout) findViewById(R.id.baseLayout);
		mContentLayout = (FrameLayout) findViewById(R.id.contentLayout);
		mLeftLayout = (RelativeLayout) findViewById(R.id.leftLayout);
		mRightLayout = (RelativeLayout) findViewById(R.id.rightLayout);
		mRightLeftLayout = (RelativeLayout) findViewById(R.id.rightLeftButton);
		mLeftRightClose = (ImageView) findViewById(R.id.leftRightClose);
		mLeftTextView = (TextView) findViewById(R.id.leftTextView);
		mLeftImageView = (ImageView) findViewById(R.id.leftIv);
		mRightTextView = (TextView) findViewById(R.id.rightTextView);
		mRightLeftTextView = (TextView) findViewById(R.id.rightLeftTextView);
		mMidTv = (TextView) findViewById(R.id.midTxt);

		mMidLayout = (LinearLayout) findViewById(R.id.layout_mid);
		mMidContentFrameLayout = (FrameLayout) findViewById(R.id.layout_mid_content);
		mUnderMidTv = (TextView) findViewById(R.id.under_mid_txt);
		mMidImg = (ImageView) findViewById(R.id.midImg);
		mRightImageView = (ImageView) findViewById(R.id.rightIv);
		mRightLeftImageView = (ImageView) findViewById(R.id.rightLeftIv);
		mBadgeTextView = (TextView)findViewById(R.id.tv_badge);
		mLeftLayout.setOnClickListener(this);
		mRightLayout.setOnClickListener(this);
		mRightLayout.setVisibility(View.GONE);
		mRightLeftLayout.setOnClickListener(this);
		mRightLeftLayout.setVisibility(View.GONE);
		//页面不同代码里面设置该按钮的点击事件
		mLeftRightClose.setVisibility(View.GONE);
		mLeftRightClose.setOnClickListener(this);

		mTitleWithRegisterBarLayout = (LinearLayout) findViewById(R.id.layout_title_with_register_bar);
		mTitleLayout = (RelativeLayout) findViewById(R.id.layout_title);

		initTitleBarColor();
		initContentViewBg();
	}

	/**
	 * With noDarkMode the content background uses the same color resource as the title bar.
	 */
	private void initContentViewBg() {
		if (noDarkMode) {
			setContentLayoutBg(mTitleBarColor);
		}
	}

	/**
	 * 显示加载提示的布局初始化检查，这里主要是一次懒加载
	 */
	private void initLoadingPager()
	{
		// Once inflated, a ViewStub removes itself from the hierarchy, so later lookups return
		// null and the already bound mLoadingPager is reused instead of being inflated again.
		mLoadingPageViewStub = (ViewStub) findViewById(R.id.view_stub_loading_pager);
		if (mLoadingPageViewStub != null)
		{
			mLoadingPageViewStub.inflate();
			mLoadingPager = (LoadingPager) findViewById(R.id.loading_pager);
			mReloadButton = (Button) findViewById(R.id.btn_reload);
			mReloadButton.setOnClickListener(this);
		}
	}

	/** 初始化titlebar的颜色。这个里面会对titleBar的文字颜色进行区分：浅色背景用深色文字，深色背景用浅色文字。 */
	protected int mTitleBarColor = R.color.colorPrimaryLight;

	/**
	 * Picks the text color from the brightness of the bar: a light bar gets the deep text color
	 * and a black icon filter, a dark bar gets the regular text color and the dark-mode filter
	 * color. With fitLightTheme the icons are left untinted.
	 */
	private void initTitleBarColor() {
		ensureNewTitleBarColor();
		mTitleLayout.setBackgroundColor(getResources().getColor(mTitleBarColor));
		boolean lightFlag = ViewUtil.isColorLight(getResources().getColor(mTitleBarColor));
		int titleViewColor = lightFlag ? getResources().getColor(R.color.title_text_color_deep) : getResources().getColor(R.color.title_text_color);

		mMidTv.setTextColor(titleViewColor);
		mLeftTextView.setTextColor(titleViewColor);
		mRightTextView.setTextColor(titleViewColor);
		mRightTextView.setTextColor(titleViewColor);
		mRightLeftTextView.setTextColor(titleViewColor);
		mUnderMidTv.setTextColor(titleViewColor);

		int filterColor = lightFlag ? Color.BLACK : getResources().getColor(R.color.color_drawable_dark_mode_filter);
		if (!fitLightTheme) {
			mLeftImageView.setColorFilter(filterColor);
			mLeftRightClose.setColorFilter(filterColor);
			mRightImageView.setColorFilter(filterColor);
			mRightLeftImageView.setColorFilter(filterColor);
		}
	}

	/** 准备新的titleBar的颜色。深色或者浅色。 */
	protected void ensureNewTitleBarColor() {
		// Stores a resource id, not a color; callers resolve it through getResources().getColor.
		// It runs in onCreate and again in initTitleBarColor, so a noDarkMode change made in
		// between is picked up.
		if (noDarkMode) {
			mTitleBarColor = R.color.colorPrimaryLightNoDarkMode;
		} else {
			mTitleBarColor = R.color.colorPrimaryLight;
		}
	}

	/**
	 * Only the left layout and the reload button are handled here; clicks on the right layouts and
	 * the close icon reach this method but do nothing, so a screen that uses them must override
	 * onClick.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.leftLayout:
		{
			clickLeftLayout();
			break;
		}
		case R.id.btn_reload:
		{
			clickReload();
		}
		
		}
	}

	/**
	 * Hook for the reload button inside the loading pager; it does nothing here.
	 */
	protected void clickReload()
	{
		
	}

	/** 管理左上角Layout的点击事件 */
	protected void clickLeftLayout()
	{
		// The keyboard is hidden before navigation so it does not stay open over the screen that
		// is revealed.
		hideSoftInputFromWindow();// 点击标题栏的返回键，先隐藏软键盘
		clickBack();
	}

	/** 管理页面布局的back键 */
	protected void clickBack()
	{
		// While the loading pager reports loading, back does nothing at all. Otherwise the order
		// is: exit type → exit(), move-to-back type → moveTaskToBack, then a registered listener,
		// and finally finish with the slide-out animation.
		if (!isProgressIng())
		{
			if (mBackType == BACK_TYPE_EXIT_APP)
			{
				exit();
			}
			else if (mBackType == BASE_TYPE_MOVE_TASK_TO_BACK)
			{
				moveTaskToBack(true);
			}
			else
			{
				if (mBackListener != null)
				{
					mBackListener.onBackClick();
				}
				else
				{
					finish();
					if(useDefaultFinishAnimation) {
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
					}
				}
			}
		}
	}

	/**
	 * 开启检查应用更新
	 */
	protected void checkUpdate(boolean isBgReq)
	{
		// Passes this as the result callback, so the outcome arrives in result(boolean).
		PalLog.d(TAG,"checkUpdate isBgReq="+isBgReq);
		ApkUpdateMgr.getInstance().checkUpdate(this, isBgReq, true, this);
	}

	/** 设置返回类型 */
	protected void setBackType(int type)
	{
		mBackType = type;
	}

	/** 页面退出该界面,退出程序 */
	protected void exit()
	{
		// 子类覆盖,定义此方法的具体功能
	}

	/** 检查是否是需要登录 监控是否使用lock */
	private boolean checkLock(boolean isCreate){
		// Returns true only when it has launched UnlockActivity. It returns early when no user is
		// logged in, on the launcher or unlock screens themselves, on the first onStart after
		// MainActivity is created, when the lock is off, and just after login.
		if(!MyAppSetting.getHasLogined(this)) {
			return false;
		}
		if (getClass() == ChannelSettings.getLauncherActivityClass()) {
			PalLog.d(TAG,"checkLock:LauncherActivity!");
			return false;
		}
		if (getClass() == UnlockActivity.class) {
			PalLog.d(TAG,"checkLock:UnlockActivity!");
			return false;
		}
		// Consumes the flag that onCreate set, so only the first non-create check of MainActivity
		// is skipped.
		if(mIsMainCreate && !isCreate) {
			PalLog.e(TAG,"checkLock:main 创建后，onStart不用执行锁检测");
			mIsMainCreate = false;
			return false;
		}
		if(!SafetyLockSetting.getOpenLock(this)){
			PalLog.d(TAG,"checkLock:no lock!");
			return false;
		}
		// The flag is consumed and the time is stamped, so a start within the next minute is not
		// locked either.
		if(SafetyLockSetting.getFromLogin(this)){
			PalLog.d(TAG,"checkLock:from login!");
			SafetyLockSetting.setFromLogin(this,false);
			SafetyLockSetting.setLastTime(this,System.currentTimeMillis());
			return false;
		}
		boolean isOpenLock = false;

		// From creation only MainActivity locks. From onStart, elapsed time decides: a stamp
		// 90,000 ms old gives 90,000 > 60,000 and locks, while one 30,000 ms old does not.
		if(isCreate) {
			isOpenLock = getClass() == MainActivity.class;
			PalLog.d(TAG,"checkLock:from MainActivity create! isOpenLock:"+isOpenLock);
		} else {
			long nowTime = System.currentTimeMillis();
			long diffTime = nowTime - SafetyLockSetting.getLastTime(this);
			isOpenLock = diffTime > 60 * 1000L;
			PalLog.d(TAG,"checkLock:time check->isOpenLock:"+isOpenLock);
		}
		// A stored AutoLock forces the lock whatever the elapsed time. Storing true here also
		// stops onStop from restamping the last time while it stays set.
		isOpenLock = SafetyLockSetting.getAutoLock(this) | isOpenLock;
		if(isOpenLock){
			PalLog.d(TAG,"checkLock:->isOpenLock:"+isOpenLock);
			SafetyLockSetting.setAutoLock(this,true);
			 GotoUtil.goToActivity(this, UnlockActivity.class);
		}
		return isOpenLock;
	}

	/** 检查是否弹出 可以做一些事情，例如检测是否开启锁，现在跳转到密码界面，进行输入密码操作 */
	private boolean checkPopActivity(boolean isCreate){
		// The return value is false on every path; the unlock screen is opened as a side effect of
		// checkLock.
		if(checkLock(isCreate)){
			PalLog.d(TAG,"checkPopActivity:open lock!");
			return false;//未判定打开了activity
		}
		//未判定打开了activity
		return false;
	}

	/**
	 * The listener is kept in a field so onDestroy can remove the same instance. It forwards to
	 * the overridable onNavigationBarChanged.
	 */
	private void checkRegisterNavigationBarListener() {
		if (mIsFixbug5497&&isRegisterNavigationBarListener){
			//导航栏显示监听
			if (mNavigationBarListener == null) {
				mNavigationBarListener = new KeyboardUtils.OnNavigationBarChangeListener() {
					@Override
					public void onNavigationBarChanged(boolean isVisible) {
						BaseActivity.this.onNavigationBarChanged(isVisible);
					}
				};
			}
			KeyboardUtils.addNavigationBarListener(mNavigationBarListener);
		}
	}

	protected boolean isRegisterNavigationBarListener=false;
	private KeyboardUtils.OnNavigationBarChangeListener mNavigationBarListener;

	/**
	 * Default reaction: logs only; subclasses override it to respond.
	 */
	public void onNavigationBarChanged(boolean isVisible) {
		PalLog.d(TAG,"onNavigationBarChanged visible="+isVisible);
	}

	protected boolean isRegisterSoftKeyboardListener=false;
	private KeyboardUtils.OnSoftKeyboardStateListener mOnSoftKeyboardListener;

	/**
	 * Same pattern as the navigation-bar listener: one cached instance forwarding to
	 * onSoftKeyboardStateChange, and registered only when both flags are true during onCreate.
	 */
	private void checkRegisterOnSoftKeyboardListener() {
		if (mIsFixbug5497&&isRegisterSoftKeyboardListener){
			//键盘折叠监听
			if (mOnSoftKeyboardListener == null) {
				mOnSoftKeyboardListener = new KeyboardUtils.OnSoftKeyboardStateListener() {
					@Override
					public void onSoftKeyboardStateChange(boolean keyboardVisible) {
						BaseActivity.this.onSoftKeyboardStateChange(keyboardVisible);
					}
				};
			}

			KeyboardUtils.addSoftKeyboardListener(mOnSoftKeyboardListener);
		}
	}
	public void onSoftKeyboardStateChange(boolean keyboardVisible) {
		PalLog.d(TAG,"onSoftKeyboardStateChange->"+keyboardVisible);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityMgr mActiMgr = this.mActiMgr;
		if(mHandler != null) {
			// Drops every runnable posted through getHandler so none of them touches this
			// destroyed screen.
			mHandler.removeCallbacksAndMessages(null);
		}

		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}

		if(mActiMgr != null) {
			mActiMgr.remove(this);
		}
		// Runs only if this screen had set the flag in onStart and
		// SwitchToForegroundChainPersenter reports it as blacklisted; the flag becomes the new
		// chain result.
		if(hasChainDealAfterSwitchToForeground&& SwitchToForegroundChainPersenter.isActivityInBlackList(this)){
			 hasChainDealAfterSwitchToForeground = SwitchToForegroundChainPersenter.chainDealAfterSwitchToForeground();
		}

		//防止内存泄露
		KeyboardUtils.removeSoftKeyboardListener(mOnSoftKeyboardListener);
		mOnSoftKeyboardListener =null;
		KeyboardUtils.removeNavigationBarListener (mNavigationBarListener);
		mNavigationBarListener =null;

		PalLog.e(TAG,"onDestroy");
        // The top float is dismissed only if it belongs to this page, and never for
        // LauncherActivity. The unread arrow messages are then set to pending so the bottom float
        // refreshes.
        if(!(BaseActivity.this instanceof LauncherActivity) && CloudPiercingArrowFloatManager.getInstance().isTopFloatShowOnThisPage(BaseActivity.this)){
			CloudPiercingArrowFloatManager.getInstance().dismissTopFloat();
			CloudPiercingArrowMsgManager.getInstance().setAllUnreadArrowMsgToPendingAndRefreshBottomFloat();
		}
	}

	/**
	 * Marked final so subclasses cannot intercept keys here; back handling goes through
	 * onBackPressed instead.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event)
	{
		return super.dispatchKeyEvent(event);
	}

	/**EB 事件占坑*/
	public void onEventMainThread(EBSNull eb){
		// Every instance registers with EventBus in onCreate, and this handler makes sure the
		// class always has at least one onEvent method, which EventBus needs to accept the
		// registration.
		PalLog.d(TAG,"EBSNull");
	}

	/** 穿云箭消息，只在栈顶页面显示顶部浮窗 */
	public void onEventMainThread(EBCloudPiercingArrowMsg msg) {
		// Every registered activity receives this event; only one whose simple class name equals
		// that of the top activity acts on it. If two instances of the same class are open, both
		// pass this check.
		Activity topActivity = ActivityMgr.getInstance().getStackTopActivityWithoutFinishing();
		if (topActivity == null) {
			PalLog.e(TAG, "onEventMainThread:EBCloudPiercingArrowMsg activity is null>error!");
			return;
		}
		String topName = topActivity.getClass().getSimpleName();
		PalLog.d(TAG, "onEventMainThread EBCloudPiercingArrowMsg topName " + topName + " Tag = " + TAG);
		if (StringUtils.isEmpty(topName)) {
			return;
		}
		if (getClass().getSimpleName().equals(topName)) {
			// A message with status 3 shows no float, but handlerSlideToClose is still called.
			if (msg.getStatus() != 3) {
				CloudPiercingArrowFloatManager.getInstance().showTopFloat(this, msg);
			}
			handlerSlideToClose();
		}
	}

	/** 待办浮窗消息，只在栈顶页面显示 */
	public void onEventMainThread(EBPrivoDexWindowMsg msg) {
		// Same top-activity name filter as the arrow message handler; only matching screens show
		// the data.
		Activity topActivity = ActivityMgr.getInstance().getStackTopActivityWithoutFinishing();
		if (topActivity == null) {
			PalLog.e(TAG, "onEventMainThread:EBPrivoDexWindowMsg activity is null>error!");
			return;
		}
		String topName = topActivity.getClass().getSimpleName();
		PalLog.d(TAG, "onEventMainThread EBPrivoDexWindowMsg topName " + topName + " Tag = " + TAG);
		if (StringUtils.isEmpty(topName)) {
			return;
		}
		if (getClass().getSimpleName().equals(topName)) {
			CloudPiercingArrowFloatManager.getInstance().showPrivoDexData(this, msg.getPrivoDexWindowData());
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode,event);
	}

	@Override
	public void onBackPressed()
	{
		// A held fragment that consumes back stops the chain here; otherwise the same path as the
		// title-bar back button runs.
		if (mHolderFragment != null && mHolderFragment.onBackPressed()) {
			return;
		}
		clickBack();
	}

	/** 进入应用界面,设置应用的性质 */
	@Override
	protected void onStart()
	{
		super.onStart();
		PalLog.d(TAG,"onStart-->entry!");
		boolean hasLogined = MyAppSetting.getHasLogined(this);
		// Both checks read actiCount before the increment at the end of this method, so they see 0
		// only when no other screen is started. That happens on a foreground return, or on the
		// first start.
		if(actiCount == 0&&hasLogined)
		{
			// The foreground work runs only if MainActivity is already on the stack and this
			// screen is not the launcher. It posts the foreground event, checks for updates,
			// fetches push data, runs the admin hook, starts the help service if needed, logs into
			// IM (except when MainActivity itself is starting), refreshes the user's own info,
			// clears notifications and resumes downloads.
			if(ActivityMgr.getInstance().hasActi(MainActivity.class)&&getClass()!= ChannelSettings.getLauncherActivityClass()) {
				hasChainDealAfterSwitchToForeground = SwitchToForegroundChainPersenter.chainDealAfterSwitchToForeground();
				EventBus.getDefault().post(new EBSwitchActivityTask(false));
				dealAppUpdate();
				PalLog.d(TAG, "onStart:doGetPushData get-data-except-id");
				OfflineMsgRequestHandler.getInstance().doGetPushData(this);
				checkUserIsAdmin();
				if (!MainProcessHelpService.isReady()) {
					MainProcessHelpService.startService(this);
				}
				//do something when login and onStart
				if (getClass() != MainActivity.class) {
					ImSdkManager.getInstance().initSdkAndLogin();
				}
				getUserInfoPresenter().getNetUserInfo(MemoryMgr.getInstance().getSelfCode(), 0);
				NotificationMgr.delayClearAllNotification();
				BackendDownloadResumeManager.INSTANCE.resumeAllDownloadTask();
			}
		}
		PalLog.d(TAG,"onStart-->111actiCount="+actiCount);
		// The lock check on a foreground return does not depend on MainActivity being on the
		// stack.
		if(actiCount == 0&&hasLogined)
		{
			checkPopActivity(false);
		}

		actiCount += 1;
		PalLog.d("actiCount","onStart-->actiCount="+actiCount);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PalLog.d(TAG, "onResume");
		// Tracks resume state so subclasses can tell whether the screen is in front.
		mCurrentResumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		PalLog.d(TAG, "onPause");
		mCurrentResumed = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		PalLog.e(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results are also handed to PermissionRequestUtils, which handles requests made through
		// it.
		PermissionRequestUtils.handleResult(requestCode, permissions, grantResults);
	}

	protected void dealAppUpdate() {
		// Checks when the 4-hour gap has passed or a forced check is pending; the force flag is
		// cleared before the check starts, so it causes only one extra check.
		if(needCheckUpdate() || ApkUpdateMgr.isSisForceUpdateChecked())  // 需要判断一下时间
		{
			PalLog.d(TAG,"needCheckUpdate is true");
			ApkUpdateMgr.setSisForceUpdateChecked(false);
			checkUpdate(true);
		}
	}

	/** 距离上次检查更新超过DIFF才需要再次检查 */
	protected boolean needCheckUpdate() {
		// Example: last check 1,000,000 ms, now 15,500,000 ms → diff 14,500,000 > 14,400,000, so a
		// check is due.
		PalLog.d(TAG, "needCheckUpdate");
		long curTime = System.currentTimeMillis();
		long lastCheckUpdateTime = MyAppSetting.getLastCheckUpdateTime(this);
		long diff = curTime - lastCheckUpdateTime;
		PalLog.d(TAG, "needCheckUpdate curTime->" + curTime + ",lastCheckUpdateTime->" + lastCheckUpdateTime + ",diff->" + diff);
		if (diff > DIFF) {
			PalLog.d(TAG, "needCheckUpdate Class->" + getClass().toString() + ",curTime->" + curTime);
			return true;
		}
		return false;
	}

	/**
	 * 离开应用界面 <br>
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		PalLog.d(TAG,"onStop");
		// The decrement happens before the login check, so the count stays balanced with onStart
		// even when nobody is logged in.
		actiCount -= 1;
		PalLog.d("actiCount","onStop-->actiCount="+actiCount);
		if(!MyAppSetting.getHasLogined(this)) {
			return;
		}
		// Reaching 0 while logged in means the app went to the background: the background event is
		// posted, pending read marks are sent at once and analytics are uploaded.
		if(actiCount == 0)
		{
			EventBus.getDefault().post(new EBSwitchActivityTask(true));
			MarkReadManager.getInstance().sendMarkReadMsgImmediately();
			GetAnalyUtil.analysisUpload();
		}

		// Each stop stamps the baseline that checkLock's 60-second rule measures from.
		if(SafetyLockSetting.getOpenLock(this) && !SafetyLockSetting.getAutoLock(this)) {
			SafetyLockSetting.setLastTime(this, System.currentTimeMillis()); //onStop需要设置时间起点，同样此时AutoLock为false
		}
	}

	/** 模拟按下home键，回到桌面 */
	private void simulateHomeKey() {
		PalLog.d(TAG, "模拟按了home键，把桌面调用起来");
		// Starts the home screen in a new task, which leaves the app in the background.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}


	public void showProgressDialog(String msg)
	{
		if (isFinishing())
		{
			PalLog.d(TAG,"showProgressDialog isFinishing");
			return;
		}
		// Status 3 is what this path gives to LoadingPager; showLoadingPager(String) passes 1 and
		// showErrorPager passes 2.
		showLoadingPager(3,msg);
	}
	public void showProgressDialog(int resId)
	{
		// A resId of -1 means an empty message, not a resource.
		String msg = "";
		if (resId != -1)
		{
			msg = getString(resId);
		}
		showProgressDialog(msg);
	}
	protected void setProgressMsg(String msg)
	{
		// Only updates the prompt while the pager reports loading; otherwise the text is dropped.
		if (isProgressIng())
		{
			mLoadingPager.setPrompt(msg);
		}
	}
	/**
	 * 显示菊花，延迟后自动关闭
	 */
	public void showDelayProgressDialog(String msg,long delay)
	{
		if(msg != null && delay>=0) {
			PalLog.d(TAG,"showDelayProgressDialog");
			BaseActivity.this.showProgressDialog(msg);
			// Posted on a new main-looper Handler instead of getHandler, so it is not among the
			// callbacks onDestroy removes. When it fires, it dismisses only if the pager is still
			// loading.
			final Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(() -> {
						if (BaseActivity.this.isProgressIng()) {
							BaseActivity.this.dismissProgressDialog();
						}
					}, delay
			);
		}else{
			PalLog.d(TAG,"showDelayProgressDialog 参数错误 msg->"+msg+",delay->"+delay);
		}
	}
	/**
	 * 显示菊花，延迟后自动关闭
	 */
	public void showDelayProgressDialog(int resId,long delay)
	{
		// -1 or a negative delay is logged and nothing is shown.
		if(resId != -1 && delay>=0){
			showDelayProgressDialog(getString(resId),delay);
		}else{
			PalLog.d(TAG,"showDelayProgressDialog 参数错误 resId->"+resId+",delay->"+delay);
		}

	}
	/**
	 * 只改变当前菊花状态
	 */
	private void showLoadingPager(int status, String msg)
	{
		// Inflates the pager on first use, then sets its status and message and makes it visible.
		initLoadingPager();

		mLoadingPager.showLoadingPager(status, msg);
		mLoadingPager.setVisibility(View.VISIBLE);
	}


	/**
	 * 页面显示页面加载失败时,调用该方法
	 */
	protected void showErrorPager()
	{
		if (isFinishing())
		{
			PalLog.d(TAG,"showProgressDialog isFinishing");
			return;
		}
		showLoadingPager(2,null);
	}
	
	protected void showLoadingPager(String msg)
	{
		if (isFinishing())
		{
			PalLog.d(TAG,"showProgressDialog isFinishing");
			return;
		}
		showLoadingPager(1,msg);
	}

	protected void showLoadingPager(int msgResId)
	{
		showLoadingPager(getString(msgResId));
	}
	
	public void dismissProgressDialog()
	{
		// Skipped while finishing. Before the first inflation there is no pager, so the call does
		// nothing.
		if (isFinishing())
		{
			PalLog.d(TAG,"dismissProgressDialog isFinishing");
			return;
		}
		
		if (mLoadingPager != null)
		{
			mLoadingPager.setVisibility(View.GONE);
		}
	}

	public boolean isProgressIng()
	{
		// False until the pager has been inflated; clickBack relies on this to block back only
		// during loading.
		return mLoadingPager != null && mLoadingPager.isLoading();
	}

	/** 显示吐司 */
	public void toast(int msgId)
	{
		toast(getString(msgId));
	}

	/** 显示吐司 */
	public void toast(String msg)
	{
		// Null or empty messages are dropped without a toast.
		if(StringUtils.isEmpty(msg)){
			return;
		}
		CommonToast.showToast(msg);
	}

	public void hideSoftInputFromWindow() {
		hideSoftInputFromWindow(getCurrentFocus());
	}

	/** 隐藏软键盘 */
	protected void hideSoftInputFromWindow(View v) {
		// Needs a view's window token; a null view, for example when nothing has focus, makes this
		// a no-op.
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void showSoftInputFromWindow(){
		// Uses the focused view, which may be null when nothing has focus.
		View v = getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}
	/**
	 * 隐藏软键盘
	 */
	public void hideSoftKeyBoard()
	{
		try
		{
			
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			
			// The focused view is made unfocusable in touch mode while it clears focus, so it is
			// not picked again at once, and is restored afterwards so later taps can focus it. Any
			// exception is swallowed.
			if (imm.isActive())
			{
				if (getCurrentFocus() != null)
				{
					if (getCurrentFocus() != null)
					{
						View view = getCurrentFocus();
						if (view.getWindowToken() != null)
						{
							imm.hideSoftInputFromWindow(view.getWindowToken(), 2);// InputMethodManager.HIDE_NOT_ALWAYS
						}
						
						view.setFocusableInTouchMode(false);
						view.clearFocus();
						view.setFocusableInTouchMode(true);
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	/** 键盘是否正在显示：可见区域比屏幕高度少三分之一以上 */
	public boolean isKeyboardShowing() {
		// Example: screen 2400 px, visible frame 1400 px → 2400 − 1400 = 1000 > 800, so the
		// keyboard counts as showing.
		Rect rect = new Rect();
		int screenHeight = DisplayUtil.getScreenHeight(this);
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return screenHeight - (rect.bottom - rect.top) > screenHeight / 3;
	}

	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
		// Compares the touch point with the view's window bounds using strict inequalities, so a
		// touch exactly on an edge counts as outside and hides the keyboard. A null view returns
		// false.
		if (v != null) {
			//如果不是相应的输入框就收起键盘
			int[] location = {0, 0};
			v.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top
					&& event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Every event first goes to the registered touch listener and the swipe helper, whatever
		// the subclass consumes later.
		if(myTouchListener!=null){
			myTouchListener.onTouch(ev);
		}
		if(mSwipeBackHelper!=null){
			mSwipeBackHelper.processTouchEvent(ev);
		}

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹球上下左右滑动照成的焦点转移）
			View v = notHideSoftKeyboardWhenClick();
			if(v==null){ v = getCurrentFocus();}
			if (isShouldHideKeyboardWhenClickOutsizeEditText && isShouldHideKeyboard(v, ev)) {
				hideSoftKeyBoard();
			}
		}
		try
		{
			// Exceptions thrown during dispatch are printed and the event is reported as not
			// handled.
			return super.dispatchTouchEvent(ev);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;

	}

	/**
	 *  不隐藏键盘的view, 在该view里面的点击事件不会回收键盘
	 * @return 返回null 表示所有view获取焦点点击都会回收键盘(默认)
	 */
	protected View notHideSoftKeyboardWhenClick() {
		return null;
	}

	/**
	 * Hook called after a top arrow message is processed on the top page; it does nothing here.
	 */
	protected void handlerSlideToClose() {
	}



	public void setLeftTextView(String text)
	{
		// Makes the left layout visible as well, even if setLeftLayoutVisible had hidden it.
		mLeftLayout.setVisibility(View.VISIBLE);
		mLeftTextView.setText(text);
	}

	public void setLeftLayoutVisible(int state)
	{
		mLeftLayout.setVisibility(state);
	}

	/** 有键盘就自动显示键盘 */
	public void showSoftKeyBoard(final EditText editText)
	{
		// Uses a 500 ms delay.
		showSoftKeyBoard(editText, 500L);
	}

    /**获取midTv*/
	public TextView getMidTextView()
	{
		return mMidTv;
	}
	
	/**获取getRightLeftImageView*/
	public ImageView getRightLeftImageView()
	{
		return mRightLeftImageView;
	}

	public View getRightTvTextView()
	{
		return mRightTextView;
	}

	/** 延迟显示键盘，最多延迟1秒 */
	public void showSoftKeyBoard(final EditText editText, long delayMillis)
	{
		try
		{
			// Example: 3000 ms is capped to 1000 ms. Posted through getHandler, so onDestroy
			// cancels it if the screen dies first.
			if (delayMillis > 1000)
			{
				delayMillis = 1000;
			}
			getHandler().postDelayed(new Runnable()
			{
				
				@Override
				public void run()
				{
					editText.setEnabled(true);
					editText.setFocusable(true);
					editText.setFocusableInTouchMode(true);
					editText.requestFocus();
					InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(editText, 0);
				}
			}, delayMillis);
		}
		catch (Exception e)
		{
		}
		
	}

	public void setLeftTvText(int resId)
	{
		// Text and image share the left slot, so setting text hides the image.
		mLeftTextView.setText(resId);
		mLeftImageView.setVisibility(View.GONE);
	}

	public void setLeftTvColor(int resId)
	{
		// The value goes to TextView.setTextColor, which takes a color int, not a resource id.
		mLeftTextView.setTextColor(resId);
	}

	/**
	 * 设置左上角的图片，并清空左边的文字。
	 *
	 * @param resId
	 *            图片drawable的id。
	 */
	public void setLeftTvBackground(int resId) {
		mLeftTextView.setText("");// 防止图片盖不住
		mLeftImageView.setVisibility(View.VISIBLE);
		mLeftImageView.setImageResource(resId);
	}

	public void setLeftRightCloseVisible(int state)
	{
		mLeftRightClose.setVisibility(state);
	}

	public void setMidText(int resId)
	{
		// The int variant also makes mMidTv visible. The String variant below hides only the
		// custom content and leaves mMidTv's visibility as it is, so after addMidContentView the
		// title stays hidden.
		mMidContentFrameLayout.setVisibility(View.GONE);
		mMidTv.setVisibility(View.VISIBLE);
		mMidTv.setText(resId);
	}

	public void setMidText(String msg)
	{
		mMidContentFrameLayout.setVisibility(View.GONE);
		mMidTv.setText(msg);
	}

	public void setMidText(String midTitle,int userCount)
	{
		updateGroupNameMember(midTitle, userCount);
	}

	/**导航栏添加自定义view*/
	public void addMidContentView(View view){
		// Even a null view switches the title to the custom container, leaving it empty. Adding
		// the same view that is already the first child returns early; any other view replaces all
		// children.
		mMidTv.setVisibility(View.GONE);
		mMidContentFrameLayout.setVisibility(View.VISIBLE);
		if(view != null) {
			View tmpView = mMidContentFrameLayout.getChildAt(0);
			if (tmpView != null) {
				if (tmpView == view) {
					PalLog.d(TAG, "addMidContentView view is add in layout>warn!");
					return;
				}
			}
			mMidContentFrameLayout.removeAllViews();
			mMidContentFrameLayout.addView(view);
		}
	}

	protected void setMidTextColor(int resId)
	{
		// Passed straight to setTextColor as a color int.
		mMidTv.setTextColor(resId);
	}

	public void setRightTvBackground(int resId)
	{
        mRightLayout.setVisibility(View.VISIBLE);
		mRightImageView.setImageResource(resId);
	}
	//设置tint
	public void setRightImageTint(int tintRes) {
		// Wraps whatever drawable is currently set, so an image must be set first.
		Drawable drawable = mRightImageView.getDrawable();
		mRightImageView.setImageDrawable(DrawableTintUtils.tintDrawableByColorStateList(drawable, ColorStateList.valueOf(getResources().getColor(tintRes))));
	}

	public void setRightImageView(int resId)
	{
		mRightLayout.setVisibility(View.VISIBLE);
		mRightImageView.setImageResource(resId);
	}
	public void setRightImageViewDrawable(Drawable drawable)
	{
		mRightLayout.setVisibility(View.VISIBLE);
		mRightImageView.setImageDrawable(drawable);
	}

	public void setRightLayoutEnable(boolean isEnable)
	{
		// Both enabled and clickable are set, so a disabled layout ignores taps.
		mRightLayout.setEnabled(isEnable);
        mRightLayout.setClickable(isEnable);
	}


	public void setRightLayoutVisible(int state)
	{
        // Guards against calls made before init has bound the layout.
        if(mRightLayout == null){
            return;
        }
		mRightLayout.setVisibility(state);
	}
	
	/** 设置另外一个右边的布局 */
	public void setRightLeftBackground(int resId)
	{
		mRightLeftLayout.setVisibility(View.VISIBLE);
		// The resource is applied as the background of the text view, not of the layout.
		mRightLeftTextView.setBackgroundResource(resId);
	}
	
	public void setRightLeftImageView(int resId)
	{
		mRightLeftLayout.setVisibility(View.VISIBLE);
		mRightLeftImageView.setImageResource(resId);
	}
	public void setRightLeftImageView(int resId, int flag)
	{
		mRightLeftLayout.setVisibility(View.VISIBLE);
		// The drawable comes from DrawableTintUtils.selectorTint with the given flag.
		mRightLeftImageView.setImageDrawable(DrawableTintUtils.selectorTint(resId,flag));
	}
	public void setRightLeftLayoutVisible(int state)
	{
        if(mRightLeftLayout == null){
            return;
        }
		mRightLeftLayout.setVisibility(state);
	}
	
	public void setSingleChatName(String chatName)
	{
		RelativeLayout rightLayout = mRightLayout;
		// The title is bounded by whichever right layout is showing. A GONE right layout becomes
		// INVISIBLE so it keeps its space; the START_OF rule in setMidTxtStyle is added only for a
		// VISIBLE view.
		if(mRightLeftLayout.getVisibility() == View.VISIBLE)
		{
			rightLayout = mRightLeftLayout;
		}
		else
		{
			if(mRightLayout.getVisibility() == View.GONE)
			{
				mRightLayout.setVisibility(View.INVISIBLE);
			}
		}
		setMidTxtStyle(1, rightLayout);
		setMidText(chatName);
	}

    private String createGroupName(String origName,int maxLen ,int count){
        // Produces the name followed by the count in parentheses, for example "Team" and 5 give
        // "Team(5)".
        return origName+"("+count+")";

    }

	private void updateGroupNameMember(String groupName,int count)
	{
		PalLog.d(TAG, "updateGroupNameMember");
		// An empty group name is logged and the title is left unchanged.
		if(StringUtils.isEmpty(groupName)){
			PalLog.e(TAG, "groupName ->error");
			return;
		}
		if(mRightLayout.getVisibility() == View.GONE)
		{
			mRightLayout.setVisibility(View.INVISIBLE);
		}
		// Group titles may wrap to two lines, while single-chat titles keep one.
		setMidTxtStyle(2, mRightLayout);
        setMidText(createGroupName(groupName,9,count));
	}

	private void setMidTxtStyle(int maxLine, View view)
	{
		// Uses the small font and end ellipsis. The mid layout stops being centered and is placed
		// after the left layout. A layout-params cast failure is printed and leaves the layout
		// unchanged.
		mMidTv.setEllipsize(TextUtils.TruncateAt.END);
		mMidTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_small));
		mMidTv.setMaxLines(maxLine);
		if(maxLine > 1)
		{
			mMidTv.setSingleLine(false);
		}
		mMidTv.setMaxWidth(2000);


		try
		{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMidLayout.getLayoutParams();
			params.removeRule(RelativeLayout.CENTER_IN_PARENT);
			params.addRule(RelativeLayout.END_OF, mLeftLayout.getId());
			if(view.getVisibility() == View.VISIBLE)
			{
                params.addRule(RelativeLayout.START_OF, view.getId());
			}
			mMidLayout.setLayoutParams(params);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public void setUnderMidText(String text)
	{
		// Setting text also makes the subtitle visible.
		mUnderMidTv.setVisibility(View.VISIBLE);
		mUnderMidTv.setText(text);
	}

	public void setUnderMidTvVisibility(int visibility) {
		mUnderMidTv.setVisibility(visibility);
	}

	public void setRightTvText(int resId)
	{
        // The right-side text setters show the right layout; the right-left text setters below do
        // not change their layout's visibility.
        mRightLayout.setVisibility(View.VISIBLE);
		mRightTextView.setText(resId);
	}
    public void setRightTvText(String resStr)
    {
        mRightLayout.setVisibility(View.VISIBLE);
        mRightTextView.setText(resStr);
    }
	public void setRightLeftTvText(int resId)
	{
		mRightLeftTextView.setText(resId);
	}
    public void setRightLeftTvText(String text)
    {
        mRightLeftTextView.setText(text);
    }

	public void setRightTvColor(int resId)
	{
		mRightTextView.setTextColor(resId);
	}

	/** 标题栏为浅色时返回蓝色，否则返回白色 */
	protected int getEnsureTextColor()
	{
		// Uses the same lightness test as initTitleBarColor, so button text contrasts with the
		// current bar.
		if (ViewUtil.isColorLight(getResources().getColor(mTitleBarColor))) {
			return Color.parseColor("#447FFF");
		}
		return Color.WHITE;
	}

	public boolean isTitleBarVisible()
	{
		// False before init has bound the layout.
		return mTitleWithRegisterBarLayout != null && mTitleWithRegisterBarLayout.getVisibility() == View.VISIBLE;
	}

	protected void hideNavigation()
	{
		// Makes the navigation bar translucent so the layout can extend under it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

	public void hideStatusBar()
	{
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void showStatusBar()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	protected void setImmersiveConfig(boolean isHideStatusBar) {
		// mIsFullScreen is read only in onCreate, so it skips the status bar tint only if this
		// runs before BaseActivity.onCreate reaches that check.
		mIsFullScreen = true;
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		StatusBarUtils.setImmersive(this);
		setNotchParamForFullScreen();
		if (isHideStatusBar) {
			hideStatusBar();
		}
	}
	/** 设置布局在刘海屏区域可以显示内容 全屏沉浸式的配置 */
	private void setNotchParamForFullScreen() {
		Window window = getWindow();
		// From Android P, the window may draw into short-edge cutouts. On older EMUI or MIUI
		// devices that report a notch, the vendor helper sets the equivalent flag; other devices
		// stay unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			window.setAttributes(lp);
		} else {
			if (PhoneUtil.isEMUI() && HwNotchUtils.hasNotch(this)) {
				HwNotchUtils.setFullScreenWindowLayoutInDisplayCutout(window);
			} else if (PhoneUtil.isMIUI() && XiaomiNotchUtils.hasNotch(this)) {
				XiaomiNotchUtils.setFullScreenWindowLayoutInDisplayCutout(window);
			}
		}
	}

	protected void setTitleBarBackgroundColor(int color )
	{
		mTitleLayout.setBackgroundColor(color);
	}

	/** 检查版本更新信息 */
	@Override
	public void result(boolean hasNewVersion) {
	}

	/**
	 * Hook run during the foreground work in onStart; it does nothing here.
	 */
	public void checkUserIsAdmin()
	{
	}
	
	protected void truthExit()
	{
        // Session data is cleared before the push logout request. The app restarts on both success
        // and failure of that request; success also stores the push logout flag.
        GetAnalyUtil.analysisUpload();
		ImSdkManager.getInstance().logOut();
		ActivityMgr.destroy();
		MemoryMgr.destroy();
		ConfigMgr.destroy();
		ExitLoginClearManager.getInstance().clear();
		PushRequest.logOutPush(new BusinessCallback<BaseEntity<Object>>(this,false,true,false) {
			@Override
			public void onSuccess(BaseEntity<Object> responseMsg) {
				super.onSuccess(responseMsg);
				MyAppSetting.setLogoutPushSucc(true);
				MyAppApplication.restartApp();

			}

			@Override
			public void onFail() {
				super.onFail();
				MyAppApplication.restartApp();
			}
		});
		// 切换过环境时，退出后切回默认环境并清除登录状态
		if(MyAppSettingNoClear.getIsChangeEnv()) {
			DebugRepository.INSTANCE.setEnvironmentTypeToCache(DebugRepository.MAIN);
			MyAppSetting.setHasLogined(MyAppApplication.getContext(), false);
			UserSessionManager.getInstance().clearAll();
		}
	}

	protected Handler getHandler()
	{
		// new Handler() binds to the Looper of the thread that first calls this.
		if (mHandler == null)
		{
			mHandler = new Handler();
		}
		return mHandler;
	}
	/**
	 * Holds a single listener; registering another replaces it.
	 */
	private MyTouchListener myTouchListener;
	public void registerMyTouchListener(MyTouchListener myTouchListener){
		this.myTouchListener = myTouchListener;
	}

	protected void setOnBackClickListener(OnBackClickListener mBackListener) {
		// Only consulted when the back type is BACK_TYPE_FINISH.
		this.mBackListener = mBackListener;
	}

	protected void replaceTitleBar(View newTitleView) {
		// Removes the default title views. The mid and right setters keep working on those
		// detached views, but the changes no longer show.
		mTitleLayout.removeAllViews();
		mTitleLayout.addView(newTitleView);
	}

	protected void setTitleBarVisiable(int visiable){
		// Same effect as setTitleBarVisible; both guard against a null layout.
		setViewVisible(mTitleWithRegisterBarLayout,visiable);
	}

	public void setTitleBarVisible(int visible) {
		setViewVisible(mTitleWithRegisterBarLayout, visible);
	}

	private void setViewVisible(View view, int visiable){
		if(view == null){
			return;
		}
		view.setVisibility(visiable);
	}
	/**
	 * Set by the foreground work in onStart and read in onDestroy.
	 */
	protected boolean hasChainDealAfterSwitchToForeground=false;


	/** 设置状态栏颜色 */
	@SuppressLint("InlinedApi")
	protected void setStatusBarColor(Activity activity, int statusColor) {
		int color = activity.getColor(R.color.colorPrimary);
		// onCreate passes the resolved title bar color, so both bars match.
		StatusBarUtils.setStatusBarColor(activity, statusColor);
	}

	/** 根据颜色亮度选择状态栏模式：接近白色时用浅色模式，否则用深色模式 */
	public void checkSetLightOrDarkMode(Activity act, int color, boolean hasSetFlagBeforeFlagDark, boolean mActIsAbsoluteMode) {
		// Uses Rec. 601 luma weights: white gives 255 ≥ 192 and light mode; pure red gives 0.299 ×
		// 255 ≈ 76 and dark mode.
		double dealtValue = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color));
		if(dealtValue >= 192){
			StatusBarUtils.setLightStatusBar(act, hasSetFlagBeforeFlagDark, mActIsAbsoluteMode);
		}else{
			StatusBarUtils.setDarkStatusBar(act, hasSetFlagBeforeFlagDark, mActIsAbsoluteMode);
		}
	}

	/**
	 * One presenter, created with null on first use, is shared by all screens for the self-info
	 * refresh in onStart.
	 */
	private static UserInfoPresenter sUserInfoPresenter;
	private static UserInfoPresenter getUserInfoPresenter() {
		if(sUserInfoPresenter==null){
			sUserInfoPresenter = new UserInfoPresenter(null);
		}
		return sUserInfoPresenter;	}

	protected void registerHeadsetPlugReceiver() {
		headsetPlugReceiver = new HeadsetReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		// Registered with RECEIVER_EXPORTED for headset plug broadcasts; it must be paired with
		// unregisterHeadsetPlugReceiver.
		registerReceiver(headsetPlugReceiver, filter, Context.RECEIVER_EXPORTED);
	}

	protected void unregisterHeadsetPlugReceiver() {
		if(headsetPlugReceiver!=null){
			unregisterReceiver(headsetPlugReceiver);
		}
	}


	@Override
	public void setSelectedFragment(BaseFragment selectedFragment) {
		// At most one fragment is held, and a new call replaces it; onBackPressed asks it first.
		mHolderFragment = selectedFragment;

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		// Exceptions from the platform call are printed and swallowed, so the orientation request
		// is simply skipped.
		try {
			super.setRequestedOrientation(requestedOrientation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
