/*
 * Click handler whose action is fixed by the kind given to its constructor. Kind 0 finishes the
 * host activity. Every other value, not only 1, starts ImportExamActivity on top of the host
 * activity, which stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortalor.app.ImportExamActivity;

/** kind 0 closes the activity (back button); kind 1 opens the exam import page. */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                // ExamsActivity reloads its list in onResume, so a finished import shows on return.
                this.activity.startActivity(new Intent(this.activity, ImportExamActivity.class));
                return;
        }
    }
}
