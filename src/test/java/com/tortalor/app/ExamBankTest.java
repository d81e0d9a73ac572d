/*
 * Tests the exam bank: the list screen reached from home and from the me tab, subject filtering,
 * the paper detail with its answer toggle, and deleting an imported paper. Before each test, one
 * imported paper is seeded and the static exam cache is cleared, so the bank holds three bundled
 * papers plus that one. Helpers read TextViews, lay out a RecyclerView so its rows exist, and
 * check which activity was started next.
 */
package com.tortalor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils2;

@RunWith(RobolectricTestRunner.class)
public class ExamBankTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** One imported paper, as ImportExamActivity saves it. */
    private static final String MINE = "[{\"id\":\"mine\",\"year\":\"2026\",\"subject\":\"专业课\","
            + "\"title\":\"我的卷\",\"questions\":[{\"no\":\"1\",\"stem\":\"Q?\"}]}]";

    @Before
    public void seed() {
        // Cleared before the prefs are written, so the next read parses MINE rather than a list
        // cached under an earlier test's data.
        AppUtils2.cachedExams = null; // a static: it outlives the previous test's application
        app.getSharedPreferences("imported_exams", 0).edit().putString("exams", MINE).commit();
        app.getSharedPreferences("user_prefs", 0).edit().putString("study_mode", "civil_service").commit();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates child rows only after measure and layout. The 1000x5000 bounds are
     * tall enough for every row here, so position doubles as the child index.
     */
    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    /**
     * Pops the next started intent from the application shadow, so each call consumes one start.
     * If nothing was started, started is null and the component lookup throws.
     */
    private Intent nextStarted(Class<?> expected) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * setup() runs onCreate, including any finish triggered by an unknown id.
     */
    private ExamDetailActivity detail(String id) {
        return Robolectric.buildActivity(ExamDetailActivity.class,
                new Intent(app, ExamDetailActivity.class).putExtra("exam_id", id)).setup().get();
    }

    @Test
    public void browseBankFromMeAndHomeFilterBySubjectAndOpenRows() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's quick card and the me tab's row must both start ExamsActivity. The second intent
        // is then reused to build the screen.
        home.findViewById(R.id.card_exam_quick).performClick();
        nextStarted(ExamsActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("open_tab", "me")).setup().get();
        main.findViewById(R.id.row_exams).performClick();
        ExamsActivity a = Robolectric.buildActivity(ExamsActivity.class, nextStarted(ExamsActivity.class)).setup().get();

        // Three bundled papers plus the imported one.
        assertEquals("共 4 套试卷", text(a, R.id.exams_count));
        LinearLayout chips = a.findViewById(R.id.subject_chips);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < chips.getChildCount(); i++) names.append(((TextView) chips.getChildAt(i)).getText()).append(' ');
        assertEquals("全部 专业课 职测 公基 综应 ", names.toString());
        // The imported paper comes first, with an inbox prefix and the "imported" meta. Row 1 is a
        // bundled paper with three questions.
        View mine = row(a, R.id.exams_list, 0);
        assertEquals("📥 我的卷", text(mine, R.id.exam_title));
        assertEquals("2026 · 专业课", text(mine, R.id.exam_tags));
        assertEquals("我导入的 · 共 1 题", text(mine, R.id.exam_meta));
        assertEquals("共 3 题", text(row(a, R.id.exams_list, 1), R.id.exam_meta));

        chips.getChildAt(3).performClick(); // 公基
        assertEquals("共 1 套试卷", text(a, R.id.exams_count));
        View gj = row(a, R.id.exams_list, 0);
        assertEquals("2024年山东省事业单位公共基础知识（回忆版）", text(gj, R.id.exam_title));
        // Tapping the single filtered row passes that paper's id as exam_id.
        gj.performClick();
        assertEquals("sd-2024-gj", nextStarted(ExamDetailActivity.class).getStringExtra("exam_id"));

        a.findViewById(R.id.btn_import).performClick();
        nextStarted(ImportExamActivity.class);
    }

    @Test
    public void readPaperRevealAnswerAndRefuseUnknownId() {
        // A bundled paper shows no delete button, and its answer stays hidden until the toggle is
        // tapped.
        ExamDetailActivity d = detail("sd-2025-zc");
        assertEquals("2025年山东省事业单位职业能力测验（模拟卷）", text(d, R.id.detail_title));
        assertEquals("2025 · 山东 · 职测 · 共 3 题", text(d, R.id.detail_meta));
        assertEquals(View.GONE, d.findViewById(R.id.btn_delete_exam).getVisibility());
        View q = row(d, R.id.questions_list, 0);
        assertTrue(text(q, R.id.question_stem).startsWith("1. [单选] 依次填入横线处的词语"));
        assertTrue(text(q, R.id.question_options).startsWith("A. 镇定自若  实现\nB. 从容不迫  达到\n"));
        assertEquals("显示答案 ▼", text(q, R.id.question_toggle));
        assertEquals(View.GONE, q.findViewById(R.id.question_answer).getVisibility());

        q.findViewById(R.id.question_toggle).performClick();
        // The row is laid out again so the state re-bound by the toggle is read.
        q = row(d, R.id.questions_list, 0);
        assertEquals("收起答案 ▲", text(q, R.id.question_toggle));
        assertEquals(View.VISIBLE, q.findViewById(R.id.question_answer).getVisibility());
        assertTrue(text(q, R.id.question_answer).startsWith("【答案】B\n\n【解析】“从容不迫”"));

        // An unknown id shows a toast and finishes during setup.
        d = detail("nope");
        assertEquals("试卷不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
    }

    /**
     * Taps delete, confirms the dialog, then drains the main looper so anything posted by the
     * confirmation runs before the assertions.
     */
    private static void confirmDelete(ExamDetailActivity d) {
        d.findViewById(R.id.btn_delete_exam).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteImportedPaperAfterConfirming() {
        ExamDetailActivity d = detail("mine");
        // A second screen of the same paper, opened before the delete, so a later delete acts on a
        // paper that is already gone.
        ExamDetailActivity stale = detail("mine");
        assertEquals("2026 · 专业课 · 共 1 题", text(d, R.id.detail_meta));
        assertEquals("（暂无答案）", text(row(d, R.id.questions_list, 0), R.id.question_answer));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_delete_exam).getVisibility());
        confirmDelete(d);
        assertEquals("试卷已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertTrue(d.isFinishing());
        // A freshly built bank now lists only the three bundled papers.
        assertEquals("共 3 套试卷", text(Robolectric.buildActivity(ExamsActivity.class).setup().get(), R.id.exams_count));

        confirmDelete(stale); // a second screen of the same paper
        // The stale screen finds no paper, so it shows a different toast and stays open.
        assertEquals("试卷已不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(stale.isFinishing());
    }

    @Test
    public void vanishedSubjectFallsBackToAll() {
        // The controller is kept so that the same screen can be paused and resumed later.
        ActivityController<ExamsActivity> c = Robolectric.buildActivity(ExamsActivity.class).setup();
        LinearLayout chips = c.get().findViewById(R.id.subject_chips);
        chips.getChildAt(1).performClick(); // 专业课
        assertEquals("共 1 套试卷", text(c.get(), R.id.exams_count));
        // Removes the imported paper while the screen is open. With 专业课 selected, it was the only
        // match.
        app.getSharedPreferences("imported_exams", 0).edit().remove("exams").commit();
        AppUtils2.cachedExams = null; // as after a delete elsewhere
        // On resume the bank reloads. The selected subject no longer exists, so the filter falls
        // back to 全部 and shows all three papers.
        c.pause().resume();
        assertEquals("共 3 套试卷", text(c.get(), R.id.exams_count));
        assertEquals("全部", c.get().selectedSubject);
    }
}
