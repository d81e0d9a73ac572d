/*
 * Runs a foreground countdown for focus and break sessions, driven by intents. ACTION_START loads
 * the session state from extras, posts the ongoing progress notification and starts a
 * FocusCountDownTimer. Pause and stop both tear everything down through stopTimer, and finish goes
 * through finishSession. The public fields are the state shared between these paths and the timer,
 * which is handed this service. Do Not Disturb is switched on only for focus sessions that ask for
 * it, and the stop, finish and destroy paths all restore the saved interruption filter. Finishing
 * a focus session appends a record to StudyRecordStore, may ring the alarm and posts a separate
 * completion notification.
 */
package com.tortalor.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.ranges.RangesKt;
import unnamed.FocusCountDownTimer;
import unnamed.RingtoneStopper;
import unnamed.StudyRecordStore;

public final class PomodoroService extends Service {
    public static final int NOTIFICATION_ID = 20002;
    /**
     * Distinct from NOTIFICATION_ID, so the completion notice survives stopForeground removing the
     * ongoing one.
     */
    private static final int COMPLETE_NOTIFICATION_ID = 20003;
    private static final String CHANNEL_ID = "pomodoro_timer";
    private static final String COMPLETE_CHANNEL_ID = "pomodoro_complete";

    private static final String ACTION_START = "action_start";
    private static final String ACTION_PAUSE = "action_pause";
    private static final String ACTION_STOP = "action_stop";
    private static final String ACTION_FINISH = "action_finish";

    /**
     * Current countdown; it is cancelled before each new start and on every exit, so a restart
     * does not leave the previous one running.
     */
    public CountDownTimer timer;

    public long remainMillis;
    public long totalMillis;
    public boolean isFocus = true;

    public boolean dndEnabled;
    public boolean alarmEnabled;
    public int focusMinutes = 25;
    public int sessionsCompleted;

    /**
     * True from a start until stopTimer or finishSession; finishSession returns early when it is
     * false, so a repeated finish does nothing.
     */
    public boolean running;

    /**
     * Holds the filter that was in force before this service switched to priority mode; it is null
     * when no switch is outstanding.
     */
    public Integer savedInterruptionFilter;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The ongoing channel is low importance, so its frequent updates show without sound.
        NotificationChannel timer = new NotificationChannel(
                CHANNEL_ID,
                "专注计时",
                NotificationManager.IMPORTANCE_LOW
        );
        timer.setDescription("持续显示番茄钟剩余时间");
        timer.setShowBadge(false);
        timer.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        nm.createNotificationChannel(timer);

        NotificationChannel complete = new NotificationChannel(
                COMPLETE_CHANNEL_ID,
                "专注完成",
                NotificationManager.IMPORTANCE_HIGH
        );
        complete.setDescription("专注或休息结束提醒");
        // The channel itself is silent; any sound comes from the optional alarm ringtone in
        // finishSession.
        complete.setSound(null, null);
        nm.createNotificationChannel(complete);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        // Intents without an action are ignored.
        if (action == null) return START_NOT_STICKY;

        switch (action) {
            case ACTION_START:
                if (timer != null) timer.cancel();
                // A focus session's Do Not Disturb is restored before its flags are replaced; the
                // check below turns it on again if the new start is also a focus with DND.
                if (dndEnabled && isFocus) setDoNotDisturb(false);

                // Extras are clamped: remaining time is at least 0 and total at least 1, so the
                // progress division never uses zero. For example, with both extras missing, remain
                // is 0 and total is max(1, 0) = 1; focus length is at least one minute and the
                // count at least 0.
                remainMillis = Math.max(0L, intent.getLongExtra("remain_millis", 0L));
                totalMillis = Math.max(1L, intent.getLongExtra("total_millis", remainMillis));
                isFocus = intent.getBooleanExtra("is_focus", true);
                dndEnabled = intent.getBooleanExtra("dnd_enabled", false);
                alarmEnabled = intent.getBooleanExtra("alarm_enabled", false);
                focusMinutes = Math.max(1, intent.getIntExtra("focus_minutes", 25));
                sessionsCompleted = Math.max(0, intent.getIntExtra("sessions_completed", 0));

                running = true;
                startForeground(
                        NOTIFICATION_ID,
                        buildNotification(remainMillis, totalMillis, isFocus, sessionsCompleted)
                );

                // Checked after the new flags are read, so a break start leaves DND off.
                if (dndEnabled && isFocus) {
                    setDoNotDisturb(true);
                }

                // The timer receives this service and the clamped remaining time; the old one was
                // cancelled above.
                timer = new FocusCountDownTimer(this, remainMillis).start();
                break;

            case ACTION_PAUSE:
                // Pause ends the service just like stop; the remaining time is not kept here.
                stopTimer();
                break;

            case ACTION_STOP:
                stopTimer();
                break;

            case ACTION_FINISH:
                finishSession();
                break;

            default:
                break;
        }
        return START_NOT_STICKY;
    }

    public void finishSession() {
        // The flag is cleared before any work, so a second call returns at once.
        if (!running) return;
        running = false;

        if (timer != null) timer.cancel();

        StudyRecordStore store = new StudyRecordStore(this, 0);
        if (isFocus) {
            // Append the finished focus session to the stored session history
            try {
                // The recorded duration is the planned focusMinutes, not the time actually counted
                // down.
                int minutes = focusMinutes;
                JSONArray sessions = store.getSessions();
                JSONObject record = new JSONObject();
                record.put("timestamp", System.currentTimeMillis());
                record.put("duration", minutes);
                sessions.put(record);
                // The whole array is written back under the sessions key; apply() saves
                // asynchronously.
                store.prefs.edit().putString("sessions", sessions.toString()).apply();
            } catch (JSONException e) {
                // rethrow lets the checked JSONException propagate unwrapped out of finishSession.
                throw rethrow(e);
            }
        }
        // Read back from the store after the append, replacing the count passed in by the start
        // intent.
        sessionsCompleted = store.getTodaySessionCount();

        if (dndEnabled && isFocus) {
            setDoNotDisturb(false);
            // Cleared so onDestroy, which runs after stopSelf, does not restore again; a second
            // restore would set INTERRUPTION_FILTER_ALL because the saved value is already null.
            dndEnabled = false;
        }

        if (alarmEnabled) {
            // Any failure while playing the alarm is swallowed, so the completion notification is
            // still posted.
            try {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                Ringtone r = RingtoneManager.getRingtone(this, uri);
                if (r != null) r.play();
                // RingtoneStopper is posted to the main thread 5000 ms later with the ringtone,
                // which may be null.
                new Handler(getMainLooper()).postDelayed(new RingtoneStopper(this, r), 5000L);
            } catch (Throwable ignored) {
            }
        }

        String title = isFocus ? "专注完成" : "休息结束";
        String text = isFocus
                ? ("休息 " + store.getBreakMinutes() + " 分钟吧，今天已完成 " + sessionsCompleted + " 个番茄")
                : "准备好后，开始下一轮专注";

        Intent intent = new Intent(this, PomodoroActivity.class);
        // Request code 1 keeps this PendingIntent separate from the ongoing notification's code 0,
        // so FLAG_UPDATE_CURRENT on one does not replace the other's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, COMPLETE_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_launcher_foreground);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setPriority(1);
        builder.setAutoCancel(true);
        builder.setSilent(true);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.notify(COMPLETE_NOTIFICATION_ID, notification);

        // Only the ongoing notification is removed; the completion notice uses its own ID and
        // stays.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    public void stopTimer() {
        running = false;
        if (timer != null) timer.cancel();

        // Same restore as in finishSession; the flag is cleared so onDestroy does not restore a
        // second time.
        if (dndEnabled && isFocus) {
            setDoNotDisturb(false);
            dndEnabled = false;
        }

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_ID);

        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    public void setDoNotDisturb(boolean enable) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Without notification-policy access the call does nothing, and DND stays as it was.
        if (!nm.isNotificationPolicyAccessGranted()) return;
        try {
            if (enable) {
                // Only the first enable saves the filter, so a repeated enable cannot overwrite
                // the earlier setting with PRIORITY.
                if (savedInterruptionFilter == null) {
                    savedInterruptionFilter = nm.getCurrentInterruptionFilter();
                }
                nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
            } else {
                // With nothing saved, the filter falls back to ALL, which means no filtering.
                int previous = savedInterruptionFilter == null
                        ? NotificationManager.INTERRUPTION_FILTER_ALL
                        : savedInterruptionFilter;
                nm.setInterruptionFilter(previous);
                savedInterruptionFilter = null;
            }
        } catch (Throwable ignored) {
        }
    }

    public Notification buildNotification(long remainMillis, long totalMillis, boolean isFocus, int sessionsCompleted) {
        // Whole seconds, truncated: 90500 ms gives 90 s, shown as 01:30.
        int totalSeconds = (int) (remainMillis / 1000L);
        int min = totalSeconds / 60;
        int sec = totalSeconds % 60;
        String timeText = String.format("%02d:%02d", min, sec);

        String title = (isFocus ? "专注中" : "休息中") + " · " + timeText;

        int progress = 0;
        if (totalMillis > 0L) {
            // Elapsed share in percent: a remain of 600000 out of a total of 1500000 gives (1 -
            // 0.4) * 100 = 60. coerceIn stops a remain larger than the total from going negative.
            progress = RangesKt.coerceIn((int) ((1f - ((float) remainMillis / totalMillis)) * 100f), 0, 100);
        }

        Intent intent = new Intent(this, PomodoroActivity.class);
        // The extras let PomodoroActivity pick up the current state, and the flags bring an
        // existing instance to the top instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("remain_millis", remainMillis);
        intent.putExtra("total_millis", totalMillis);
        intent.putExtra("is_focus", isFocus);
        intent.putExtra("focus_minutes", focusMinutes);
        intent.putExtra("sessions_completed", sessionsCompleted);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_launcher_foreground);
        builder.setContentTitle(title);
        builder.setContentText("已完成 " + progress + "% · 今日 " + sessionsCompleted + " 个番茄");
        builder.setProgress(100, progress, false);
        // Ongoing and alert-once, so rebuilds with the same ID update quietly and the notification
        // cannot be swiped away.
        builder.setOngoing(true);
        builder.setSilent(true);
        builder.setOnlyAlertOnce(true);
        builder.setContentIntent(pendingIntent);
        builder.setCategory(Notification.CATEGORY_PROGRESS);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        return builder.build();
    }

    @Override
    public void onDestroy() {
        // Covers destruction without stop or finish, restoring DND if a focus session still holds
        // it.
        if (timer != null) timer.cancel();
        if (dndEnabled && isFocus) {
            setDoNotDisturb(false);
            dndEnabled = false;
        }
        super.onDestroy();
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original object is thrown; the RuntimeException
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
