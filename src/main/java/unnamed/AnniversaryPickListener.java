/*
 * Dialog click handler bound to one widget id and the list the dialog shows. It writes the
 * preference with apply(), redraws the widget through AppHelpers.updateWidget, sets the result and
 * finishes the activity, in that order.
 */
package unnamed;

import android.content.Context;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

/**
 * Row pick of AnniversaryWidgetConfigActivity: the chosen anniversary's id is stored for this
 * widget ("widget_prefs", "anniversary_<widgetId>"), the widget is drawn once, and the screen
 * returns RESULT_OK with the widget id so the launcher keeps the widget.
 */
public final class AnniversaryPickListener implements DialogInterface.OnClickListener {
    public final HostActivity activity;
    public final int widgetId;
    public final List items;

    public AnniversaryPickListener(HostActivity activity, int widgetId, List items) {
        this.activity = activity;
        this.widgetId = widgetId;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity a = this.activity;
        // which is the index of the tapped row, so items must be in the same order as the dialog's
        // rows.
        Anniversary chosen = (Anniversary) this.items.get(which);
        a.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).edit()
                .putString("anniversary_" + this.widgetId, chosen.id).apply();
        AppHelpers.updateWidget(a, AppWidgetManager.getInstance(a), this.widgetId);
        a.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.widgetId));
        a.finish();
    }
}
