/*
 * Seeds pomodoro sessions and mood entries into SharedPreferences. It then opens the dashboard
 * both as its own activity and as MainActivity's dashboard tab. It checks today's focus totals,
 * that both screens show the same figures, the seven-day mood summary, and that the back button
 * finishes the activity.
 */
package com.tortalor.app;

import static com.tortalor.app.HomeAnniversaryTest.text;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.*;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private static final int[] FIGURES = {R.id.tv_today_focus, R.id.tv_today_count, R.id.tv_week_total,
            R.id.tv_streak, R.id.tv_plan_rate, R.id.tv_mood_emoji};

    @Test
    public void startsAndShowsTheDashboardTabsFigures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        JSONArray sessions = new JSONArray();
        // Adds two sessions stamped now, of 25 and 40 minutes, so today's focus is 65 minutes over
        // 2 sessions.
        for (int minutes : new int[]{25, 40}) sessions.put(new JSONObject().put("timestamp", now).put("duration", minutes));
        app.getSharedPreferences("pomodoro_store", 0).edit().putString("sessions", sessions.toString()).commit();
        // Eight moods: the oldest (last) is a different one, so counting the oldest seven gives
        // another answer than counting the newest.
        List<MoodEntry> moods = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Indices 0 to 3 are happy, 4 to 6 tired and 7 low. The newest seven therefore count
            // happy 4 and tired 3.
            String mood = i < 4 ? "happy" : i < 7 ? "tired" : "low";
            moods.add(new MoodEntry("m" + i, mood, "line", "", now - i * 60_000L));
        }
        // A ninth, tired entry three days back. Counting all nine would tie happy and tired at 4,
        // and the oldest seven would favour tired, so only the newest seven yield happy with 4.
        moods.add(new MoodEntry("old", "tired", "line", "", now - 3 * 86_400_000L));
        new MoodStore(app).save(moods);

        Intent intent = new Intent(app, DashboardActivity.class);
        // Fails with a clear message if the activity is not declared, before buildActivity can
        // fail less clearly.
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("open_tab", "dashboard")).setup().get();
        // The tab's root view is reached through the fragment manager, using the "dashboard" tag.
        View tab = ((FragmentHost) a.fragments.host).fragmentManager.findFragmentByTag("dashboard").rootView;

        View dv = d.getWindow().getDecorView();
        assertEquals("65分钟", text(dv, R.id.tv_today_focus));
        assertEquals("2个番茄", text(dv, R.id.tv_today_count));
        // Every figure must match between the standalone screen and the tab. The plan detail only
        // has to begin with the standalone text.
        for (int id : FIGURES) assertEquals(text(tab, id), text(dv, id));
        assertTrue(text(tab, R.id.tv_plan_detail).startsWith(text(dv, R.id.tv_plan_detail)));
        assertEquals("😊", text(dv, R.id.tv_mood_emoji));
        assertEquals("近7天最多：开心（4次）", text(dv, R.id.tv_mood_text));

        d.findViewById(R.id.btn_back).performClick();
        assertTrue(d.isFinishing());
    }
}
