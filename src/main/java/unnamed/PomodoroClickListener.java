/*
 * Handles the buttons of the Pomodoro screen, choosing the behaviour by the action number fixed at
 * construction. Action 0 opens a minute picker, 1 asks to exit, 2 starts or pauses the timer
 * according to its state, and any other value resets it. Pause and reset first change the
 * activity's state fields, then notify PomodoroService through an action Intent, update the saved
 * session, and finally refresh the button and display.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.tortalor.app.PomodoroActivity;
import com.tortalor.app.PomodoroService;
import com.tortalor.app.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;

import androidx.core.content.ContextCompat;

public final class PomodoroClickListener implements View.OnClickListener {

    public final int action;
    public final PomodoroActivity activity;

    public PomodoroClickListener(final PomodoroActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final int action = this.action;
        final TimerState timerState = TimerState.RUNNING;
        final PomodoroActivity pomodoroActivity = this.activity;
        switch (action) {
            case 0:
                // The duration cannot change while the timer runs.
                if (pomodoroActivity.timerState == timerState) {
                    return;
                }
                final int minutes = pomodoroActivity.focusMinutes;
                final AnniversaryCallback callback = new AnniversaryCallback(6, pomodoroActivity);
                final View inflate = LayoutInflater.from(pomodoroActivity).inflate(
                        R.layout.dialog_pomodoro_custom_duration,
                        null
                );
                final NumberPicker numberPicker = (NumberPicker) inflate.findViewById(R.id.np_minutes);
                numberPicker.setMinValue(1);
                numberPicker.setMaxValue(180);
                // The picker spans 1 to 180 minutes and the current value is clamped into that
                // range, so 0 shows as 1 and 240 shows as 180.
                numberPicker.setValue(RangesKt.coerceIn(minutes, 1, 180));
                numberPicker.setWrapSelectorWheel(false);
                final AlertBuilder alertBuilder = new AlertBuilder(pomodoroActivity);
                ((AlertParams) alertBuilder.params).view = inflate;
                // The positive button hands the picker to the callback built on the activity; the
                // negative button has no listener and only closes the dialog.
                alertBuilder.setPositiveButton("确定", new DialogClickListener(callback, 4, numberPicker));
                alertBuilder.setNegativeButton("取消", null);
                alertBuilder.show();
                break;

            case 1:
                final int[] durationOptions = PomodoroActivity.durationOptions;
                pomodoroActivity.confirmExit();
                break;

            case 2:
                // The state's ordinal picks the branch: ordinal 1 pauses, 0 and 2 start, and any
                // other ordinal throws NoWhenBranchMatchedException.
                switch (pomodoroActivity.timerState.ordinal()) {
                    case 1:
                        // The pause path still confirms the state is RUNNING before changing
                        // anything.
                        if (pomodoroActivity.timerState != timerState) {
                            return;
                        }
                        // The remaining time is captured while the state and deadline still
                        // describe the running timer; the deadline is zeroed only afterwards.
                        pomodoroActivity.remainMillis = pomodoroActivity.getRemainingMillis();
                        pomodoroActivity.timerState = TimerState.PAUSED;
                        pomodoroActivity.deadline = 0L;
                        final CountDownTimer timer = pomodoroActivity.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        final Intent intent = new Intent(pomodoroActivity, PomodoroService.class);
                        intent.setAction("action_pause");
                        pomodoroActivity.startService(intent);
                        pomodoroActivity.saveSession();
                        pomodoroActivity.updateStartButton();
                        pomodoroActivity.updateDisplay();
                        break;

                    case 0:
                    case 2:
                        // From API level 33, if notification permission is missing and has not
                        // been requested before, the request is launched instead of starting the
                        // timer. The stored flag stops later clicks from asking again, so those
                        // clicks start the timer straight away.
                        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(pomodoroActivity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED && !pomodoroActivity.getSessionPrefs().getBoolean("notification_permission_requested", false)) {
                            pomodoroActivity.getSessionPrefs().edit().putBoolean("notification_permission_requested", true).apply();
                            // Records that this click wanted to start the timer while the
                            // permission request is open.
                            pomodoroActivity.pendingPermissionStart = true;
                            pomodoroActivity.activityLauncher.launch("android.permission.POST_NOTIFICATIONS");
                            break;
                        }
                        pomodoroActivity.startTimer();
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;

            default:
                final CountDownTimer activeTimer = pomodoroActivity.timer;
                if (activeTimer != null) {
                    activeTimer.cancel();
                }
                pomodoroActivity.timerState = TimerState.IDLE;
                pomodoroActivity.deadline = 0L;
                // Reset restores the full duration as the remaining time and drops the saved
                // session.
                pomodoroActivity.remainMillis = pomodoroActivity.totalMillis;
                final Intent stopIntent = new Intent(pomodoroActivity, PomodoroService.class);
                stopIntent.setAction("action_stop");
                pomodoroActivity.startService(stopIntent);
                pomodoroActivity.clearSavedSession();
                pomodoroActivity.updateStartButton();
                pomodoroActivity.updateDisplay();
                break;
        }
    }
}
