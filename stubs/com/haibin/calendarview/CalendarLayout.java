// Stand-in for haibin's CalendarLayout (com.haibin.calendarview.CalendarLayout): a vertical layout holding a
// CalendarView above content. A drag up shrinks the calendar to the selected week, a drag down opens the whole
// month again, unless the interceptor listener says the content takes that drag itself.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private final int touchSlop;
    private CalendarView calendarView;
    private boolean expanded = true;
    private float downX;
    private float downY;
    private OnExpandListener expandListener;
    private EventInterceptorListener interceptorListener;

    public interface OnExpandListener {
        void onExpand(boolean isExpand);
    }

    /** Tells whether the content under a touch takes a vertical drag itself. */
    public interface EventInterceptorListener {
        /** True when the content scrolls on a downward drag here, so the month is not opened. */
        boolean childConsumesDownScroll(MotionEvent event);

        /** True when the content scrolls on an upward drag here, so the month is not shrunk. */
        boolean childConsumesUpScroll(MotionEvent event);
    }

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        calendarView = findCalendarView(this);
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    public void setmEventInterceptorListener(EventInterceptorListener listener) {
        interceptorListener = listener;
    }

    public boolean isExpand() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void shrink() {
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        if (expanded == expand || calendarView == null) {
            return;
        }
        expanded = expand;
        calendarView.setWeekMode(!expand);
        if (expandListener != null) {
            expandListener.onExpand(expand);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
                    return false;
                }
                if (dy < 0) {
                    return expanded && (interceptorListener == null || !interceptorListener.childConsumesUpScroll(ev));
                }
                return !expanded && (interceptorListener == null || !interceptorListener.childConsumesDownScroll(ev));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setExpanded(event.getY() > downY);
        }
        return true;
    }
}
