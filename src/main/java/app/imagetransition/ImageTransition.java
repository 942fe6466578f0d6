/*
 * Plays an enter animation that grows a target view from a source rectangle to its laid-out size,
 * and an exit animation that shrinks it back, with an optional background fading in and out in
 * step. createTransition first puts a bitmap on the target. The bitmap comes from the weakly held
 * static cache, or is decoded from the file path after waiting on LOCK until bitmapReady is true.
 * It then derives offsets and scales from the extras and the screen size. The enter animation runs
 * only when no saved state is given, and the returned TransitionInfo is what animateOut reads to
 * reverse the move.
 */
package app.imagetransition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelnenex.tortatix.utils.DisplayUtil;

import java.lang.ref.WeakReference;

public class ImageTransition {
    /**
     * Consumed once: loadBitmapInto clears this reference after using it, so a second transition
     * decodes from the file instead.
     */
    public static WeakReference<Bitmap> cachedBitmap;
    public static boolean bitmapReady;
    /**
     * loadBitmapInto waits on this object and rechecks bitmapReady at least every 3 seconds, so a
     * notify under this lock wakes it sooner.
     */
    public static final Object LOCK = new Object();

    /**
     * 开始动画
     * @param info 动画参数
     */
    private static void animateIn(TransitionInfo info, TimeInterpolator t, Animator.AnimatorListener l) {
        View viewToGetBigger = info.targetView;
        View fader = info.backgroundView;
        // Pivot at the top-left corner, so scaling keeps that corner fixed and the translation
        // alone places it at the source rectangle's left and top.
        viewToGetBigger.setPivotX(0);
        viewToGetBigger.setPivotY(0);
        viewToGetBigger.setScaleX(info.scaleX);
        viewToGetBigger.setScaleY(info.scaleY);
        viewToGetBigger.setTranslationX(info.offsetX);
        viewToGetBigger.setTranslationY(info.offsetY);
        viewToGetBigger.animate()
                .setDuration(info.duration)
                .scaleX(1).scaleY(1)
                .translationX(0).translationY(0)
                .setInterpolator(t)
                .setListener(l);
        if (fader == null) return;
        // The fade starts fully transparent and uses the same duration and interpolator as the
        // growing view. Clearing the listener stops a listener left from an earlier animation on
        // this view from firing again.
        fader.setAlpha(0);
        fader.animate()
                .alpha(1)
                .setDuration(info.duration)
                .setInterpolator(t)
                .setListener(null);
    }

    /**
     * 在目标视图上设置图片
     * @param view 目标视图
     * @param bitmap 图片
     */
    private static void setBitmapOn(View view, Bitmap bitmap) {
        // An ImageView gets the bitmap as its content, and any other view gets it as a background
        // drawable.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    /**
     * 在目标视图上设置图片
     * @param view 目标视图
     * @param filePath 图片路径
     */
    private static void loadBitmapInto(View view, String filePath) {
        Bitmap bitmap;
        if (cachedBitmap == null || (bitmap = cachedBitmap.get()) == null) {
            // 如果内存中没有已缓存的图片，
            // 就等待设置图片的资源已经准备好。
            synchronized (LOCK) {
                // Blocks the calling thread until bitmapReady is true. A timeout only loops back
                // to wait again, and interruptions are ignored.
                while (!bitmapReady) try {
                    LOCK.wait(3000);
                } catch (InterruptedException ignored) {}
            }
            // 从文件路径中加载图片
            bitmap = BitmapFactory.decodeFile(filePath);
        } else cachedBitmap.clear();
        setBitmapOn(view, bitmap);
    }

    public static TransitionInfo createTransition(Context context, View targetView,
                                                  Bundle extras, Bundle savedState, int duration,
                                                  TimeInterpolator transDecorator,
                                                  Animator.AnimatorListener animListener,
                                                  View background) {
        TransitionExtras others = new TransitionExtras(context, extras);
        // 如果图片文件路径存在
        if (others.filePath != null) loadBitmapInto(targetView, others.filePath);

        TransitionInfo info = new TransitionInfo();
        info.targetView = targetView;
        info.duration = duration;
        info.backgroundView = background;
        // With saved state, no enter animation runs and the offset and scale fields keep their
        // default of zero.
        if (savedState == null) {
            int screenWidth = DisplayUtil.getScreenWidth(context);
            int screenHeight = DisplayUtil.getScreenHeight(context);
            info.offsetX = others.left;
            info.offsetY = others.top;
            // Scale is the source size over the screen size. For example, a 270 px wide thumbnail
            // on a 1080 px wide screen gives scaleX 0.25.
            info.scaleX = ((float) others.width / screenWidth);
            info.scaleY = ((float) others.height / screenHeight);
            animateIn(info, transDecorator, animListener);
        }
        return info;
    }

    /**
     * 退出动画
     * @param info 动画参数
     * @param t 进度装饰器
     * @param endAction 动画结束后的操作
     * @param l 动画监听器
     */
    public static void animateOut(TransitionInfo info, TimeInterpolator t, Runnable endAction, Animator.AnimatorListener l) {
        View viewToGetTheRightDimens = info.targetView;

        int duration = info.duration;
        int offsetX = info.offsetX;
        int offsetY = info.offsetY;
        float scaleX = info.scaleX;
        float scaleY = info.scaleY;
        View fader = info.backgroundView;

        // This reuses the 0,0 pivot set by animateIn. endAction is posted to run after the
        // duration whether or not the listener fires.
        viewToGetTheRightDimens.animate()
                .setDuration(duration)
                .scaleX(scaleX).scaleY(scaleY)
                .setInterpolator(t)
                .translationX(offsetX).setListener(l)
                .translationY(offsetY);

        // 动画结束后
        viewToGetTheRightDimens.postDelayed(endAction, duration);
        if (fader == null) return;
        fader.animate()
                .alpha(0)
                .setDuration(info.duration)
                .setInterpolator(t);
    }
}
