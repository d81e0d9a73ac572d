/*
 * Persists app data in three SharedPreferences files picked by the constructor's kind, and loads
 * bundled study plans from assets. Static helpers map today to a day slot (0 to 4 for weekdays, 5
 * for the weekend) and to a week index. Together these address a StudyWeek's six day entries and
 * the check flags that isChecked and countChecked read by exam type, week and day. Exams and
 * anniversaries are each stored as one JSON array string, under "exams" and "items", and each save
 * rewrites the whole string. JSON exceptions are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

public final class PreferenceStore {
    public static final Object LOCK = new Object();

    public final SharedPreferences prefs;

    // kind 1: anniversaries, kind 2: study plan checks, otherwise imported exams.
    public PreferenceStore(Context context, int kind) {
        switch (kind) {
            case 1:
                this.prefs = context.getSharedPreferences("anniversary_store", Context.MODE_PRIVATE);
                return;
            case 2:
                this.prefs = context.getSharedPreferences("study_plan", Context.MODE_PRIVATE);
                return;
            default:
                // Null check on context for the imported-exams case; the file is then opened
                // through the application context.
                context.getClass();
                this.prefs = context.getApplicationContext().getSharedPreferences("imported_exams", Context.MODE_PRIVATE);
                return;
        }
    }

    // Monday..Friday map to 0..4, weekend days to 5.
    public static int getWeekdayIndex() {
        // Field 7 is DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, so both fall to the default
        // slot 5.
        switch (Calendar.getInstance().get(7)) {
            case 2: return 0;
            case 3: return 1;
            case 4: return 2;
            case 5: return 3;
            case 6: return 4;
            default: return 5;
        }
    }

    public static int getCurrentWeekIndex(List weeks, ExamType examType) {
        if (weeks.isEmpty()) {
            return 0;
        }

        // Today is truncated to midnight so the day difference counts whole days. Fields 11 to 14
        // are hour of day, minute, second and millisecond.
        Calendar today = Calendar.getInstance();
        today.set(11, 0);
        today.set(12, 0);
        today.set(13, 0);
        today.set(14, 0);

        Calendar startDate = Calendar.getInstance();
        // Each exam type ordinal has a fixed start date, and types 1 and 2 share one. Type 3
        // starts today, so it always yields week 0.
        switch (examType.ordinal()) {
            case 0:
                startDate.set(2026, 5, 2, 0, 0, 0);
                break;
            case 1:
            case 2:
                startDate.set(2026, 6, 13, 0, 0, 0);
                break;
            case 3:
                startDate.setTimeInMillis(today.getTimeInMillis());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Calendar.set with date and time fields leaves the current millisecond in place, so it is
        // cleared here to match today.
        startDate.set(14, 0);

        // Example: 16 days after the start gives diffDays 16 and week 16 / 7 = 2. With only two
        // weeks, that is clamped to index 1. Dates before the start give week 0.
        int diffDays = (int) ((today.getTimeInMillis() - startDate.getTimeInMillis()) / 86400000L);
        if (diffDays < 0) {
            return 0;
        }
        return RangesKt.coerceIn(diffDays / 7, 0, weeks.size() - 1);
    }

    public static List loadStudyPlan(Context context, ExamType examType) {
        try {
            String str;
            // Ordinals 0 to 2 pick an asset file; ordinal 3 has no plan and gets an empty list.
            switch (examType.ordinal()) {
                case 0:
                    str = "study_plan.json";
                    break;
                case 1:
                    str = "study_plan_civil.json";
                    break;
                case 2:
                    str = "study_plan_grad.json";
                    break;
                case 3:
                    return CollectionsKt.emptyList();
                default:
                    throw new NoWhenBranchMatchedException();
            }

            String jsonStr;
            try {
                InputStream inputStream = context.getAssets().open(str);
                inputStream.getClass();
                Charset charset = Charsets.UTF_8;
                jsonStr = AppHelpers.readAll(new BufferedReader(new InputStreamReader(inputStream, charset), 8192));
            } catch (Exception e) {
                return CollectionsKt.emptyList();
            }

            JSONArray jsonArray = new JSONArray(jsonStr);
            List result = new ArrayList(jsonArray.length());

            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // Missing keys become empty strings. The six day entries are ordered Monday to
                // Friday, then weekend, matching the 0 to 5 slots from getWeekdayIndex.
                result.add(new StudyWeek(
                    Objects.requireNonNull(obj.optString("week", "")),
                    Objects.requireNonNull(obj.optString("dateRange", "")),
                    CollectionsKt.listOf(new String[] { obj.optString("monday", ""), obj.optString("tuesday", ""), obj.optString("wednesday", ""), obj.optString("thursday", ""), obj.optString("friday", ""), obj.optString("weekend", "") }),
                    Objects.requireNonNull(obj.optString("goal", ""))
                ));
                i++;
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public boolean isChecked(int weekIndex, int dayIndex, ExamType examType) {
        examType.getClass();
        // Keys are "check_", the exam type's enum name, then week and day joined by underscores;
        // for week 3, day 5 the key ends in _3_5. An unset key reads as false.
        return prefs.getBoolean("check_" + examType.name() + "_" + weekIndex + "_" + dayIndex, false);
    }

    public int countChecked(int weekIndex, int dayCount, ExamType examType) {
        examType.getClass();
        Iterable days = RangesKt.until(0, dayCount);
        // until(0, dayCount) is empty when dayCount is 0 or negative, so the count is 0.
        if (days instanceof Collection && ((Collection) days).isEmpty()) {
            return 0;
        }
        IntIterator iterator = (IntIterator) days.iterator();
        // Example: with dayCount 6 and only days 0 and 4 checked, the result is 2.
        int checked = 0;
        // nextInt() gives each day from 0 through dayCount - 1, so the final day is still counted.
        while (iterator.hasNext()) {
            int day = iterator.nextInt();
            if (isChecked(weekIndex, day, examType)) {
                checked++;
                // Throws if the counter wraps past Integer.MAX_VALUE.
                if (checked < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        return checked;
    }


    public void saveExams(ArrayList examList) {
        try {
            JSONArray examArray = new JSONArray();
            Iterator it = examList.iterator();
            while (it.hasNext()) {
                ExamItem exam = (ExamItem) it.next();
                exam.getClass();

                JSONArray questions = new JSONArray();
                Iterator it2 = exam.questions.iterator();

                while (it2.hasNext()) {
                    Question q = (Question) it2.next();
                    JSONArray options = new JSONArray();
                    Iterator it3 = q.options.iterator();
                    while (it3.hasNext()) {
                        options.put((String) it3.next());
                    }

                    JSONObject qObj = new JSONObject();
                    qObj.put("no", q.number);
                    qObj.put("type", q.type);
                    qObj.put("stem", q.stem);
                    // Options are kept as a nested JSON array of strings, in list order.
                    qObj.put("options", options);
                    qObj.put("answer", q.answer);
                    qObj.put("analysis", q.analysis);
                    questions.put(qObj);
                }

                JSONObject examObj = new JSONObject();
                examObj.put("id", exam.id);
                examObj.put("year", exam.year);
                examObj.put("region", exam.region);
                examObj.put("subject", exam.subject);
                examObj.put("title", exam.title);
                examObj.put("questions", questions);
                examArray.put(examObj);
            }
            // The whole list replaces the previous "exams" string. apply() updates the in-memory
            // preferences at once and writes to disk asynchronously.
            prefs.edit().putString("exams", examArray.toString()).apply();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    public List loadItems() {
        try {
            // No "items" key means nothing was saved yet, which gives an empty list. id, title and
            // targetDateMillis are required, and a missing one throws JSONException, rethrown
            // unchecked.
            String string = this.prefs.getString("items", null);
            if (string == null) {
                return CollectionsKt.emptyList();
            }
            JSONArray array = new JSONArray(string);
            ArrayList<Anniversary> list = new ArrayList<>(array.length());
            int i = 0;
            while (i < array.length()) {
                JSONObject object = array.getJSONObject(i);
                String id = object.getString("id"); id.getClass();
                String title = object.getString("title"); title.getClass();
                long target = object.getLong("targetDateMillis");
                String backgroundUri = object.optString("backgroundUri"); backgroundUri.getClass();
                // An empty or absent backgroundUri becomes null, reversing saveItems, which writes
                // "" for a null URI.
                backgroundUri = backgroundUri.length() > 0 ? backgroundUri : null;
                list.add(new Anniversary(target, id, title, backgroundUri));

                i += 1;
            }
            return list;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void saveItems(ArrayList list) {
        try {
            JSONArray array = new JSONArray();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Anniversary item = (Anniversary) iterator.next();
                JSONObject object = new JSONObject();
                object.put("id", item.id);
                object.put("title", item.title);
                object.put("targetDateMillis", item.targetDateMillis);
                String backgroundUri = item.backgroundUri;
                if (backgroundUri == null) {
                    backgroundUri = "";
                }
                object.put("backgroundUri", backgroundUri);
                array.put(object);
            }
            // Overwrites all anniversaries with the given list; an empty list stores "[]".
            this.prefs.edit().putString("items", array.toString()).apply();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The method never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }

}
