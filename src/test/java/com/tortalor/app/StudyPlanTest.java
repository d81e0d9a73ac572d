/*
 * Robolectric tests for the weekly study plan screen and the Home and Dashboard cards that open
 * it. The first test works out the expected week index itself from the bundled civil-service plan
 * asset. It then checks that both cards launch StudyPlanActivity with that index, that the screen
 * shows that week's rows, and that ticked boxes persist and feed the progress text on both tabs.
 * The second test covers a mode with no plan and the clamping of an oversized index. Each test
 * writes "study_mode" before building any activity, so every screen sees the chosen mode.
 */
package com.tortalor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.json.JSONObject;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudyPlanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new MainActivity through create, start and resume, with "open_tab"
     * choosing the visible tab. Because the activity is new, it rereads stored state, which the
     * progress assertions rely on.
     */
    private MainActivity main(String tab) {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("open_tab", tab)).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tickTheWeekChecklistAndSeeItCountedOnHomeAndDashboard() throws Exception {
        // The civil_service mode selects study_plan_civil.json and the CIVIL_SERVICE part of the
        // checkbox key asserted below.
        app.getSharedPreferences("user_prefs", 0).edit().putString("study_mode", "civil_service").commit();
        // The civil plan starts on 2026-07-13; the current week is whole days since then / 7.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The clone is taken after the time fields are zeroed, so start also sits at midnight and
        // the two differ only by whole days.
        Calendar start = (Calendar) today.clone();
        start.set(2026, Calendar.JULY, 13);
        // Integer division by one day's milliseconds, for example 20 days after the start gives 20
        // and then week 20 / 7 = 2.
        long days = (today.getTimeInMillis() - start.getTimeInMillis()) / 86400000L;
        JSONArray plan;
        try (InputStream in = app.getAssets().open("study_plan_civil.json")) {
            plan = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // A date before the start clamps to week 0, and one past the end clamps to the last index.
        // With 10 weeks and 100 days this gives min(14, 9) = 9.
        int week = days < 0 ? 0 : (int) Math.min(days / 7, plan.length() - 1);
        JSONObject w = plan.getJSONObject(week);

        main("home").findViewById(R.id.plan_card).performClick();
        // getNextStartedActivity removes the intent from the queue, so the Dashboard check below
        // reads its own launch.
        Intent fromHome = shadowOf(app).getNextStartedActivity();
        assertEquals(StudyPlanActivity.class.getName(), fromHome.getComponent().getClassName());
        assertEquals(week, fromHome.getIntExtra("week_index", -1));
        main("dashboard").findViewById(R.id.card_plan).performClick();
        assertEquals(week, shadowOf(app).getNextStartedActivity().getIntExtra("week_index", -1));

        // The Home intent is reused, so the screen opens at the week the card passed.
        StudyPlanActivity a = Robolectric.buildActivity(StudyPlanActivity.class, fromHome).setup().get();
        assertEquals(w.getString("week") + "（" + w.getString("dateRange") + "）", text(a, R.id.plan_week));
        assertEquals("本周目标：" + w.getString("goal"), text(a, R.id.plan_goal));
        LinearLayout tasks = a.findViewById(R.id.plan_tasks_container);
        // There are six rows: index 0 for Monday through index 4 for Friday, then index 5 for the
        // weekend.
        assertEquals(6, tasks.getChildCount());
        assertEquals("周一：" + w.getString("monday"), ((CheckBox) tasks.getChildAt(0)).getText().toString());
        assertEquals("周末：" + w.getString("weekend"), ((CheckBox) tasks.getChildAt(5)).getText().toString());
        tasks.getChildAt(0).performClick();
        tasks.getChildAt(5).performClick();
        tasks.getChildAt(3).performClick();
        // Row 3 is toggled twice and ends unchecked, so only rows 0 and 5 count: 2 of 6.
        tasks.getChildAt(3).performClick(); // unticked again
        // The key is built as "check_" + mode name + "_" + week index + "_" + row index.
        assertTrue(app.getSharedPreferences("study_plan", 0).getBoolean("check_CIVIL_SERVICE_" + week + "_5", false));

        assertEquals("进度 2/6", text(main("home"), R.id.tv_plan_progress));
        assertEquals("本周已完成 2/6 天 · " + w.getString("week"), text(main("dashboard"), R.id.tv_plan_detail));
        // A second screen built from the same intent must restore row 5 from storage, not from the
        // earlier instance.
        StudyPlanActivity again = Robolectric.buildActivity(StudyPlanActivity.class, fromHome).setup().get();
        assertTrue(((CheckBox) ((LinearLayout) again.findViewById(R.id.plan_tasks_container)).getChildAt(5)).isChecked());
    }

    @Test
    public void noPlanLeadsToTheStudyModeSettingAndWeekIndexIsClamped() {
        app.getSharedPreferences("user_prefs", 0).edit().putString("study_mode", "none").commit();
        main("dashboard").findViewById(R.id.card_plan).performClick();
        // With no plan, the Dashboard card shows a toast instead of starting the screen.
        assertEquals("当前模式暂无计划", ShadowToast.getTextOfLatestToast());

        StudyPlanActivity a = Robolectric.buildActivity(StudyPlanActivity.class).setup().get();
        assertEquals("先选择一个学习方向", text(a, R.id.plan_week));
        // In this state the task container holds a single button at index 0 in place of the
        // checkbox rows.
        Button go = (Button) ((LinearLayout) a.findViewById(R.id.plan_tasks_container)).getChildAt(0);
        assertEquals("去设置内容偏好", go.getText().toString());
        go.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The button both starts the next activity and finishes this one.
        assertTrue(a.isFinishing());
        // Feeding that intent to MainActivity must land on the tab where the study-mode row is
        // visible.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(m.findViewById(R.id.row_study_mode).isShown());

        app.getSharedPreferences("user_prefs", 0).edit().putString("study_mode", "competitive_exam").commit();
        // Index 99 is past the end of the competitive_exam plan, so the screen must clamp to the
        // last week, whose heading starts with "第30周（".
        StudyPlanActivity last = Robolectric.buildActivity(StudyPlanActivity.class,
                new Intent(app, StudyPlanActivity.class).putExtra("week_index", 99)).setup().get();
        assertTrue(text(last, R.id.plan_week).startsWith("第30周（"));
    }
}
