/*
 * Draws a circular progress ring: a full track, an arc for progress that starts at the top and
 * runs clockwise, and a dot at the arc's end. progress is a public field read on every draw, and a
 * value of 1 sweeps the whole circle. Setting the field does not redraw the view, so a change
 * shows only after invalidate().
 */
package com.tortalor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PomodoroCircleView extends View {
    public final RectF arcRect;
    public final Paint dotPaint;
    public float progress;
    public final Paint progressPaint;
    public final Paint trackPaint;

    public PomodoroCircleView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    public PomodoroCircleView(Context context) {
        this(context, null, 2, null);
    }

    public PomodoroCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.arcRect = new RectF();
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12.0F);
        paint.setColor(Color.parseColor("#E0E0E0"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12.0F);
        paint.setColor(Color.parseColor("#FF6B6B"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint = paint;
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF6B6B"));
        this.dotPaint = paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the 12 px stroke keeps the stroke inside the bounds; a 200 px
        // view gets an oval from 6 to 194.
        float stroke = trackPaint.getStrokeWidth() / 2.0F;
        arcRect.set(stroke, stroke, (float) getWidth() - stroke, (float) getHeight() - stroke);
        canvas.drawArc(arcRect, 0.0F, 360.0F, false, trackPaint);
        float sweep = progress * 360.0F;
        // Canvas angles run clockwise from the right-hand side, so starting at -90 puts zero
        // progress at the top, and 0.25 sweeps 90 degrees to the right.
        canvas.drawArc(arcRect, -90.0F, sweep, false, progressPaint);
        // Below 1% progress the dot is skipped, so no lone dot appears at the top.
        if (progress > 0.01F) {
            double angleRad = Math.toRadians(-90.0F + sweep);
            // The dot uses separate horizontal and vertical radii, so it stays on the stroke when
            // the view is not square.
            float cx = (float) ((double) (getWidth() / 2.0F) + (double) (getWidth() / 2.0F - stroke) * Math.cos(angleRad));
            float cy = (float) ((double) (getHeight() / 2.0F) + (double) (getHeight() / 2.0F - stroke) * Math.sin(angleRad));
            canvas.drawCircle(cx, cy, 8.0F, dotPaint);
        }
    }
}
