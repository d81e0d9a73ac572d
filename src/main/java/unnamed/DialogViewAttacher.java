/*
 * Observes a value; when a non-null owner arrives and the fragment shows a dialog, it puts the
 * fragment's root view into that dialog.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public final class DialogViewAttacher implements ValueObserver {
    public final BaseDialogFragment fragment;

    public DialogViewAttacher(BaseDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override // unnamed.ValueObserver
    public final void onChanged(Object owner) {
        if ((ViewOwner) owner == null || !fragment.showsDialog) {
            return;
        }
        View contentView = fragment.requireView();
        // The view must not already have a parent; a view already placed in a container reaches
        // the failure call instead.
        if (contentView.getParent() == null) {
            // Without a dialog, nothing is attached and the call returns quietly.
            if (fragment.dialog != null) {
                // Debug level 3 gates the log line only; the content view is set either way.
                if (FragmentLog.isLoggable(3)) {
                    Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.dialog);
                }
                fragment.dialog.setContentView(contentView);
                return;
            }
            return;
        }
        Logger2.fail("DialogFragment can not be attached to a container view");
    }
}
