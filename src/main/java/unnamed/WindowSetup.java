// The helpers the code calls on WindowSetup: edge-to-edge for an activity
// (androidx EdgeToEdge + system-bar padding on the content view), a scale-on-press touch effect,
// and kotlin.io.CloseableKt.closeFinally.
package unnamed;

import android.app.Activity;
import android.graphics.Insets;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.WindowCompat;

import java.io.Closeable;

public final class WindowSetup {
    /**
     * One listener is shared by every view passed to applyClickEffect. It keeps no per-view state,
     * so a single instance can serve all of them.
     */
    private static final View.OnTouchListener PRESS_EFFECT = (view, event) -> {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press shrinks the view to 96% over 80 ms, and release restores full size over
                // 120 ms. CANCEL is handled too, so the view does not stay shrunk when a parent
                // takes over the gesture.
                view.animate().scaleX(0.96f).scaleY(0.96f).setDuration(80L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(120L).start();
                break;
            default:
                break;
        }
        // Not consumed, so the view's click listener still runs.
        return false;
    };

    /**
     * Draws the activity behind the system bars and pads its content view (the layout given to
     * setContentView) by the system-bar insets on top of the layout's own padding.
     */
    public static void setUpWindow(Activity activity) {
        // Lets the content draw under the status and navigation bars. The padding set below then
        // keeps it clear of them.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The layout's own padding is captured once, outside the listener. Each inset dispatch
        // therefore adds the bar sizes to this base rather than to padding already added. For
        // example, top 16 plus a 24 px status bar gives 40 on every dispatch.
        final int left = content.getPaddingLeft();
        final int top = content.getPaddingTop();
        final int right = content.getPaddingRight();
        final int bottom = content.getPaddingBottom();
        content.setOnApplyWindowInsetsListener((view, insets) -> {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            view.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Asks for a new inset pass, because the listener may have been attached after insets were
        // already dispatched.
        content.requestApplyInsets();
    }

    /** Shrinks the view slightly while it is pressed. */
    public static void applyClickEffect(View view) {
        view.setOnTouchListener(PRESS_EFFECT);
    }

    /** Closes after a failure; an error from close() is added to the failure as suppressed. */
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        // A null closeable has nothing to close. Returning early avoids an exception that would
        // hide the original failure.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            // cause must be non-null here. The close error is recorded but not thrown, so the
            // original failure remains the one that propagates.
            cause.addSuppressed(closeError);
        }
    }
}
