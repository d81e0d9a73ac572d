// The insets lambda MainActivity gives the bottom navigation
// (androidx.core.view.OnApplyWindowInsetsListener): bottom margin = the layout's base margin + the
// system-bar bottom inset.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The base margin is fixed when the listener is created, so each new inset is added to the same
 * starting value and margins do not pile up.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int baseBottom;

    public InsetsListener(int baseBottom) {
        this.baseBottom = baseBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For example, a base of 16 px and a bottom bar of 48 px give a bottomMargin of 64 px.
        params.bottomMargin = baseBottom + bottom;
        // setLayoutParams is needed so the new margin triggers a layout pass.
        view.setLayoutParams(params);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
