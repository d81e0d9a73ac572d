// Stand-in for android.content.DialogInterface.OnKeyListener as AlertParams.onKeyListener names it.
package unnamed;

import android.content.DialogInterface;

public interface ze0 extends DialogInterface.OnKeyListener {
}
