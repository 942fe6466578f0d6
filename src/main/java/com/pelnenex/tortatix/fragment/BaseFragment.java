/*
 * Gives fragments a shared page frame. onCreateView inflates page_base and keeps it as the root
 * that this class's findViewById searches. It then wires the title-bar widgets, calls the
 * subclass's abstract onCreate, and finally colours the title bar. A loading pager held in a
 * ViewStub is inflated when a show method first needs it, and dismissProgressDialog hides it. The
 * host activity must implement BackHandledInterface: onAttach stores it and onStart reports this
 * fragment as the selected one. Every navigation helper ends in one goTo, which chooses between
 * startActivity and startActivityForResult.
 */
package com.pelnenex.tortatix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.eventbus.EBSNull;
import com.pelnenex.tortatix.inter.BackFragmentInterFace;
import com.pelnenex.tortatix.inter.BackHandledInterface;
import com.pelnenex.tortatix.receiver.HeadsetReceiver;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DrawableTintUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.ViewUtil;
import com.pelnenex.tortatix.view.LoadingPager;
import com.pelnenex.tortatix.view.segmentcontrol.SegmentControl;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends FixOnDetachBugFragment implements View.OnClickListener, BackFragmentInterFace {
    /**
     * Copied from the host in onAttach only when the host is a BaseActivity; otherwise it stays
     * false.
     */
    private boolean isParentActivityTitleBarVisible;
    /**
     * Root of the inflated page_base layout; findViewById returns null until onCreateView assigns
     * it.
     */
    private View mAllView;
    private BackHandledInterface mBackHandledInterface;
    protected FrameLayout mContentLayout;
    private ImageView mLeftImageView;
    private RelativeLayout mLeftLayout;
    private TextView mLeftTextView;
    /**
     * Stays null until one of the show methods inflates the stub, which is why
     * dismissProgressDialog and isProgressIng test it for null.
     */
    private LoadingPager mLoadingPager;
    private ImageView mMidImg;
    protected ProgressBar mMidProgress;
    private TextView mMidSmallTv;
    protected TextView mMidTv;
    protected ImageView mNotDisturbImg;
    private Button mReloadButton;
    private ImageView mRightImageView;
    public RelativeLayout mRightLayout;
    private RelativeLayout mRightLeftLayout;
    private TextView mRightLeftTextView;
    protected TextView mRightTextView;
    protected SegmentControl mSegmentControl;
    protected RelativeLayout mTitleLayout;
    protected View mTitleWithRegisterBarLayout;
    protected boolean canShowEmailSendStateTitleBar = true;
    // 加载页面
    private ViewStub mLoadingPageViewStub = null;
    public int mActivityFlag = 0;
    /**
     * Set on every resume and never cleared here, so once true it only means at least one onResume
     * has happened.
     */
    protected boolean mFirstResume = false;
    protected HeadsetReceiver headsetPlugReceiver;
    /**
     * Set in onCreateView from the runtime subclass's simple name, so logs from different pages
     * carry different tags.
     */
    public String TAG;
    /**
     * Holds a colour resource id, not a colour value. initTitleBarColor resets it through
     * ensureNewTitleBarColor before reading it, so a subclass changes the bar colour by overriding
     * that method.
     */
    protected int mTitleBarColor = R.color.colorPrimaryLight;
    /**
     * When true, initTitleBarColor leaves the left and right icons untinted.
     */
    protected boolean fitLightTheme = false;

    /**
     * Every lookup goes through findViewById, which reads mAllView, so mAllView must be assigned
     * before this runs. The right and right-left buttons start hidden; subclasses reveal them with
     * setters such as setRightTvBackground or setRightLayoutVisible.
     */
    private void init(View view) {
        this.mContentLayout = (FrameLayout) findViewById(R.id.contentLayout);
        this.mLeftLayout = (RelativeLayout) findViewById(R.id.leftLayout);
        this.mRightLayout = (RelativeLayout) findViewById(R.id.rightLayout);
        this.mRightLeftLayout = (RelativeLayout) findViewById(R.id.rightLeftButton);
        this.mLeftTextView = (TextView) findViewById(R.id.leftTextView);
        this.mLeftImageView = (ImageView) findViewById(R.id.leftIv);
        this.mRightTextView = (TextView) findViewById(R.id.rightTextView);
        this.mRightLeftTextView = (TextView) findViewById(R.id.rightLeftTextView);
        this.mMidTv = (TextView) findViewById(R.id.midTxt);
        this.mSegmentControl = (SegmentControl) findViewById(R.id.segment_control);
        this.mMidImg = (ImageView) findViewById(R.id.midImg);
        this.mNotDisturbImg = (ImageView) findViewById(R.id.notdisturbImg);
        this.mMidProgress = (ProgressBar) findViewById(R.id.id_pb_mid_progress_notice);
        this.mRightImageView = (ImageView) findViewById(R.id.rightIv);
        this.mLeftLayout.setOnClickListener(this);
        this.mRightLayout.setOnClickListener(this);
        this.mRightLayout.setVisibility(View.GONE);
        this.mRightLeftLayout.setOnClickListener(this);
        this.mRightLeftLayout.setVisibility(View.GONE);
        this.mNotDisturbImg.setOnClickListener(this);
        this.mTitleLayout = (RelativeLayout) findViewById(R.id.layout_title);
        this.mTitleWithRegisterBarLayout = findViewById(R.id.layout_title_with_register_bar);
    }

    /**
     * ViewStub.inflate removes the stub from the hierarchy, so later calls normally find null and
     * keep the pager and reload button found the first time.
     */
    private void initLoadingPager() {
        this.mLoadingPageViewStub = (ViewStub) findViewById(R.id.view_stub_loading_pager);
        if (this.mLoadingPageViewStub != null) {
            this.mLoadingPageViewStub.inflate();
            this.mLoadingPager = (LoadingPager) findViewById(R.id.loading_pager);
            this.mReloadButton = (Button) findViewById(R.id.btn_reload);
            this.mReloadButton.setOnClickListener(this);
        }
    }

    /**
     * Colours follow the brightness of the bar. If ViewUtil.isColorLight judges the bar light, the
     * texts get title_text_color_deep and the icons are filtered black; otherwise the texts get
     * title_text_color and the icons get color_drawable_dark_mode_filter. This runs after the
     * subclass's onCreate, so it overwrites text colours set there through setLeftTvColor or
     * setRightTvColor.
     */
    private void initTitleBarColor() {
        ensureNewTitleBarColor();
        this.mTitleLayout.setBackgroundColor(getResources().getColor(mTitleBarColor));
        boolean isNewColorLight = ViewUtil.isColorLight(getResources().getColor(mTitleBarColor));
        int normalColor = isNewColorLight ? getResources().getColor(R.color.title_text_color_deep) :
                getResources().getColor(R.color.title_text_color);
        this.mMidTv.setTextColor(normalColor);
        this.mLeftTextView.setTextColor(normalColor);
        this.mRightTextView.setTextColor(normalColor);
        this.mRightTextView.setTextColor(normalColor);
        this.mRightLeftTextView.setTextColor(normalColor);
        int fixColor = isNewColorLight ? Color.BLACK :
                getResources().getColor(R.color.color_drawable_dark_mode_filter);
        if (!fitLightTheme) {
            mLeftImageView.setColorFilter(fixColor);
            mRightImageView.setColorFilter(fixColor);
        }
    }

    /**
     * Passes flag 0 and request code 0, which ends in a plain startActivity.
     */
    protected void goTo(Class<?> targetClass) {
        goTo(targetClass, 0, 0);
    }

    /**
     * setFlags replaces whatever flags the new intent had. The later addFlags(0) in goTo(Intent,
     * int, int) leaves them unchanged. A null class shows a not-found toast instead of navigating.
     */
    protected void goTo(Class<?> targetClass, int flag) {
        if (targetClass != null) {
            Intent intent = new Intent(getActivity(), targetClass);
            intent.setFlags(flag);
            goTo(intent);
            return;
        }
        toast(R.string.not_find_page);
    }

    /**
     * A nonzero request code makes the result come back to this fragment; a null class shows a
     * not-found toast.
     */
    protected void goTo(Class<?> targetClass, int flag, int requestCode) {
        if (targetClass != null) {
            goTo(new Intent(getActivity(), targetClass), flag, requestCode);
            return;
        }
        toast(R.string.not_find_page);
    }

    public void goTo(Intent intent) {
        goTo(intent, 0, 0);
    }

    /**
     * addFlags ORs the flag into the intent's existing flags. A request code of 0 means no result
     * is wanted; any other value goes through startActivityForResult.
     */
    protected void goTo(Intent intent, int flag, int requestCode) {
        intent.addFlags(flag);
        if (requestCode != 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Changes the alpha of the whole host window and adds FLAG_DIM_BEHIND. For example, 0.5f
     * half-fades the window and 1f restores it; the dim flag is not cleared here.
     */
    public void backgroundAlpha(float alpha) {
        if (getActivity() != null) {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            layoutParams.alpha = alpha;
            getActivity().getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * By default the left title button acts as back by calling onBackPressed; its return value is
     * ignored here.
     */
    protected void clickLeftLayout() {
        onBackPressed();
    }

    /**
     * Hook run when the reload button inside the loading pager is tapped; it does nothing unless a
     * subclass overrides it.
     */
    public void clickReload() {
    }


    /**
     * Called from onCreateView after the title widgets are found and before the title colours are
     * applied. Subclasses add their content here with setContentView.
     */
    public abstract void onCreate(View view, Bundle bundle);

    /**
     * Only hides the pager; if it was never shown there is nothing to hide.
     */
    protected void dismissProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            PalLog.d(this.TAG, "dismissProgressDialog isFinishing");
        } else if (this.mLoadingPager != null) {
            this.mLoadingPager.setVisibility(View.GONE);
        }
    }

    protected void ensureNewTitleBarColor() {
        mTitleBarColor = R.color.colorPrimaryLight;
    }

    /**
     * Searches the whole page_base tree, title bar and content alike, and returns null before
     * onCreateView.
     */
    public <T extends View> T findViewById(int id) {
        return this.mAllView != null ? this.mAllView.<T>findViewById(id) : null;
    }

    /**
     * Black on a light title bar, white otherwise; based on mTitleBarColor as it currently stands.
     */
    protected int getEnsureTextColor() {
        return ViewUtil.isColorLight(getResources().getColor(mTitleBarColor)) ? Color.BLACK : Color.WHITE;
    }

    /**
     * True if either the host BaseActivity reports progress or this page's pager is loading.
     */
    protected boolean isProgressIng() {
        boolean activityIsProgressing = false;
        if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
            activityIsProgressing = ((BaseActivity) getActivity()).isProgressIng();
        }
        return activityIsProgressing | (this.mLoadingPager != null && this.mLoadingPager.isLoading());
    }

    /**
     * Fails fast with ClassCastException when the host lacks BackHandledInterface, because onStart
     * calls it without checking.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
        this.mBackHandledInterface = (BackHandledInterface) getActivity();
        if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
            this.isParentActivityTitleBarVisible = ((BaseActivity) getActivity()).isTitleBarVisible();
        }
    }

    /**
     * Subclasses override this to handle back; clickLeftLayout does not use the result.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Only the reload button and the left title layout are handled here. Clicks on the right,
     * right-left and not-disturb views fall to default unless a subclass overrides this method.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                PalLog.d(this.TAG, "clickReload");
                clickReload();
                return;
            case R.id.leftLayout:
                clickLeftLayout();
                return;
            default:
                return;
        }
    }

    /**
     * The order matters: TAG is set first for logging, mAllView before init because init searches
     * through it, and onCreate before initTitleBarColor so the base colours win. Inflating with a
     * null parent drops the root's layout parameters.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.TAG = getClass().getSimpleName();
        PalLog.d(this.TAG, "onCreateView");
        View view = inflater.inflate(R.layout.page_base, null);
        this.mAllView = view;
        init(view);
        onCreate(view, savedInstanceState);
        initTitleBarColor();
        return view;
    }

    /**
     * Unregisters from EventBus whenever the fragment is still registered, so subclasses that
     * register need not undo it themselves.
     */
    public void onDestroy() {
        super.onDestroy();
        PalLog.e(this.TAG, "onDestroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        PalLog.e(this.TAG, "onDestroyView");
    }

    /**
     * Gives every subclass at least one onEventMainThread handler, so registering with EventBus
     * works even when the subclass declares none of its own.
     */
    public void onEventMainThread(EBSNull e) {
        PalLog.d(this.TAG, "EBSNull");
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        PalLog.d(this.TAG, "onHiddenChanged hidden=" + hidden);
    }

    public void onPause() {
        super.onPause();
        PalLog.d(this.TAG, "onPause");
    }

    public void onResume() {
        super.onResume();
        this.mFirstResume = true;
        PalLog.d(this.TAG, "onResume");
    }

    /**
     * Reports this fragment to the host as the selected one before the framework's onStart. The
     * interface was stored in onAttach, so it is non-null here.
     */
    public void onStart() {
        this.mBackHandledInterface.setSelectedFragment(this);
        super.onStart();
        PalLog.d(this.TAG, "onStart");
    }

    public void onStop() {
        super.onStop();
        PalLog.d(this.TAG, "onStop");
    }

    /**
     * Registers on the host activity, so it needs an attached fragment. Subclasses pair it with
     * unregisterHeadsetPlugReceiver.
     */
    protected void registerHeadsetPlugReceiver() {
        this.headsetPlugReceiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        getActivity().registerReceiver(this.headsetPlugReceiver, filter, 2);
    }

    /**
     * Despite its name, the argument is a resource id passed to setBackgroundResource, such as
     * R.color.white.
     */
    public void setContentLayoutBgColor(int color) {
        this.mContentLayout.setBackgroundResource(color);
    }

    /**
     * Appends to the content FrameLayout rather than replacing, so repeated calls stack children.
     * With no parameters the child gets FrameLayout's match-parent defaults.
     */
    public void setContentView(int layoutResID) {
        this.mContentLayout.addView(LayoutInflater.from(getActivity()).inflate(layoutResID, null));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.mContentLayout.addView(view, params);
    }

    public void setContentView(View view) {
        this.mContentLayout.addView(view);
    }

    /**
     * The text is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void setLeftImageView(int imgid) {
        this.mLeftLayout.setVisibility(View.VISIBLE);
        this.mLeftTextView.setVisibility(View.INVISIBLE);
        this.mLeftImageView.setVisibility(View.VISIBLE);
        this.mLeftImageView.setImageResource(imgid);
    }

    public void setLeftLayoutVisible(int i) {
        this.mLeftLayout.setVisibility(i);
    }

    /**
     * Clears the text and uses the same drawable both as the left compound drawable and as the
     * background.
     */
    public void setLeftTvBackground(int resId) {
        this.mLeftTextView.setText("");
        ViewUtil.setDrawableLeft(getActivity(), this.mLeftTextView, resId);
        this.mLeftTextView.setBackgroundResource(resId);
    }

    public void setLeftTvColor(int color) {
        this.mLeftTextView.setTextColor(color);
    }

    /**
     * The image is set to GONE, so the text replaces it.
     */
    public void setLeftTvText(int txt) {
        this.mLeftTextView.setText(txt);
        this.mLeftImageView.setVisibility(View.GONE);
    }

    /**
     * Tints whatever background the left text view has at the time, for example one set by
     * setLeftTvBackground.
     */
    public void setLeftTvTint(int color) {
        Drawable drawable = this.mLeftTextView.getBackground();
        this.mLeftTextView.setBackgroundDrawable(DrawableTintUtils.tintDrawableByColorStateList(drawable, ColorStateList.valueOf(color)));
    }

    public void setMidBg(int resId) {
        this.mMidTv.setBackgroundResource(resId);
    }

    public void setMidImgSrc(int resId) {
        this.mMidImg.setImageResource(resId);
    }

    public void setMidImgVisible(int visible) {
        this.mMidImg.setVisibility(visible);
    }

    public void setMidText(CharSequence txt) {
        this.mMidTv.setText(txt);
    }

    public void setMidText(int resId) {
        this.mMidTv.setText(resId);
    }

    public void setNotDisturbImgVisible(int visible) {
        if (this.mNotDisturbImg != null) {
            this.mNotDisturbImg.setVisibility(visible);
        }
    }

    /**
     * Changes the prompt only while something is loading, and only once this page's pager exists.
     */
    protected void setProgressMsg(String msg) {
        if (isProgressIng() && this.mLoadingPager != null) {
            this.mLoadingPager.setPrompt(msg);
        }
    }

    public void setRightLayoutVisible(int i) {
        this.mRightLayout.setVisibility(i);
    }

    public void setRightLeftLayoutVisible(int i) {
        this.mRightLeftLayout.setVisibility(i);
    }

    public void setRightLeftTvText(int txt) {
        this.mRightLeftTextView.setText(txt);
    }

    public void setRightLeftTvText(String txt) {
        this.mRightLeftTextView.setText(txt);
    }

    /**
     * Despite its name, this sets the right image and makes the right layout visible.
     */
    public void setRightTvBackground(int imgid) {
        this.mRightLayout.setVisibility(View.VISIBLE);
        this.mRightImageView.setImageResource(imgid);
    }

    public void setRightTvColor(int color) {
        this.mRightTextView.setTextColor(color);
    }

    public void setRightTvText(int txt) {
        this.mRightTextView.setText(txt);
    }

    public void setRightTvText(String txt) {
        this.mRightTextView.setText(txt);
    }

    public void setRightTvTint(int color) {
        Drawable drawable = this.mRightTextView.getBackground();
        this.mRightTextView.setBackgroundDrawable(DrawableTintUtils.tintDrawableByColorStateList(drawable, ColorStateList.valueOf(color)));
    }

    public void setSegmentControlVisible(int visiable) {
        this.mSegmentControl.setVisibility(visiable);
    }

    /**
     * Takes a colour value, not a resource id, and does not update mTitleBarColor, so
     * getEnsureTextColor still judges by the old colour.
     */
    public void setTitileBarColor(int colorStr) {
        findViewById(R.id.layout_title).setBackgroundColor(colorStr);
    }

    /**
     * Shows or hides the outer container that holds the title bar.
     */
    public void setTitleBarVisible(int visiable) {
        findViewById(R.id.layout_title_with_register_bar).setVisibility(visiable);
    }

    protected void setViewVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setmMidProgressVisiable(int visibility) {
        this.mMidProgress.setVisibility(visibility);
    }

    /**
     * Passes type 2. Ignored while the host is missing or finishing.
     */
    protected void showErrorPager() {
        if (getActivity() == null || getActivity().isFinishing()) {
            PalLog.d(this.TAG, "showProgressDialog isFinishing");
        } else {
            showLoadingPager(2, null);
        }
    }

    protected void showLoadingPager(int resId) {
        showLoadingPager(getString(resId));
    }

    protected void showLoadingPager(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            PalLog.d(this.TAG, "showProgressDialog isFinishing");
        } else {
            showLoadingPager(1, msg);
        }
    }

    /**
     * Inflates the pager if needed, then shows it. Type 1 comes from showLoadingPager(String) and
     * type 3 from showProgressDialog.
     */
    private void showLoadingPager(int loadingPageType, String msg) {
        initLoadingPager();
        this.mLoadingPager.showLoadingPager(loadingPageType, msg);
        this.mLoadingPager.setVisibility(View.VISIBLE);
    }

    protected void showProgressDialog(int msgId) {
        showProgressDialog(getString(msgId));
    }

    protected void showProgressDialog(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            PalLog.d(this.TAG, "showProgressDialog isFinishing");
        } else {
            showLoadingPager(3, msg);
        }
    }

    public void toast(String msg) {
        CommonToast.showToast(msg);
    }

    /**
     * Skipped when detached, because getString needs the host activity.
     */
    public void toast(int msgId) {
        if (getActivity() != null) {
            toast(getString(msgId));
        }
    }

    /**
     * Unregisters only a receiver created by registerHeadsetPlugReceiver; the field keeps its
     * reference afterwards.
     */
    protected void unregisterHeadsetPlugReceiver() {
        if (this.headsetPlugReceiver != null) {
            getActivity().unregisterReceiver(this.headsetPlugReceiver);
        }
    }
}
