/*
 * Enqueues Retrofit calls through one shared instance, giving each an increasing int id and
 * keeping it in a concurrent map. Calls can then be cancelled by id or all at once, or dropped by
 * identity once they no longer need tracking.
 */
package com.pelnenex.tortatix.retorfit.factory;

import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestEngine {
    /**
     * Next id to hand out; starts at 0 and grows by one per enqueue.
     */
    private int mCallId;
    private ConcurrentHashMap<Integer, Call<?>> mAllCallMap = new ConcurrentHashMap<>(); // Call id ,call object

    private static volatile RequestEngine mInstance;

    private RequestEngine() {

    }

    /**
     * Double-checked locking on the volatile field creates one instance even when several threads
     * call this at once.
     */
    public static RequestEngine getInstance() {
        if (mInstance == null) {
            synchronized (RequestEngine.class) {
                if (mInstance == null) {
                    mInstance = new RequestEngine();
                }
            }
        }
        return mInstance;
    }


    public void cancelAllCall() {
        if (mAllCallMap == null || mAllCallMap.size() == 0) {
            return;
        }

        // The key set is a live view of a ConcurrentHashMap, which allows cancelCall to remove
        // entries during this loop without throwing.
        Set<Integer> keys = mAllCallMap.keySet();
        for (Integer key : keys) {
            cancelCall(key);
        }
    }

    /**
     * 根据请求id 取消请求
     *
     * @param callId
     */
    public void cancelCall(int callId) {
        if (mAllCallMap != null && mAllCallMap.containsKey(callId)) {
            mAllCallMap.get(callId).cancel();;
            mAllCallMap.remove(callId);
        }

    }

    /**
     * Stores the call under the current id, enqueues it, then returns that id and increments: the
     * first call gets 0, the next 1, and so on.
     */
    public <T> int enqueue(Call<T> call, BusinessCallback<T> callback) {
        if (mAllCallMap == null){
            return -1;
        }
        mAllCallMap.put(mCallId,call);
        if (callback != null) {
            call.enqueue(callback);
        } else {
            // 无回调时使用空实现
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {

                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {

                }
            });
        }

        return mCallId++;
    }




    /**
     * Drops the first entry holding this exact Call object, compared by reference, without
     * cancelling it.
     */
    public <T> void removeCall(Call<T> targetCall) {
        if (mAllCallMap == null || mAllCallMap.size() == 0) {
            return;
        }
        // -1 marks "not found", since every id handed out by enqueue is 0 or more.
        int key = -1;
        for (Map.Entry<Integer,Call<?>> call:mAllCallMap.entrySet()) {
            if (call.getValue() == targetCall){
                key = call.getKey();
                break;
            }
        }
        if (key != -1){
            mAllCallMap.remove(key);
        }
    }
}
