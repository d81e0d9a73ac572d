/*
 * Shows one week of the stored study plan as a checklist. The exam type comes from the study_mode
 * preference and falls back to COMPETITIVE_EXAM when no code matches. The week comes from the
 * week_index extra, clamped to the plan. Each non-blank day task becomes a CheckBox whose state is
 * read from and saved to PreferenceStore under the plan index, task position and exam type. An
 * empty plan instead shows a prompt and a button that opens the preferences.
 */
package com.tortalor.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import unnamed.ExamType;
import unnamed.HostActivity;
import unnamed.OpenPreferencesListener;
import unnamed.PreferenceStore;
import kotlin.text.StringsKt;
import unnamed.StudyWeek;
import unnamed.WindowSetup;
import unnamed.WeekCheckListener;

public final class StudyPlanActivity extends HostActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan);

        WindowSetup.setUpWindow(this);

        PreferenceStore store = new PreferenceStore(this, 2);
        SharedPreferences sharedPreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        // Also makes sure the app's files directory exists
        getFilesDir();
        String studyMode = sharedPreferences.getString("study_mode", null);
        ExamType examType = null;
        for (ExamType type : ExamType.values()) {
            // Compares against the enum code with equals, so a missing preference (null) never
            // matches and falls through to the default.
            if (type.code.equals(studyMode)) {
                examType = type;
                break;
            }
        }
        if (examType == null) {
            examType = ExamType.COMPETITIVE_EXAM;
        }
        List<StudyWeek> plans = PreferenceStore.loadStudyPlan(this, examType);

        Intent intent = getIntent();
        int initialIndex = intent.getIntExtra("week_index", 0);
        // Clamps into the plan: with 5 weeks, an index of 9 becomes 4. With no weeks the range is
        // 0..0, getOrNull then returns null and the prompt below is shown.
        int planIndex = RangesKt.coerceIn(initialIndex, 0, Math.max(0, plans.size() - 1));
        StudyWeek week = CollectionsKt.getOrNull(plans, planIndex);

        if (week == null) {
            ((TextView) findViewById(R.id.plan_week)).setText("先选择一个学习方向");
            ((TextView) findViewById(R.id.plan_goal)).setText("当前内容偏好没有可用计划。可以去「我的」切换考编、考公或考研。");
            LinearLayout layout = findViewById(R.id.plan_tasks_container);
            // Cleared first, so only the settings button remains in the task area.
            layout.removeAllViews();
            Button button = new Button(this);
            button.setText("去设置内容偏好");
            button.setOnClickListener(new OpenPreferencesListener(this, 8));
            layout.addView(button);
            return;
        }

        ((TextView) findViewById(R.id.plan_week)).setText(week.week + "（" + week.dateRange + "）");
        ((TextView) findViewById(R.id.plan_goal)).setText("本周目标：".concat(week.goal));

        // Positions 0 to 5 map to Monday through Friday and then the weekend.
        List<String> dayLabels = CollectionsKt.listOf("周一", "周二", "周三", "周四", "周五", "周末");

        LinearLayout layout = findViewById(R.id.plan_tasks_container);
        int index = 0;
        for (String task : (List<String>) week.days) {
            // The position advances for blank tasks too, so check-state keys stay aligned with
            // each task's place in week.days even when blanks are skipped.
            int position = index;
            index = index + 1;
            if (task != null && !StringsKt.isBlank(task)) {
                CheckBox box = new CheckBox(this);
                box.setText(dayLabels.get(position) + "：" + task);
                box.setTextSize(14);
                box.setTextColor(0xFF222222);
                // The keys include the exam type, so each type keeps its own check state for the
                // same week and day.
                box.setChecked(store.isChecked(planIndex, position, examType));
                box.setPadding(0, 16, 0, 16);
                box.setOnCheckedChangeListener(new WeekCheckListener(store, planIndex, position, examType));
                layout.addView(box);
            }
        }
    }
}
