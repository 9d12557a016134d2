// Stand-in for com.applikeysolutions.cosmocalendar.view.CalendarView (CosmoCalendar): month calendar.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.model.Month;
import com.applikeysolutions.cosmocalendar.selection.BaseSelectionManager;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one month at a time: a header with the month name between previous/next arrows, the
 * weekday names (Sunday first) and a six-week grid. Tapping an arrow, or swiping along the
 * calendar orientation (0 horizontal, 1 vertical), moves to another month and reports it.
 * Tapping a day toggles it in the selection (selection type 0 single, 1 or 2 multiple, 3 none);
 * selected days are filled, connected days are written in their colour with a dot below.
 */
public class CalendarView extends View {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SELECTION_SINGLE = 0;
    public static final int SELECTION_MULTIPLE = 1;
    public static final int SELECTION_RANGE = 2;
    public static final int SELECTION_NONE = 3;

    private int orientation = HORIZONTAL;
    private int selectionType = SELECTION_SINGLE;
    private BaseSelectionManager selectionManager;
    private final List<ConnectedDays> connectedDays = new ArrayList<>();
    private OnMonthChangeListener onMonthChangeListener;

    /** First day of the shown month. */
    private final Calendar shownMonth = Calendar.getInstance();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestureDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        shownMonth.set(Calendar.HOUR_OF_DAY, 0);
        shownMonth.set(Calendar.MINUTE, 0);
        shownMonth.set(Calendar.SECOND, 0);
        shownMonth.set(Calendar.MILLISECOND, 0);
        selectionManager = new BaseSelectionManager(false, this::invalidate);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        selectedPaint.setColor(Color.rgb(33, 150, 243));
        todayPaint.setStyle(Paint.Style.STROKE);
        todayPaint.setStrokeWidth(1 * density);
        todayPaint.setColor(Color.rgb(33, 150, 243));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                float min = 40 * density;
                // In this stub a fling jumps exactly one month and nothing scrolls. CosmoCalendar
                // instead scrolls its months in a list.
                if (orientation == HORIZONTAL && Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > min) {
                    changeMonth(dx < 0 ? 1 : -1);
                    return true;
                }
                if (orientation == VERTICAL && Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > min) {
                    changeMonth(dy < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    public void setCalendarOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
        // The range type gets the same multiple-mode manager as the multiple type, so each tapped
        // day toggles on its own and the days between two taps are never filled in.
        // CosmoCalendar's range mode differs: it selects every day from a start day to an end day.
        selectionManager = new BaseSelectionManager(
                selectionType == SELECTION_MULTIPLE || selectionType == SELECTION_RANGE, this::invalidate);
        invalidate();
    }

    public BaseSelectionManager getSelectionManager() {
        return selectionManager;
    }

    /** The selected days at midnight, earliest first. */
    public List<Calendar> getSelectedDates() {
        List<Calendar> dates = new ArrayList<>();
        for (Day day : selectionManager.getSelectedDays()) {
            dates.add(day.getCalendar());
        }
        Collections.sort(dates);
        return dates;
    }

    public void addConnectedDays(ConnectedDays days) {
        if (days != null && !connectedDays.contains(days)) {
            connectedDays.add(days);
        }
        invalidate();
    }

    public void clearConnectedDays() {
        connectedDays.clear();
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    private void changeMonth(int delta) {
        shownMonth.add(Calendar.MONTH, delta);
        invalidate();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChanged(new Month(new Day(shownMonth)));
        }
    }

    private float headerHeight() {
        return 48 * density;
    }

    private float weekHeight() {
        return 28 * density;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom() - headerHeight() - weekHeight()) / 6f;
    }

    /** The date drawn in a grid cell (row 0..5, column 0..6). */
    private Calendar dateAt(int row, int column) {
        Calendar c = (Calendar) shownMonth.clone();
        int offset = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        c.add(Calendar.DAY_OF_MONTH, row * 7 + column - offset);
        return c;
    }

    private void onTap(float x, float y) {
        float top = getPaddingTop();
        if (y < top + headerHeight()) {
            if (x < getPaddingLeft() + 48 * density) {
                changeMonth(-1);
            } else if (x > getWidth() - getPaddingRight() - 48 * density) {
                changeMonth(1);
            }
            return;
        }
        float gridTop = top + headerHeight() + weekHeight();
        if (y < gridTop || selectionType == SELECTION_NONE) {
            return;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - gridTop) / cellHeight());
        if (column < 0 || column > 6 || row < 0 || row > 5) {
            return;
        }
        Calendar date = dateAt(row, column);
        if (date.get(Calendar.MONTH) != shownMonth.get(Calendar.MONTH)) {
            return;
        }
        selectionManager.toggleDay(new Day(date));
        performClick();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (7 * 44 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (headerHeight() + weekHeight() + 6 * 40 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float cw = cellWidth();
        float ch = cellHeight();

        // Header: arrows and month name.
        float headerBase = top + headerHeight() / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
        canvas.drawText(new Month(new Day(shownMonth)).getMonthName(), (left + right) / 2, headerBase, textPaint);
        textPaint.setFakeBoldText(false);
        textPaint.setColor(Color.rgb(33, 150, 243));
        canvas.drawText("<", left + 24 * density, headerBase, textPaint);
        canvas.drawText(">", right - 24 * density, headerBase, textPaint);

        // Weekday names, Sunday first.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        textPaint.setColor(Color.GRAY);
        float weekBase = top + headerHeight() + weekHeight() / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(names[Calendar.SUNDAY + i], left + cw * (i + 0.5f), weekBase, textPaint);
        }

        Map<Day, Integer> marked = connectedDayColours();
        Day today = new Day(Calendar.getInstance());
        float gridTop = top + headerHeight() + weekHeight();
        float radius = Math.min(cw, ch) * 0.4f;
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 7; column++) {
                Calendar date = dateAt(row, column);
                if (date.get(Calendar.MONTH) != shownMonth.get(Calendar.MONTH)) {
                    continue;
                }
                Day day = new Day(date);
                float cx = left + cw * (column + 0.5f);
                float cy = gridTop + ch * (row + 0.5f);
                boolean selected = selectionManager.isDaySelected(day);
                if (selected) {
                    canvas.drawCircle(cx, cy, radius, selectedPaint);
                } else if (day.equals(today)) {
                    canvas.drawCircle(cx, cy, radius, todayPaint);
                }
                Integer mark = marked.get(day);
                int weekday = date.get(Calendar.DAY_OF_WEEK);
                int colour = selected ? Color.WHITE
                        : mark != null ? mark
                        : (weekday == Calendar.SUNDAY || weekday == Calendar.SATURDAY) ? Color.rgb(200, 60, 60)
                        : Color.BLACK;
                textPaint.setColor(colour);
                canvas.drawText(String.valueOf(day.getDayNumber()), cx,
                        cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                if (mark != null) {
                    dotPaint.setColor(selected ? Color.WHITE : mark);
                    canvas.drawCircle(cx, cy + radius * 0.7f, 2 * density, dotPaint);
                }
            }
        }
    }

    /** Each marked day of the connected sets with its text colour (weekend colour on weekends). */
    private Map<Day, Integer> connectedDayColours() {
        Map<Day, Integer> marked = new HashMap<>();
        Calendar c = Calendar.getInstance();
        for (ConnectedDays set : connectedDays) {
            if (set.getDays() == null) {
                continue;
            }
            for (Long millis : set.getDays()) {
                if (millis == null) {
                    continue;
                }
                c.setTimeInMillis(millis);
                int weekday = c.get(Calendar.DAY_OF_WEEK);
                boolean weekend = weekday == Calendar.SUNDAY || weekday == Calendar.SATURDAY;
                marked.put(new Day(c), weekend ? set.getWeekendDayTextColor() : set.getTextColor());
            }
        }
        return marked;
    }
}
