/*
 * Exercises both home-screen widget providers through Robolectric's ShadowAppWidgetManager.
 * createWidget instantiates a provider and renders its views, which text() reads back by widget
 * id. Config activities are started with the widget id extra and show an AlertDialog list. After a
 * pick they must re-render the widget and finish with RESULT_OK and the same id, as assertOkWith
 * checks. Anniversary data comes from a PreferenceStore filled by storeAnniversaries, and plan
 * data comes from the bundled study_plan.json, with today's week computed here. Further tests
 * cover an empty list, a missing id, cancelling, and tapping a widget.
 */
package com.tortalor.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortalor.app.HomeAnniversaryTest;
import com.tortalor.app.MainActivity;
import com.tortalor.app.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Scanner;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Anniversary;
import unnamed.PreferenceStore;

/** Home-screen widgets: configuring, rendering and tapping both widgets. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * All widgets are created through this one shadow, so getViewFor can find each rendered view
     * by id.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Two anniversaries are stored in order, one from midnight(11) and one from midnight(-3). The
     * config dialog lists them in that order, and Home's rows 0 and 1 match them below.
     */
    private void storeAnniversaries() {
        new PreferenceStore(app, 1).saveItems(new ArrayList<>(Arrays.asList(
                new Anniversary(HomeAnniversaryTest.midnight(11).getTimeInMillis(), "a1", "考试", null),
                new Anniversary(HomeAnniversaryTest.midnight(-3).getTimeInMillis(), "a2", "恋爱", null))));
    }

    /**
     * A widgetId of 0 leaves the extra out, which simulates a launch with no widget id.
     */
    private <T extends Activity> T configure(Class<T> type, int widgetId) {
        Intent intent = new Intent(app, type);
        if (widgetId != 0) intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    /**
     * The result intent must echo the widget id; the default of 0 makes a missing extra fail the
     * check.
     */
    private static void assertOkWith(Activity a, int widgetId) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(widgetId, shadowOf(a).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void anniversaryWidget_pickStoresRendersAndReturnsOk() {
        storeAnniversaries();
        // createWidget returns the new widget id, which the config activity receives.
        int id = widgets.createWidget(AnniversaryWidgetProvider.class, R.layout.widget_anniversary);
        Activity a = configure(AnniversaryWidgetConfigActivity.class, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择要显示的纪念日", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("考试", "恋爱"), Arrays.asList(shadowOf(dialog).getItems()));
        // Item 0 is the first stored anniversary, the one with the future date.
        shadowOf(dialog).clickOnItem(0);
        assertOkWith(a, id);
        assertEquals("考试", text(id, R.id.widget_title));
        assertEquals("10 天后", text(id, R.id.widget_detail));

        // A second widget of the same provider is configured on its own, picking item 1, the past
        // date.
        int since = widgets.createWidget(AnniversaryWidgetProvider.class, R.layout.widget_anniversary);
        configure(AnniversaryWidgetConfigActivity.class, since);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("恋爱", text(since, R.id.widget_title));
        // Each widget's detail must read exactly as Home's row does, days text plus label joined
        // by a space. Row i pairs with widget id for i = 0 and with since for i = 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            View row = HomeAnniversaryTest.row(main, i);
            String home = HomeAnniversaryTest.text(row, R.id.anniversary_days) + " " + HomeAnniversaryTest.text(row, R.id.anniversary_days_label);
            assertEquals(home, text(i == 0 ? id : since, R.id.widget_detail));
        }
    }

    @Test
    public void planWidget_followsTodayThenPickedWeek() throws Exception {
        // The "\A" delimiter makes Scanner return the whole asset as one token.
        JSONArray plan = new JSONArray(new Scanner(app.getAssets().open("study_plan.json"), "UTF-8").useDelimiter("\\A").next());
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index weekday − 1 is used.
        // Sunday and Saturday both map to "weekend"; Wednesday is 4, giving index 3, "wednesday".
        String day = new String[]{"weekend", "monday", "tuesday", "wednesday", "thursday", "friday", "weekend"}[weekday - 1];
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.JUNE, 2, 0, 0, 0);
        // The six-argument set leaves milliseconds untouched, so they are cleared separately to
        // keep the day count exact.
        start.set(Calendar.MILLISECOND, 0);
        long days = (HomeAnniversaryTest.midnight(0).getTimeInMillis() - start.getTimeInMillis()) / 86400000L;
        // Clamped to the range 0 to plan.length() − 1, like the app's own plan week.
        int todayWeek = (int) Math.max(0, Math.min(days / 7, plan.length() - 1));

        int id = widgets.createWidget(PlanWidgetProvider.class, R.layout.widget_plan);
        // A widget that has never been configured shows today's week and today's weekday task.
        assertEquals(plan.getJSONObject(todayWeek).getString("week"), text(id, R.id.widget_title));
        assertEquals(plan.getJSONObject(todayWeek).getString(day), text(id, R.id.widget_detail));

        Activity a = configure(PlanWidgetConfigActivity.class, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] rows = shadowOf(dialog).getItems();
        // One extra row sits on top for following today, so plan week k is row k + 1. Row 2 is
        // therefore week index 1.
        assertEquals(plan.length() + 1, rows.length);
        assertEquals("📍 自动跟随今天", rows[0].toString());
        assertEquals(plan.getJSONObject(1).getString("week"), rows[2].toString());
        shadowOf(dialog).clickOnItem(2);
        assertOkWith(a, id);
        assertEquals(plan.getJSONObject(1).getString("week"), text(id, R.id.widget_title));
        // The picked week is pinned, but the detail still uses today's weekday key.
        assertEquals(plan.getJSONObject(1).getString(day), text(id, R.id.widget_detail));
    }

    @Test
    public void tapOnEitherWidgetOpensTheApp() {
        int[] ids = {widgets.createWidget(AnniversaryWidgetProvider.class, R.layout.widget_anniversary),
                widgets.createWidget(PlanWidgetProvider.class, R.layout.widget_plan)};
        // Both widget kinds must open MainActivity when their root view is tapped; each loop pass
        // consumes its own started intent.
        for (int id : ids) {
            widgets.getViewFor(id).findViewById(R.id.widget_root).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void noAnniversariesExplainsAndCloses() {
        int id = widgets.createWidget(AnniversaryWidgetProvider.class, R.layout.widget_anniversary);
        // Nothing is stored, so the config dialog shows a message with a single positive button
        // instead of a list.
        Activity a = configure(AnniversaryWidgetConfigActivity.class, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("先在 app 里添加纪念日，再来设置小组件", shadowOf(dialog).getMessage().toString());
        assertEquals("好的", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void missingIdOrCancelClosesWithoutResult() {
        // Anniversaries are stored so the anniversary config shows its list dialog rather than the
        // empty-state message.
        storeAnniversaries();
        for (Class<? extends Activity> type : Arrays.asList(AnniversaryWidgetConfigActivity.class, PlanWidgetConfigActivity.class)) {
            // Without the id extra, each config activity must finish at once.
            assertTrue(configure(type, 0).isFinishing());
            // Id 7 was never created through the shadow; cancelling the dialog must still finish
            // with RESULT_CANCELED.
            Activity a = configure(type, 7);
            ShadowAlertDialog.getLatestAlertDialog().cancel();
            ShadowLooper.idleMainLooper();
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        }
    }
}
