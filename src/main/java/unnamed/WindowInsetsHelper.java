/*
 * Builds a view's root WindowInsets as an InsetsWrapper and prepares its implementation. It
 * returns null when the view has no root insets, such as when it is not attached to a window.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static InsetsWrapper getRootInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        // The impl is given the wrapper itself, attached to the root view, given that view, and
        // then refreshed, in this order, before the wrapper is returned.
        InsetsWrapper insets = InsetsWrapper.wrap(null, rootWindowInsets);
        InsetsImpl impl = insets.impl;
        impl.setRootWindowInsets(insets);
        View rootView = view.getRootView();
        impl.onAttachedToView(rootView);
        impl.applyRootView(rootView);
        impl.refresh();
        return insets;
    }
}
