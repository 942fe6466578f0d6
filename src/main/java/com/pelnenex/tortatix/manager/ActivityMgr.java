/*
 * Keeps one lazily created stack of live activities for the whole application. push adds an
 * activity on top and remove takes it out. The query and finish methods walk the stack and match
 * entries by reference, exact class, subclass or a list of classes. Index 0 holds the earliest
 * push and peek returns the latest. The finish methods only ask activities to finish; entries
 * leave the stack through remove, finishAllActi's clear or release. destroy finishes everything
 * and drops the instance, so the next getInstance starts with an empty stack.
 */
package com.pelnenex.tortatix.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.photoselector.ui.PhotoPreviewActivity;
import com.photoselector.ui.PhotoSelectorActivity;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.activity.chat.ChatActivity;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.MessageReceiverActi;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.search.BaseSearchActivity;
import com.pelnenex.tortatix.activity.smallvideo.RecordVideoActivity;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;
import java.util.Stack;

/**
 * Application级别的activity的栈管理
 */
@SuppressWarnings("unused")
public class ActivityMgr {
    private final static String TAG = "ActivityMgr";
    /**
     * Created on the first getInstance call and set back to null by destroy.
     */
    private static ActivityMgr mInstance;
    /**
     * Becomes null after release, which is why every method checks it for null before use.
     */
    private Stack<Activity> mActiStack;

    /**
     * Compares by reference with the newest entry; returns false when the stack is empty.
     */
    public boolean checkActivityOnTop(Activity activity) {
        if (mActiStack != null && mActiStack.size() != 0) {
            Activity activity1 = mActiStack.peek();
            return activity1 == activity;
        } else {
            return false;
        }
    }

    /**
     * Walks bottom to top and compares by reference. If the given activity is not in the stack,
     * every entry is finished.
     */
    public void finishAllActiExcept(Activity activity) {
        if (mActiStack != null && mActiStack.size() != 0) {
            int size = mActiStack.size();
            for (int i = 0; i < size; i++) {
                Activity activity1 = mActiStack.get(i);
                if (activity1 != activity) {
                    activity1.finish();
                }
            }
        }
    }

    /**
     * Exact class match: a subclass of cls on top returns false.
     */
    public boolean checkActivityOnTop(Class<?> cls) {
        if (mActiStack != null && mActiStack.size() != 0) {
            Activity activity = mActiStack.peek();
            return activity.getClass() == cls;
        } else {
            return false;
        }
    }


    /**
     * Exact class comparison. For example, a stack of [Main, Chat, Search] with cls Main finishes
     * Chat and Search.
     */
    public void finishAllActiExcept(Class<?> cls) {
        if (mActiStack != null && mActiStack.size() != 0) {
            int size = mActiStack.size();
            for (int i = 0; i < size; i++) {
                Activity activity = mActiStack.get(i);
                if (activity.getClass() != cls) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * contains compares Class objects, so only listed classes are kept, not their subclasses.
     */
    public void finishAllActiExcept(List<Class<?>> clsList) {
        if (mActiStack != null && mActiStack.size() != 0) {
            int size = mActiStack.size();
            for (int i = 0; i < size; i++) {
                Activity activity = mActiStack.get(i);
                if (!clsList.contains(activity.getClass())) {
                    activity.finish();
                }

            }
        }
    }

    private ActivityMgr() {
        mActiStack = new Stack<>();
    }

    /**
     * release finishes all activities before the instance is dropped.
     */
    public static void destroy() {
        if (mInstance != null) {
            mInstance.release();
            mInstance = null;
        }
    }

    public static ActivityMgr getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityMgr();
        }
        return mInstance;
    }

    /**
     * After this the stack is null, so an old reference to this instance sees an empty stack and
     * its push does nothing.
     */
    private void release() {
        finishAllActi();
        if (mActiStack != null) {
            mActiStack.clear();
            mActiStack = null;
        }
    }

    //判断栈中是否存在未调用finish的指定activity
    public boolean existActivityAndNotCallFinish(Class<?> cls) {
        if (mActiStack == null || mActiStack.size() == 0) {
            return false;
        }
        int size = mActiStack.size();
        for (int i = 0; i < size; i++) {
            Activity activity = mActiStack.get(i);
            // Skips instances that already had finish called, so a page being closed counts as
            // absent.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every instance of cls, not just the first.
     */
    public void finishActi(Class<?> cls) {
        if (mActiStack == null || mActiStack.size() == 0) {
            return;
        }
        int size = mActiStack.size();
        for (int i = 0; i < size; i++) {
            Activity activity = mActiStack.get(i);
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Clears the stack after finishing, so it is empty even if remove is never called for these
     * activities.
     */
    public void finishAllActi() {
        if (mActiStack == null || mActiStack.size() == 0) {
            return;
        }
        int size = mActiStack.size();
        for (int i = 0; i < size; i++) {
            mActiStack.get(i).finish();
        }
        mActiStack.clear();
    }

    /**
     * Walks from the top down and finishes entries until the first instance of cls, which is kept.
     * For example, [Main, A, B] with cls Main finishes B, then A. If cls is absent, every entry is
     * finished.
     */
    public void finishAllActivityAboveThisPage(Class<?> cls) {
        if (mActiStack == null || mActiStack.size() <= 0) {
            return;
        }
        int len = mActiStack.size();
        for (int i = len - 1; i >= 0; i--) {
            Activity item = mActiStack.get(i);
            if (item.getClass() == cls) {
                return;
            }
            item.finish();
        }
    }


    /**
     * isAssignableFrom matches cls itself and any subclass. A failing finish is caught and printed
     * so the remaining entries are still processed.
     */
    public void finishAllClassAssignableFromCls(Class<?> cls) {
        if (mActiStack == null || mActiStack.size() <= 0) {
            return;
        }
        int len = mActiStack.size();
        for (int i = len - 1; i >= 0; i--) {
            Activity item = mActiStack.get(i);
            if (cls.isAssignableFrom(item.getClass())) {
                try {
                    item.finish();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * ChatActivity is matched with instanceof, so its subclasses count; the video and photo pages
     * must match their exact class.
     */
    public void finishChatroomActivity() {
        if (mActiStack == null || mActiStack.size() == 0) {
            return;
        }
        int size = mActiStack.size();
        for (int i = 0; i < size; i++) {
            Activity activity = mActiStack.get(i);
            if (activity instanceof ChatActivity) {
                activity.finish();
            } else if (activity.getClass() == RecordVideoActivity.class) {
                activity.finish();
            } else if (activity.getClass() == PhotoSelectorActivity.class) {
                activity.finish();
            } else if (activity.getClass() == PhotoPreviewActivity.class) {
                activity.finish();
            }
        }
    }

    /**
     * Only exact SingleChatActivity or GroupChatActivity pages are cast to read mRemoteCode. The
     * chat whose code equals oldWid is kept. A null or empty oldWid finishes all of them.
     */
    public void finishChatroomActivityExcept(String oldWid) {
        if (mActiStack == null || mActiStack.size() == 0) {
            return;
        }
        int size = mActiStack.size();
        for (int i = 0; i < size; i++) {
            Activity activity = mActiStack.get(i);
            if (activity.getClass() == SingleChatActivity.class
                    || activity.getClass() == GroupChatActivity.class) {
                MessageReceiverActi chatActivity = (ChatActivity) activity;
                if (!TextUtils.isEmpty(oldWid) && oldWid.equals(chatActivity.mRemoteCode)) {
                    // Skips the media-page checks below; the kept chat cannot match them anyway.
                    continue;
                } else {
                    activity.finish();
                }
            }
            if (activity.getClass() == RecordVideoActivity.class) {
                activity.finish();
            }
            if (activity.getClass() == PhotoSelectorActivity.class) {
                activity.finish();
            }
            if (activity.getClass() == PhotoPreviewActivity.class) {
                activity.finish();
            }
        }
    }

    /**
     * Returns 0 once the stack has been released.
     */
    public int getActiSize() {
        return mActiStack != null ? mActiStack.size() : 0;
    }

    /**
     * May return an activity that is already finishing; see getStackTopActivityWithoutFinishing.
     */
    public Activity getStackTopActivity() {
        Activity activity = null;
        if (mActiStack != null && mActiStack.size() > 0) {
            activity = mActiStack.peek();
            PalLog.d(TAG, activity.getClass().getSimpleName());
        }
        return activity;
    }

    /**
     * 选取栈顶的未销毁中的Activity
     */
    public Activity getStackTopActivityWithoutFinishing() {
        Activity activity = null;
        if (mActiStack != null && mActiStack.size() > 0) {
            // Searches from the newest entry down; returns null if the stack is empty or every
            // entry is finishing.
            for (int i = mActiStack.size() - 1; i >= 0; i--) {
                Activity value = mActiStack.get(i);
                if (!value.isFinishing()) {
                    activity = value;
                    break;
                }
            }
            if (activity != null) {
                PalLog.d(TAG, activity.getClass().getSimpleName());
            }
        }
        return activity;
    }


    /**
     * As declared it holds no classes, so hasActivityAlready only finds MainActivity.
     */
    private static Class<?>[] OutClassArr = {};

    //检测到栈中是否有一个activity
    public boolean hasActi(Class<?> cls) {
        // Exact class match, whether or not the activity is finishing.
        if (mActiStack == null || mActiStack.size() == 0) {
            return false;
        }
        int size = mActiStack.size();
        for (int i = 0; i < size; i++) {
            Activity activity = mActiStack.get(i);
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    //栈中是否已有主页面或OutClassArr中的activity
    public boolean hasActivityAlready() {
        if (hasActi(MainActivity.class)) {
            return true;
        }
        int size = OutClassArr.length;
        for (int i = 0; i < size; i++) {
            if (hasActi(OutClassArr[i])) {
                return true;
            }
        }
        return false;
    }

    // 检测到栈中指定activity后，关闭该activity及堆栈位于其上面的所有activity
    public void hasPageAndFinishAbovePage(Class<?> cls) {
        // Walks bottom to top and, unlike finishAllActivityAboveThisPage, also finishes the
        // matched page. For example, [Main, A, B, C] with cls A finishes A, B and C and keeps
        // Main.
        if (mActiStack == null || mActiStack.size() <= 0) {
            return;
        }
        boolean gotMatch = false;
        for (Activity activity : mActiStack) {
            if (gotMatch) {
                activity.finish();
                continue;
            }
            if (activity.getClass() == cls) {
                activity.finish();
                gotMatch = true;
            }
        }
    }

    //栈中是否有搜索页面
    public boolean isHasSearchPage() {
        if (mActiStack != null && mActiStack.size() != 0) {
            int size = mActiStack.size();
            for (int i = 0; i < size; i++) {
                // instanceof, so any subclass of BaseSearchActivity counts as a search page.
                if (mActiStack.get(i) instanceof BaseSearchActivity) {
                    return true;
                }
            }
        }
        return false;
    }

    public void push(Activity activity) {
        // The contains check blocks duplicates, so a pushed activity already present keeps its old
        // position instead of moving to the top.
        if (mActiStack != null && !mActiStack.contains(activity)) {
            mActiStack.push(activity);
        }
    }

    public void remove(Activity activity) {
        if (mActiStack != null && mActiStack.contains(activity)) {
            mActiStack.remove(activity);
        }
    }
}
