/*
 * Draws a seven-column bar chart, one column per weekday label, with each bar scaled against the
 * largest of the seven values. setData turns any input list into exactly seven entries and
 * triggers a redraw, and onDraw indexes that list up to 6, which both the constructor's zero list
 * and setData make safe. Paints and the reused rectangle are created once in the constructor, so
 * onDraw creates no Paint or RectF objects.
 */
package com.tortalor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BarChartView extends View {
    public final Paint backgroundPaint;
    public final Paint barPaint;
    public final RectF barRect;
    public final String[] dayLabels;
    public final Paint labelPaint;
    public List<Integer> values;
    public final Paint valuePaint;

    /**
     * Bit 2 of defaultsMask marks attrs as omitted, so it is replaced by null; the marker is
     * ignored.
     */
    public BarChartView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    public BarChartView(Context context) {
        this(context, null, 2, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Integer[] integerArray = new Integer[]{
                Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0),
                Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0)};
        this.values = CollectionsKt.listOf(integerArray);
        this.barRect = new RectF();
        this.dayLabels = new String[]{"\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d", "\u65e5"};
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded bars and the text.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF6B6B"));
        this.barPaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#F0F0F0"));
        this.backgroundPaint = paint;
        paint = new Paint(1);
        paint.setTextSize(28.0F);
        paint.setColor(Color.parseColor("#888888"));
        paint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint = paint;
        paint = new Paint(1);
        paint.setTextSize(24.0F);
        paint.setColor(Color.parseColor("#555555"));
        paint.setTextAlign(Paint.Align.CENTER);
        this.valuePaint = paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) getWidth();
        float height = (float) getHeight();
        // Each day gets an equal slot, and the bar fills the middle half of it: a 700 px wide view
        // gives 100 px slots and 50 px bars.
        float slotWidth = width / 7.0F;
        float barWidth = 0.5F * slotWidth;
        float chartTop = 32.0F;
        // The space between 32 px from the top and 48 px from the bottom holds the bars, leaving
        // room above for value text and below for the day label drawn at height - 8.
        float chartBottom = height - 48.0F;
        Integer maxOrNull = (Integer) CollectionsKt.maxOrNull(values);
        // A maximum below 1 (all values zero or negative) is raised to 1 so the division cannot be
        // by zero; every bar then has no positive height and only tracks are drawn.
        int maxValue = maxOrNull != null ? maxOrNull : 1;
        if (maxValue < 1) {
            maxValue = 1;
        }
        for (int i = 0; i < 7; i++) {
            float cx = ((float) i) * slotWidth + slotWidth / 2.0F;
            int value = ((Number) values.get(i)).intValue();
            // With a 200 px chart area and a maximum of 10, a value of 5 gives a 100 px bar.
            float barHeight = maxValue > 0 ? (value * (chartBottom - chartTop)) / (float) maxValue : 0.0F;
            float left = cx - barWidth / 2.0F;
            float right = cx + barWidth / 2.0F;
            barRect.set(left, chartTop, right, chartBottom);
            canvas.drawRoundRect(barRect, 8.0F, 8.0F, backgroundPaint);
            if (barHeight > 0.0F) {
                float barTop = chartBottom - barHeight;
                barRect.set(left, barTop, right, chartBottom);
                canvas.drawRoundRect(barRect, 8.0F, 8.0F, barPaint);
                if (value > 0) {
                    canvas.drawText(String.valueOf(value), cx, barTop - 8.0F, valuePaint);
                }
            }
            canvas.drawText(dayLabels[i], cx, height - 8.0F, labelPaint);
        }
    }

    public final void setData(List<Integer> list) {
        List<Integer> weekValues;
        // Longer lists keep only their first seven entries; shorter ones get trailing zeros, so
        // [3, 1] becomes [3, 1, 0, 0, 0, 0, 0].
        if (list.size() >= 7) {
            weekValues = CollectionsKt.take(list, 7);
        } else {
            // pad with zeros up to a full week
            int missing = 7 - list.size();
            ArrayList<Integer> zeros = new ArrayList<>(missing);
            for (int i = 0; i < missing; i++) {
                zeros.add(Integer.valueOf(0));
            }
            weekValues = CollectionsKt.plus(list, zeros);
        }

        this.values = weekValues;
        // The list reference is replaced rather than mutated, and invalidate schedules onDraw with
        // the new values.
        this.invalidate();
    }
}
