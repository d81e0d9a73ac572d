/*
 * Reacts to a newly chosen school on the Profile page. It dismisses the sheet passed in as extra,
 * refreshes the school row's value from the fragment, and confirms the switch with a toast.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortalor.app.R;

import kotlin.Unit;

/**
 * Callback of the Profile page, invoked with (key, name, url) of a newly chosen school entry.
 * Kind 0 (custom entry saved): closes the school sheet (extra), shows the new label on the school
 * row and confirms with a toast.
 */
public final class ProfileCallback implements TernaryCallback {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ProfileCallback(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object key, Object name, Object url) {
        // Every kind takes the single default branch.
        switch (this.kind) {
            default: {
                ProfileFragment f = (ProfileFragment) this.target;
                ((BottomSheetDialog) this.extra).dismiss();
                // rootView is null when the page view is gone; in that case only the toast
                // appears.
                View root = f.rootView;
                if (root != null) {
                    View row = root.findViewById(R.id.row_university);
                    // The row text comes from universityLabel, not from the name argument.
                    if (row != null) {
                        ((TextView) row.findViewById(R.id.tv_value)).setText(f.universityLabel());
                    }
                }
                // name is joined by string concatenation, so a null name shows as "null" in the
                // toast.
                Toast.makeText(f.requireContext(), "已切换到：" + name + "\n下次导入课表将进入该校教务系统", Toast.LENGTH_SHORT).show();
                // Unit.INSTANCE is the Kotlin "no value" result that the callback interface
                // returns.
                return Unit.INSTANCE;
            }
        }
    }
}
