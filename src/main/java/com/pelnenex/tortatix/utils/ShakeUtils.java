/*
 * Shakes a view from side to side with a custom Animation and can vibrate the device for the same
 * duration. Each shake builds a ShakeAnimation from a rate and a range, sets its duration and
 * starts it on the view. A null view does nothing, including no vibration.
 */
package com.pelnenex.tortatix.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ShakeUtils {

    /**
     * 晃动view
     */
    public static void shakeView(View view, int duration, boolean vibrate) {
        shakeView(view, duration, 30, 8, vibrate);
    }

    /**
     * 晃动view
     *
     * @param view
     * @param duration  晃动时长
     * @param rate      晃动频率
     * @param range     晃动幅度 0~n像素(正负摇摆值)
     * @param vibrate   震动
     */
    public static void shakeView(View view, int duration, int rate, int range, boolean vibrate) {
        ShakeAnimation animation = new ShakeAnimation(rate, range);
        animation.setDuration(duration);
        if (view != null) {
            view.startAnimation(animation);
            if (vibrate) {
                VibratorUtils.vibrate(view.getContext(), duration, 0);
            }
        }
    }

    /**
     * 晃动跟布局
     *
     * @param activity
     * @param duration
     * @param vibrate
     */
    public static void shakeActivity(Activity activity, int duration, boolean vibrate) {
        ViewGroup rootFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        if (rootFrameLayout != null) {
            // The parent of the content frame is shaken, not the frame itself, so everything that
            // parent holds moves together. A missing frame or parent skips the shake.
            ViewGroup rootLayout = (ViewGroup) rootFrameLayout.getParent();
            if (rootLayout != null) shakeView(rootLayout, duration, 30, 8, vibrate);
        }
    }

    /**
     * 抖动动画
     */
    private static class ShakeAnimation extends Animation {

        private int rate;
        private int range;

        public ShakeAnimation(int rate, int range) {
            this.rate = rate;
            this.range = range;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The offset is sin(rate × t) × range, with t running from 0 to 1, so rate is measured
            // in radians over the whole animation. The default rate of 30 gives about 4.8 full
            // swings. At t = 0.5 the offset is sin(15) × 8 ≈ 5.2 px to the right. The shake is
            // horizontal only.
            float x = (float) Math.sin(rate * interpolatedTime) * range;
            float y = 0;
            t.getMatrix().setTranslate(x, y);
            super.applyTransformation(interpolatedTime, t);
        }

    }
}
