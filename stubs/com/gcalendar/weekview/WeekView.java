// Stand-in for the app's fork of a week view (com.gcalendar.weekview.WeekView): hour rows down the side and one
// column per visible day, with each day's timed events drawn as coloured blocks (overlapping ones side by side).
// It scrolls up and down through the 24 hours and steps a day left or right on a horizontal drag (or on swipe()
// when horizontal drags are turned off); taps report an event or the tapped empty half hour.
package com.gcalendar.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WeekView extends View {
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int hourHeight;
    private final int headerColumnPadding;
    private final int headColumn;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private final List<WeekViewEvent> events = new ArrayList<>();
    private final List<RectF> eventRects = new ArrayList<>();
    private final List<WeekViewEvent> drawnEvents = new ArrayList<>();
    private int numberOfVisibleDays = 1;
    private Calendar firstVisibleDay;
    private Calendar reportedDay;
    private float scrollOffset;
    private float dragX;
    private boolean horizontalDrag;
    private boolean disableHorizonScroll;
    private boolean hourLineXReported;
    private View shadow;
    private MonthLoader.MonthChangeListener monthChangeListener;
    private ScrollListener scrollListener;
    private EventClickListener eventClickListener;
    private EmptyViewClickListener emptyViewClickListener;
    private GestureScrollerListener gestureScrollerListener;
    private OnHourLinePositionXBackListener hourLinePositionXBackListener;

    public interface ScrollListener {
        void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay);
    }

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        /** time is the start of the tapped half hour, startHalfHourY its top edge in this view. */
        void onEmptyViewClicked(Calendar time, float startHalfHourY);
    }

    public interface GestureScrollerListener {
        /** Returning true keeps the week view from handling the touch. */
        boolean onDown(MotionEvent e);

        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }

    public interface OnHourLinePositionXBackListener {
        /** Reports the x where the hour lines start, right of the hour labels. */
        void onHourLinePositionX(int x);
    }

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        hourHeight = (int) (50 * density);
        headerColumnPadding = (int) (8 * density);
        textPaint.setTextSize(12 * density);
        headColumn = (int) textPaint.measureText("00:00") + 2 * headerColumnPadding;
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        firstVisibleDay = startOfDay(Calendar.getInstance());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (gestureScrollerListener != null) {
                    gestureScrollerListener.onScroll(e1, e2, distanceX, distanceY);
                }
                if (!horizontalDrag && e1 != null && Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())
                        && !disableHorizonScroll) {
                    horizontalDrag = true;
                }
                if (horizontalDrag) {
                    dragX = e1 == null ? 0 : e2.getX() - e1.getX();
                } else {
                    scrollTo(scrollOffset + distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gestureScrollerListener != null && gestureScrollerListener.onFling(e1, e2, velocityX, velocityY)) {
                    return true;
                }
                if (!horizontalDrag) {
                    scroller.fling(0, (int) scrollOffset, 0, (int) -velocityY, 0, 0, 0, maxScroll());
                    postInvalidateOnAnimation();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    private static Calendar startOfDay(Calendar day) {
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    public int getHeadColumn() {
        return headColumn;
    }

    public int getHourHeight() {
        return hourHeight;
    }

    public int getHeaderColumnPadding() {
        return headerColumnPadding;
    }

    public int getNumberOfVisibleDays() {
        return numberOfVisibleDays;
    }

    public void setNumberOfVisibleDays(int numberOfVisibleDays) {
        this.numberOfVisibleDays = numberOfVisibleDays;
        loadEvents();
    }

    /** A view shown while the hours are scrolled away from the top. */
    public void setshadow(View shadow) {
        this.shadow = shadow;
        updateShadow();
    }

    public void setDisableHorizonScroll(boolean disable) {
        disableHorizonScroll = disable;
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener listener) {
        monthChangeListener = listener;
        loadEvents();
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnEventClickListener(EventClickListener listener) {
        eventClickListener = listener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener listener) {
        emptyViewClickListener = listener;
    }

    public void setGestureScrollerListener(GestureScrollerListener listener) {
        gestureScrollerListener = listener;
    }

    public void setmOnHourLinePositionXBackListener(OnHourLinePositionXBackListener listener) {
        hourLinePositionXBackListener = listener;
        hourLineXReported = false;
        invalidate();
    }

    public boolean isScrolledToTop() {
        return scrollOffset <= 0;
    }

    /** Scrolls so that the given hour is at the top. */
    public void goToStartHour(int hour) {
        scrollTo(hour * hourHeight);
    }

    /** Scrolls so that the given hour is at the bottom. */
    public void goToEndHour(int hour) {
        scrollTo(hour * hourHeight - getHeight());
    }

    /** Shows the date as the first visible day and reloads its events. */
    public void goToDate(Calendar date) {
        showFirstDay(startOfDay(date));
    }

    /** Steps one day: to the day on the left (the day before) when left, as a drag to the right does, else the next. */
    public void swipe(boolean left) {
        Calendar day = (Calendar) firstVisibleDay.clone();
        day.add(Calendar.DAY_OF_MONTH, left ? -1 : 1);
        showFirstDay(day);
    }

    private void showFirstDay(Calendar day) {
        firstVisibleDay = day;
        loadEvents();
        post(this::reportFirstDay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this::reportFirstDay);
    }

    // As the library does once it shows a day, tells the scroll listener of the first visible day when it differs from
    // the one told last: first (once shown) with no old day, then on each change, once the caller's moves are done, so
    // views moved together (goToDate, swipe) each report the day they show once.
    private void reportFirstDay() {
        if (reportedDay == null || reportedDay.getTimeInMillis() != firstVisibleDay.getTimeInMillis()) {
            Calendar old = reportedDay;
            reportedDay = firstVisibleDay;
            if (scrollListener != null) {
                scrollListener.onFirstVisibleDayChanged((Calendar) reportedDay.clone(), old == null ? null : (Calendar) old.clone());
            }
        }
    }

    // Asks the listener again for the events of the months the visible days fall in.
    private void loadEvents() {
        events.clear();
        if (monthChangeListener != null) {
            Calendar last = (Calendar) firstVisibleDay.clone();
            last.add(Calendar.DAY_OF_MONTH, numberOfVisibleDays - 1);
            addMonth(firstVisibleDay);
            if (last.get(Calendar.MONTH) != firstVisibleDay.get(Calendar.MONTH)) {
                addMonth(last);
            }
        }
        invalidate();
    }

    private void addMonth(Calendar day) {
        List<? extends WeekViewEvent> month = monthChangeListener.onMonthChange(day.get(Calendar.YEAR), day.get(Calendar.MONTH));
        if (month != null) {
            events.addAll(month);
        }
    }

    private int maxScroll() {
        return Math.max(0, 24 * hourHeight - getHeight());
    }

    private void scrollTo(float offset) {
        scrollOffset = Math.max(0, Math.min(offset, maxScroll()));
        updateShadow();
        invalidate();
    }

    private void updateShadow() {
        if (shadow != null) {
            shadow.setVisibility(scrollOffset > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollTo(scrollOffset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            horizontalDrag = false;
            dragX = 0;
            if (gestureScrollerListener != null && gestureScrollerListener.onDown(event)) {
                return true;
            }
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && horizontalDrag) {
            if (Math.abs(dragX) > dayWidth() / 4) {
                swipe(dragX > 0);
            }
            horizontalDrag = false;
            dragX = 0;
            invalidate();
        }
        return handled;
    }

    private float dayWidth() {
        return (getWidth() - headColumn) / (float) Math.max(1, numberOfVisibleDays);
    }

    private void onTap(float x, float y) {
        for (int i = eventRects.size() - 1; i >= 0; i--) {
            if (eventRects.get(i).contains(x, y)) {
                if (eventClickListener != null) {
                    eventClickListener.onEventClick(drawnEvents.get(i), new RectF(eventRects.get(i)));
                }
                return;
            }
        }
        if (x < headColumn || emptyViewClickListener == null) {
            return;
        }
        int dayIndex = (int) ((x - headColumn) / dayWidth());
        int halfHour = (int) ((y + scrollOffset) / (hourHeight / 2f));
        Calendar time = (Calendar) firstVisibleDay.clone();
        time.add(Calendar.DAY_OF_MONTH, dayIndex);
        time.add(Calendar.MINUTE, halfHour * 30);
        emptyViewClickListener.onEmptyViewClicked(time, halfHour * (hourHeight / 2f) - scrollOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hourLinePositionXBackListener != null && !hourLineXReported) {
            hourLineXReported = true;
            hourLinePositionXBackListener.onHourLinePositionX(headColumn);
        }
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int hour = 0; hour <= 24; hour++) {
            float y = hour * hourHeight - scrollOffset;
            canvas.drawLine(headColumn, y, getWidth(), y, linePaint);
            if (hour < 24) {
                canvas.drawText(String.format("%02d:00", hour), headColumn - headerColumnPadding,
                        y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        canvas.save();
        canvas.clipRect(headColumn, 0, getWidth(), getHeight());
        canvas.translate(dragX, 0);
        eventRects.clear();
        drawnEvents.clear();
        for (int d = 0; d < numberOfVisibleDays; d++) {
            Calendar day = (Calendar) firstVisibleDay.clone();
            day.add(Calendar.DAY_OF_MONTH, d);
            drawDay(canvas, day, headColumn + d * dayWidth());
        }
        canvas.restore();
    }

    // Lays the day's events out in columns, so that overlapping events stand side by side, and draws them.
    private void drawDay(Canvas canvas, Calendar day, float left) {
        long dayStart = day.getTimeInMillis();
        long dayEnd = dayStart + 24L * 3600 * 1000;
        List<WeekViewEvent> dayEvents = new ArrayList<>();
        for (WeekViewEvent event : events) {
            if (!event.isAllDay() && event.getStartTime() != null && event.getEndTime() != null
                    && event.getStartTime().getTimeInMillis() < dayEnd && event.getEndTime().getTimeInMillis() > dayStart) {
                dayEvents.add(event);
            }
        }
        Collections.sort(dayEvents, (a, b) -> Long.compare(a.getStartTime().getTimeInMillis(), b.getStartTime().getTimeInMillis()));
        int groupStart = 0;
        long groupEnd = Long.MIN_VALUE;
        List<Long> columnEnds = new ArrayList<>();
        int[] columns = new int[dayEvents.size()];
        for (int i = 0; i <= dayEvents.size(); i++) {
            if (i == dayEvents.size() || dayEvents.get(i).getStartTime().getTimeInMillis() >= groupEnd) {
                for (int j = groupStart; j < i; j++) {
                    drawEvent(canvas, dayEvents.get(j), left, columns[j], columnEnds.size(), dayStart);
                }
                if (i == dayEvents.size()) {
                    break;
                }
                groupStart = i;
                columnEnds.clear();
            }
            WeekViewEvent event = dayEvents.get(i);
            int column = 0;
            while (column < columnEnds.size() && columnEnds.get(column) > event.getStartTime().getTimeInMillis()) {
                column++;
            }
            if (column == columnEnds.size()) {
                columnEnds.add(event.getEndTime().getTimeInMillis());
            } else {
                columnEnds.set(column, event.getEndTime().getTimeInMillis());
            }
            columns[i] = column;
            groupEnd = Math.max(i == groupStart ? Long.MIN_VALUE : groupEnd, event.getEndTime().getTimeInMillis());
        }
    }

    private void drawEvent(Canvas canvas, WeekViewEvent event, float dayLeft, int column, int columnCount, long dayStart) {
        float width = dayWidth() / columnCount;
        float minuteHeight = hourHeight / 60f;
        float top = Math.max(0, event.getStartTime().getTimeInMillis() - dayStart) / 60000f * minuteHeight - scrollOffset;
        float bottom = Math.min(24 * 60, (event.getEndTime().getTimeInMillis() - dayStart) / 60000f) * minuteHeight - scrollOffset;
        RectF rect = new RectF(dayLeft + column * width + density, top + density, dayLeft + (column + 1) * width - density, bottom);
        eventPaint.setColor(event.getColor() != 0 ? event.getColor() : Color.parseColor("#DDE3FF"));
        canvas.drawRoundRect(rect, 3 * density, 3 * density, eventPaint);
        float textLeft = rect.left + 4 * density;
        float textRight = rect.right - 4 * density;
        if (event.getHighLightIcon() != 0) {
            Drawable icon = getContext().getDrawable(event.getHighLightIcon());
            if (icon != null) {
                int size = (int) (12 * density);
                icon.setBounds((int) textRight - size, (int) rect.top + (int) (2 * density), (int) textRight,
                        (int) rect.top + (int) (2 * density) + size);
                icon.draw(canvas);
                textRight -= size + 2 * density;
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(event.getTextColor() != 0 ? event.getTextColor() : Color.BLACK);
        float lineHeight = textPaint.getTextSize() * 1.2f;
        float y = rect.top + lineHeight;
        for (String line : new String[]{event.getName(), event.getLocation()}) {
            if (!TextUtils.isEmpty(line) && y <= rect.bottom && textRight > textLeft) {
                CharSequence text = TextUtils.ellipsize(line, new android.text.TextPaint(textPaint), textRight - textLeft,
                        TextUtils.TruncateAt.END);
                canvas.drawText(text, 0, text.length(), textLeft, y, textPaint);
                y += lineHeight;
            }
        }
        // Shifted by the running horizontal drag, as the canvas is.
        eventRects.add(new RectF(rect.left + dragX, rect.top, rect.right + dragX, rect.bottom));
        drawnEvents.add(event);
    }
}
