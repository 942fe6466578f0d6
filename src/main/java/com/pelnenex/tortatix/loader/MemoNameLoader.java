package com.pelnenex.tortatix.loader;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.utils.PalLog;

import j0.f_2;
import j0.g_2;

import java.util.concurrent.Callable;

/**
 * Fills a TextView with a memo name looked up off the calling thread.
 */
public class MemoNameLoader {
    private static final String TAG = "MemoNameLoader";

    private static final int MEMO_NAME_KEY = -16777214;

    public static void loadMemoName(final String code,final String defaultName, final String tag,final TextView textView){
        if(TextUtils.isEmpty(code)||textView==null||TextUtils.isEmpty(tag)){
            PalLog.e(TAG, "loadMemoName:input is null>error!");
            return;
        }
        // Records which request owns the view, so a late result for a reused view is dropped.
        textView.setTag(MEMO_NAME_KEY,tag);
        g_2.d(new Callable<String>() {
            @Override
            public String call() {
                String memoName = MemoNameMgr.getMemoName(code);
                return memoName;
            }
        },ExecutorFactory.getExecutor("excutor_load_recent_msg",1)
        ) .j(new f_2<String, Object>() {
            @Override
            public Object then(g_2<String> task) {
                // A missing tag becomes the string "null". That is not empty, but it never equals
                // a non-empty tag, so the text is left alone.
                String tags=String.valueOf(textView.getTag(MEMO_NAME_KEY));
                if(!TextUtils.isEmpty(tags)){
                    if(tag.equals(tags)){
                        if(task.r()==null&&!TextUtils.isEmpty(task.s()) ){
                            textView.setText(task.s());
                        }else{
                            // Used whenever the lookup gave an error or an empty name.
                            textView.setText(defaultName);
                        }
                    }
                }
                return null;
            }
        }, g_2.k);
    }

}
