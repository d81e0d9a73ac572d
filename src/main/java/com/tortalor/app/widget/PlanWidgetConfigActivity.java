/*
 * Lets the user choose what one plan widget shows. After checking the widget id it loads the study
 * plan for ExamType.COMPETITIVE_EXAM, treating any exception as an empty plan. An empty plan gets
 * a one-button message dialog; otherwise the list offers a fixed first entry followed by one title
 * per week, and PlanPickListener is built with the widget id.
 */
package com.tortalor.app.widget;

import android.content.Context;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;
import kotlin.text.StringsKt;
import unnamed.ExamType;
import unnamed.PlanPickListener;
import unnamed.AlertBuilder;
import unnamed.StudyWeek;
import unnamed.AppUtils2;
import kotlin.collections.CollectionsKt;
import unnamed.AlertParams;
import unnamed.DialogClickHandler;
import unnamed.DismissFinishListener;
import unnamed.CancelFinishListener;
import unnamed.HostActivity;

public final class PlanWidgetConfigActivity extends HostActivity {

    public static final int UNSET_ID;

    static {
        UNSET_ID = AppWidgetManager.INVALID_APPWIDGET_ID;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // AppWidgetManager.INVALID_APPWIDGET_ID is 0, so a missing or invalid id finishes the
        // activity at once.
        int intExtra = getIntent().getIntExtra("appWidgetId", 0);
        if (intExtra == 0) {
            finish();
            return;
        }
        List list;
        try {
            getSharedPreferences("study_plan", Context.MODE_PRIVATE);
            list = PreferenceStore.loadStudyPlan(this, ExamType.COMPETITIVE_EXAM);
        } catch (Exception e) {
            list = CollectionsKt.emptyList();
        }

        if (list.isEmpty()) {
            AlertBuilder alertBuilder = new AlertBuilder(this);
            AlertParams params = (AlertParams) alertBuilder.params;
            params.title = "\u6682\u65e0\u8ba1\u5212\u6570\u636e";
            alertBuilder.setPositiveButton("\u597d\u7684", new DialogClickHandler(3, this));
            params.onDismissListener = new DismissFinishListener(this, 1);
            alertBuilder.show();
            return;
        }

        // This fixed entry is always row 0, so each week appears one row past its index in the
        // plan list.
        List singletonList = AppUtils2.singletonList("\ud83d\udccd \u81ea\u52a8\u8ddf\u968f\u4eca\u5929");
        List<String> itemTitles = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(list, 10));
        // The unchecked cast expects loadStudyPlan to return StudyWeek items; any other element
        // type throws ClassCastException here.
        for (StudyWeek item : (List<StudyWeek>) list) {
            String title = item.week;
            // Blank titles are replaced with the week's date range.
            if (title == null || StringsKt.isBlank(title)) {
                title = item.dateRange;
            }
            itemTitles.add(title);
        }
        String[] strings = (String[]) CollectionsKt.plus(singletonList, itemTitles).toArray(new String[0]);
        AlertBuilder alertBuilder = new AlertBuilder(this);
        AlertParams params = (AlertParams) alertBuilder.params;
        params.title = "\u9009\u62e9\u663e\u793a\u5185\u5bb9";
        alertBuilder.setItems((CharSequence[]) strings, new PlanPickListener(this, intExtra));
        params.onCancelListener = new CancelFinishListener(this, 1);
        alertBuilder.show();
    }
}
