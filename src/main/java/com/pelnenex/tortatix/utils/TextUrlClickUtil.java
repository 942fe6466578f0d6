/*
 * Turns links in a TextView's text into clickable spans and routes taps either to a caller's
 * listener or, when none is set, to QRCodeDealManager. setTextUrlClick stores the listener in
 * mListener, then either hands the view to HideLinkRecognizer or wraps each match of the common
 * link pattern in a MyURLSpan, and finally sets the movement method. mListener is read both while
 * spans are built and at tap time.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.HideLinkRecognizer;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.method.LocalLinkMovementMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUrlClickUtil {
    private Context context;

    /**
     * callClick reads this at tap time. Changing it later therefore redirects taps from hidden
     * links and from spans built while it was null.
     */
    public OnUrlClickListener mListener;
    public interface OnUrlClickListener{
        void OnUrlClick(View view, String url);
    }

    public TextUrlClickUtil(Context context) {
        this.context = context;
    }

    private void setTextViewHideUrl(TextView view) {

        HideLinkRecognizer hideLinkRecognizer = new HideLinkRecognizer(view, view.getText().toString(),
                new HideLinkRecognizer.OnLinkClick() {
                    @Override
                    public void click(String content) {
                        // Taps on hidden links go through callClick.
                        TextUrlClickUtil.this.callClick(content);
                    }
                });
        hideLinkRecognizer.setSpanner();
    }

    private void setTextCommonShowUrl(TextView textView){
        String content = textView.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        Pattern pattern = HideLinkRecognizer.Companion.getCommonLinkPattern();
        Matcher matcher = pattern.matcher(content);
        String group;
        int startIndex;
        int endIndex;
        while (matcher.find()) {
            group = matcher.group();
            startIndex = matcher.start();
            endIndex = matcher.end();
            // With a listener, the span calls it directly. Without one, the span falls back to
            // callClick, which opens the link through QRCodeDealManager. The color comes from a
            // resource, so MyURLSpan's blue fallback is not used here.
            spannableString.setSpan(new MyURLSpan(group, textView.getResources().getColor(R.color.color_526aff), mListener == null ? new OnUrlClickListener() {
                @Override
                public void OnUrlClick(View view, String uri) {
                    callClick(uri);
                }
            } : mListener), startIndex, endIndex, 0);
        }
        textView.setText(spannableString);
    }

    /**
     * On the listener path, taps are throttled by ClickUtil and the listener gets a null view. The
     * QRCodeDealManager path is not throttled in this method.
     */
    private void callClick(String url) {
        if (mListener != null) {
            if(!ClickUtil.isFastClickDefault()) {
                mListener.OnUrlClick(null, url);
            }
        } else {
            QRCodeDealManager.get().dealResult(url, context, false, null);
        }
    }

    /**
     * 设置textview中url可点击显示
     *
     * @param tv
     */
    public void setTextUrlClick(TextView tv, OnUrlClickListener listener, boolean hideUrl) {
        // The listener is stored before the null check, so even a null view replaces any earlier
        // listener.
        mListener = listener;
        if (tv == null) {
            return;
        }
        if (hideUrl) {
            setTextViewHideUrl(tv);
        } else {
            setTextCommonShowUrl(tv);
        }
        tv.setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    public static class MyURLSpan extends ClickableSpan {

        private String url;
        private OnUrlClickListener mListener;

        private Integer txtColor;

        public MyURLSpan(String url, Integer txtColor, OnUrlClickListener listener) {
            this.url = url;
            mListener = listener;
            this.txtColor = txtColor;
        }

        @Override
        public void onClick(View view) {
            PalLog.d("TextUrlClickUtil", "onClick");
            // Taps are dropped when ClickUtil reports a fast repeat click, and ignored when there
            // is no listener.
            if (mListener != null && !ClickUtil.isFastClickDefault()) {
                mListener.OnUrlClick(view, url);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            // A null color falls back to blue; the underline is always turned off.
            if(this.txtColor != null){
                ds.setColor(this.txtColor);
            }else{
                ds.setColor(Color.BLUE);
            }
            ds.setUnderlineText(false);

        }
    }
}
