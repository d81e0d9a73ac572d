// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog: a framework dialog
// without a title whose content view sits at the bottom of the screen at full width.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class BottomSheetDialog extends AppCompatDialog {
    public BottomSheetDialog(Context context) {
        // No dragging, swipe-to-dismiss or slide animation, unlike Material's BottomSheetDialog.
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The sheet layouts draw their own background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
    }
}
