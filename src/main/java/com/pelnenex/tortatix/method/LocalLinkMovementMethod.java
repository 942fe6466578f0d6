/*
 * Routes taps on clickable spans in a TextView. A down touch on a link selects the link's text and
 * records the time. An up touch on a link fires its onClick only if it comes within CLICK_DELAY ms
 * of that down. Taps on text with no link clear the selection and fall through to
 * LinkMovementMethod.
 */
package com.pelnenex.tortatix.method;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 实现含有url链接的文本的点击事件
 */

public class LocalLinkMovementMethod extends LinkMovementMethod {

    private static final long CLICK_DELAY = 500;
    private static LocalLinkMovementMethod sInstance;
    /**
     * Time of the last down on a link; getInstance hands out one instance, so every TextView using
     * it shares this value.
     */
    private long lastClickTime;


    public static LocalLinkMovementMethod getInstance() {


        if (sInstance == null) {
            sInstance = new LocalLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {

            // Maps the touch from view coordinates to layout coordinates: e.g. x 120 with 20 px
            // total left padding and scrollX 0 gives 100.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            if ( x > layout.getLineMax(line )) {
                // 触摸位置超出该行文字末尾时直接消费事件
                return true;
            }  ;

            // Spans covering the touched offset; only the first is used when several overlap.
            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long now = System.currentTimeMillis();
                    long pressDuration  = now - lastClickTime;
                    // E.g. a down at t=1000 and an up at t=1300 give 300 < 500 and click; an up at
                    // t=1600 is still consumed, but with no click.
                    if (pressDuration < CLICK_DELAY) {
                        link[0].onClick(textView);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(link[0]),
                            spannable.getSpanEnd(link[0]));

                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(spannable);
            }
        }
        return super.onTouchEvent(textView, spannable, event);
    }
}
