/*
 * One listener class handles two unrelated buttons, and target's type must match kind: a
 * HomeFragment for kind 0 and a PomodoroActivity otherwise. value is a week index in the first
 * case and a number of minutes in the second.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortalor.app.PomodoroActivity;
import com.tortalor.app.StudyPlanActivity;

/**
 * kind 0: the Home plan card opens StudyPlanActivity at week `value`. kind 1: a PomodoroActivity
 * duration chip resets the idle timer to `value` minutes.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final int value;
    public final int kind;
    public final Object target;

    public PlanClickListener(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeFragment fragment = (HomeFragment) this.target;
                Intent intent = new Intent(fragment.requireContext(), StudyPlanActivity.class);
                // The week travels to the plan screen as the "week_index" int extra.
                intent.putExtra("week_index", this.value);
                fragment.startActivity(intent);
                return;
            }
            default: {
                // Every kind other than 0 casts target here, so a mismatched target throws.
                PomodoroActivity activity = (PomodoroActivity) this.target;
                // As with the custom chip, a running timer is not reset from here.
                if (activity.timerState == TimerState.RUNNING) {
                    return;
                }
                // Example: value 25 on a timer that is not running resets the focus time to 25
                // minutes.
                activity.resetWithFocusMinutes(this.value);
                return;
            }
        }
    }
}
