// Stand-in for haibin's CalendarView (com.haibin.calendarview.CalendarView): a month grid (or, when its
// CalendarLayout shrinks it, the one week row of the selected day) under weekday names. A tap selects a day;
// a horizontal fling turns to the next or previous month (week); marked days get a dot under their number.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the whole month or week grid itself in one View and turns a page by moving the selected
 * day, unlike the library's CalendarView, a FrameLayout whose month and week pagers slide.
 */
public class CalendarView extends View {
    private static final int ACCENT = Color.parseColor("#526AFF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int headerHeight;
    private final int rowHeight;
    private final GestureDetector gestureDetector;
    private final java.util.Calendar selected = java.util.Calendar.getInstance();
    private final List<Calendar> schemes = new ArrayList<>();
    private boolean weekMode;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * No styling attributes are read here: the header and row heights are fixed at 30dp and 44dp,
     * while the library takes the calendar height from its XML attributes.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (30 * density);
        rowHeight = (int) (44 * density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                java.util.Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    select(day, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                java.util.Calendar day = (java.util.Calendar) selected.clone();
                // The page changes at once, with no slide, unlike the library's pagers.
                day.add(weekMode ? java.util.Calendar.WEEK_OF_YEAR : java.util.Calendar.MONTH, velocityX < 0 ? 1 : -1);
                select(day, false);
                return true;
            }
        });
    }

    /** As the library does, tells the listener at once of the day selected now (today, when it opens). */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        select(selected, false);
    }

    /** Shows and selects the day (month counted from 1), telling the listener it was not a tap. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // smoothScroll is ignored, so the day is shown at once, unlike the library, which can
        // animate its pager to it.
        java.util.Calendar target = java.util.Calendar.getInstance();
        target.clear();
        target.set(year, month - 1, day);
        select(target, false);
    }

    /** Marks the given days with a dot. */
    public void setSchemeDate(List<Calendar> marks) {
        schemes.clear();
        schemes.addAll(marks);
        invalidate();
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    private void select(java.util.Calendar day, boolean isClick) {
        boolean monthChanged = day.get(java.util.Calendar.YEAR) != selected.get(java.util.Calendar.YEAR)
                || day.get(java.util.Calendar.MONTH) != selected.get(java.util.Calendar.MONTH);
        selected.setTimeInMillis(day.getTimeInMillis());
        if (monthChanged) {
            requestLayout();
        }
        invalidate();
        if (listener != null) {
            Calendar calendar = new Calendar();
            calendar.setYear(selected.get(java.util.Calendar.YEAR));
            calendar.setMonth(selected.get(java.util.Calendar.MONTH) + 1);
            calendar.setDay(selected.get(java.util.Calendar.DAY_OF_MONTH));
            listener.onDateSelected(calendar, isClick);
        }
    }

    // The first day shown in the grid: the Sunday on or before the 1st of the month, or of the selected week.
    private java.util.Calendar firstShownDay() {
        java.util.Calendar first = (java.util.Calendar) selected.clone();
        if (!weekMode) {
            first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        // Weeks always start on Sunday in this stub, while the library lets the first weekday be
        // set.
        first.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - first.get(java.util.Calendar.DAY_OF_WEEK));
        return first;
    }

    private int rows() {
        if (weekMode) {
            return 1;
        }
        java.util.Calendar first = (java.util.Calendar) selected.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int cells = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + selected.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return (cells + 6) / 7;
    }

    private java.util.Calendar dayAt(float x, float y) {
        if (y < headerHeight || getWidth() == 0) {
            return null;
        }
        int row = (int) ((y - headerHeight) / rowHeight);
        int column = (int) (x / (getWidth() / 7f));
        if (row >= rows() || column > 6) {
            return null;
        }
        java.util.Calendar day = firstShownDay();
        day.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column);
        if (!weekMode && day.get(java.util.Calendar.MONTH) != selected.get(java.util.Calendar.MONTH)) {
            return null;
        }
        return day;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                headerHeight + rows() * rowHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        paint.setColor(Color.GRAY);
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[java.util.Calendar.SUNDAY + i], cellWidth * (i + 0.5f), headerHeight * 0.65f, paint);
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar day = firstShownDay();
        paint.setTextSize(15 * density);
        for (int row = 0; row < rows(); row++) {
            for (int column = 0; column < 7; column++, day.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
                boolean inMonth = day.get(java.util.Calendar.MONTH) == selected.get(java.util.Calendar.MONTH);
                if (!weekMode && !inMonth) {
                    continue;
                }
                float cx = cellWidth * (column + 0.5f);
                float cy = headerHeight + rowHeight * (row + 0.5f);
                boolean isSelected = sameDay(day, selected);
                if (isSelected) {
                    paint.setColor(ACCENT);
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, paint);
                }
                paint.setColor(isSelected ? Color.WHITE : sameDay(day, today) ? ACCENT : inMonth ? Color.BLACK : Color.GRAY);
                canvas.drawText(String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)), cx, cy + 5 * density, paint);
                Calendar mark = scheme(day);
                if (mark != null) {
                    paint.setColor(isSelected ? Color.WHITE : mark.getPointColor() != 0 ? mark.getPointColor() : ACCENT);
                    canvas.drawCircle(cx, cy + 13 * density, 2 * density, paint);
                }
            }
        }
    }

    private static boolean sameDay(java.util.Calendar a, java.util.Calendar b) {
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR)
                && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR);
    }

    private Calendar scheme(java.util.Calendar day) {
        for (Calendar mark : schemes) {
            if (mark.getYear() == day.get(java.util.Calendar.YEAR) && mark.getMonth() == day.get(java.util.Calendar.MONTH) + 1
                    && mark.getDay() == day.get(java.util.Calendar.DAY_OF_MONTH)) {
                return mark;
            }
        }
        return null;
    }
}
