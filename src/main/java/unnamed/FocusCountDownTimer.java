/*
 * Runs inside PomodoroService and counts down in one-second steps. On each tick it stores the time
 * left on the service and replaces the ongoing notification. When the count ends it sets the time
 * left to zero and hands over to the service's finishSession.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.CountDownTimer;

import com.tortalor.app.PomodoroService;

/**
 * PomodoroService's countdown: each second it rebuilds the ongoing notification with the time
 * left, and at the end it finishes the session (record, alarm, completion notification).
 */
public final class FocusCountDownTimer extends CountDownTimer {
    public final PomodoroService service;

    public FocusCountDownTimer(PomodoroService service, long remainMillis) {
        // With a 1000 ms interval, a 90,000 ms phase gives roughly one notification update per
        // remaining second.
        super(remainMillis, 1000L);
        this.service = service;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        PomodoroService s = service;
        // A tick already queued after a pause or stop must not bring the notification back.
        if (!s.running) {
            return;
        }
        s.remainMillis = millisUntilFinished;
        NotificationManager nm = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the same NOTIFICATION_ID replaces the shown notification in place and does
        // not stack a new one.
        nm.notify(PomodoroService.NOTIFICATION_ID, s.buildNotification(millisUntilFinished, s.totalMillis, s.isFocus, s.sessionsCompleted));
    }

    @Override
    public final void onFinish() {
        // remainMillis is zeroed before finishSession, so the service's fields show a finished
        // phase.
        service.remainMillis = 0L;
        service.finishSession();
    }
}
