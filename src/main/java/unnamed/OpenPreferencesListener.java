/*
 * Sends the user from the study-plan page to MainActivity with an "open_tab" extra of "me", then
 * finishes the current activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortalor.app.MainActivity;

/**
 * "去设置内容偏好" of StudyPlanActivity: goes to the Me tab of MainActivity, where the study
 * direction is chosen, and closes the plan page.
 */
public final class OpenPreferencesListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public OpenPreferencesListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.putExtra("open_tab", "me");
        this.activity.startActivity(intent);
        // Finishing after startActivity removes the plan page from the back stack, so Back does
        // not return to it.
        this.activity.finish();
    }
}
