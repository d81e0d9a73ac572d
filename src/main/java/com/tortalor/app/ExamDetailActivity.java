/*
 * Looks up one exam by the exam_id extra in the list from AppUtils2.loadExams. It closes with a
 * toast when the extra is missing or no exam matches. A found exam fills the title, a meta line, a
 * delete button and a question list backed by ItemAdapter. The delete button's MoodClickListener
 * receives this activity and the exam.
 */
package com.tortalor.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.AppUtils2;
import kotlin.collections.CollectionsKt;
import unnamed.ExamItem;
import unnamed.HostActivity;
import unnamed.ItemAdapter;
import unnamed.MoodClickListener;
import kotlin.text.StringsKt;
import unnamed.WindowSetup;

/** 单套试卷的详情页。
 *
 * 按 exam_id 从已加载的试卷列表中找回试卷，展示试卷信息和题目列表。
 */
public final class ExamDetailActivity extends HostActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        WindowSetup.setUpWindow(this);

        final var id = getIntent().getStringExtra("exam_id");
        ExamItem exam = null;
        if (id != null) {
            for (final Object candidate : AppUtils2.loadExams(this)) {
                // The first exam with a matching id wins, and the break means later exams with the
                // same id are never reached.
                if (((ExamItem) candidate).id.equals(id)) {
                    exam = (ExamItem) candidate;
                    break;
                }
            }
        }
        // finish() does not end onCreate by itself, so the return is needed before exam is
        // dereferenced below.
        if (exam == null) {
            Toast.makeText(this, "试卷不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        final var questions = exam.questions;

        ((TextView) findViewById(R.id.detail_title)).setText(exam.title);
        final var meta = ((TextView) findViewById(R.id.detail_meta));
        // Blank year, region or subject are dropped so no empty separator appears. Example:
        // year "A", blank region, subject "B" gives "A · B · 共 N 题".
        final var parts = CollectionsKt.listOf(new String[]{exam.year, exam.region, exam.subject});
        final var nonBlankParts = new ArrayList<String>();
        for (final Object part : parts) {
            if (part != null && !StringsKt.isBlank((String) part)) nonBlankParts.add((String) part);
        }
        // A limit of -1 means the join is never truncated, so the "..." marker is never used.
        meta.setText(CollectionsKt.joinToString(nonBlankParts, " \u00b7 ", "", "", -1, "...", null)
                + " \u00b7 \u5171 " + questions.size() + " \u9898");

        final var deleteButton = (Button) findViewById(R.id.btn_delete_exam);
        // Only imported exams can be deleted; others hide the button entirely, taking no space.
        deleteButton.setVisibility(exam.imported ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new MoodClickListener(this, 1, exam));

        final var list = ((RecyclerView) findViewById(R.id.questions_list));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ItemAdapter(questions));
    }
}
