// Stand-in for androidx.appcompat.app.AlertDialog as show() returns it (the same dialog as
// AlertDialogHandle, its AlertController read as `controller`).
package unnamed;

import android.app.AlertDialog;

public class AppDialog extends AlertDialogHandle {
    public final Controller controller;

    public AppDialog(AlertDialog dialog) {
        super(dialog);
        controller = holder;
    }
}
