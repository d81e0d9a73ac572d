/*
 * Handles the single choice on the plan widget's setup screen. It saves the pick for this widget
 * id, draws the widget at once and ends the screen with its result.
 */
package unnamed;

import android.content.Context;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Row pick of PlanWidgetConfigActivity: row 0 ("自动跟随今天") stores -1, row k+1 stores week k
 * ("widget_prefs", "plan_<widgetId>"); the widget is drawn once and the screen returns RESULT_OK
 * with the widget id so the launcher keeps the widget.
 */
public final class PlanPickListener implements DialogInterface.OnClickListener {
    public final HostActivity activity;
    public final int widgetId;

    public PlanPickListener(HostActivity activity, int widgetId) {
        this.activity = activity;
        this.widgetId = widgetId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity a = this.activity;
        a.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).edit()
                .putInt("plan_" + this.widgetId, which - 1).apply();
        // The setup screen draws the first frame itself, because the system does not call onUpdate
        // for a widget that is being configured.
        PlanWidgetRenderer.updateWidget(a, AppWidgetManager.getInstance(a), this.widgetId);
        a.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.widgetId));
        a.finish();
    }
}
