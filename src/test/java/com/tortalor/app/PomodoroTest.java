/*
 * Drives the focus timer end to end: PomodoroActivity counts down on the main looper and starts
 * PomodoroService with action_start, action_stop or action_finish intents carrying is_focus,
 * remain_millis and total_millis, while the ongoing notification (id 20002), the finish
 * notification (id 20003) and do-not-disturb follow the session. Robolectric only records started
 * services, so each test hands the recorded intent to a service it builds itself, and time passes
 * by advancing the paused main looper clock. Settings come from pomodoro_store; a live session is
 * kept in pomodoro_session so it survives recreation and reopening.
 */
package com.tortalor.app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PomodoroTest {
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Settings and the list of finished sessions live in this preferences file; tests seed it
     * before opening the activity.
     */
    private final SharedPreferences store = app.getSharedPreferences("pomodoro_store", 0);
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    private PomodoroActivity open(Intent intent) {
        return Robolectric.buildActivity(PomodoroActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next service intent the activity sent, handed to a fresh PomodoroService. */
    private PomodoroService serviceFor(String action) {
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(action, sent.getAction());
        return Robolectric.buildService(PomodoroService.class, sent).create().startCommand(0, 1).get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Taps a dialog button; AlertDialog hands the tap to its listener through the main looper. */
    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle(Duration.ZERO);
    }

    private static String label(AlertDialog d, int which) {
        return d.getButton(which).getText().toString();
    }

    /**
     * Moves the main looper clock forward and runs every task due by then, which is how the
     * countdown ticks in these tests.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void focusRunsToItsEndWithNotificationRecordDndAndThenTheBreak() throws Exception {
        // Notification permission and policy access are granted, so notifications are posted and
        // do-not-disturb may be switched; dnd_enabled and a 7-minute break are stored before
        // opening.
        shadowOf(app).grantPermissions(NOTIFY);
        ShadowNotificationManager shadowNm = shadowOf(nm);
        shadowNm.setNotificationPolicyAccessGranted(true);
        store.edit().putInt("break_minutes", 7).putBoolean("dnd_enabled", true).putBoolean("alarm_enabled", true).commit();
        PomodoroActivity a = open(new Intent(app, PomodoroActivity.class));

        // dur_15 picks the 15-minute length; starting sends action_start and the service goes
        // foreground with the remaining time in its notification title.
        click(a, R.id.dur_15);
        click(a, R.id.btn_start);
        assertEquals("暂停", text(a, R.id.btn_start));
        PomodoroService service = serviceFor("action_start");
        assertEquals("专注中 · 15:00", title(shadowOf(service).getLastForegroundNotification()));
        // With dnd_enabled and access granted, starting focus sets the priority-only filter; red
        // progress marks focus.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, nm.getCurrentInterruptionFilter());
        assertEquals(Color.parseColor("#FF6B6B"), a.circleView.progressPaint.getColor());

        // Five minutes later the activity shows 15:00 − 5:00 = 10:00 and the ongoing notification
        // 20002 shows the same.
        idle(Duration.ofMinutes(5));
        assertEquals("10:00", text(a, R.id.tv_time));
        assertEquals("专注中 · 10:00", title(shadowNm.getNotification(20002)));

        // The remaining ten minutes plus one second let the last tick past zero run, which records
        // a 15-minute session, posts the finish notification with the 7-minute break and today's
        // count, stops the service and restores the full filter.
        idle(Duration.ofMinutes(10).plusSeconds(1));
        JSONArray sessions = new JSONArray(store.getString("sessions", "[]"));
        assertEquals(1, sessions.length());
        assertEquals(15, sessions.getJSONObject(0).getInt("duration"));
        Notification done = shadowNm.getNotification(20003);
        assertEquals("专注完成", title(done));
        assertEquals("休息 7 分钟吧，今天已完成 1 个番茄", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        // The activity also sends action_finish once the countdown ends, then switches to a green
        // break of break_minutes.
        assertEquals("action_finish", shadowOf(app).getNextStartedService().getAction());
        // the break of break_minutes, green, with today's stats
        assertEquals("07:00", text(a, R.id.tv_time));
        assertEquals("休息一下", text(a, R.id.tv_label));
        assertEquals(Color.parseColor("#4CAF50"), a.circleView.progressPaint.getColor());
        assertEquals("今日番茄：1个", text(a, R.id.tv_session_count));
        assertEquals("今日专注：15分钟", text(a, R.id.tv_today_minutes));
        // The break is another action_start; after 7 minutes and a second the break-end
        // notification replaces 20003 under the same id, no session is added so the count stays 1,
        // and the label returns to focus.
        click(a, R.id.btn_start);
        PomodoroService rest = serviceFor("action_start");
        assertEquals("休息中 · 07:00", title(shadowOf(rest).getLastForegroundNotification()));
        idle(Duration.ofMinutes(7).plusSeconds(1));
        assertEquals("休息结束", title(shadowNm.getNotification(20003)));
        assertEquals(1, new JSONArray(store.getString("sessions", "[]")).length());
        assertEquals("专注模式", text(a, R.id.tv_label));

        // The dashboard reads the same sessions, 15 minutes and one pomodoro today, and its focus
        // card opens the timer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("open_tab", "dashboard")).setup().get();
        assertEquals("15分钟", text(main, R.id.tv_today_focus));
        assertEquals("1个番茄", text(main, R.id.tv_today_count));
        click(main, R.id.card_today_focus);
        assertEquals(PomodoroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseFreezesTheCountdownAndResumeGoesOnFromThere() {
        shadowOf(app).grantPermissions(NOTIFY);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        // Nothing sets a length here, so the default 25 minutes applies and one minute in the
        // display shows 24:00.
        store.edit().putBoolean("dnd_enabled", true).commit();
        PomodoroActivity a = open(new Intent(app, PomodoroActivity.class));
        click(a, R.id.btn_start);
        PomodoroService service = serviceFor("action_start");
        idle(Duration.ofSeconds(60));
        assertEquals("24:00", text(a, R.id.tv_time));

        // Pausing changes the button at once but the filter stays until the service handles the
        // pause intent; fed with start id 2, the service then stops itself, removes 20002 and
        // restores the full filter.
        click(a, R.id.btn_start);
        assertEquals("继续", text(a, R.id.btn_start));
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, nm.getCurrentInterruptionFilter());
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(nm).getNotification(20002));
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        // While paused, five minutes of looper time leave the display at 24:00.
        idle(Duration.ofMinutes(5));
        assertEquals("24:00", text(a, R.id.tv_time));

        click(a, R.id.btn_start);
        assertEquals("暂停", text(a, R.id.btn_start));
        // Resuming starts a new service whose intent carries the paused remainder, 24 × 60,000 =
        // 1,440,000 ms, with 1000 ms of slack.
        Intent resume = shadowOf(app).getNextStartedService();
        assertEquals(24 * 60_000L, resume.getLongExtra("remain_millis", 0), 1000);
        // a break started on the running focus service gives the user's filter back
        PomodoroService resumed = Robolectric.buildService(PomodoroService.class, resume).create().startCommand(0, 1).get();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, nm.getCurrentInterruptionFilter());
        // is_focus false with 300,000 ms (five minutes) turns that running service into a break,
        // which sets the filter back to ALL.
        resumed.onStartCommand(new Intent("action_start").putExtra("is_focus", false).putExtra("remain_millis", 300_000L), 0, 2);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        // The activity keeps its own countdown: 24:00 minus 30 s gives 23:30.
        idle(Duration.ofSeconds(30));
        assertEquals("23:30", text(a, R.id.tv_time));

        // Reset returns to the idle start label and full length and sends action_stop.
        click(a, R.id.btn_reset);
        assertEquals("开始", text(a, R.id.btn_start));
        assertEquals("25:00", text(a, R.id.tv_time));
        assertEquals("action_stop", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void backWhileRunningAsksAndTheSessionSurvivesLeaving() {
        shadowOf(app).grantPermissions(NOTIFY);
        ActivityController<PomodoroActivity> c = Robolectric.buildActivity(PomodoroActivity.class).setup();
        PomodoroActivity a = c.get();
        click(a, R.id.btn_start);
        PomodoroService service = serviceFor("action_start");

        // While running, back asks instead of closing: the neutral button ends the focus and the
        // negative one keeps the activity open.
        a.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("专注仍在继续", shadowOf(dialog).getTitle().toString());
        assertEquals("结束专注", label(dialog, BUTTON_NEUTRAL));
        assertEquals("取消", label(dialog, BUTTON_NEGATIVE));
        press(dialog, BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());

        idle(Duration.ofMinutes(2));
        // The back button shows the same dialog; its positive button keeps the session running in
        // the background and finishes the activity, which is then destroyed.
        click(a, R.id.btn_back);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("后台继续", label(dialog, BUTTON_POSITIVE));
        press(dialog, BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();

        // back from the ongoing notification: the countdown goes on where the service is
        idle(Duration.ofMinutes(1));
        // 25 minutes minus 2 and then 1 minute of looper time gives 22:00 on the ongoing
        // notification, which outlives the activity.
        Notification ongoing = shadowOf(nm).getNotification(20002);
        assertEquals("专注中 · 22:00", title(ongoing));
        // The notification's content intent reopens the activity, which picks up the running
        // session at the remaining time.
        PomodoroActivity again = open(shadowOf(ongoing.contentIntent).getSavedIntent());
        assertEquals("22:00", text(again, R.id.tv_time));
        assertEquals("暂停", text(again, R.id.btn_start));
        again.onBackPressed();
        // Ending the focus this time finishes the activity and sends action_stop; once the service
        // handles it the notification is gone and has_session in pomodoro_session is cleared.
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEUTRAL);
        assertTrue(again.isFinishing());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("action_stop", stop.getAction());
        service.onStartCommand(stop, 0, 2);
        assertNull(shadowOf(nm).getNotification(20002));
        assertFalse(again.getSharedPreferences("pomodoro_session", 0).getBoolean("has_session", false));

        // idle: back closes without asking
        PomodoroActivity idle = open(new Intent(app, PomodoroActivity.class));
        assertEquals("25:00", text(idle, R.id.tv_time));
        idle.onBackPressed();
        assertTrue(idle.isFinishing());
    }

    @Test
    public void deniedNotificationPermissionToastsAndStartsAnywayAskingOnce() {
        // No permission and no policy access here, so starting first requests POST_NOTIFICATIONS
        // and starts no service until the answer arrives.
        store.edit().putBoolean("dnd_enabled", true).commit();
        PomodoroActivity a = open(new Intent(app, PomodoroActivity.class));
        click(a, R.id.btn_start);
        assertNull(shadowOf(app).getNextStartedService());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(NOTIFY, asked.requestedPermissions[0]);
        // A denial still starts the focus with a toast; dnd_enabled changes nothing without policy
        // access.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("专注已开始，可在系统设置中开启倒计时通知", ShadowToast.getTextOfLatestToast());
        assertEquals("暂停", text(a, R.id.btn_start));
        serviceFor("action_start");
        // no notification-policy access: do-not-disturb is left alone
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());

        click(a, R.id.btn_reset);
        assertEquals("action_stop", shadowOf(app).getNextStartedService().getAction());
        // After a reset, starting again asks no second time: the last request is the same object
        // and action_start goes out at once.
        click(a, R.id.btn_start);
        assertSame(asked, shadowOf(a).getLastRequestedPermission());
        assertEquals("action_start", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void customMinutesAreKeptAndNoLengthChangesWhileRunning() {
        shadowOf(app).grantPermissions(NOTIFY);
        PomodoroActivity a = open(new Intent(app, PomodoroActivity.class));
        // The custom chip opens a minutes picker; confirming 50 stores custom_focus_minutes, shows
        // 50:00 and labels the chip with the minutes.
        click(a, R.id.dur_custom);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_minutes)).setValue(50);
        press(dialog, BUTTON_POSITIVE);
        assertEquals("确定", label(dialog, BUTTON_POSITIVE));
        assertEquals(50, store.getInt("custom_focus_minutes", 0));
        assertEquals("50:00", text(a, R.id.tv_time));
        assertEquals("50分", text(a, R.id.dur_custom));

        // While running, the length chips do nothing: no new dialog opens, the time stays 50:00
        // and the service intent carries 50 × 60,000 = 3,000,000 ms as total_millis.
        click(a, R.id.btn_start);
        click(a, R.id.dur_15);
        click(a, R.id.dur_custom);
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("50:00", text(a, R.id.tv_time));
        assertEquals(50 * 60_000L, shadowOf(app).getNextStartedService().getLongExtra("total_millis", 0));
    }

    @Test
    public void aPausedOrRunningSessionSurvivesRecreateAndReopen() {
        shadowOf(app).grantPermissions(NOTIFY);
        ActivityController<PomodoroActivity> c = Robolectric.buildActivity(PomodoroActivity.class).setup();
        // Start, run 90 s and pause: 25:00 − 1:30 = 23:30, and the paused state survives recreate.
        click(c.get(), R.id.btn_start);
        idle(Duration.ofSeconds(90));
        click(c.get(), R.id.btn_start);
        c.recreate();
        assertEquals("继续", text(c.get(), R.id.btn_start));
        assertEquals("23:30", text(c.get(), R.id.tv_time));

        // Resuming saves the running session in pomodoro_session with its end as a wall-clock
        // time, which outlives the destroyed activity.
        click(c.get(), R.id.btn_start);
        c.pause().stop().destroy();
        // the process is gone for 3 minutes of wall-clock time (app code reads the real clock)
        SharedPreferences session = app.getSharedPreferences("pomodoro_session", 0);
        // Moving end_wall_time 180,000 ms earlier makes the reopened activity, which measures
        // against the real clock, show 23:30 − 3:00 = 20:30 and still be running.
        session.edit().putLong("end_wall_time", session.getLong("end_wall_time", 0) - 180_000).commit();
        PomodoroActivity again = open(new Intent(app, PomodoroActivity.class));
        assertEquals("暂停", text(again, R.id.btn_start));
        assertEquals("20:30", text(again, R.id.tv_time));
    }
}
