// The insets lambda PomodoroActivity gives its root (View.OnApplyWindowInsetsListener):
// top/bottom padding = the layout's base padding + the system-bar insets.
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Adds the bar insets to base paddings fixed at creation, so padding does not grow with each
 * dispatch.
 */
public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final int baseTop;
    public final int baseBottom;

    public InsetsPaddingListener(int baseTop, int baseBottom) {
        this.baseTop = baseTop;
        this.baseBottom = baseBottom;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        // Left and right padding keep their current values. For example, a base top of 24 with a
        // 40 px status bar gives a top padding of 64.
        view.setPadding(view.getPaddingLeft(), baseTop + bars.top, view.getPaddingRight(), baseBottom + bars.bottom);
        // The insets are returned as received, without consuming them.
        return insets;
    }
}
