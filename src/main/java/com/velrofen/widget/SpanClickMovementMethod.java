/*
 * Makes ClickableSpans in a TextView respond to taps and passes taps that miss every span to the
 * nearest clicking ancestor. onTouchEvent finds the span under the finger, and
 * triggerAncestorClick climbs the parent chain when none is hit.
 */
package com.velrofen.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class SpanClickMovementMethod extends LinkMovementMethod {


    private static SpanClickMovementMethod instance;

    private boolean triggerAncestorClick(View view) {
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        // Walks up until a parent has click listeners and returns its callOnClick result; a
        // non-ViewGroup parent ends the walk with false.
        return viewGroup.hasOnClickListeners() ? viewGroup.callOnClick() : triggerAncestorClick(viewGroup);
    }

    public static SpanClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanClickMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point into layout coordinates by removing padding and adding
            // scroll, so the offset lookup matches the text under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Only the first span at the offset fires, and only on ACTION_UP; ACTION_DOWN
                    // over a span returns true without firing.
                    link[0].onClick(widget);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A TextView with its own click listener is left to handle the tap, and false is
                // returned.
                if (!widget.hasOnClickListeners()) {
                    return triggerAncestorClick(widget);
                }
            }
        }
        return false;
    }
}
