/*
 * Static helpers that start or finish activities and choose the window animation for the change.
 * Most methods first check that the Context is an Activity, because overridePendingTransition and
 * startActivityForResult are Activity methods; otherwise they log through PalLog and return
 * without navigating. The animated methods build an explicit Intent for the target class, copy a
 * non-null Bundle into it, call startActivity, startActivityForResult or finish, and only then
 * call overridePendingTransition with a pair of R.anim resources, since that call applies to the
 * transition just requested. The plain goToActivity overloads, delayGoToActivity and
 * goToByNotActivtyContext accept any Context and set no animation.
 */
package com.pelnenex.tortatix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.R;

import transition.ShareAnimationLauncher;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 *该类用于描述
 * 跳转事件通用类
 */
public class GotoUtil
{
    /**
     * Log tag passed to PalLog when a method receives a Context that is not an Activity.
     */
    private static String TAG = "GotoUtil";


    /**
     * 页面跳转事件
     * @param context     页面上下文
     * @param toClass     要跳转的活动<>
     */
    public static void goToActivity(Context context, Class<?> toClass)
    {
        // No animation override is made here, so any Context is accepted; goToByNotActivtyContext
        // is the variant that adds FLAG_ACTIVITY_NEW_TASK for Contexts outside an Activity.
        Intent intent = new Intent();
        intent.setClass(context, toClass);
        context.startActivity(intent);
    }


    /**
     * 从下到上加载页面
     * @param context
     * @param desClass
     * @param extras
     */
    public static void goToActivityFromBottom2Top(Context context,Class<?> desClass,Bundle extras)
    {
        // A non-Activity Context is logged and the call returns quietly, so the caller gets
        // neither an exception nor navigation.
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromBottom2Top: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        // A null Bundle is allowed and just leaves the intent without extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // Must follow startActivity: it sets the enter animation for the new page and the exit
        // animation for this one, here in_from_bottom and out_to_top.
        activity.overridePendingTransition(R.anim.in_from_bottom,R.anim.out_to_top);
    }


    /**
     * 从右到左加载页面
     * @param context
     * @param desClass
     */
    public static void goToActivityFromLeft2Right(Context context,Class<?> desClass)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromLeft2Right: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        activity.startActivity(intent);
        // Pairs in_from_right with out_to_right, the same pair the Bundle and clearTop overloads
        // use.
        activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_right);
    }


    /**
     * 从左到右加载页面
     * @param context
     * @param desClass
     */
    public static void goToActivityFromRight2Left(Context context,Class<?> desClass)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromRight2Left: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        activity.startActivity(intent);
        // Uses in_from_left with out_to_left; the Bundle and action overloads and
        // goToActivityForResultFromRight2Left use this same pair.
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
    }

    /**
     * 从头到底加载页面
     * @param context
     * @param desClass
     */
    public static void goToActivityFromTop2Bottom(Context context, Class<?> desClass)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromTop2Bottom: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        activity.startActivity(intent);
        // Uses in_from_top with out_to_bottom, the same pair as the overload that takes extras.
        activity.overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
    }


    /**
     * 页面跳转事件
     * @param context     页面上下文
     * @param toClass     要跳转的活动<>
     * @param enterAnim   进入/退出动画
     * @param exitAnim
     * @param extras      bundle
     */
    public static void goToActivity(Context context, Class<?> toClass,int enterAnim,int exitAnim,Bundle extras)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivity: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, toClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // The animation resource ids come from the caller; passing 0 for both gives no animation,
        // as goToActivityNoAnim does.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }


    /**
     * 从右到左加载页面
     * @param context
     * @param desClass
     * @param extras
     */
    public static void goToActivityFromLeft2Right(Context context,Class<?> desClass,Bundle extras)
    {
        // Delegates with clearTop false, so the intent carries no flags and gets the animation
        // pair of the four-argument version.
        goToActivityFromLeft2Right(context,desClass,extras,false);
    }

    /**
     * 从左到右加载页面
     * @param context
     * @param desClass
     * @param extras
     */
    public static void goToActivityFromRight2Left(Context context,Class<?> desClass,Bundle extras)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromRight2Left: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
    }

    /**
     * 从头到底加载页面
     * @param context
     * @param desClass
     * @param extras
     */
    public static void goToActivityFromTop2Bottom(Context context, Class<?> desClass,Bundle extras)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromTop2Bottom: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
    }


    /**
     * 从下到上加载页面
     * @param context
     * @param desClass
     */
    public static void goToActivityFromBottom2Top(Context context,Class<?> desClass)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromBottom2Top: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_bottom,R.anim.out_to_top);
    }


    /**
     * 从右到左加载页面
     * @param context
     * @param desClass
     * @param extras
     * @param clearTop    是否清除目标页面之上的页面
     */
    public static void goToActivityFromLeft2Right(Context context,Class<?> desClass,Bundle extras,boolean clearTop)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromLeft2Right: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearTop) {
            // setFlags replaces every flag with FLAG_ACTIVITY_CLEAR_TOP: if desClass is already in
            // the task, the activities above it are finished and it is brought forward instead of
            // a new copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_right);
    }


    /**
     * 页面跳转事件
     * @param context     页面上下文
     * @param toClass     要跳转的活动<>
     * @build extras      bundle
     */
    public static void goToActivity(Context context, Class<?> toClass,Bundle extras)
    {
        Intent intent = new Intent();
        intent.setClass(context, toClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Unlike the animated overloads, this one accepts any Context and leaves the transition to
        // the system default.
        context.startActivity(intent);
    }



    /**
     * 从左到右加载页面
     * @param context
     * @param desClass
     * @param extras
     */
    public static void goToActivityFromRight2Left(Context context,Class<?> desClass,Bundle extras,String action)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG, "goToActivityFromRight2Left: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        // A null action leaves the intent targeted by class alone; a non-null action is added, but
        // the explicit class still decides which activity starts.
        if (action != null) {
            intent.setAction(action);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
    }




    /**
     * 延时跳转
     * @param context 上下文参数
     * @param targetClz 目标类
     * @param mills 毫秒数
     */
    public static void delayGoToActivity(final Context context,final Class<?> targetClz, long mills)
    {
        // Each call creates its own Timer, whose background thread runs the task once after mills
        // milliseconds.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run stops the Timer's thread after this single task, so it
                // does not linger; startActivity then runs on that timer thread, not the main
                // thread, with the captured Context.
                timer.cancel();
                Intent intent = new Intent(context,targetClz);
                context.startActivity(intent);
            }
        };
        timer.schedule(timerTask,mills);
    }


    /**
     * 销毁当前页面 动画
     * @param context
     */
    public static void finishFromLeftToRight(Context context)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"finishFromLeftToRight: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        // finish comes first so the following overridePendingTransition applies to this closing
        // transition, with out_in_keep for the page below and out_to_right for the page leaving.
        activity.finish();
        activity.overridePendingTransition(R.anim.out_in_keep, R.anim.out_to_right);
    }

    /**
     * 关闭当前页面 动画 从当前从上到下滑出消失
     * @param context
     */
    public static void finishFromTop2BottomOldPageNoAnim(Context context)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromBottom2Top: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        activity.finish();
        // Same order as finishFromLeftToRight, but the leaving page uses out_to_bottom.
        activity.overridePendingTransition(R.anim.out_in_keep, R.anim.out_to_bottom);
    }




    /**
     * 有返回值
     * 从左到右加载页面
     * @param context
     * @param desClass
     * @param extras
     */
    public static void goToActivityForResultFromRight2Left(Context context,Class<?> desClass,int requestCode,Bundle extras)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG, "goToActivityForResultFromRight2Left: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode; the
        // animation call still has to follow the start.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
    }



    /**
     * 从下到上加载页面 旧页面无动画
     * @param context
     * @param desClass
     * @param extras
     */
    public static void goToActivityFromBottom2TopOldPageNoAnim(Context context,Class<?> desClass,Bundle extras)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG, "goToActivityFromBottom2TopOldPageNoAnim: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // Uses out_in_keep as the exit animation for the current page in place of out_to_top,
        // while the new page enters with in_from_bottom.
        activity.overridePendingTransition(R.anim.in_from_bottom,R.anim.out_in_keep);
    }


    /**
     * 有返回值
     * 从下到上加载页面
     * @param context
     * @param desClass
     * @param extras
     */
    public static void goToActivityFromBottom2TopWithResult(Context context,Class<?> desClass,Bundle extras,int requestCode)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromBottom2Top: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, desClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Same launch as goToActivityFromBottom2Top, but through startActivityForResult so
        // requestCode is passed back with the result.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.in_from_bottom,R.anim.out_to_top);
    }


    /**
     * 页面跳转无动画事件
     * @param context     页面上下文
     * @param toClass     要跳转的活动<>
     * @build extras      bundle
     */
    public static void goToActivityNoAnim(Context context, Class<?> toClass,Bundle extras)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityFromRight2Left: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, toClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // Zero for both ids turns off the enter and exit animations for this start.
        activity.overridePendingTransition(0, 0);
    }


    /**
     * 过渡动画
     * 页面跳转事件
     * @param context     页面上下文
     * @param toClass     要跳转的活动<>
     * @build extras      bundle
     */
    public static void goToActivityWithShareAnimation(Context context, Class<?> toClass,Bundle extras,View sharedElement)
    {
        if (!(context instanceof Activity)) {
            PalLog.e(TAG,"goToActivityWithShareAnimation: context is not instanceof activity>error!");
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.setClass(activity, toClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // With a shared view the start is handed to ShareAnimationLauncher, bound to this
        // activity; without one it falls back to a plain startActivity with the default
        // transition.
        if (sharedElement != null) {
            ShareAnimationLauncher.with(activity).sharedElement(sharedElement).start(intent);
        } else {
            activity.startActivity(intent);
        }
    }




    /**
     * 强制跳转方式
     * 脱离Activity 上下文 跳转
     * @param context
     * @param toClass
     * @param extras
     */
    public static void goToByNotActivtyContext(Context context,Class<?> toClass,Bundle extras)
    {
        Intent intent = new Intent();
        // A Context that is not an Activity has no task to place the new activity in, so
        // FLAG_ACTIVITY_NEW_TASK is needed to start from it; addFlags keeps any other flags
        // already set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setClass(context,toClass);
        context.startActivity(intent);
    }



}
