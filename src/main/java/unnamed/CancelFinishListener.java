/*
 * Closes its owner activity when a dialog is cancelled, so backing out of the dialog also leaves
 * that screen. The kind value only selects between two branches, zero and anything else, and both
 * branches end by finishing the same owner.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tortalor.app.widget.AnniversaryWidgetConfigActivity;
import com.tortalor.app.widget.PlanWidgetConfigActivity;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final HostActivity owner;

    /**
     * Any kind other than 0 takes the default branch.
     */
    public CancelFinishListener(HostActivity owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface it) {
        int i = this.kind;
        Activity activity = this.owner;
        switch (i) {
            case 0:
                int i2 = AnniversaryWidgetConfigActivity.UNSET_ID;
                activity.finish();
                return;
            default:
                int i3 = PlanWidgetConfigActivity.UNSET_ID;
                activity.finish();
                return;
        }
    }
}
