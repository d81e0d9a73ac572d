/*
 * Drives the jobs screen through Robolectric in its three study modes: civil-service jobs filtered
 * by city chips, graduate-school listings whose admissions button opens a browser or falls back to
 * a toast, and the behaviour with no stored mode or with mode none. Each test seeds study_mode in
 * the user_prefs preferences, reaches JobsActivity either through the Me tab of MainActivity or
 * directly, and forces the job list to lay out so its rows can be read. Robolectric gives every
 * test fresh preferences and a fresh shadow application, so the queues of started activities and
 * toasts start empty.
 */
package com.tortalor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the mode with commit so it is stored before any activity reads it, then reaches
     * JobsActivity by the same tap a user makes and builds it from the exact intent MainActivity
     * sent, so any extras that intent carries are kept.
     */
    private JobsActivity open(String mode) {
        app.getSharedPreferences("user_prefs", 0).edit().putString("study_mode", mode).commit();
        // The way a user gets there: the Me tab's "岗位与研招" row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("open_tab", "me")).setup().get();
        main.findViewById(R.id.row_jobs).performClick();
        // Robolectric only records started activities rather than running them; the assertion
        // fails here if the row opens anything other than JobsActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JobsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(JobsActivity.class, started).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Rows exist only after a layout pass: measuring with zero specs (unspecified size) and laying
     * out into 1000 by 5000 pixels makes the RecyclerView bind its children, and getChildAt then
     * indexes the rows from the top, which are the first items of the list.
     */
    private static View row(JobsActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.jobs_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    @Test
    public void browseJobsByCity() {
        JobsActivity a = open("civil_service");
        assertEquals("岗位推荐", text(a.getWindow().getDecorView(), R.id.jobs_title));
        assertEquals("按城市查看山东国考、省考和选调岗位", text(a.getWindow().getDecorView(), R.id.jobs_subtitle));
        assertEquals("共 6 个岗位", text(a.getWindow().getDecorView(), R.id.jobs_count));
        LinearLayout chips = a.findViewById(R.id.city_chips);
        StringBuilder names = new StringBuilder();
        // Collects chip labels in child order, each followed by a space, hence the trailing space
        // in the expected string; the first chip is the all-cities one and the cities follow it.
        for (int i = 0; i < chips.getChildCount(); i++) names.append(((TextView) chips.getChildAt(i)).getText()).append(' ');
        assertEquals("全部 济南 潍坊 烟台 青岛 ", names.toString());

        // Picking the first city narrows the six jobs to two; the first row is then checked for
        // its name, its unit joined with the city, and its pay, education and further info joined
        // by bars.
        chips.getChildAt(1).performClick(); // 济南
        assertEquals("共 2 个岗位", text(a.getWindow().getDecorView(), R.id.jobs_count));
        View first = row(a, 0);
        assertEquals("一级科员（综合文字）", text(first, R.id.job_name));
        assertEquals("山东省发展和改革委员会 · 济南", text(first, R.id.job_unit));
        assertEquals("6000-8000元/月 | 本科及以上 | 不限", text(first, R.id.job_info));

        // Tapping a row opens a detail dialog titled with the job name.
        first.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("一级科员（综合文字）", shadowOf(dialog).getTitle().toString());

        // The all-cities chip brings the count back to six.
        chips.getChildAt(0).performClick(); // 全部
        assertEquals("共 6 个岗位", text(a.getWindow().getDecorView(), R.id.jobs_count));
    }

    @Test
    public void graduateModeListsSchoolsAndOpensAdmissionsSite() {
        JobsActivity a = open("graduate");
        assertEquals("研招信息", text(a.getWindow().getDecorView(), R.id.jobs_title));
        assertEquals("共 6 所山东高校", text(a.getWindow().getDecorView(), R.id.jobs_count));
        View first = row(a, 0);
        assertEquals("山东大学", text(first, R.id.school_name));
        assertEquals("济南", text(first, R.id.school_location));
        assertEquals("985 / 211 / 双一流", text(first, R.id.school_category));
        assertEquals("招生简章与专业目录请以研究生招生网当年发布为准", text(first, R.id.school_description));
        assertEquals("优势学科：数学、化学、临床医学、中国语言文学", text(first, R.id.school_subjects));

        // Registers a browser for exactly this view intent; checkActivities(true) makes
        // Robolectric refuse to start an intent with no matching activity, so the start below
        // succeeds only because of this registration.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.yz.sdu.edu.cn/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        shadowOf(app).checkActivities(true);

        // The open button asks for confirmation first; the positive button's listener runs through
        // the main looper, so the looper is idled before the started activity is read.
        first.findViewById(R.id.school_open).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(view.getData(), started.getData());
        // No toast shows the app took the success path rather than its fallback.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void admissionsSiteWithNothingToOpenItShowsToast() {
        JobsActivity a = open("graduate");
        // Nothing is registered for the view intent here, so with activity checking on the start
        // fails; the app must show its toast and no activity is recorded.
        shadowOf(app).checkActivities(true);
        row(a, 0).findViewById(R.id.school_open).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂时无法打开该入口", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownModeFallsBackToCompetitiveAndModeNoneHasNoJobs() {
        // No study_mode is stored in this test's fresh preferences, so the activity uses its
        // default listing, recognisable by this subtitle, with six jobs.
        JobsActivity a = Robolectric.buildActivity(JobsActivity.class).setup().get();
        assertEquals("按城市快速查看山东事业单位岗位", text(a.getWindow().getDecorView(), R.id.jobs_subtitle));
        assertEquals("共 6 个岗位", text(a.getWindow().getDecorView(), R.id.jobs_count));

        // With mode none the screen shows its empty-state title and count and builds no city
        // chips.
        app.getSharedPreferences("user_prefs", 0).edit().putString("study_mode", "none").commit();
        JobsActivity none = Robolectric.buildActivity(JobsActivity.class).setup().get();
        assertEquals("暂无内容", text(none.getWindow().getDecorView(), R.id.jobs_title));
        assertEquals("无匹配数据", text(none.getWindow().getDecorView(), R.id.jobs_count));
        assertEquals(0, ((LinearLayout) none.findViewById(R.id.city_chips)).getChildCount());
    }
}
