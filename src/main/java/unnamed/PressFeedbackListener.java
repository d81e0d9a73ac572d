/*
 * Touch listener that scales its target view down on press and back up on release or cancel, using
 * short view property animations.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for a Profile row or header: shrinks the view slightly while a finger is down
 * and springs back on release or cancel. It never consumes the event, so clicks still arrive.
 */
public final class PressFeedbackListener implements View.OnTouchListener {
    /**
     * May be a different view from the touched view v, so the finger can land on one view while
     * another shrinks.
     */
    public final View target;

    public PressFeedbackListener(View target) {
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each animate() call replaces a running scale animation on the same properties,
                // so a quick tap reverses from the current scale without a jump.
                this.target.animate().scaleX(0.97f).scaleY(0.97f).setDuration(90L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.target.animate().scaleX(1f).scaleY(1f).setDuration(160L).start();
                break;
            default:
                break;
        }
        return false;
    }
}
