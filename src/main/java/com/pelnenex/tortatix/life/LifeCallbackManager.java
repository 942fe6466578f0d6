/*
 * A process-wide fan-out for app background and foreground events. One lazily built instance, made
 * with double-checked locking on a volatile field, records the latest state and forwards each
 * event to every registered listener. A newly registered listener is told the current state at
 * once, so it doesn't wait for the next change. Until the first onAppFront call, that state is
 * background. Every method synchronizes on the instance.
 */
package com.pelnenex.tortatix.life;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: onBack和onFront监听</p>
 */
public class LifeCallbackManager implements LifeCallback {
    private List<LifeCallback> mLifeCallBack = new ArrayList<LifeCallback>();
    private static volatile LifeCallbackManager sLifeCallbackManager = null;
    private static final String tag = "LifeCallbackManager";
    private boolean isFront = false;
    private LifeCallbackManager(){

    }

    public static LifeCallbackManager getInstance(){
        if(sLifeCallbackManager == null){
            synchronized (LifeCallbackManager.class){
                if(sLifeCallbackManager == null){
                    sLifeCallbackManager = new LifeCallbackManager();
                }
            }
        }
        return sLifeCallbackManager;
    }

    @Override
    public synchronized void onAppBack() {
        PalLog.d(tag,"onAppBack!");
        isFront = false;
        for (LifeCallback lifeCallback : mLifeCallBack) {
            lifeCallback.onAppBack();
        }
    }

    @Override
    public synchronized void onAppFront() {
        PalLog.d(tag,"onAppFront!");
        isFront = true;
        for (LifeCallback lifeCallback : mLifeCallBack) {
            lifeCallback.onAppFront();
        }
    }

    public synchronized void register(LifeCallback callback){
        PalLog.d(tag,"register!");
        // A listener already in the list, judged by equals, is ignored and gets no replayed state.
        if(mLifeCallBack.contains(callback)){
            return;
        }
        mLifeCallBack.add(callback);
        if(isFront){
            callback.onAppFront();
        }else{
            callback.onAppBack();
        }
    }

    public synchronized void unregister(LifeCallback callback){
        mLifeCallBack.remove(callback);
    }
}
