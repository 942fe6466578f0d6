/*
 * Shows a memo name for a code in a TextView, loading it through MemoNameMgr on a background
 * executor and setting the text on the UI thread only if the view still carries the tag given for
 * that request.
 */
package com.pelnenex.tortatix.loader;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

public class MemoNameLoader {
    private static final String TAG = "MemoNameLoader";

    /**
     * View tag key under which the request tag is stored.
     */
    private static final int MEMO_NAME_KEY = -16777214;

    public static void loadMemoName(final String code,final String defaultName, final String tag,final TextView textView){
        if(TextUtils.isEmpty(code)||textView==null||TextUtils.isEmpty(tag)){
            PalLog.e(TAG, "loadMemoName:input is null>error!");
            return;
        }
        // Storing the tag first lets the continuation notice that a later call has rebound the
        // view, so a slow older lookup can't overwrite newer text.
        textView.setTag(MEMO_NAME_KEY,tag);
        Task.call(new Callable<String>() {
            @Override
            public String call() {
                return MemoNameMgr.getMemoName(code);
            }
        },ExecutorFactory.getExecutor("excutor_load_recent_msg",1)
        ) .continueWith(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) {
                String tags=String.valueOf(textView.getTag(MEMO_NAME_KEY));
                if(!TextUtils.isEmpty(tags)){
                    if(tag.equals(tags)){
                        // A failed lookup or an empty name shows defaultName instead.
                        if(task.getError()==null&&!TextUtils.isEmpty(task.getResult()) ){
                            textView.setText(task.getResult());
                        }else{
                            textView.setText(defaultName);
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

}
