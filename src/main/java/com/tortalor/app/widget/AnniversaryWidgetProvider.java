/*
 * Refreshes each widget id in an update broadcast by calling AppHelpers.updateWidget once per id,
 * in the order given; an empty id array does nothing.
 */
package com.tortalor.app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.AppHelpers;

public final class AnniversaryWidgetProvider extends AppWidgetProvider {

    public static final int UNSET_ID;

    static {
        UNSET_ID = AppWidgetManager.INVALID_APPWIDGET_ID;
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            AppHelpers.updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
