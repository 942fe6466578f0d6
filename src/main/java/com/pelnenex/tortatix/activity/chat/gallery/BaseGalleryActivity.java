/*
 * Base for full-screen gallery pages that show a draggable view pager and close with a transition
 * built from the launching intent, unless plain closing is requested. onCreate reads the extras,
 * builds the view and then builds the transition, which needs the pager to exist. Drag callbacks
 * from the pager either close the page or call empty hooks that subclasses override. While the
 * page is resumed, an orientation listener follows the device tilt if the system auto-rotate
 * setting is on.
 */
package com.pelnenex.tortatix.activity.chat.gallery;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.view.Viewpager.DragViewPager;

import transition.ExitTransition;
import transition.TransitionBuilder;

public class BaseGalleryActivity extends BaseActivity {

    /**
     * True when the page should close with a plain finish instead of the built exit transition; it
     * comes from the intent extra and is forced on for SDK 26.
     */
    protected boolean mIsCommonAnimation;

    public static final String IS_COMMON_ANIMATION = "is_common_animation";

    private RelativeLayout mParentContainer;

    protected DragViewPager mViewPager;

    private ExitTransition exitTransition; //退出动画

    private MyOrientationEventListener mMyOrientationEventListener = null;

    @Override
    protected void clickBack() {
        finishPage();
    }

    /**
     * Back presses and drag-to-close both end here, so a subclass can override this one method to
     * change how the page ends.
     */
    protected void finishPage() {
        finish();
    }

    /**
     * A missing flag reads as false, so the transition is used by default.
     */
    protected void getIntentExtras() {
        mIsCommonAnimation = getIntent().getExtras().getBoolean(IS_COMMON_ANIMATION, false);
    }

    private void initExitAnimation(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT == 26) {
            // android 8.0上使用普通动画
            mIsCommonAnimation = true;
        }
        // With the flag set, exitTransition stays null and exitAnimation falls back to finish().
        if (!mIsCommonAnimation) {
            exitTransition = TransitionBuilder.with(getIntent())
                    .to(mViewPager)
                    .duration(300)
                    .interpolator(new AccelerateDecelerateInterpolator())
                    .decorView(getWindow().getDecorView())
                    .start(savedInstanceState);
        }
    }

    /**
     * Empty hook called while the pager is dragged; subclasses override it to hide their top bar.
     */
    protected void hideTopOperationBarOnDrag() {

    }

    protected void initView() {
        hideStatusBar();
        setTitleBarVisible(View.GONE);
        setContentLayoutBg(R.color.transparent);
        setContentView(R.layout.page_gallery_url);
        mParentContainer = (RelativeLayout) findViewById(R.id.rl_gallery_content);
        if (Build.VERSION.SDK_INT <= 26) {
            mParentContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mViewPager = findViewById(R.id.view_pager);
        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveConfig(false);
        mIsFixbug5497 = false;
        super.onCreate(savedInstanceState);
        mMyOrientationEventListener = new MyOrientationEventListener(this);
        // Order matters: the flag is read before initExitAnimation checks it, and initView assigns
        // mViewPager before the transition targets it. If the steps were swapped, the transition
        // would get a null view.
        getIntentExtras();
        initView();
        initExitAnimation(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyOrientationEventListener != null) {
            mMyOrientationEventListener = null;
        }
        QRCodeDealManager.staticDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is disabled here and enabled again in onResume, so orientation callbacks
        // arrive only while the page is in the foreground.
        if (mMyOrientationEventListener != null) {
            mMyOrientationEventListener.disable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMyOrientationEventListener != null) {
            mMyOrientationEventListener.enable();
        }
    }

    private void initListener() {
        // The pager reports close, move and reset; close goes through finishPage and the other two
        // go to the overridable hooks.
        mViewPager.setIAnimClose(new DragViewPager.IAnimClose() {
            @Override
            public void onCloseTrigger(View view) {
                finishPage();
            }

            @Override
            public void onViewMove() {
                hideTopOperationBarOnDrag();
            }

            @Override
            public void onViewStateReset() {
                showTopOperationBarOnViewStateReset();
            }
        });
    }

    /**
     * Empty hook called when a drag is cancelled and the pager settles back; it is the counterpart
     * of hideTopOperationBarOnDrag.
     */
    protected void showTopOperationBarOnViewStateReset() {

    }

    /**
     * When a transition exists, the pager background is set transparent and the transition runs
     * the exit. Without one (plain mode or SDK 26), the page just finishes.
     */
    public void exitAnimation() {
        if (exitTransition != null) {
            if (mViewPager != null) {
                mViewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            }
            exitTransition.exit(this);
        } else {
            finish();
        }
    }

    private class MyOrientationEventListener extends OrientationEventListener {

        public MyOrientationEventListener(Context context) {
            super(context);

        }

        /**
         * Snaps readings within 10 degrees of 0, 90, 180 or 270 to that angle, so 355 becomes 0
         * and 95 becomes 90. Readings outside those bands, such as 45, keep their raw value and
         * request nothing.
         */
        @Override
        public void onOrientationChanged(int rotation) {
            int screenOrientation = 0;
            if (rotation > 350 || rotation < 10) {
                rotation = 0;
                screenOrientation = 0;
            } else if (rotation > 80 && rotation < 100) {
                rotation = 90;
                screenOrientation = 6;
            } else if (rotation > 170 && rotation < 190) {
                rotation = 180;
                screenOrientation = 8;
            } else if (rotation > 260 && rotation < 280) {
                rotation = 270;
                screenOrientation = 6;
            }

            // Only 90 and 270 request value 6, and only 0 requests value 7; any other angle leaves
            // the current request in place.
            if (isRotationOn()) {
                switch (rotation) {
                    case 90:
                    case 270:
                        setRequestedOrientation(screenOrientation);
                        break;

                    default:
                        if (0 == rotation) {
                            setRequestedOrientation(7);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Reads the system auto-rotate setting; only the exact value 1 counts as on, and a missing
     * setting counts as off.
     */
    private boolean isRotationOn() {
        int isOpen = 0;
        try {
            isOpen = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            // 未找到设置时视为关闭
        }
        return isOpen == 1;
    }
}
