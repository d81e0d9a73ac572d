// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder: the plain
// DialogBuilder (AlertDialog.Builder) over the framework android.app.AlertDialog.
package unnamed;

import android.content.Context;

public class AlertBuilder extends DialogBuilder {
    /**
     * No Material theming, unlike MaterialAlertDialogBuilder.
     */
    public AlertBuilder(Context context) {
        super(context);
    }
}
