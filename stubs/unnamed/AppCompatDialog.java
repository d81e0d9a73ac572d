// Stand-in for androidx.appcompat.app.AppCompatDialog: a plain framework android.app.Dialog.
package unnamed;

import android.content.Context;

public class AppCompatDialog extends BaseDialog {
    public AppCompatDialog(Context context) {
        // No AppCompat delegate here.
        super(context);
    }
}
