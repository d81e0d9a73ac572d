// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog as MainMenuAction names
// it: the same bottom sheet as DialogHolder.
package unnamed;

import android.content.Context;

public class CollectionUtils3 extends DialogHolder {
    public CollectionUtils3(Context context) {
        super(context);
    }
}
