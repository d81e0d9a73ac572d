/*
 * Handles the two buttons of the dialog shown on Back. Kind 0 closes the page and leaves the
 * service running. Any other kind resets the activity's timer fields, tells PomodoroService to
 * stop, clears the saved session, and then closes the page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortalor.app.PomodoroActivity;
import com.tortalor.app.PomodoroService;

/**
 * Buttons of PomodoroActivity's "仍在继续" dialog (Back while a phase runs). Kind 0 "后台继续"
 * leaves the page and lets the service keep counting (onStop saves the session); anything else,
 * "结束专注/休息", stops the phase and the service, clears the saved session and leaves.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final PomodoroActivity activity;
    public final int kind;

    public ExitDialogClickListener(PomodoroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PomodoroActivity a = this.activity;
        switch (this.kind) {
            case 0:
                // Only the page closes here; no stop intent is sent, so the service's own
                // countdown goes on.
                a.finish();
                return;
            default:
                // The timer may never have been created, so it is cancelled only when it exists.
                if (a.timer != null) {
                    a.timer.cancel();
                }
                a.timerState = TimerState.IDLE;
                a.deadline = 0L;
                // The activity is put back to a full, unstarted phase. For example, if totalMillis
                // is 1,500,000, remainMillis returns to 1,500,000 whatever had already elapsed.
                a.remainMillis = a.totalMillis;
                Intent stop = new Intent(a, PomodoroService.class);
                // This action string is what tells PomodoroService, through startService, to stop
                // instead of starting a phase.
                stop.setAction("action_stop");
                a.startService(stop);
                // The saved session is cleared before finish, so the page does not pick the ended
                // phase up again.
                a.clearSavedSession();
                a.finish();
                return;
        }
    }
}
