/*
 * Static hook run after the app returns to the foreground. chainDealAfterSwitchToForeground first
 * checks whether the activity on top of the stack, as reported by ActivityMgr, is one of the
 * classes in notDealBlackList. If so, it returns false and does nothing more. Otherwise it runs
 * doGroupInviteLinkResolve and returns true.
 */
package com.pelnenex.tortatix.presenter;

import android.app.Activity;

import com.pelnenex.tortatix.activity.JumpActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.presenter.url.UrlPresenter;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 切换到前台后的一系列操作
 */
public class SwitchToForegroundChainPersenter {

    private static final String TAG = "SwitchToForegroundChainPersenter";
    /**
     * Matching is by exact class identity, so subclasses of these activities are not treated as
     * blacklisted.
     */
    private static Class<?>[] notDealBlackList =
            new Class<?>[]{JumpActivity.class, SelectUserActivity.class};

    private static UrlPresenter mUrlPresenter;


    public static boolean chainDealAfterSwitchToForeground() {
        if (isStackTopActivityInBlackList()) {
            PalLog.d(TAG, "chainDealAfterSwitchToForeground top activity in notDealBlackList>warn!");
            return false;
        }
        doGroupInviteLinkResolve();
        return true;
    }

    /**
     * A null activity counts as not blacklisted. For example, a subclass of JumpActivity returns
     * false because == compares Class objects.
     */
    public static boolean isActivityInBlackList(Activity activity) {
        if (activity == null) {
            return false;
        }
        Class<? extends Activity> topActivityClass = activity.getClass();
        boolean activityInBlackList = false;
        for (Class<?> clz : notDealBlackList) {
            if (clz == topActivityClass) {
                activityInBlackList = true;
                break;
            }
        }
        return activityInBlackList;
    }

    private static void doGroupInviteLinkResolve() {
    }

    /**
     * Stops at the first blacklisted class that ActivityMgr reports as being on top.
     */
    private static boolean isStackTopActivityInBlackList() {
        for (Class<?> clz : notDealBlackList) {
            if (ActivityMgr.getInstance().checkActivityOnTop(clz)) {
                return true;
            }
        }
        return false;
    }
}
