/*
 * Turns a course list into a summary of today's next class. Entries are filtered to today's
 * weekday and the given week, and each start section is mapped to a clock time through SLOTS.
 * Times already reached are dropped, and the first remaining entry after sorting becomes a
 * NextCourse with its start time, place and minutes remaining. formatToday gives today's weekday
 * and date.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

public final class ScheduleUtils {
    /**
     * Maps section number to its (hour, minute) start time; sections outside 1 to 12 have no
     * entry, and such courses are never picked as next.
     */
    public static final Map SLOTS = MapsKt.mapOf(new Pair[]{
            new Pair(1, new Pair(8, 0)),
            new Pair(2, new Pair(8, 50)),
            new Pair(3, new Pair(10, 0)),
            new Pair(4, new Pair(10, 50)),
            new Pair(5, new Pair(14, 0)),
            new Pair(6, new Pair(14, 50)),
            new Pair(7, new Pair(16, 0)),
            new Pair(8, new Pair(16, 50)),
            new Pair(9, new Pair(19, 0)),
            new Pair(10, new Pair(19, 50)),
            new Pair(11, new Pair(20, 40)),
            new Pair(12, new Pair(21, 30))
    });

    public static String formatToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.getClass();
        // Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 for Sunday to 7
        // for Saturday, so Monday (2) gives 周一. MONTH is zero-based, hence the +1.
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return week[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + (calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /**
     * i is passed to CourseReminderScheduler.matchesWeeks with each entry's weeks string; an empty
     * list, or no class left today, returns null.
     */
    public static NextCourse findNextCourse(int i, List list) {
        Calendar calendarNow;
        Calendar calendar = Calendar.getInstance();
        calendar.getClass();
        if (list.isEmpty()) {
            return null;
        } else {
            // Converts Calendar's Sunday-first numbering to Monday=1 through Sunday=7: Sunday (1)
            // becomes 7, Monday (2) becomes 1 and Saturday (7) becomes 6.
            int i2 = calendar.get(Calendar.DAY_OF_WEEK) == 1 ? 7 : calendar.get(Calendar.DAY_OF_WEEK) - 1;
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                if (((CourseEntry) obj).dayOfWeek == i2 && CourseReminderScheduler.matchesWeeks(i, ((CourseEntry) obj).weeks)) {
                    arrayList.add(obj);
                }
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object entry : arrayList) {
                CourseEntry courseEntry = (CourseEntry) entry;
                Pair slot = (Pair) SLOTS.get(courseEntry.startSection);
                if (slot != null) {
                    calendarNow = Calendar.getInstance();
                    // Copies now, then sets hour, minute, second and millisecond (fields 11 to
                    // 14), so the candidate lies on today's date at the slot's exact start.
                    calendarNow.setTimeInMillis(calendar.getTimeInMillis());
                    calendarNow.set(11, ((Number) slot.getFirst()).intValue());
                    calendarNow.set(12, ((Number) slot.getSecond()).intValue());
                    calendarNow.set(13, 0);
                    calendarNow.set(14, 0);
                    // Only starts strictly after now survive; a class whose start equals or
                    // precedes the current instant is dropped even if it is still running.
                    if (!(calendarNow.getTimeInMillis() > calendar.getTimeInMillis())) {
                        calendarNow = null;
                    }
                } else {
                    calendarNow = null;
                }
                Pair pair = calendarNow != null ? new Pair(courseEntry, calendarNow) : null;
                if (pair != null) {
                    arrayList2.add(pair);
                }
            }
            // Ordering comes from SwitchComparator(2), and the first pair after sorting is the
            // chosen course.
            List sorted = CollectionsKt.sortedWith(arrayList2, new SwitchComparator(2));
            Pair pair2 = (Pair) (sorted.isEmpty() ? null : sorted.get(0));
            if (pair2 == null) {
                return null;
            } else {
                Calendar calendar2 = (Calendar) pair2.getSecond();
                CourseEntry entries = (CourseEntry) pair2.getFirst();
                // Counts whole minutes, truncated, with a floor of 1: at 9:59:30 before section 3
                // (10:00) the gap is 30000 ms, which divides to 0 and is raised to 1.
                int minutesLeft = Math.max(1, (int) ((calendar2.getTimeInMillis() - calendar.getTimeInMillis()) / 60000L));
                String s = new SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar2.getTime());
                // A blank or null location falls back to a placeholder saying the place is
                // undecided; a blank name falls back to the title text, and a non-blank weeks
                // string is appended after a middle dot.
                String string = entries.location == null || StringsKt.isBlank(entries.location) ? "地点待定" : entries.location;
                String weeks = entries.name == null || StringsKt.isBlank(entries.name) ? "下一节课" : entries.name;
                String string2 = entries.weeks == null || StringsKt.isBlank(entries.weeks) ? "" : " · " + entries.weeks;
                String string3 = s + "  |  " + string;
                return new NextCourse("下一节课", weeks + string2, string3, minutesLeft + " 分钟后");
            }
        }
    }
}
