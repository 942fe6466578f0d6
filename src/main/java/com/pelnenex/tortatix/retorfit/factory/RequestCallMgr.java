/*
 * Keeps one shared map from a string id to a Retrofit Call so a request can be cancelled later by
 * that id. add registers a call, remove forgets it without stopping it, and cancel stops it and
 * then forgets it.
 */
package com.pelnenex.tortatix.retorfit.factory;

import android.text.TextUtils;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class RequestCallMgr {
    private static final String TAG = "RequestCallMgr";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static RequestCallMgr mInstance;

    private Map<String,Call> mCallMap;


    private RequestCallMgr(){
        mCallMap = new HashMap<>();
    }

    public static RequestCallMgr getInstance(){
        if(mInstance == null){
            mInstance = new RequestCallMgr();
        }
        return  mInstance;
    }

    public void add(String id,Call call){
        PalLog.d(TAG,"add");
        if(TextUtils.isEmpty(id) || call == null){
            PalLog.d(TAG,"add 参数为空");
            return;
        }
        // A second call under the same id replaces the first in the map without cancelling it, so
        // the first can no longer be cancelled here.
        mCallMap.put(id,call);
    }

    public void remove(String key) {

        PalLog.d(TAG,"remove");
        if(TextUtils.isEmpty(key)){
            PalLog.d(TAG,"remove 参数为空");
            return;
        }
        // Only drops the entry; the call keeps running.
        mCallMap.remove(key);
    }

    public void cancel(String viewID){
        PalLog.d(TAG,"cancel");
        if(TextUtils.isEmpty(viewID)){
            PalLog.d(TAG,"cancel 参数为空");
            return;
        }
        Call call = mCallMap.get(viewID);
        if(call == null){
            PalLog.d(TAG,"cancel call is null");
            return;
        }

        // Cancels before removing, so an id that is missing or already removed is logged and
        // ignored.
        call.cancel();
        mCallMap.remove(viewID);
    }

    /**
     * 取消所有请求
     */
    public void cancelAll(){
        PalLog.d(TAG,"cancelAll");
        // cancel() removes entries, so iterate over a copy of the keys
        Set<String> keys = new HashSet<>(mCallMap.keySet());
        for (String key:keys){
            cancel(key);
        }
    }
}
