/*
 * Layout listener that posts a DispatchRunnable carrying the carousel to the view's queue whenever
 * the observed view's size changes.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager carousel;

    public CarouselLayoutListener(CarouselLayoutManager carouselLayoutManager) {
        this.carousel = carouselLayoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Compares old and new width (right minus left) and height (bottom minus top); a pure
        // move, such as 0..100 to 50..150, changes neither, so nothing is posted.
        if (i3 - i == i7 - i5 && i4 - i2 == i8 - i6) {
            return;
        }
        view.post(new DispatchRunnable(1, this.carousel));
    }
}
