/*
 * Lends out one shared Handler bound to the main looper. The nested holder class creates that
 * Handler only on the first getHandler call.
 */
package com.pelnenex.tortatix.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * uiHandler管理类
 */

public class HandlerManager {
    private HandlerManager(){}
    private static class innerHandler{
        private static Handler handler = new Handler(Looper.getMainLooper());
        static Handler getHandler(){
            return handler;
        }
    }
    public static Handler getHandler(){
        return innerHandler.getHandler();
    }
}
