/*
 * Animates a side sheet's margin from startValue down to 0. On every animation frame the animated
 * fraction picks a value between the two, the sheet's delegate writes it into the layout params,
 * and the content view is asked to lay out again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int startValue;
    public final View content;
    public final SideSheetBehavior sheet;
    public final ViewGroup.MarginLayoutParams params;

    public SideSheetAnimatorListener(SideSheetBehavior sheet, ViewGroup.MarginLayoutParams params, int startValue, View content)
    {
        this.sheet = sheet;
        this.params = params;
        this.startValue = startValue;
        this.content = content;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        SideSheetBehavior sheet = this.sheet;
        SideSheetViewModel delegate = sheet.sheetDelegate;
        float f = animation.getAnimatedFraction();
        int lerp = AnimMath.lerp(startValue, 0, f);
        ViewGroup.MarginLayoutParams marginLayoutParams = params;
        delegate.updateMargins(marginLayoutParams, lerp);
        // Without requestLayout, the changed margin params would not take effect until some other
        // layout pass.
        content.requestLayout();
    }
}
