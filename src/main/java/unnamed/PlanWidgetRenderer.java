/*
 * Builds a RemoteViews for one widget from the stored study plan and that widget's saved week
 * choice, then pushes it to AppWidgetManager. Only a Context is needed, so the setup screen can
 * call it directly.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.tortalor.app.R;

import java.util.List;

/**
 * Renders one plan widget: the week chosen for this widget id (prefs "widget_prefs", key
 * "plan_<id>" = week index of the 考编 plan, as listed by PlanWidgetConfigActivity; -1 or missing
 * follows today) with its title and today's task. A tap opens the app.
 */
public final class PlanWidgetRenderer {
    private PlanWidgetRenderer() {
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The plan read is always the COMPETITIVE_EXAM one, whatever exam type the user picked.
        ExamType examType = ExamType.COMPETITIVE_EXAM;
        List plan = PreferenceStore.loadStudyPlan(context, examType);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_plan);
        // With no plan weeks the widget shows placeholder text, and a tap still opens the app.
        if (plan.isEmpty()) {
            views.setTextViewText(R.id.widget_title, "暂无计划数据");
            views.setTextViewText(R.id.widget_detail, "");
        } else {
            int index = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).getInt("plan_" + appWidgetId, -1);
            if (index < 0) {
                index = PreferenceStore.getCurrentWeekIndex(plan, examType);
            }
            // Clamps a stored week past the end. For example, index 15 in a 12-week plan shows the
            // last week, index 11.
            index = Math.min(index, plan.size() - 1);
            StudyWeek week = (StudyWeek) plan.get(index);
            // A blank week label falls back to the date range.
            String title = week.week.trim().isEmpty() ? week.dateRange : week.week;
            int day = PreferenceStore.getWeekdayIndex();
            // A weekday index beyond the stored days shows an empty task instead of throwing. For
            // example, day 6 with five stored days gives "".
            String task = day < week.days.size() ? (String) week.days.get(day) : "";
            views.setTextViewText(R.id.widget_title, title);
            views.setTextViewText(R.id.widget_detail, task);
        }
        // The tap intent is set after both branches, so even the empty widget opens the app.
        views.setOnClickPendingIntent(R.id.widget_root, AppHelpers.openAppIntent(context, appWidgetId));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
