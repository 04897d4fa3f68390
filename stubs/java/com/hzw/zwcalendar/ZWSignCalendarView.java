/*
 * Stand-in for ZWCalendar's ZWSignCalendarView (com.hzw.zwcalendar, JitPack only): a sign-in
 * calendar that draws one month, marks the signed days (given as "yyyy-MM-dd"), steps to the next
 * month with showNextMonth() and the previous one with showPreviousMonth(), and tells its
 * DateListener the shown month and a tapped day.
 */
package com.hzw.zwcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ZWSignCalendarView extends View {

    public interface DateListener {
        void select(int year, int month, int date, int week);

        void change(int year, int month);
    }

    private final Calendar month = Calendar.getInstance();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Set<String> signRecords = new HashSet<>();
    private DateListener dateListener;

    public ZWSignCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        month.set(Calendar.DAY_OF_MONTH, 1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        signPaint.setColor(Color.parseColor("#FFB74D"));
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
        notifyChange();
    }

    public void setSignRecords(Set<String> signRecords) {
        this.signRecords = signRecords;
        invalidate();
    }

    /** Shows the next month. */
    public void showNextMonth() {
        month.add(Calendar.MONTH, 1);
        notifyChange();
    }

    /** Shows the previous month. */
    public void showPreviousMonth() {
        month.add(Calendar.MONTH, -1);
        notifyChange();
    }

    private void notifyChange() {
        invalidate();
        if (dateListener != null) {
            dateListener.change(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
        }
    }

    /** The column of the first day: Sunday first. */
    private int firstColumn() {
        return month.get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 6 / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int index = firstColumn() + day - 1;
            float cx = (index % 7 + 0.5f) * cell;
            float cy = (index / 7 + 0.5f) * cell;
            String date = String.format(Locale.US, "%d-%02d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day);
            boolean signed = signRecords.contains(date);
            if (signed) {
                canvas.drawCircle(cx, cy, cell * 0.4f, signPaint);
            }
            textPaint.setColor(signed ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float cell = getWidth() / 7f;
            int index = (int) (event.getY() / cell) * 7 + (int) (event.getX() / cell);
            int day = index - firstColumn() + 1;
            if (day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH) && dateListener != null) {
                dateListener.select(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day, index % 7);
            }
        }
        return true;
    }
}
