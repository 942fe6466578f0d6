/*
 * Shows a short, centered toast with a custom text layout, translating the message through
 * LanguageTranslator first. The last toast is kept in a static field and cancelled before the next
 * one, so rapid messages replace each other instead of queueing. Empty messages and null contexts
 * are ignored.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortatix.commonlib.R;

/**
 * toast统一管理
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (context == null) {
            return;
        }
        if (toast != null) {
            try {
                toast.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any failure while building or showing the toast is printed and swallowed, so callers
        // never see an exception.
        try {
            msg = LanguageTranslator.getInstance().translate(context, msg);
            // The application context keeps the toast from holding on to the caller's context,
            // such as an Activity.
            toast = new Toast(context.getApplicationContext());
            View view = LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.module_core_layout_text_toast, null);
            //设置显示时间
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            ((TextView) view.findViewById(R.id.tv_toast)).setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
