/*
 * Tests course reminders: the Me-tab switch and its permission request, the AlarmManager alarm and
 * the notification it posts, rescheduling after boot, the weeks-text rules, the term-start picker,
 * and deleting the timetable. Fixtures are written straight into preferences: storeCourseTomorrow
 * puts a term start in "reminder_prefs" and one course in "schedule_store". Results are read back
 * from ShadowAlarmManager's scheduled list and the NotificationManager shadow. day() and weekday()
 * are the shared date helpers; weekday turns Calendar's Sunday-first numbering into Monday = 1
 * through Sunday = 7, the numbering the stored dayOfWeek uses.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.tortalor.app.MainActivity;
import com.tortalor.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Course reminders, term start and deleting the timetable (Me and Schedule tabs). */
@RunWith(RobolectricTestRunner.class)
public class CourseReminderTest {
    /**
     * POST_NOTIFICATIONS is the runtime permission the reminder switch must request first.
     */
    static final String PERM = "android.permission.POST_NOTIFICATIONS";
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * This shadow is read for scheduled alarms and also used to fire them.
     */
    final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /** Local midnight, daysFromNow days from today. */
    static Calendar day(int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static int weekday(Calendar c) {
        int d = c.get(Calendar.DAY_OF_WEEK);
        // Sunday (1) becomes 7, Monday (2) becomes 1 and Saturday (7) becomes 6.
        return d == 1 ? 7 : d - 1;
    }

    /** One course tomorrow, sections 1-2 ("1-16周"), in teaching week 2 or 3. */
    void storeCourseTomorrow() {
        // Tomorrow lies nine days after this start, which falls within "1-16周" whichever way the
        // week is counted.
        prefs("reminder_prefs").edit().putLong("start_date", day(-8).getTimeInMillis()).apply();
        // dayOfWeek is computed from tomorrow's date, so the single alarm lands tomorrow.
        prefs("schedule_store").edit().putString("courses", "[{\"name\":\"高等数学\",\"teacher\":\"张老师\",\"location\":\"A101\",\"dayOfWeek\":"
                + weekday(day(1)) + ",\"startSection\":1,\"endSection\":2,\"weeks\":\"1-16周\"}]").apply();
    }

    MainActivity open(String tab) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("open_tab", tab)).setup().get();
    }

    @Test
    public void switchOnAsksPermissionThenAlarmPostsReminder() {
        storeCourseTomorrow();
        MainActivity me = open("me");
        // The permission has not been granted yet, so the first tap must request it instead of
        // enabling.
        me.findViewById(R.id.row_reminder).performClick();
        assertEquals(PERM, shadowOf(me).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        // The permission is granted in the shadow first, then the result is delivered with 0,
        // PERMISSION_GRANTED.
        me.onRequestPermissionsResult(shadowOf(me).getLastRequestedPermission().requestCode, new String[]{PERM}, new int[]{0});
        assertTrue(prefs("reminder_prefs").getBoolean("enabled", false));

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The expected trigger is tomorrow at 07:45 local time for the course in sections 1-2.
        Calendar trigger = day(1);
        trigger.set(Calendar.HOUR_OF_DAY, 7);
        trigger.set(Calendar.MINUTE, 45);
        assertEquals(trigger.getTimeInMillis(), scheduled.get(0).triggerAtTime);

        alarms.fireAlarm(scheduled.get(0));
        // The idle lets the alarm receiver's posted work run before notifications are read.
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("📚 高等数学 即将开始", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("📍 A101  👤 张老师  🕐 第1-2节", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("course_reminder", n.getChannelId());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("schedule", tap.getStringExtra("open_tab"));
        // After firing, exactly one alarm must still be scheduled.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // A second tap turns reminders off and must cancel every alarm.
        me.findViewById(R.id.row_reminder).performClick();
        assertFalse(prefs("reminder_prefs").getBoolean("enabled", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void revokedPermissionTurnsSwitchOffAndBootReschedules() {
        storeCourseTomorrow();
        // The enabled flag is set directly, and the notification permission is never granted in
        // this test.
        prefs("reminder_prefs").edit().putBoolean("enabled", true).apply();
        // The boot broadcast alone must reschedule from the stored flag and course.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(1, alarms.getScheduledAlarms().size());

        MainActivity me = open("me");
        Switch sw = me.findViewById(R.id.row_reminder).findViewById(R.id.switch_widget);
        // On opening the Me tab, the missing permission turns the switch off, clears the flag and
        // removes the alarm.
        assertFalse(sw.isChecked());
        assertFalse(prefs("reminder_prefs").getBoolean("enabled", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void weeksTextRules() {
        // A comma list matches listed weeks, and empty text matches every week.
        assertTrue(CourseReminderScheduler.matchesWeeks(5, "1,3,5周") && CourseReminderScheduler.matchesWeeks(9, ""));
        // Week 4 is absent from the list, and week 17 is past the 1-16 range.
        assertFalse(CourseReminderScheduler.matchesWeeks(4, "1,3,5周") || CourseReminderScheduler.matchesWeeks(17, "1-16周"));
    }

    @Test
    public void termStartSetsTeachingWeek() {
        Calendar start = day(-14);
        // This moves to that week's Monday: if day(-14) is a Thursday (4), it adds 1 − 4 = −3
        // days. Today then falls in teaching week 3.
        start.add(Calendar.DAY_OF_MONTH, 1 - weekday(start));
        MainActivity me = open("me");
        me.findViewById(R.id.row_term_start).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        // The picker must open on the Monday of the current week.
        Calendar monday = day(1 - weekday(day(0)));
        assertEquals(monday.get(Calendar.DAY_OF_MONTH), picker.getDatePicker().getDayOfMonth());
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The stored start is that Monday's midnight in milliseconds.
        assertEquals(start.getTimeInMillis(), prefs("reminder_prefs").getLong("start_date", 0));
        String label = new SimpleDateFormat("M月d日", Locale.CHINA).format(start.getTime()) + " · 第3周";
        assertEquals(label, ((TextView) me.findViewById(R.id.row_term_start).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("教学周已重新计算", ShadowToast.getTextOfLatestToast());
        // The Schedule tab must compute the same teaching week from the new start.
        String date = ((TextView) open("schedule").findViewById(R.id.tv_schedule_date)).getText().toString();
        assertTrue(date, date.endsWith(" · 第3周"));
    }

    @Test
    public void deleteTimetableClearsCoursesAndReminders() {
        storeCourseTomorrow();
        // The static setter enables reminders and schedules the alarm without the permission
        // dialog.
        CourseReminderScheduler.setEnabled(app, true);
        assertEquals(1, alarms.getScheduledAlarms().size());
        MainActivity schedule = open("schedule");
        schedule.findViewById(R.id.btn_edit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除当前课表", dialog.getListView().getAdapter().getItem(1).toString());
        // Item 1 of the edit menu deletes the timetable.
        shadowOf(dialog).clickOnItem(1);
        assertTrue(new StudyRecordStore(app, 1).getCourses().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // With no courses, the empty state shows and the edit button hides.
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.GONE, schedule.findViewById(R.id.btn_edit).getVisibility());
    }
}
