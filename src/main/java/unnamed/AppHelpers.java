/*
 * Gathers static helpers used across the app. readAll drains and closes a Reader and backs
 * jobsFor, which reads the jobs.json asset and turns the array stored under the mode's code into
 * JobItem objects. updateWidget finds the anniversary chosen for one widget, fills its RemoteViews
 * with a day count and attaches openAppIntent as the tap action. Checked failures in readAll and
 * jobsFor leave through sneakyThrow without a throws clause, so callers see them as unchecked.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tortalor.app.MainActivity;
import com.tortalor.app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers of the app: reading text, the job list of a study mode, the anniversary widget,
 * and null-safe comparison for the comparators.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    // Reads the reader to its end and closes it.
    public static String readAll(Reader reader) {
        // The outer try turns anything thrown by read or close into an undeclared throw; the inner
        // finally closes the reader on both the success and the failure path.
        try {
            try {
                StringBuilder sb = new StringBuilder();
                char[] buffer = new char[8192];
                int n;
                // read returns -1 at the end of input; every other count is appended, so text
                // longer than the 8192-char buffer is joined across passes.
                while ((n = reader.read(buffer)) >= 0) {
                    sb.append(buffer, 0, n);
                }
                return sb.toString();
            } finally {
                reader.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Jobs of assets/jobs.json for the mode: {"competitive_exam":[...],"civil_service":[...]},
     * each {title, employer, city, salary, education, experience}. A mode without a list (graduate,
     * none) gives an empty list.
     */
    public static List jobsFor(Context context, ExamType examType) {
        try {
            String text = readAll(new BufferedReader(new InputStreamReader(context.getAssets().open("jobs.json"), StandardCharsets.UTF_8), 8192));
            // optJSONArray gives null both when the mode's key is absent and when its value is not
            // an array; either case leads to the empty list below.
            JSONArray array = new JSONObject(text).optJSONArray(examType.code);
            ArrayList jobs = new ArrayList();
            if (array == null) {
                return jobs;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optString turns a missing field into an empty string; an array entry that is not
                // an object makes getJSONObject throw, and that failure propagates unchecked.
                jobs.add(new JobItem(item.optString("title"), item.optString("employer"), item.optString("city"), item.optString("salary"), item.optString("education"), item.optString("experience")));
            }
            return jobs;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Renders one anniversary widget: the anniversary chosen for this widget id (prefs
     * "widget_prefs", key "anniversary_<id>" = anniversary id) with the whole days to or since it.
     * A tap opens the app.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // chosenId is null for a widget with no saved choice; equals(null) is false for every
        // stored id, so the loop finds nothing and the placeholder text is shown.
        String chosenId = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).getString("anniversary_" + appWidgetId, null);
        Anniversary chosen = null;
        Iterator it = new PreferenceStore(context, 1).loadItems().iterator();
        while (it.hasNext()) {
            Anniversary item = (Anniversary) it.next();
            if (item.id.equals(chosenId)) {
                chosen = item;
                break;
            }
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_anniversary);
        if (chosen == null) {
            views.setTextViewText(R.id.widget_title, "还没有纪念日");
            views.setTextViewText(R.id.widget_detail, "");
        } else {
            // Home's rule (ItemAdapter): whole days truncated, ahead when the difference is >= 0.
            long diff = chosen.targetDateMillis - System.currentTimeMillis();
            views.setTextViewText(R.id.widget_title, chosen.title);
            // Integer division truncates toward zero: 2.5 days ahead gives 216000000 / 86400000 =
            // 2, shown as 2 天后; 1.5 days past gives 129600000 / 86400000 = 1, shown as 1 天前; under
            // a day past shows 0 天前.
            views.setTextViewText(R.id.widget_detail, (Math.abs(diff) / 86400000) + (diff >= 0 ? " 天后" : " 天前"));
        }
        // The widget id is the request code, so each widget gets its own PendingIntent rather than
        // sharing one.
        views.setOnClickPendingIntent(R.id.widget_root, openAppIntent(context, appWidgetId));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    public static PendingIntent openAppIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, MainActivity.class);
        // With NEW_TASK and CLEAR_TOP, a tap starts a task or returns to an existing MainActivity,
        // closing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent in place;
        // FLAG_IMMUTABLE stops the sender's holder from filling in the intent.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // Natural order; null sorts first.
    public static int compareValues(Comparable first, Comparable second) {
        // Identity comes first: two nulls, or the same object, compare equal without calling
        // compareTo; compareValues(null, 5) is -1 and compareValues(5, null) is 1.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged; the
     * RuntimeException return type only lets callers write throw sneakyThrow(t) so the compiler
     * sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
