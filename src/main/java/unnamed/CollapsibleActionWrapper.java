/*
 * FrameLayout that hosts a single child view and keeps it as a CollapsibleActionView; the
 * constructor's cast throws ClassCastException for any other view.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionWrapper extends FrameLayout implements CollapsibleActionHolder {
    public final CollapsibleActionView collapsibleView;

    public CollapsibleActionWrapper(View view) {
        super(view.getContext());
        this.collapsibleView = (CollapsibleActionView) view;
        addView(view);
    }
}
