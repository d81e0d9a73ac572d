/*
 * Adds seek-bar styling on top of the base attribute loading. It reads an override for the bar's
 * thumb, a second drawable kept in the thumb field, and an optional tint list and tint mode for
 * that drawable. updateTint applies the tint to it, and drawTicks paints it at every step of the
 * bar's range.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tortalor.app.R;

import java.util.WeakHashMap;

public final class TintedSeekBarHelper extends OrderStore {

    public final SeekBarView seekBar;
    public Drawable thumb;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean hasTint = false;
    public boolean hasTintMode = false;

    public TintedSeekBarHelper(SeekBarView view) {
        super(view);
        this.seekBar = view;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // Both the base load and the styled lookup use the seek bar style attribute as their
        // default.
        super.loadFromAttributes(attrs, R.attr.seekBarStyle);
        Context context = seekBar.getContext();
        TypedArrayWrapper a = TypedArrayWrapper.obtainStyledAttributes(context, attrs, SeekBarStyleable.APP_COMPAT_SEEK_BAR, R.attr.seekBarStyle);
        TypedArray typedArray = (TypedArray) a.typedArray;
        WeakHashMap animatorMap = ViewCompatRegistry.animatorMap;
        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), SeekBarStyleable.APP_COMPAT_SEEK_BAR, attrs, typedArray, R.attr.seekBarStyle, 0);
        // Index 0 replaces the bar's own thumb only when it is present; index 1 feeds the thumb
        // field.
        Drawable drawable = a.getDrawableIfKnown(0);
        if (drawable != null) seekBar.setThumb(drawable);
        Drawable newThumb = a.getDrawable(1);
        Drawable oldThumb = thumb;
        // Clearing the old drawable's callback stops it from invalidating the bar once it has been
        // replaced.
        if (oldThumb != null) oldThumb.setCallback(null);
        thumb = newThumb;
        if (newThumb != null) {
            newThumb.setCallback(seekBar);
            newThumb.setLayoutDirection(seekBar.getLayoutDirection());
            if (newThumb.isStateful()) newThumb.setState(seekBar.getDrawableState());
            updateTint();
        }
        seekBar.invalidate();
        // Tint values are read after the first updateTint call, so the final call after recycling
        // is the one that applies them.
        if (typedArray.hasValue(3)) {
            tintMode = PorterDuffParser.parseTintMode(typedArray.getInt(3, -1), tintMode);
            hasTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            tintList = a.getColorStateList(2);
            hasTint = true;
        }
        a.recycle();
        updateTint();
    }

    public final void updateTint() {
        if (thumb != null && (hasTint || hasTintMode)) {
            // Mutating first keeps the tint from reaching other users of the same drawable state.
            thumb = thumb.mutate();
            if (hasTint) {
                thumb.setTintList(tintList);
            }
            if (hasTintMode) {
                thumb.setTintMode(tintMode);
            }
            if (thumb.isStateful()) {
                thumb.setState(seekBar.getDrawableState());
            }
        }
    }

    public final void drawTicks(Canvas canvas) {
        if (thumb != null) {
            int count = seekBar.getMax();
            // A max of 0 or 1 draws nothing.
            if (count > 1) {
                int thumbWidth = thumb.getIntrinsicWidth();
                int thumbHeight = thumb.getIntrinsicHeight();
                // A missing intrinsic size, reported as -1, falls back to a half-extent of 1.
                int i = thumbWidth >= 0 ? thumbWidth / 2 : 1;
                int tickHeight = thumbHeight >= 0 ? thumbHeight / 2 : 1;
                thumb.setBounds(-i, -tickHeight, i, tickHeight);
                // Ticks spread over the padded width: a width of 300 with padding 10 on each side
                // and max 4 gives spacing 70 and five copies at x 10, 80, 150, 220 and 290.
                float spacing = ((float) ((seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight())) / ((float) count);
                int saveCount = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i2 = 0; i2 <= count; i2++) {
                    thumb.draw(canvas);
                    canvas.translate(spacing, 0.0f);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

}
