/*
 * Keeps a view visually in place while the soft keyboard animates and then eases it to its new
 * layout position. onTransitionPrepare records the view's screen Y before the layout changes.
 * onStart measures the Y after the change and offsets the view by the difference, and onProgress
 * shrinks that offset to zero using the keyboard animation's interpolated fraction.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;

import java.util.List;

public final class InsetsAnimationCallback extends InsetsCallbackBase {

    public final View view;
    public final int[] location = new int[2];
    public int startY, translationY;

    public InsetsAnimationCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onTransitionStart(InsetsAnimation animation) {
        view.setTranslationY(0);
    }

    @Override
    public final void onTransitionPrepare(InsetsAnimation animation) {
        view.getLocationOnScreen(location);
        startY = location[1];
    }

    @Override
    public final ConfigOptions onProgress(ConfigOptions insets,
                                    List runningAnimations) {
        for (InsetsAnimation animation : (List<InsetsAnimation>) runningAnimations) {
            // 8 is the IME inset type mask
            if ((((WindowInsetsAnimation) animation.impl.animation).getTypeMask() & 8) != 0) {
                float t = MathUtils.lerp(translationY, 0, ((WindowInsetsAnimation) animation.impl.animation).getInterpolatedFraction());
                view.setTranslationY(t);
                break;
            }
        }
        return insets;
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(InsetsAnimation animation,
                                  WindowInsetsAnimation.Bounds endState) {
        view.getLocationOnScreen(location);
        int currEndY = location[1];
        // For example, a start Y of 1200 and an end Y of 800 give an offset of 400, which drops to
        // 200 at a fraction of 0.5.
        translationY = startY - currEndY;
        view.setTranslationY(translationY);
        return endState;
    }

}
