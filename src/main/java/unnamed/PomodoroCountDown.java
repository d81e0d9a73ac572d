/*
 * Drives PomodoroActivity's visible countdown by writing the time left into the activity and
 * asking it to redraw. The activity owns the state, and the timer only feeds it.
 */
package unnamed;

import android.os.CountDownTimer;

import com.tortalor.app.PomodoroActivity;

/**
 * On-screen countdown of PomodoroActivity: each second it refreshes the ring and tv_time from the
 * time left, and at the end it hands over to the activity's phase finish.
 */
public final class PomodoroCountDown extends CountDownTimer {
    public final PomodoroActivity activity;

    public PomodoroCountDown(PomodoroActivity activity, long remainMillis) {
        // Ticks every 1000 ms. CountDownTimer can skip a tick when the main thread is busy, so the
        // display uses the value passed in rather than counting ticks.
        super(remainMillis, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Stored first, so the redraw shows this tick's value.
        activity.remainMillis = millisUntilFinished;
        activity.updateDisplay();
    }

    @Override
    public final void onFinish() {
        // finishPhase zeroes the time left, redraws and switches to the next phase.
        activity.finishPhase();
    }
}
