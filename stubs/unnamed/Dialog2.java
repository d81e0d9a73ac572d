// Stand-in for androidx.appcompat.app.AppCompatDialog: a plain framework android.app.Dialog.
package unnamed;

import android.content.Context;

public class Dialog2 extends BaseDialog {
    public Dialog2(Context context) {
        super(context);
    }
}
