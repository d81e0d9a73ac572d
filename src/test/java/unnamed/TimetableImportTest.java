/*
 * Drives ImportActivity and MainActivity under Robolectric. Each test writes the school choice
 * into user_prefs before starting ImportActivity, which reads it at setup and either loads a
 * portal URL or shows the school picker sheet. Page content reaches ScheduleImporter through the
 * WebView's recorded evaluateJavascript callback, or through a direct onReceiveValue call with
 * js() output. A fresh MainActivity is then built so the schedule list and the home card render
 * from what the import stored.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalor.app.ImportActivity;
import com.tortalor.app.MainActivity;
import com.tortalor.app.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Timetable import: Schedule tab → ImportActivity → page HTML → ScheduleImporter → tabs. */
@RunWith(RobolectricTestRunner.class)
public class TimetableImportTest {
    final Context app = RuntimeEnvironment.getApplication();

    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /** The page HTML as evaluateJavascript hands it over: a JSON string, '<' as \u003C. */
    static String js(String html) {
        return "\"" + html.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("<", "\\u003C") + "\"";
    }

    static int today() {
        int d = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 and Saturday as 7; this gives Monday = 1 … Sunday = 7, so
        // Sunday's 1 becomes 7 and Monday's 2 becomes 1, the day numbering the expected
        // CourseEntry values use.
        return d == 1 ? 7 : d - 1;
    }

    static String tv(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        // An INVISIBLE or GONE view drops its whole subtree, so assertions about absent text
        // depend on visibility; every visible TextView, buttons and edit fields included, adds its
        // text and a newline in depth-first order.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    List courses() {
        // A raw List, so it compares directly with List.of(CourseEntry…) through
        // CourseEntry.equals.
        return new StudyRecordStore(app, 1).getCourses();
    }

    ImportActivity startImport() {
        // setup() runs create, start and resume, so the activity's choice from user_prefs, loading
        // a URL or showing the picker, has already happened when this returns.
        return Robolectric.buildActivity(ImportActivity.class).setup().get();
    }

    MainActivity scheduleTab() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("open_tab", "schedule")).setup().get();
    }

    @Test
    public void gridPageImportsAndTabsShowTheCourses() {
        // A custom key with a usable URL makes ImportActivity load that URL without the picker.
        prefs("user_prefs").edit().putString("selected_university_key", "__custom__")
                .putString("custom_university_url", "http://127.0.0.1:8080/jw").apply();
        scheduleTab().findViewById(R.id.btn_import).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), started.getComponent().getClassName());
        // Built from the intent the button actually fired, so any extras MainActivity put on it
        // take part in the check.
        ImportActivity imp = Robolectric.buildActivity(ImportActivity.class, started).setup().get();
        assertEquals("当前学校：自定义入口\n登录后请进入包含完整周次的「个人课表」", tv(imp, R.id.tip_text));
        assertEquals("http://127.0.0.1:8080/jw", shadowOf(imp.webView).getLastLoadedUrl());

        // 6 course rows (sections 1-2 … 11-12); today's column holds 高等数学 in row 6
        StringBuilder html = new StringBuilder("<table id=\"table1\"><tr><th>节次</th></tr>");
        // Row r covers sections 2r-1 and 2r, so row 1 gives 1-2, row 2 gives 3-4 and row 6 gives
        // 11-12; columns are days 1-7 as today() numbers them, and today() % 7 + 1 is the next
        // day, e.g. Sunday's 7 wraps to Monday's 1.
        for (int row = 1; row <= 6; row++) {
            html.append("<tr><th>").append(row).append("</th>");
            for (int day = 1; day <= 7; day++) {
                // Three cell layouts are covered: titled font tags, plain lines split by <br/>,
                // and an untitled font for the name before titled fields; every other cell holds
                // only &nbsp; and must yield no course.
                String c = row == 6 && day == today() ? "高等数学<br/><font title=\"老师\">张老师</font><br/>"
                        + "<font title=\"教室\">教学楼A101</font><br/><font title=\"周次\">1-16周</font>"
                        : row == 1 && day == today() % 7 + 1 ? "大学物理<br/>李老师<br/>B-203<br/>1-8周"
                        : row == 2 && day == today() % 7 + 1 ? "<font>线性代数</font><font title=\"老师\">王老师</font>"
                        + "<font title=\"教室\">C-105</font><font title=\"周次\">2-9周</font>" : "&nbsp;";
                html.append("<td><div class=\"kbcontent\">").append(c).append("</div></td>");
            }
            html.append("</tr>");
        }
        imp.findViewById(R.id.btn_import).performClick();
        // The import click calls evaluateJavascript; feeding its recorded callback the JSON-quoted
        // page reproduces what the WebView would return.
        shadowOf(imp.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(js(html + "</table>"));

        assertEquals("导入成功，共 3 节课", ShadowToast.getTextOfLatestToast());
        assertTrue(imp.isFinishing());
        // The expected order is the table's row-by-row scan order, not day order: tomorrow's
        // sections 1-2 and 3-4 precede today's 11-12 on every weekday.
        assertEquals(List.of(new CourseEntry("大学物理", "李老师", "B-203", today() % 7 + 1, 1, 2, "1-8周"),
                new CourseEntry("线性代数", "王老师", "C-105", today() % 7 + 1, 3, 4, "2-9周"),
                new CourseEntry("高等数学", "张老师", "教学楼A101", today(), 11, 12, "1-16周")), courses());
        // The portal is remembered as university key and URL joined by '|'.
        assertEquals("__custom__|http://127.0.0.1:8080/jw", prefs("import_prefs").getString("last_portal_id", null));

        String schedule = text(scheduleTab().findViewById(R.id.schedule_list));
        // The schedule tab lists only today's courses, so 高等数学 appears and tomorrow's 大学物理 does
        // not; 20:40 - 22:15 is the span it shows for sections 11-12.
        assertTrue(schedule, schedule.contains("高等数学") && !schedule.contains("大学物理"));
        assertTrue(schedule, schedule.contains("20:40 - 22:15"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 20);
        start.set(Calendar.MINUTE, 40);
        // The home card names the course only while today's 20:40 start is still ahead, and shows
        // the fallback text later, so the expectation is computed from the clock.
        String next = start.after(Calendar.getInstance()) ? "高等数学 · 1-16周" : "还没有导入课程";
        assertEquals(next, tv(home, R.id.tv_next_course_title));
    }

    @Test
    public void jsonPageIsStoredRememberedAndListedBySection() {
        prefs("user_prefs").edit().putString("selected_university_key", "compatible_hust").apply();
        ImportActivity imp = startImport();
        assertEquals("当前学校：华中科技大学 · 扩展兼容入口\n登录后请进入包含完整周次的「个人课表」", tv(imp, R.id.tip_text));
        // The URL loaded before the import is the one remembered and auto-loaded by the second
        // ImportActivity.
        imp.webView.loadUrl("http://127.0.0.1:8080/kb");
        String d = "\"xqj\":\"" + today() + "\"";
        // In each kbList entry kcmc, xm, cdmc, xqj, jcs and zcd give name, teacher, room, day,
        // section range and weeks; a null xm is stored as an empty teacher.
        new ScheduleImporter(imp).onReceiveValue(js("<pre>{\"kbList\":[{\"kcmc\":\"英语\",\"xm\":null,\"cdmc\":\"C301\"," + d
                + ",\"jcs\":\"5-6\",\"zcd\":\"1-16周\"},{\"kcmc\":\"体育\",\"xm\":\"王老师\",\"cdmc\":\"操场\"," + d
                + ",\"jcs\":\"1-2\",\"zcd\":\"1-16周\"}]}</pre>"));
        assertEquals("导入成功，共 2 节课", ShadowToast.getTextOfLatestToast());
        assertEquals(new CourseEntry("英语", "", "C301", today(), 5, 6, "1-16周"), courses().get(0));

        ImportActivity again = startImport();
        assertEquals("上次记住的课表地址，正在自动跳转…\n华中科技大学 · 扩展兼容入口", tv(again, R.id.tip_text));
        assertEquals("http://127.0.0.1:8080/kb", shadowOf(again.webView).getLastLoadedUrl());

        String list = text(scheduleTab().findViewById(R.id.schedule_list));
        // Storage keeps JSON order with 英语 first, but the tab lists 体育 (sections 1-2) before 英语
        // (5-6), so it orders by section.
        assertTrue(list, list.indexOf("体育") >= 0 && list.indexOf("体育") < list.indexOf("英语"));
    }

    @Test
    public void unrecognisedPageStaysThenSharePageImportsOddWeeksOnce() {
        prefs("user_prefs").edit().putString("selected_university_key", "sdu").apply();
        ImportActivity imp = startImport();
        new ScheduleImporter(imp).onReceiveValue(js("<html><body><h1>统一身份认证</h1></body></html>"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没识别到课表。"));
        // An unrecognised page only toasts; the activity stays open.
        assertFalse(imp.isFinishing());
        String c = "{\"courseName\":\"线性代数\",\"day\":2,\"startNode\":3,\"step\":2,\"startWeek\":1,\"endWeek\":6,\"type\":1,\"teacher\":\"李老师\",\"room\":\"B201\"}";
        // The duplicate entry is stored once and the day-9 entry is dropped; type 1 over weeks 1-6
        // keeps odd weeks 1,3,5, and startNode 3 with step 2 gives sections 3-4.
        new ScheduleImporter(imp).onReceiveValue(js("<script>var d=[" + c + "," + c + ",{\"courseName\":\"坏\",\"day\":9,\"startNode\":1}];</script>"));
        assertEquals("导入成功，共 1 节课", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(new CourseEntry("线性代数", "李老师", "B201", 2, 3, 4, "1,3,5周")), courses());
    }

    @Test
    public void pickerSearchesAndAChosenSchoolLoadsItsPortal() {
        ImportActivity imp = startImport();
        Dialog sheet = ShadowDialog.getLatestDialog();
        LinearLayout list = sheet.findViewById(R.id.list_container);
        assertEquals(UniversityRegistry.universities.size(), list.getChildCount());
        EditText search = sheet.findViewById(R.id.et_search);
        search.setText("zzz");
        assertEquals("没有匹配的学校\n", text(list));
        search.setText("qdu");
        assertEquals("青岛大学\n官方入口 · 青大\n", text(list));
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertFalse(imp.isFinishing());
        assertEquals("qdu", prefs("user_prefs").getString("selected_university_key", null));
        assertEquals("https://xjw.qdu.edu.cn/", shadowOf(imp.webView).getLastLoadedUrl());
    }

    @Test
    public void customEntryIsValidatedThenLoaded() {
        ImportActivity imp = startImport();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_custom_entry).performClick();
        AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(entry).getView();
        ((EditText) fields.getChildAt(0)).setText("测试大学");
        ((EditText) fields.getChildAt(1)).setText("  ");
        entry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入有效的入口地址", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isShowing());
        ((EditText) fields.getChildAt(1)).setText("127.0.0.1:8080/jw");
        entry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertFalse(imp.isFinishing());
        assertEquals("https://127.0.0.1:8080/jw", shadowOf(imp.webView).getLastLoadedUrl());
        assertEquals("当前学校：测试大学\n登录后请进入包含完整周次的「个人课表」", tv(imp, R.id.tip_text));
    }

    @Test
    public void closingPickerWithoutSchoolToastsAndCloses() {
        // A URL that is only a scheme and a space counts as no school, so the picker opens at
        // start.
        prefs("user_prefs").edit().putString("selected_university_key", "__custom__")
                .putString("custom_university_url", "http:// ").apply();
        ImportActivity imp = startImport();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("未选择学校，无法导入课表。请到「我的」页选学校。", ShadowToast.getTextOfLatestToast());
        assertTrue(imp.isFinishing());
    }
}
