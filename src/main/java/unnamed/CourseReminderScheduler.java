/*
 * Books one alarm broadcast per stored course, fifteen minutes before its next future lesson, and
 * can cancel those alarms again. scheduleAll reads the enabled flag and an optional term start
 * date from the reminder_prefs preferences. It turns the start section into a clock time and walks
 * forward day by day until both the weekday and the teaching week fit, using weekAt and
 * matchesWeeks. cancelAll finds alarms by rebuilding their PendingIntents, so both sides must
 * derive the same request code from a course.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tortalor.app.CourseReminderReceiver;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class CourseReminderScheduler {

    // Section number -> (hour, minute) at which the section starts.
    public static final Map<Integer, Pair<Integer, Integer>> SECTION_START_TIMES;

    static {
        // Only sections 1 to 13 are keys, so a course starting at any other section gets no alarm.
        SECTION_START_TIMES = MapsKt.mapOf(
                new Pair<>(1, new Pair<>(8, 0)),
                new Pair<>(2, new Pair<>(8, 50)),
                new Pair<>(3, new Pair<>(10, 0)),
                new Pair<>(4, new Pair<>(10, 50)),
                new Pair<>(5, new Pair<>(14, 0)),
                new Pair<>(6, new Pair<>(14, 50)),
                new Pair<>(7, new Pair<>(16, 0)),
                new Pair<>(8, new Pair<>(16, 50)),
                new Pair<>(9, new Pair<>(19, 0)),
                new Pair<>(10, new Pair<>(19, 50)),
                new Pair<>(11, new Pair<>(20, 40)),
                new Pair<>(12, new Pair<>(21, 30)),
                new Pair<>(13, new Pair<>(22, 20))
        );
    }

    public static void cancelAll(final Context context) {
        final Object systemService = context.getSystemService("alarm");
        systemService.getClass();
        final AlarmManager alarmManager = (AlarmManager) systemService;
        // Only courses still in the store are visited, and each uses the same request code and
        // receiver as scheduleAll.
        final Iterator<CourseEntry> iterator = new StudyRecordStore(context, 1).getCourses().iterator();
        while (iterator.hasNext()) {
            // FLAG_IMMUTABLE | FLAG_NO_CREATE returns an existing PendingIntent or null and never
            // creates one. Extras take no part in Intent matching, so this bare Intent finds the
            // alarm that was booked with extras.
            final PendingIntent broadcast = PendingIntent.getBroadcast(
                    context,
                    iterator.next().hashCode() & Integer.MAX_VALUE,
                    new Intent(context, CourseReminderReceiver.class),
                    67108864 | 536870912
            );
            if (broadcast == null) {
                continue;
            }
            alarmManager.cancel(broadcast);
        }
    }

    /**
     * Counts seven-day blocks from the stored start date, beginning at week 1: ten days after the
     * start gives 10 / 7 + 1 = 2. With no start date, or with a time before it, the result is 1.
     */
    public static int weekAt(final Context context, final long time) {
        final long startDate = getStartDate(context);
        if (startDate <= 0L || time < startDate) {
            return 1;
        }
        final int days = (int) ((time - startDate) / 86400000L);
        return days / 7 + 1;
    }

    public static int currentWeek(final Context context) {
        return weekAt(context, System.currentTimeMillis());
    }

    public static long getStartDate(final Context context) {
        return context.getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE).getLong("start_date", 0L);
    }

    /**
     * Null or blank text means every week. Otherwise 周 and spaces are removed and the
     * comma-separated parts are tried in turn: 1-8,10周 becomes 1-8 and 10, so weeks 5 and 10 match
     * and week 9 does not.
     */
    public static boolean matchesWeeks(final int week, final String weeks) {
        if (weeks == null || StringsKt.isBlank(weeks)) {
            return true;
        }
        final Iterator<String> iterator = StringsKt.split(
                StringsKt.replace(StringsKt.replace(weeks, "周", "", false), " ", "", false),
                new String[]{","}, false, 0
        ).iterator();
        while (iterator.hasNext()) {
            final String part = iterator.next();
            // In a range, a missing or unparseable start skips the part, and a missing or
            // unparseable end falls back to the start, so 5- matches only week 5.
            if (StringsKt.contains(part, "-", false)) {
                final List range = StringsKt.split(part, new String[]{"-"}, false, 0);
                final String startText = (String) CollectionsKt.getOrNull(range, 0);
                if (startText == null) {
                    continue;
                }
                final Integer parsedStart = StringsKt.toIntOrNull(startText);
                if (parsedStart == null) {
                    continue;
                }
                final int start = parsedStart;
                final String endText = (String) CollectionsKt.getOrNull(range, 1);
                Integer parsedEnd;
                int end;
                if (endText != null && (parsedEnd = StringsKt.toIntOrNull(endText)) != null) {
                    end = parsedEnd;
                } else {
                    end = start;
                }
                if (start > week || week > end) {
                    continue;
                }
                return true;
            } else {
                final Integer single = StringsKt.toIntOrNull(part);
                if (single == null || week != single) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    public static void scheduleAll(final Context context) {
        if (!context.getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE).getBoolean("enabled", false)) {
            cancelAll(context);
            return;
        }
        final List<CourseEntry> courses = new StudyRecordStore(context, 1).getCourses();
        if (courses.isEmpty()) {
            return;
        }
        final Object systemService = context.getSystemService("alarm");
        systemService.getClass();
        final AlarmManager alarmManager = (AlarmManager) systemService;
        final Iterator<CourseEntry> iterator = courses.iterator();
        while (true) {
            while (iterator.hasNext()) {
                final CourseEntry courseEntry = iterator.next();
                final long currentTimeMillis = System.currentTimeMillis();
                final Pair<Integer, Integer> pair = CourseReminderScheduler.SECTION_START_TIMES.get(courseEntry.startSection);
                if (pair == null) {
                    continue;
                }
                final int hour = pair.getFirst();
                final int minute = pair.getSecond();
                // The week filter applies only once a start date is stored; without one, every
                // matching weekday qualifies.
                final int hasStartDate = (getStartDate(context) > 0L) ? 1 : 0;
                final Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(currentTimeMillis);
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the search
                // starts at today's midnight and today's lesson is still a candidate.
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);
                // Looks up to 371 days ahead for the next lesson that is still in the future.
                findSlot:
                {
                    // 371 days are 53 weeks of candidates; if none of them fits, the course gets
                    // no alarm.
                    for (int day = 0; day < 371; ++day) {
                        if (day > 0) {
                            instance.add(5, 1);
                        }
                        // DAY_OF_WEEK counts Sunday as 1. This maps it to Monday 1 through Sunday
                        // 7, the scale compared with dayOfWeek, so Monday's 2 becomes 1 and
                        // Sunday's 1 becomes 7.
                        int weekday = instance.get(7);
                        if (weekday == 1) {
                            weekday = 7;
                        }
                        else {
                            --weekday;
                        }
                        if (weekday != courseEntry.dayOfWeek) {
                            continue;
                        }
                        if (hasStartDate != 0 && !matchesWeeks(weekAt(context, instance.getTimeInMillis()), courseEntry.weeks)) {
                            continue;
                        }
                        // The clone leaves the loop's midnight calendar intact while the lesson
                        // time is set; a section 3 lesson at 10:00 triggers at 9:45.
                        final Object clone = instance.clone();
                        clone.getClass();
                        final Calendar calendar = (Calendar) clone;
                        calendar.set(11, hour);
                        calendar.set(12, minute);
                        calendar.add(12, -15);
                        final long timeInMillis = calendar.getTimeInMillis();
                        Long triggerAt;
                        // A trigger time that is not after now leaves triggerAt null, and the
                        // search moves on to the next day.
                        if (timeInMillis > currentTimeMillis) {
                            triggerAt = timeInMillis;
                        }
                        else {
                            triggerAt = null;
                        }
                        if (triggerAt != null) {
                            final long longValue = triggerAt;
                            // Masking clears the sign bit so the code is non-negative. Courses
                            // with equal hash codes share one PendingIntent, and the later booking
                            // replaces the earlier one.
                            final int requestCode = courseEntry.hashCode() & Integer.MAX_VALUE;
                            final Intent intent = new Intent(context, CourseReminderReceiver.class);
                            intent.putExtra("course_name", courseEntry.name);
                            intent.putExtra("course_teacher", courseEntry.teacher);
                            intent.putExtra("course_location", courseEntry.location);
                            intent.putExtra("start_section", courseEntry.startSection);
                            intent.putExtra("end_section", courseEntry.endSection);
                            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT keeps one PendingIntent per
                            // request code and replaces its extras with this course's details.
                            final PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, 201326592);
                            // From API level 31, exact alarms depend on canScheduleExactAlarms;
                            // when it returns false, an inexact while-idle alarm is set instead.
                            if (Build.VERSION.SDK_INT >= 31) {
                                if (alarmManager.canScheduleExactAlarms()) {
                                    // Type 0 is RTC_WAKEUP, so the trigger is a wall-clock time
                                    // and the alarm wakes the device.
                                    alarmManager.setExactAndAllowWhileIdle(0, longValue, broadcast);
                                    break findSlot;
                                }
                                alarmManager.setAndAllowWhileIdle(0, longValue, broadcast);
                                break findSlot;
                            }
                            else {
                                alarmManager.setExactAndAllowWhileIdle(0, longValue, broadcast);
                            }
                            break findSlot;
                        }
                    }
                }
            }
            return;
        }
    }

    public static void setEnabled(final Context context, final boolean enabled) {
        // apply() updates the in-memory preferences at once, so scheduleAll already reads the new
        // flag.
        context.getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
        if (enabled) {
            scheduleAll(context);
            return;
        }
        cancelAll(context);
    }
}
