package unnamed;

import android.view.View;

/**
 * Do something when the View is attached to View Hierarchy.
 */
public final class ApplyInsetsOnAttachListener implements View.OnAttachStateChangeListener
{

    @Override
    public final void onViewAttachedToWindow (View view)
    {
        // Removing itself first makes this one-shot: insets are requested on the first attach
        // only.
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {}
}
