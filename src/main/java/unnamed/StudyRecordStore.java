/*
 * Reads course and focus-session data from SharedPreferences chosen by a mode number: 1 opens one
 * store and any other value another. Courses and sessions are JSON arrays stored as strings. Each
 * session object has a millisecond timestamp and a duration that the totals add up. Daily, streak
 * and weekly figures compare timestamps with local midnights from startOfDay in the default time
 * zone. JSON errors from required fields are rethrown unchecked.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ranges.RangesKt;

public final class StudyRecordStore {
    public final SharedPreferences prefs;

    public StudyRecordStore(Context context, int i) {
        switch (i) {
            case 1:
                this.prefs = context.getSharedPreferences("schedule_store", Context.MODE_PRIVATE);
                return;
            default:
                this.prefs = context.getSharedPreferences("pomodoro_store", Context.MODE_PRIVATE);
                return;
        }
    }

    public List getCourses() {
        try {
            // A missing key gives an empty list, but malformed JSON or an element without a field
            // throws.
            String courses = this.prefs.getString("courses", null);
            if (courses == null) {
                return CollectionsKt.emptyList();
            }
            JSONArray jSONArray = new JSONArray(courses);
            ArrayList arrayList = new ArrayList(jSONArray.length());
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // Each element needs all seven fields; getString and getInt throw JSONException on
                // a missing key.
                arrayList.add(new CourseEntry(Objects.requireNonNull(jSONObject.getString("name")), Objects.requireNonNull(jSONObject.getString("teacher")), Objects.requireNonNull(jSONObject.getString("location")), jSONObject.getInt("dayOfWeek"), jSONObject.getInt("startSection"), jSONObject.getInt("endSection"), Objects.requireNonNull(jSONObject.getString("weeks"))));
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public int getBreakMinutes() {
        // A stored value is clamped into 1..30, and an absent key gives 5. Example: 45 gives 30,
        // and 0 gives 1.
        return RangesKt.coerceIn(this.prefs.getInt("break_minutes", 5), 1, 30);
    }

    public Integer getCustomFocusMinutes() {
        // Unlike break minutes, this value is not clamped. Only 1 to 180 is returned, and anything
        // else, including the -1 fallback, gives null.
        if (!this.prefs.contains("custom_focus_minutes")) {
            return null;
        }
        int i = this.prefs.getInt("custom_focus_minutes", -1);
        if (1 <= i && i < 181) {
            return Integer.valueOf(i);
        }
        return null;
    }

    public JSONArray getSessions() {
        String string = this.prefs.getString("sessions", null);
        if (string == null) {
            return new JSONArray();
        }
        try {
            // Malformed JSON falls back to an empty array, so the callers see no sessions instead
            // of an error.
            return new JSONArray(string);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public int getTodaySessionCount() {
        try {
            long startOfDay = startOfDay(System.currentTimeMillis());
            JSONArray sessions = getSessions();
            int i = 0;
            for (int i2 = 0; i2 < sessions.length(); i2++) {
                // Counts sessions at or after today's local midnight, which includes any with a
                // future timestamp.
                if (sessions.getJSONObject(i2).getLong("timestamp") >= startOfDay) {
                    i++;
                }
            }
            return i;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public int getTodayMinutes() {
        try {
            long startOfDay = startOfDay(System.currentTimeMillis());
            JSONArray sessions = getSessions();
            int i = 0;
            for (int i2 = 0; i2 < sessions.length(); i2++) {
                JSONObject jSONObject = sessions.getJSONObject(i2);
                if (jSONObject.getLong("timestamp") >= startOfDay) {
                    // Adds up the duration of each session since local midnight.
                    i += jSONObject.getInt("duration");
                }
            }
            return i;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public int getStreakDays() {
        try {
            JSONArray sessions = getSessions();
            if (sessions.length() == 0) {
                return 0;
            }
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            // Dates are keyed as year-month-day strings in local time, so several sessions on one
            // day count once.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            for (int i = 0; i < sessions.length(); i++) {
                JSONObject jSONObject = sessions.getJSONObject(i);
                String format = simpleDateFormat.format(new Date(jSONObject.getLong("timestamp")));
                linkedHashSet.add(format);
            }
            int i2 = 0;
            // The walk goes back one calendar day at a time from now (to the last millisecond of
            // the day before) while each date has a session. If today has no session the result
            // is 0, even when yesterday had one.
            for (long day = System.currentTimeMillis(); linkedHashSet.contains(simpleDateFormat.format(new Date(day))); day = startOfDay(day) - 1) {
                i2++;
            }
            return i2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ArrayList getWeeklyMinutes() {
        try {
            int i;
            long now = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            // Calendar field 7 is DAY_OF_WEEK, where Sunday is 1 and Monday is 2.
            int i2 = calendar.get(7);
            // i is the number of days since Monday. Sunday maps to 6 and other days to their value
            // minus 2, so Tuesday (3) gives 1.
            if (i2 == 1) {
                i = 6;
            } else {
                i = i2 - 2;
            }
            // This is Monday's local midnight. On a Wednesday it is the midnight two calendar days
            // before today's.
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            long weekStart = startOfDay(calendar.getTimeInMillis());
            JSONArray sessions = getSessions();
            int[] minutesPerDay = new int[7];
            for (int i3 = 0; i3 < sessions.length(); i3++) {
                JSONObject jSONObject = sessions.getJSONObject(i3);
                long j = jSONObject.getLong("timestamp");
                if (j >= weekStart) {
                    // Index 0 is Monday: whole days from weekStart to the session's midnight,
                    // rounded, as a day with a daylight-saving change is 23 or 25 hours long.
                    // Sessions that land 7 or more days past weekStart are ignored.
                    int i4 = (int) Math.round((startOfDay(j) - weekStart) / 86400000.0);
                    if (i4 >= 0 && i4 < 7) {
                        minutesPerDay[i4] = jSONObject.getInt("duration") + minutesPerDay[i4];
                    }
                }
            }
            // The list always has seven entries, Monday first, with zero for days that have no
            // sessions.
            ArrayList arrayList = new ArrayList(7);
            for (int i5 = 0; i5 < 7; i5++) {
                arrayList.add(Integer.valueOf(minutesPerDay[i5]));
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and zeroing them gives
     * local midnight of the same day. Example: a time of 15:30 becomes 00:00:00.000 that day.
     */
    public static long startOfDay(long j) {
        Calendar gregorianCalendar = Calendar.getInstance();
        ((Calendar) gregorianCalendar).setTimeInMillis(j);
        gregorianCalendar.set(11, 0);
        gregorianCalendar.set(12, 0);
        gregorianCalendar.set(13, 0);
        gregorianCalendar.set(14, 0);
        return gregorianCalendar.getTimeInMillis();
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns normally; the return type lets callers write throw sneakyThrow(...)
        // so the compiler sees the branch end.
        throw (T) thrown;
    }
}
