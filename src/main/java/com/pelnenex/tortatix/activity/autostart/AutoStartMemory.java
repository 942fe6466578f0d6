/*
 * Process-wide holder for the state of a looping dialog sequence: the IntentWrapper list, the
 * current index and the state listener. getInstance creates it lazily with double-checked locking.
 * clear resets every field and drops the singleton, so the next getInstance call builds a fresh,
 * empty object.
 */
package com.pelnenex.tortatix.activity.autostart;

import com.pelnenex.tortatix.autostart.AutoStartCheckManager;
import com.pelnenex.tortatix.autostart.IntentWrapper;

import java.util.List;

/**
 * AutoStartMemory。该类保存一些状态
 */
public class AutoStartMemory {
    /**
     * Public and static; clear sets it back to null.
     */
    public static AutoStartMemory mInstance;

    public static AutoStartMemory getInstance() {
        if (mInstance == null) {
            synchronized (AutoStartMemory.class) {
                if (mInstance == null) {
                    mInstance = new AutoStartMemory();
                }
            }
        }
        return mInstance;
    }

    /**
     * 循环显示对话框所用的IntentWrapper列表
     */
    private List<IntentWrapper> mIntentWrapperList;
    /**
     * 上述参数的for循环下标。
     */
    private int mIndex;
    /**
     * 循环显示对话框的状态监听
     */
    private AutoStartCheckManager.LoopShowIntentWrapperDialogStateListener mLoopShowIntentWrapperDialogStateListener;

    public void clear(){
        mIntentWrapperList = null;
        mIndex = 0;
        mLoopShowIntentWrapperDialogStateListener = null;
        // Callers that still hold the old object keep a cleared instance, not the one getInstance
        // will create next.
        mInstance = null;
    }

    public int getIndex() {
        return mIndex;
    }

    public List<IntentWrapper> getIntentWrapperList() {
        return mIntentWrapperList;
    }

    public AutoStartCheckManager.LoopShowIntentWrapperDialogStateListener getLoopShowIntentWrapperDialogStateListener() {
        return mLoopShowIntentWrapperDialogStateListener;
    }

    /**
     * Stores the references as given without copying, so later changes the caller makes to the
     * list show up here.
     */
    public void saveLoopShowIntentParams(List<IntentWrapper> intentWrapperList, int index, AutoStartCheckManager.LoopShowIntentWrapperDialogStateListener loopShowIntentWrapperDialogStateListener){
        mIntentWrapperList = intentWrapperList;
        mIndex  = index;
        mLoopShowIntentWrapperDialogStateListener =loopShowIntentWrapperDialogStateListener;
    }
}
