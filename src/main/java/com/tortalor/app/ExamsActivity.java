/*
 * Lists exams filtered by one subject chosen from a row of chip views. reloadSubjectChips rebuilds
 * the row from a fresh load of exams in both onCreate and onResume. It then calls selectSubject,
 * which recolours the chips, refills the adapter's list in place and updates the count.
 * selectedSubject and chipViews are the shared state. A selection that no longer has a chip falls
 * back to the default label, so the chosen subject survives a resume only while exams of that
 * subject still exist.
 */
package com.tortalor.app;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.ActivityClickListener;
import unnamed.AnniversaryCallback;
import unnamed.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ClickHandler;
import kotlin.collections.CollectionsKt;
import unnamed.ExamItem;
import unnamed.HostActivity;
import unnamed.ItemAdapter;
import kotlin.text.StringsKt;
import unnamed.WindowSetup;

/** 试卷列表页。
 *
 * 按学科生成筛选标签，选中标签后只显示该学科的试卷；
 * 页面在 [onResume] 时重新加载试卷并保留当前选中的学科。
 */
public final class ExamsActivity extends HostActivity {

    /**
     * Assigned in onCreate with an empty ArrayList. selectSubject casts its items to ArrayList and
     * mutates them, so the adapter's list must stay mutable.
     */
    public ItemAdapter adapter;

    /**
     * Keyed by subject in display order. It is cleared and refilled on each rebuild, so it only
     * holds chips currently in the row.
     */
    public final LinkedHashMap<String, TextView> chipViews = new LinkedHashMap<>();

    /**
     * Must equal a chip key. reloadSubjectChips resets it whenever no chip with this subject
     * exists after a rebuild.
     */
    public String selectedSubject = "全部";

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exams);
        WindowSetup.setUpWindow(this);

        final var list = ((RecyclerView) findViewById(R.id.exams_list));
        adapter = new ItemAdapter(
                new ArrayList(),
                new AnniversaryCallback(1, this), 1);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        ((TextView) findViewById(R.id.btn_import)).setOnClickListener(new ActivityClickListener(this, 1));

        reloadSubjectChips();
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadSubjectChips();
    }

    public final void reloadSubjectChips() {
        final var chipRow = (LinearLayout) findViewById(R.id.subject_chips);
        // Old chips and map entries are dropped first, so repeated resumes do not stack duplicate
        // chips.
        chipRow.removeAllViews();
        chipViews.clear();

        final List<ExamItem> allExams = AppUtils2.loadExams(this);
        final List allLabel = AppUtils2.singletonList("\u5168\u90e8");
        final List examsForSubjects = AppUtils2.loadExams(this);
        final var subjectNames = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(examsForSubjects, 10));
        for (final Object exam : examsForSubjects) subjectNames.add(((ExamItem) exam).subject);
        final var nonBlankSubjects = new ArrayList<String>();
        for (final String subjectName : subjectNames) {
            if (subjectName != null && !StringsKt.isBlank(subjectName)) nonBlankSubjects.add(subjectName);
        }
        // The fixed label comes first, then the distinct non-blank subjects in first-seen order
        // through LinkedHashSet. For example, subjects Math, blank, Physics and Math give the
        // label, Math and Physics.
        final ArrayList<String> subjects = (ArrayList<String>) CollectionsKt.plus(
                allLabel,
                CollectionsKt.toList(new LinkedHashSet<>(nonBlankSubjects)));

        subjects.forEach(subject -> {
            var chip = new TextView(this);
            chip.setText(subject);
            chip.setTextSize(13f);
            chip.setPadding(dp(18), dp(10), dp(18), dp(10));
            chip.setBackgroundResource(R.drawable.bg_glass_button);
            chip.setTextColor(getColor(R.color.chip_unselected_text));
            // Each chip captures the allExams list loaded in this rebuild, so a click filters that
            // list without loading again.
            chip.setOnClickListener(new ClickHandler(this, subject, allExams, 1));
            var params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, dp(10), 0);
            chip.setLayoutParams(params);
            chipViews.put(subject, chip);
            chipRow.addView(chip);
        });

        if (!chipViews.containsKey(selectedSubject)) selectedSubject = "全部";
        selectSubject(selectedSubject, allExams);
    }

    public final int dp(final int value) {
        // The cast truncates toward zero: 18 dp at density 2.75 gives 49.5, which becomes 49 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public final void selectSubject(final String subject, final List<ExamItem> allExams) {
        selectedSubject = subject;
        chipViews.forEach((s, view) -> {
            boolean selected = Intrinsics.areEqual(s, subject);
            view.setTextColor(selected ? getColor(R.color.chip_selected_text) : getColor(R.color.chip_unselected_text));
            view.setBackgroundResource(selected ? R.drawable.bg_filter_chip_selected : R.drawable.bg_glass_button);
            // Padding is set again after setBackgroundResource, because a new background drawable
            // can replace the view's padding.
            view.setPadding(dp(18), dp(10), dp(18), dp(10));
        });
        List<ExamItem> filtered = allExams;
        // Only the label passed to singletonList above skips filtering and shows allExams as is.
        // Any other subject copies the exams whose subject matches into a new list.
        if (!Intrinsics.areEqual(subject, "\u5168\u90e8")) {
            filtered = new ArrayList<>();
            for (final ExamItem exam : allExams) {
                if (Intrinsics.areEqual(exam.subject, subject)) filtered.add(exam);
            }
        }
        // The adapter's own list is cleared and refilled in place rather than replaced, and
        // notifyDataSetChanged then rebinds every row.
        final var items = (ArrayList) adapter.items;
        items.clear();
        items.addAll(filtered);
        adapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.exams_count)).setText("共 " + filtered.size() + " 套试卷");
    }
}
