// Stand-in for androidx.appcompat.app.AlertDialog as create() returns it: wraps the framework
// android.app.AlertDialog; `holder` (its AlertController) gives the positive button once shown.
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Not a Dialog subclass, unlike androidx AlertDialog; only show and dismiss exist.
 */
public class AlertDialogHandle {
    private final AlertDialog dialog;
    public final Controller holder = new Controller();

    public AlertDialogHandle(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** The buttons exist only once the dialog has been shown (its content is installed then). */
    public void show() {
        dialog.show();
        holder.positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Stand-in for androidx.appcompat.app.AlertController's button field. */
    public static final class Controller {
        public Button positiveButton;
    }
}
