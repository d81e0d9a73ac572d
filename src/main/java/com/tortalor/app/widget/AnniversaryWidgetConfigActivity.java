/*
 * Lets the user pick which saved anniversary one home-screen widget shows. It reads the widget id
 * from the launching intent and stops at once if there is none, then loads anniversaries through
 * PreferenceStore. With no items it shows a one-button message dialog; otherwise it lists each
 * title and builds AnniversaryPickListener with the widget id and the same list the titles came
 * from.
 */
package com.tortalor.app.widget;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.AlertBuilder;
import unnamed.Anniversary;
import unnamed.AlertParams;
import unnamed.DialogClickHandler;
import kotlin.collections.CollectionsKt;
import unnamed.DismissFinishListener;
import unnamed.AnniversaryPickListener;
import unnamed.CancelFinishListener;
import unnamed.HostActivity;

public final class AnniversaryWidgetConfigActivity extends HostActivity {

    public static final int UNSET_ID;

    static {
        UNSET_ID = AppWidgetManager.INVALID_APPWIDGET_ID;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // AppWidgetManager.INVALID_APPWIDGET_ID is 0, so defaulting to 0 sends a missing extra and
        // an invalid id down the same early exit.
        int intExtra = getIntent().getIntExtra("appWidgetId", 0);
        if (intExtra == 0) {
            finish();
            return;
        }
        List<Anniversary> loadItems = (new PreferenceStore(this, 1)).loadItems();
        if (loadItems.isEmpty()) {
            AlertBuilder alertBuilder = new AlertBuilder(this);
            AlertParams params = (AlertParams) alertBuilder.params;
            params.title = "\u8fd8\u6ca1\u6709\u7eaa\u5ff5\u65e5";
            params.message = "\u5148\u5728 app \u91cc\u6dfb\u52a0\u7eaa\u5ff5\u65e5\uff0c\u518d\u6765\u8bbe\u7f6e\u5c0f\u7ec4\u4ef6";
            alertBuilder.setPositiveButton("\u597d\u7684", new DialogClickHandler(0, this));
            params.onDismissListener = new DismissFinishListener(this, AnniversaryWidgetProvider.UNSET_ID);
            alertBuilder.show();
            return;
        }
        // Titles are added in loadItems order, so dialog row i matches loadItems.get(i);
        // collectionSizeOrDefault only presizes the list.
        final List<String> items = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(loadItems, 10));
        for (Anniversary anniversary : loadItems) {
            items.add(anniversary.title);
        }
        String[] strings = (String[]) items.toArray(new String[AnniversaryWidgetProvider.UNSET_ID]);
        AlertBuilder alertBuilder = new AlertBuilder(this);
        AlertParams params = (AlertParams) alertBuilder.params;
        params.title = "\u9009\u62e9\u8981\u663e\u793a\u7684\u7eaa\u5ff5\u65e5";
        alertBuilder.setItems((CharSequence[]) strings, new AnniversaryPickListener(this, intExtra, loadItems));
        params.onCancelListener = new CancelFinishListener(this, AnniversaryWidgetProvider.UNSET_ID);
        alertBuilder.show();
    }
}
