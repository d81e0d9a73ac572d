/*
 * Finishes the owning HostActivity when its dialog is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the widget configuration screen once its message dialog goes away ("好的" or back).
 * Kind 0 is the anniversary widget's screen, anything else the plan widget's.
 */
public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final HostActivity owner;
    public final int kind;

    public DismissFinishListener(HostActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity activity = this.owner;
        // Dismissal by button and by Back both arrive here, and every kind ends in finish, so the
        // screen closes either way.
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
