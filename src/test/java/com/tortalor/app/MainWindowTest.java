/*
 * Checks MainActivity's four-tab window: which tab fragment is shown, how the tab bar marks it,
 * the analytics events logged on launch and on real switches, switching by tap or by the open_tab
 * extra, and bringing the tab back after recreation. A second test seeds the stores the tabs read
 * (schedule, pomodoro and user preferences) before launch and checks each tab renders them.
 * Fragments are looked up by tag through the activity's fragment host, and the order of TAGS must
 * match the order of the activity's label and indicator id lists, since assertShown indexes all
 * three with the same i.
 */
package com.tortalor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AnalyticsCore;
import unnamed.FragmentHost;
import unnamed.Fragment;

@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {
    private static final String[] TAGS = {"home", "schedule", "dashboard", "me"};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when that tab's fragment has not been made, which assertShown accepts for every
     * tab but the shown one.
     */
    private static Fragment fragment(MainActivity a, String tag) {
        return ((FragmentHost) a.fragments.host).fragmentManager.findFragmentByTag(tag);
    }

    /** Only the tab at index is shown and marked; the others are hidden or not created yet. */
    private void assertShown(MainActivity a, int index) {
        // Shown tab: accent colour, bold label and a VISIBLE indicator; every other tab: hint
        // colour, no bold and an INVISIBLE indicator, which still keeps its space in the bar.
        int active = a.getColor(R.color.accent_blue);
        int inactive = a.getColor(R.color.text_hint);
        for (int i = 0; i < 4; i++) {
            Fragment f = fragment(a, TAGS[i]);
            if (i == index) {
                // isShown also needs every ancestor to be visible, so this confirms the fragment
                // is really on screen and not only marked visible.
                assertTrue(f.rootView.isShown());
            } else if (f != null) {
                assertFalse(f.rootView.isShown());
            }
            TextView label = a.findViewById(a.LABEL_IDS.get(i));
            assertEquals(i == index ? active : inactive, label.getCurrentTextColor());
            assertEquals(i == index, (label.getTypeface().getStyle() & Typeface.BOLD) != 0);
            assertEquals(i == index ? View.VISIBLE : View.INVISIBLE, a.findViewById(a.INDICATOR_IDS.get(i)).getVisibility());
        }
    }

    /**
     * Counts screen_view entries among all event names the analytics core recorded, so a test can
     * compare counts before and after an action.
     */
    private static int screenViews(AnalyticsCore core) {
        int n = 0;
        for (String name : core.eventNames) if (name.equals("screen_view")) n++;
        return n;
    }

    @Test
    public void tabsSwitchByTapAndByOpenTabAndSurviveRecreation() {
        Intent start = new Intent(app, MainActivity.class).putExtra("open_tab", "schedule");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity a = controller.get();
        // The core keeps every logged event name and its parameters; the last parameter bundle
        // belongs to the most recent event.
        AnalyticsCore core = FirebaseAnalytics.getInstance(a).core;
        assertTrue(core.eventNames.contains("app_open"));
        assertShown(a, 1);
        assertTrue("the first show is not animated", fragment(a, "schedule").rootView.getAnimation() == null);
        // Baseline taken after launch, so later switches are measured against it whatever launch
        // itself logged.
        int views = screenViews(core);

        a.findViewById(R.id.nav_tab_dashboard).performClick();
        assertShown(a, 2);
        Fragment dashboard = fragment(a, "dashboard");
        assertNotNull("a real switch fades", dashboard.rootView.getAnimation());
        assertEquals(views + 1, screenViews(core));
        // The screen_view just logged names the shown tab.
        assertEquals("看板", core.eventParams.get(core.eventParams.size() - 1).getString("screen_name"));

        // Tapping the shown tab again changes nothing and logs nothing.
        a.findViewById(R.id.nav_tab_dashboard).performClick();
        assertEquals(views + 1, screenViews(core));

        // Leaving and returning must reuse the dashboard fragment made on the first switch rather
        // than build a new one.
        a.findViewById(R.id.nav_tab_schedule).performClick();
        a.findViewById(R.id.nav_tab_dashboard).performClick();
        assertSame("a tab's fragment is created once", dashboard, fragment(a, "dashboard"));

        // newIntent delivers open_tab to the running activity; an unknown tab name is ignored and
        // the current tab stays.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("open_tab", "me"));
        assertShown(a, 3);
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("open_tab", "nowhere"));
        assertShown(a, 3);

        // Without open_tab in the launching intent the saved tab is restored on recreation.
        ActivityController<MainActivity> plain = Robolectric.buildActivity(MainActivity.class).setup();
        // With no extra at all the first tab is shown.
        assertShown(plain.get(), 0);
        plain.get().findViewById(R.id.nav_tab_dashboard).performClick();
        // recreate saves and restores instance state, which brings the dashboard tab back.
        assertShown(plain.recreate().get(), 2);
    }

    @Test
    public void eachTabShowsItsStoredData() throws Exception {
        Calendar now = Calendar.getInstance();
        // Calendar counts Sunday as 1 and Saturday as 7: Sunday gives (1+5)%7+1 = 7, Monday
        // (2+5)%7+1 = 1, Saturday (7+5)%7+1 = 6, so the course always falls on today.
        int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday = 1 .. Sunday = 7
        JSONObject course = new JSONObject().put("name", "高等数学").put("teacher", "王老师").put("location", "A101")
                .put("dayOfWeek", today).put("startSection", 1).put("endSection", 2).put("weeks", "1-20周");
        // Every store is written with commit before the activity is built so the tabs read it on
        // their first load.
        app.getSharedPreferences("schedule_store", Context.MODE_PRIVATE).edit()
                .putString("courses", new JSONArray().put(course).toString()).commit();
        // A custom focus of 45 minutes gives the home value 45:00; two sessions stamped now give
        // today's totals of 25 + 30 = 55 minutes and 2 pomodoros on the dashboard.
        app.getSharedPreferences("pomodoro_store", Context.MODE_PRIVATE).edit()
                .putInt("custom_focus_minutes", 45)
                .putString("sessions", new JSONArray()
                        .put(new JSONObject().put("timestamp", now.getTimeInMillis()).put("duration", 25))
                        .put(new JSONObject().put("timestamp", now.getTimeInMillis()).put("duration", 30)).toString())
                .commit();
        app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit()
                .putString("nickname", "小林").putString("bio", "一步一步来").commit();

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = fragment(a, "home").rootView;
        assertEquals("45:00", ((TextView) home.findViewById(R.id.tv_focus_quick_value)).getText().toString());
        assertEquals("3 套", ((TextView) home.findViewById(R.id.tv_exam_quick_value)).getText().toString());

        a.findViewById(R.id.nav_tab_schedule).performClick();
        View schedule = fragment(a, "schedule").rootView;
        assertTrue(textOf(schedule.findViewById(R.id.schedule_list)).contains("高等数学"));
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.btn_edit).getVisibility());

        a.findViewById(R.id.nav_tab_dashboard).performClick();
        View dashboard = fragment(a, "dashboard").rootView;
        assertEquals("55分钟", ((TextView) dashboard.findViewById(R.id.tv_today_focus)).getText().toString());
        assertEquals("2个番茄", ((TextView) dashboard.findViewById(R.id.tv_today_count)).getText().toString());

        a.findViewById(R.id.nav_tab_me).performClick();
        View me = fragment(a, "me").rootView;
        assertEquals("小林", ((TextView) me.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("一步一步来", ((TextView) me.findViewById(R.id.tv_bio)).getText().toString());
        assertNotNull(me.findViewById(R.id.row_break));
        // No break length is stored, so the break row shows five minutes, the value the app uses
        // when none is set.
        assertEquals("5 分钟", ((TextView) me.findViewById(R.id.row_break).findViewById(R.id.tv_value)).getText().toString());
    }

    /**
     * Joins the texts of the whole subtree, one per line, hidden views included, so a contains
     * check finds a course anywhere in the list.
     */
    private static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(textOf(g.getChildAt(i)));
        }
        return sb.toString();
    }
}
