/*
 * Keeps an Activity's soft keyboard and a set of keyed panels taking turns in the same screen
 * area, so switching between them does not make the content jump. A chained setup (with, the bind
 * methods, setPanelMap, build) wires the views, and switch-button clicks pass through an optional
 * interceptor into dealSwitchPanelBtnClick. While the keyboard opens or closes, lockContentHeight
 * pins the content view to its current pixel height. A MyRunnable then polls every 50 ms until the
 * keyboard flag reaches the expected state, and finally unlocks the content. The flag changes only
 * through onSoftKeyboardStateChanged, so the host must report keyboard state for any poll to end.
 */
package com.pelnenex.tortatix.activity.chat.module.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.PalLog;

import appinfo.AppInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 键盘面板切换帮助类
 */
public class KeyboardPanelSwitchHelper {

    private static final String TAG = "KeyboardPanelSwitchHelper";
    /**
     * Static, and reassigned by every with() call. hasSavedKeyBoardHeight reads it statically, so
     * with() must have run at least once or that call throws NullPointerException.
     */
    private static SharedPreferences preferences;
    private static final String SHARE_PREFERENCE_NAME = "KeyboardPanel";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    /**
     * Each TYPE_ value tells MyRunnable which keyboard state to wait for and what to do once it
     * arrives.
     */
    private static final int TYPE_SHOW_PANEL = 0;
    private static final int TYPE_HIDE_PANEL = 1;
    private static final int TYPE_HIDE_ALL_PANEL = 2;
    private static final int TYPE_FIRST_SHOW_SOFT_KEYBOARD = 3;
    /**
     * Poll interval in milliseconds, used for both the first delay and every re-post in
     * MyRunnable.
     */
    private static final long DELEY = 50;//  延迟 判断 软键盘 弹出隐藏 状态

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEditText;
    private View mContentView;
    private View mParentContainerView;
    private OnSwitchPanelBtnClickListener mOnSwitchPanelBtnClickListener;
    /**
     * 面板按钮集合（这里用于给按钮添加切换面板代码，只需给按钮打上唯一标识就可以切换对应面板）
     */
    private Map<Integer, View> mSwitchPanelBtnMap = new HashMap<>();
    /**
     * 面板集合（用于控制面板的显示和隐藏）
     */
    private Map<Integer, View> mPanelMap = new HashMap<>();
    /**
     * 软件盘是否已弹出
     */
    private boolean isSoftKeyboardVisible = AppInfo.IS_SOFT_KEYBOARD_VISIBLE;
    /**
     * When true, getSupportSoftInputHeight subtracts AppInfo.NAVIGATION_BAR_HEIGHT from the
     * reported keyboard height.
     */
    private boolean isNavigationBarVisible = AppInfo.IS_NAVIGATION_BAR_VISIBLE;
    /** 当调用 切换布局的方法时，是否显示软键盘，true 代表同时显示，false 反之。默认是 true*/
    private boolean ifShowSoftKeyBoardWhenSwitchPanel = true;

    /** 默认键盘高度，单位：px */
    private int defaultSoftInputHeight = 800;

    /**
     * All polling runs on the main thread. Each successful poll calls
     * removeCallbacksAndMessages(null), which drops every pending task on this handler, not only
     * the poll itself.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPanelOrSoftKeyboardShowOrHideListener mOnPanelOrSoftKeyboardShowOrHideListener;
    /**
     * 面板标识
     */
    public static final int PANEL_RECORD = 0;
    public static final int PANEL_FUNCTION_MENU = 1;
    public static final int PANEL_EMOTION = 2;
    public static final int PANEL_AI = 3;
    /**
     * Instances are created only through with().
     */
    private KeyboardPanelSwitchHelper() {
    }

    public static KeyboardPanelSwitchHelper with(Activity activity) {
        KeyboardPanelSwitchHelper keyboardHelper = new KeyboardPanelSwitchHelper();
        keyboardHelper.mActivity = activity;
        keyboardHelper.mInputManager =
            (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every helper shares one preferences file, so a keyboard height saved by one screen is
        // reused by the next.
        preferences = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return keyboardHelper;
    }

    /**
     * @param fitWindowUseThisView 使用 当前 View 的 window token 隐藏键盘
     */
    public KeyboardPanelSwitchHelper bindParentContainerView(View fitWindowUseThisView) {
        // Its window token is used by hideSoftInput. It must be bound before build(), because
        // build() hides the keyboard at once.
        this.mParentContainerView = fitWindowUseThisView;
        return this;
    }

    /**
     * @param mEditText 键盘 附属 输入框
     */
    public KeyboardPanelSwitchHelper bindToEditText(View mEditText) {
        // Defaults to true, so the tap-to-show-keyboard touch listener is installed.
        bindToEditText(mEditText, true);
        return this;
    }

    /**
     * @param mEditText 键盘 附属 输入框
     * @param disableRichTextEdit 为 true 时 点击输入框 弹出键盘
     */
    public KeyboardPanelSwitchHelper bindToEditText(View mEditText, boolean disableRichTextEdit) {
        // Must be set before build() and before any show or hide call, because those dereference
        // it without a null check.
        this.mEditText = mEditText;
        mEditText.requestFocus();
        if(disableRichTextEdit){
            //EditText 点击弹出键盘
            mEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Acts only on finger-up while the flag says the keyboard is hidden. If a
                    // panel is open, the content is locked and the keyboard requested first. The
                    // panels are hidden only after a TYPE_HIDE_ALL_PANEL poll sees the keyboard
                    // visible, so the area never empties in between.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!isSoftInputShown()) {
                            if (isPanelMapShown()) {

                                lockContentHeight();
                                showSoftInput();
                                //延迟去隐藏表情布局
                                mHandler.postDelayed(new MyRunnable(TYPE_HIDE_ALL_PANEL, -1, null), DELEY);
                            } else {
                                showSoftInput();
                                if(isPanelMapShown()){
                                    hideAllPanelLayout(false);
                                }
                            }
                        }
                    }
                    // Returning false lets the EditText still handle the touch itself, for example
                    // placing the cursor.
                    return false;
                }
            });
        }
        return this;
    }

    /**
     * 绑定 布局控件 本身
     * @param mContentView
     */
    public KeyboardPanelSwitchHelper bindToContent(View mContentView) {
        this.mContentView = mContentView;
        return this;
    }

    /**
     * 绑定到 切换布局 按钮
     */
    public KeyboardPanelSwitchHelper bindToSwitchButtonMap(Map<Integer, View> switchButtonMap) {
        // A null or empty map leaves the previous button bindings in place.
        if (switchButtonMap == null || switchButtonMap.size() == 0) {
            PalLog.d(TAG, "bindToSwitchButtonList switchButtonList is null>error!");
            return this;
        }
        mSwitchPanelBtnMap.clear();
        mSwitchPanelBtnMap.putAll(switchButtonMap);
        for (Map.Entry<Integer, View> entry : switchButtonMap.entrySet()) {
            int key = entry.getKey();
            View switchBtn = entry.getValue();
            // Each button's listener carries its map key. That key must match a key in the panel
            // map, or isPanelShown is false and showPanelLayout logs and returns.
            switchBtn.setOnClickListener(new MyOnClickListener(key, switchBtn));
        }
        return this;
    }

    /**
     * 设置面板集合
     */
    public KeyboardPanelSwitchHelper setPanelMap(Map<Integer, View> panelMap) {
        // Null is ignored, while an empty map clears all panels.
        if (panelMap == null) {
            return this;
        }
        mPanelMap.clear();
        mPanelMap.putAll(panelMap);
        return this;
    }

    /**
     * 设置 键盘高度
     * @param defaultSoftInputHeight 单位：px
     */
    public KeyboardPanelSwitchHelper setDefaultHeight(int defaultSoftInputHeight) {
        // Zero or negative values are ignored, so the 800 px default stays.
        if (defaultSoftInputHeight > 0) {
            this.defaultSoftInputHeight = defaultSoftInputHeight;
        }
        return this;
    }

    /**
     * 构建
     */
    public KeyboardPanelSwitchHelper build() {
        //设置软件盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间
        //从而方便我们计算软件盘的高度
        mActivity.getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //设置软件盘的可见性
        hideSoftInput();
        // Needs mEditText and mParentContainerView already bound, because hideSoftInput uses both.
        return this;
    }

    /**
     * 检查 有无 保存 软件盘的 高度
     */
    public void checkHasSavedKeyBoardHeight() {
        PalLog.d(TAG, "checkHasSavedKeyBoardHeight");
        // Zero means no height has been saved yet. The keyboard is shown once and a
        // TYPE_FIRST_SHOW_SOFT_KEYBOARD poll waits for it. Once it is visible,
        // getSupportSoftInputHeight measures and stores the height.
        if (getKeyBoardHeight() == 0) {
            PalLog.d(TAG, "checkHasSavedKeyBoardHeight not saved keyboard height show softInput>warn!");
            //拟定高度还是得弹一次键盘
            showSoftInput();
            //延迟去 获取 键盘 高度
            mHandler.postDelayed(new MyRunnable(TYPE_FIRST_SHOW_SOFT_KEYBOARD, -1, null), DELEY);
        }
    }

    /**
     * 已经 保存过 键盘高度，下次直接使用，否则 返回0
     */
    public int getKeyBoardHeight() {
        return preferences.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 0);
    }

    /**
     * 已经 保存过 键盘高度
     */
    public static boolean hasSavedKeyBoardHeight() {
        // True only for a saved non-zero height.
        return preferences.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 0) == 0 ? false : true;
    }

    /**
     * Must be the last call. After it mHandler and mSwitchPanelBtnMap are null, and any path that
     * posts a MyRunnable would throw NullPointerException.
     */
    public void clean() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mOnSwitchPanelBtnClickListener = null;
        mOnPanelOrSoftKeyboardShowOrHideListener = null;

        if (mSwitchPanelBtnMap != null) {
            mSwitchPanelBtnMap.clear();
            mSwitchPanelBtnMap = null;
        }
        if (mPanelMap != null) {
            mPanelMap.clear();
        }
    }

    /**
     * 隐藏所有面板，参数为 true 时 随后弹出键盘
     */
    public void hideAllPanelLayout(boolean showSoftInputAfter) {
        // Hides each visible panel and fires onPanelHide for each one. isShown also needs every
        // ancestor visible, so a panel under a hidden parent is neither hidden nor reported.
        if (mPanelMap == null) {
            return;
        }
        for (Map.Entry<Integer, View> entry : mPanelMap.entrySet()) {
            View panel = entry.getValue();
            int key = entry.getKey();
            if (panel.isShown()) {
                panel.setVisibility(View.GONE);
                if (mOnPanelOrSoftKeyboardShowOrHideListener != null) {
                    mOnPanelOrSoftKeyboardShowOrHideListener.onPanelHide(key);
                }
            }
        }
        if (showSoftInputAfter) {
            this.showSoftInput();
        }

    }

    /**
     * Also drops the EditText's focusability; showSoftInput restores it.
     */
    public void hideSoftInput() {
        hideSoftInput(true);
    }
//隐藏键盘，参数表示是否 禁止 输入框 焦点
    public void  hideSoftInput(boolean disableFocus) {
        if (disableFocus) {
        //禁止  掉输入 框的焦点，避免重新 转到 键盘的时候又 重新弹出
            mEditText.setFocusable(false);
        }
        // onSoftKeyboardHide fires right after the request, not when the keyboard is actually
        // gone. The real state arrives later through onSoftKeyboardStateChanged.
        mInputManager.hideSoftInputFromWindow(mParentContainerView.getWindowToken(), 0);
        if (mOnPanelOrSoftKeyboardShowOrHideListener != null) {
            mOnPanelOrSoftKeyboardShowOrHideListener.onSoftKeyboardHide();
        }

    }
    /**
     * 显示软件盘
     */
    public void showSoftInput() {
        //一定要用 postDelayed，否则 焦点转不进去 edittext
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Undoes what lockContentHeight (disabled) and hideSoftInput (not focusable) may
                // have left behind, so focus can land on the view.
                mEditText.setEnabled(true);
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);

                //这里 先要 确保焦点要到 mEditText 上 才成功。
                mEditText.requestFocus();
                mEditText.findFocus();
                // onSoftKeyboardShow is likewise sent on request, not on confirmation.
                mInputManager.showSoftInput(mEditText, 0);
                if(mOnPanelOrSoftKeyboardShowOrHideListener != null ){
                    mOnPanelOrSoftKeyboardShowOrHideListener.onSoftKeyboardShow();
                }
            }
        }, 10L);
    }
    /**
     * 判断软件盘是否可见
     */
    public boolean isSoftInputShown() {
        // Only as current as the last onSoftKeyboardStateChanged call.
        return isSoftKeyboardVisible;
    }

    /**
     * 设置 软键盘是否显示
     * @param visible
     */
    public void onSoftKeyboardStateChanged(boolean visible) {
        this.isSoftKeyboardVisible = visible;
    }

    /**
     * 是否显示 虚拟按键
     * @param visible
     */
    public void onNavigationBarChanged(boolean visible) {
        this.isNavigationBarVisible = visible;
    }

    /**
     * @return 有面板可见时 隐藏所有面板 并返回 true，表示拦截返回键
     */
    public boolean interceptBackPress() {
        // Returns true, consuming the back press, only when at least one panel is visible, after
        // hiding all of them.
        if (isPanelMapShown()) {
            hideAllPanelLayout(false);
            return true;
        }
        return false;
    }

    /**
     * 面板取消 锁定布局大小
     */
    private void unlockContentHeightDelayed() {
        // Posted so it runs after pending UI work. It re-enables the controls and restores weight
        // 1 so the content can take up freed or reclaimed space again.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                setSwitchBtnAndEditTextEnable(true);
                ((LinearLayout.LayoutParams)mContentView.getLayoutParams()).weight = 1.0F;
                mContentView.requestLayout();
            }
        });
    }

    /**
     * Linear search by reference identity. Returns -1 for a null map or a view that is not in it.
     */
    public static int getKey(Map<Integer, View> panelMap, View pannel) {
        if (panelMap != null) {
            Iterator<Map.Entry<Integer, View>> iterator = panelMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<Integer, View> entry = iterator.next();
                if (entry.getValue() == pannel) {
                    return entry.getKey();
                }
            }
        }

        return -1;
    }

    /**
     * 获取虚拟按键的高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager()
            .getDefaultDisplay()
            .getMetrics(metrics);
        // Usable height leaves out system decoration; getRealMetrics (API 17+) gives the full
        // panel. For example, a real height of 2400 and a usable height of 2274 give 126.
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager()
            .getDefaultDisplay()
            .getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 显示 panel 布局。
     */
    private void showPanelLayout(int panelKey, boolean sendCallBackAfter) {
        //把 其他 panel 变为 gone
        hideOtherPanelShow(panelKey);
        //优先获取系统软件盘的高度
        int softInputHeight = getSupportSoftInputHeight();
        //如果没有获取到，则读缓存
        if (softInputHeight <= 0) {
            // Height chain: live measurement first, then the saved value, then
            // defaultSoftInputHeight. Non-positive values count as missing at each step.
            softInputHeight = getKeyBoardHeight();
            if (softInputHeight <= 0) {
                //最后兜底，给一个默认高度
                softInputHeight = defaultSoftInputHeight;
            }
        }

        //更新面板的高度
        View panel = mPanelMap.get(panelKey);
        // By now the other panels are already hidden, so a bad key closes everything and shows
        // nothing.
        if (panel == null) {
            PalLog.d(TAG, "showPanelLayout panel is null>error!");
            return;
        }
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        // The panel takes the keyboard's height, so swapping one for the other leaves the locked
        // content the same size.
        params.height = softInputHeight;
        panel.setVisibility(View.VISIBLE);
        if (mOnPanelOrSoftKeyboardShowOrHideListener != null) {
            mOnPanelOrSoftKeyboardShowOrHideListener.onPanelShow(panelKey);
        }

        //键盘仍在显示时 先隐藏键盘，再等待键盘收起后 解除锁定
        if (sendCallBackAfter||this.isSoftInputShown()) {

            hideSoftInput();
            mHandler.postDelayed(new MyRunnable(TYPE_SHOW_PANEL, panelKey, panel), DELEY);
        }
    }

    /**
     * 计算软件盘的高度，有效时 保存到 sharepreference
     */
    private int getSupportSoftInputHeight() {
        // Example: 900 reported with a visible 126 px bar gives 774. On a 2400 px screen the limit
        // is 1200, so 774 is kept and saved.
        int softInputHeight = AppInfo.SOFT_INPUT_HEIGHT;
        if (isNavigationBarVisible) {
            softInputHeight -= AppInfo.NAVIGATION_BAR_HEIGHT;
        }

        PalLog.d(TAG, "getSupportSoftInputHeight softInputHeight=" + softInputHeight);
        // Any value above half the real screen height counts as a bad reading and becomes 0, so it
        // is neither saved nor used.
        if (softInputHeight > DisplayUtil.getRealMobileHeight(mActivity) / 2) {
            PalLog.d(TAG, "getSupportSoftInputHeight softInputHeight too high!");
            softInputHeight = 0;
        }
        if (softInputHeight > 0) {
            // apply() writes asynchronously. A negative result is returned unsaved, and the caller
            // then falls back.
            preferences.edit()
                .putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight)
                .apply();
        }
        return softInputHeight;
    }

    /**
     * 判断是否有 面板 是真实可见的，
     */
    private boolean isPanelMapShown() {
        // True as soon as any panel is really on screen.
        if (mPanelMap == null || mPanelMap.size() == 0) {
            return false;
        }
        for (Map.Entry<Integer, View> entry : mPanelMap.entrySet()) {
            View panel = entry.getValue();
            if (panel.isShown()) {
                return true;
            }
        }
        return false;
    }

    public boolean isPanelShown(int panelKey) {
        // An unknown key gives null, treated as not shown.
        View view = mPanelMap.get(panelKey);
        if (view == null) {
            return false;
        }
        return view.isShown();
    }

    public void setOnPanelOrSoftKeyboardShowListener(
        OnPanelOrSoftKeyboardShowOrHideListener onPanelOrSoftKeyboardShowListener) {
        this.mOnPanelOrSoftKeyboardShowOrHideListener = onPanelOrSoftKeyboardShowListener;
    }

    public void setOnSwitchPanelBtnClickListener(
        OnSwitchPanelBtnClickListener onSwitchPanelBtnClickListener) {
        this.mOnSwitchPanelBtnClickListener = onSwitchPanelBtnClickListener;
    }

    /**   切换 布局 时 是否同时弹出键盘。true 代表 同时弹出键盘
     * @param ifShowSoftKeyBoardWhenSwitchPanel
     */
    public void ifShowSoftKeyBoardWhenSwitchPanel(boolean ifShowSoftKeyBoardWhenSwitchPanel) {
        this.ifShowSoftKeyBoardWhenSwitchPanel = ifShowSoftKeyBoardWhenSwitchPanel;
    }

    /**
     * 切换布局/状态
     */
    private void dealSwitchPanelBtnClick(int key, View btn) {
        // Visible panel: with ifShowSoftKeyBoardWhenSwitchPanel true, the content is locked and
        // the keyboard replaces the panel. Otherwise the panel is simply hidden.
        if (isPanelShown(key)) {
            //隐藏
            if(ifShowSoftKeyBoardWhenSwitchPanel){
                lockContentHeight();
            }
            hidePanelLayout(key, ifShowSoftKeyBoardWhenSwitchPanel);
        } else {
            // Hidden panel while the keyboard is up: lock first so the content does not grow when
            // the keyboard leaves. With no keyboard, nothing resizes, so no lock is taken.
            if (isSoftInputShown()) {
                //同时隐藏 输入框输入 状态
                lockContentHeight();
                showPanelLayout(key, true);
            } else {
                showPanelLayout(key, false);
            }
        }
    }
    private static void dealSwitchPanelBtnClickStatic(KeyboardPanelSwitchHelper helper, int key,View btn){
        helper.dealSwitchPanelBtnClick(key,btn);
    }
    /**
     * With sendCallBackAfter true, the panel stays visible while the keyboard is requested. A
     * TYPE_HIDE_PANEL poll hides it and unlocks once the keyboard is up.
     */
    public void hidePanelLayout(int key, boolean sendCallBackAfter) {

        View panel = mPanelMap.get(key);
        if (panel == null) {
            PalLog.d(TAG, "hideEmotionLayout panel is null>error!");
            return;
        }
        if (sendCallBackAfter) {
            showSoftInput();
            mHandler.postDelayed(new MyRunnable(TYPE_HIDE_PANEL, key, panel), DELEY);
        } else {
            if (panel.isShown()) {

                panel.setVisibility(View.GONE);
                if (mOnPanelOrSoftKeyboardShowOrHideListener != null) {
                    mOnPanelOrSoftKeyboardShowOrHideListener.onPanelHide(key);
                }
            }

            // Always unlocks, even if nothing was locked; restoring weight 1 is then harmless.
            unlockContentHeightDelayed();
        }
    }

    /**
     * 隐藏 除指定 panel 外的 其他 全部 panel
     */
    public void hideOtherPanelShow(int panelKeyExcludeSelf) {
        // Hides every visible panel except the given key, firing onPanelHide for each one.
        if (mPanelMap == null) {
            return;
        }
        for (Map.Entry<Integer, View> entry : mPanelMap.entrySet()) {
            int key = entry.getKey();
            if (key == panelKeyExcludeSelf) {
                continue;
            }
            View value = entry.getValue();
            if (value.isShown()) {
                value.setVisibility(View.GONE);
                if (mOnPanelOrSoftKeyboardShowOrHideListener != null) {
                    mOnPanelOrSoftKeyboardShowOrHideListener.onPanelHide(key);
                }
            }
        }
    }

    /**
     * 切换 布局 按钮点击 接口
     */
    public interface OnSwitchPanelBtnClickListener {
        /**
         * The implementer must call callback.onInterceptor, now or later. If it never does, the
         * click does nothing.
         */
        void onClick(final int key, final View view,SwitchPanelBtnClickInterceptorCallback callback);
    }

    /**
     * 切换 布局 按钮点击 拦截回调，如果 拦截则 不再 处理剩余逻辑，否则 切换 布局
     */
    public interface SwitchPanelBtnClickInterceptorCallback {
        /** 是否拦截，true 代表拦截 */
        void onInterceptor(boolean iterception);
    }
    /**
     * 显示键盘与否 接口
     */
    public interface OnPanelOrSoftKeyboardShowOrHideListener {

        /**
         * Fired when a panel has been made visible.
         */
        void onPanelShow(int key);

        void onPanelHide(int key);

        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    /**
     * Built once per button at binding time, so each click carries that button's fixed key.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int key;
        private View switchBtn;
        public MyOnClickListener(final int key, final View switchBtn) {
            this.key = key;
            this.switchBtn = switchBtn;
        }

        @Override public void onClick(View v) {
            if(mOnSwitchPanelBtnClickListener != null){
                mOnSwitchPanelBtnClickListener.onClick(key, switchBtn,
                    new SwitchPanelBtnClickInterceptorCallback() {
                    @Override public void onInterceptor(boolean iterception) {
                        if(iterception){
                            PalLog.d(TAG, "OnSwitchPanelBtnClick is intercept by outside>warn!");
                        }else{
                            //不拦截，继续执行
                            dealSwitchPanelBtnClickStatic(KeyboardPanelSwitchHelper.this, key, switchBtn);
                        }
                    }
                });
            }else  {
                // With no interceptor set, the switch runs at once.
                dealSwitchPanelBtnClickStatic(KeyboardPanelSwitchHelper.this,key,switchBtn);
            }
        }
    }

    /**
     * 轮询 软键盘 状态，状态符合后 完成 面板切换 并 解除 布局锁定。
     */
    class MyRunnable implements Runnable {
        private int type;
        private View targetView;
        private int key;

        public MyRunnable(int type, int key, View targetView) {
            this.type = type;
            this.key = key;
            this.targetView = targetView;
        }

        /**
         * Each branch re-posts itself every DELEY ms until the flag matches its target state. If
         * the state is never reported, polling goes on until clean().
         */
        @Override
        public void run() {
            //每 DELEY 毫秒 检查一次 软件盘 状态
            if (type == TYPE_HIDE_PANEL) {
                //键盘 已弹出 后 隐藏 面板
                if (isSoftKeyboardVisible) {
                    // targetView can be null, so it is checked before hiding the panel.
                    if(this.targetView != null){
                        if(this.targetView.isShown()){
                            this.targetView.setVisibility(View.GONE);
                            if (mOnPanelOrSoftKeyboardShowOrHideListener != null) {
                                mOnPanelOrSoftKeyboardShowOrHideListener.onPanelHide(key);
                            }
                        }

                    }

                    mHandler.removeCallbacksAndMessages(null);
                    //同时 解除锁定
                    unlockContentHeightDelayed();
                } else {
                    //延迟控制到 DELEY 毫秒后
                    mHandler.postDelayed(this, DELEY);
                }
            } else if (type == TYPE_FIRST_SHOW_SOFT_KEYBOARD) {
                if (isSoftKeyboardVisible) {
                    mHandler.removeCallbacksAndMessages(null);
                    // The measured height is saved inside getSupportSoftInputHeight; the return
                    // value is not needed here.
                    getSupportSoftInputHeight();
                } else {
                    mHandler.postDelayed(this, DELEY);
                }
            } else if (type == TYPE_HIDE_ALL_PANEL) {


                // key is -1 for this type. hideAllPanelLayout does not use it and reports each
                // hidden panel's own key.
                if (isSoftKeyboardVisible) {
                    //等回调 键盘 确实 status 为 显示时候，强制 隐藏 所有 panel
                    hideAllPanelLayout(false);
                    mHandler.removeCallbacksAndMessages(null);
                    unlockContentHeightDelayed();
                } else {
                    mHandler.postDelayed(this, DELEY);
                }

            }else if(type == TYPE_SHOW_PANEL){
                // Waits for the keyboard to be gone before unlocking, so the shown panel takes the
                // freed space without a jump.
                if (!isSoftKeyboardVisible) {
                    mHandler.removeCallbacksAndMessages(null);
                    unlockContentHeightDelayed();
                } else {
                    mHandler.postDelayed(this, DELEY);
                }
            }
        }
    }

    /**
     * 锁定 contentView 的 当前高度，并 禁用 按钮 和 输入框
     */
    private void lockContentHeight() {
        // The content's layout params must be LinearLayout.LayoutParams, or the cast throws
        // ClassCastException. Dropping the weight to 0 with a fixed height keeps the content's
        // size while the window resizes for the keyboard.
        setSwitchBtnAndEditTextEnable(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 设置 按钮 和 输入框 是否可用
     */
    private void setSwitchBtnAndEditTextEnable(boolean clickable) {
        // Disabling the buttons and input during a lock stops a second switch from starting
        // mid-transition.
        setSwitchBtnEnable(clickable);
        mEditText.setEnabled(clickable);
    }

    private void setSwitchBtnEnable(boolean enabled) {
        // Null after clean(), hence the check.
        if (mSwitchPanelBtnMap == null) {
            return;
        }
        for (Map.Entry<Integer, View> entry : mSwitchPanelBtnMap.entrySet()) {
            View view = entry.getValue();
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

}
