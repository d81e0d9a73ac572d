// The insets lambda MainActivity gives the bottom navigation
// (View.OnApplyWindowInsetsListener): bottom margin = the layout's base margin + the system-bar
// bottom inset.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int baseBottom;

    public InsetsListener(int baseBottom) {
        this.baseBottom = baseBottom;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int bottom = insets.getInsets(WindowInsets.Type.systemBars()).bottom;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = baseBottom + bottom;
        view.setLayoutParams(params);
        return insets;
    }
}
