/*
 * Draws the current month as a Sunday-first grid under a seven-name header, filling the days
 * marked in flagData and ringing today's date. All geometry, colours and paints live in the shared
 * CalendarPainter. onSizeChanged writes the view size and screen density into it and calls
 * initPaints, and onDraw only reads them back. setFlagData swaps the marks and requests a redraw.
 */
package com.zalletix.projects.ui.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import java.util.Calendar;

/**
 * This month's calendar: weekday header, one cell per day, signed days filled with the accent
 * colour and today circled. Sizes and paints come from its CalendarPainter (getSurface()).
 */
public class CalendarView extends View {
    private CalendarPainter surface;
    /**
     * Captured once when the view is built, so both the drawn month and getYearAndmonth follow
     * this instant.
     */
    private Calendar today = Calendar.getInstance();
    /** Entry i is non-empty when day i + 1 of this month is signed. */
    private String[] flagData;

    public CalendarView(Context context) {
        super(context);
        surface = new CalendarPainter(this);
    }

    public CalendarPainter getSurface() {
        return surface;
    }

    public void setFlagData(String[] flagData) {
        this.flagData = flagData;
        invalidate();
    }

    /** Year and 1-based month without padding, e.g. "2024-3". */
    public String getYearAndmonth() {
        return today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        surface.width = w;
        surface.height = h;
        surface.strokeScale = getResources().getDisplayMetrics().density;
        surface.initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CalendarPainter p = surface;
        // Draws nothing while the painter has no line paint, which can be the case before
        // onSizeChanged has called initPaints.
        if (p.linePaint == null) return;
        for (int i = 0; i < 7; i++) {
            // Columns 0 and 6 are Sunday and Saturday, matching the Sunday-first offset computed
            // below.
            p.headerPaint.setColor(i == 0 || i == 6 ? p.weekendColor : p.textColor);
            float x = i * p.cellWidth + (p.cellWidth - p.headerPaint.measureText(p.weekDayNames[i])) / 2;
            canvas.drawText(p.weekDayNames[i], x, p.top + p.headerHeight * 0.65f, p.headerPaint);
        }
        canvas.drawPath(p.path, p.linePaint);
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a month starting on
        // Wednesday gives offset 3: day 1 lands in cell 3 (column 3, row 0) and day 5 in cell 7
        // (column 0, row 1).
        int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        float radius = Math.min(p.cellWidth, p.cellHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = (cell % 7 + 0.5f) * p.cellWidth;
            float cy = p.top + p.headerHeight + (cell / 7 + 0.5f) * p.cellHeight;
            // The length check lets a shorter flag array leave later days unmarked instead of
            // reading past its end.
            boolean signed = flagData != null && day <= flagData.length && !TextUtils.isEmpty(flagData[day - 1]);
            if (signed) {
                p.fillPaint.setColor(p.accentColor);
                canvas.drawCircle(cx, cy, radius, p.fillPaint);
            }
            if (day == today.get(Calendar.DAY_OF_MONTH)) {
                p.linePaint.setColor(p.highlightColor);
                canvas.drawCircle(cx, cy, radius, p.linePaint);
                // Restores the divider colour because the same paint draws the grid path on the
                // next frame.
                p.linePaint.setColor(p.dividerColor);
            }
            String text = String.valueOf(day);
            p.dayPaint.setColor(signed ? Color.WHITE : p.textColor);
            canvas.drawText(text, cx - p.dayPaint.measureText(text) / 2, cy + p.dayPaint.getTextSize() / 3, p.dayPaint);
        }
    }
}
