// Stand-in for androidx.activity.ComponentDialog: a plain framework android.app.Dialog.
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        // Lacks ComponentDialog's lifecycle owner.
        super(context);
    }
}
