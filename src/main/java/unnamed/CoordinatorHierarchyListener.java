/*
 * Relays the child add and remove events of a CoordinatorLayout to the listener held in its D
 * field, calling p(2) on the layout before relaying a removal.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorHierarchyListener(final CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(final View parent, final View child) {
        // D may be null, and then the event is simply not relayed.
        final ViewGroup.OnHierarchyChangeListener listener = coordinatorLayout.D;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(final View parent, final View child) {
        // p(2) is called before the external listener sees the removal, and it is called even when
        // D is null.
        coordinatorLayout.p(2);
        final ViewGroup.OnHierarchyChangeListener listener = coordinatorLayout.D;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
