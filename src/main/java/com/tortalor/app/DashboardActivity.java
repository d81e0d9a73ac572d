/*
 * Fills the statistics dashboard once, in onCreate, from three stores. StudyRecordStore supplies
 * today's minutes and session count, the weekly minutes and the streak. PreferenceStore supplies
 * the study plan for the competitive-exam type, and MoodStore supplies recent moods. Nothing is
 * refreshed after creation, so the figures stay as they were when the screen opened.
 */
package com.tortalor.app;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalor.app.widget.BarChartView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityClickListener;
import kotlin.collections.CollectionsKt;
import unnamed.ExamType;
import unnamed.HostActivity;
import kotlin.collections.MapsKt;
import unnamed.MoodEntry;
import unnamed.MoodLookup;
import unnamed.MoodStore;
import unnamed.PreferenceStore;
import unnamed.StudyWeek;
import unnamed.StudyRecordStore;

public final class DashboardActivity extends HostActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dashboard);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(new ActivityClickListener(this, 0));

        var studyStore = new StudyRecordStore(this, 0);
        var planStore = new PreferenceStore(this, 2);
        var moodStore = new MoodStore(this);

        // Today's focus
        ((TextView) findViewById(R.id.tv_today_focus)).setText(studyStore.getTodayMinutes() + "分钟");
        ((TextView) findViewById(R.id.tv_today_count)).setText(studyStore.getTodaySessionCount() + "个番茄");

        // Week bar chart
        var weekData = studyStore.getWeeklyMinutes();
        int weekTotal = 0;
        // Each weekly value is read as a Number and summed. The chart below gets its own second
        // getWeeklyMinutes call, not this list.
        for (var val : weekData) weekTotal += ((Number) val).intValue();
        ((TextView) findViewById(R.id.tv_week_total)).setText(weekTotal + "分钟");
        ((TextView) findViewById(R.id.tv_streak)).setText(studyStore.getStreakDays() + "天");
        ((BarChartView) findViewById(R.id.bar_chart)).setData(studyStore.getWeeklyMinutes());

        // Study plan progress
        var active = ExamType.COMPETITIVE_EXAM;
        var plans = PreferenceStore.loadStudyPlan(this, active);
        int planIdx = PreferenceStore.getCurrentWeekIndex(plans, active);
        // getOrNull returns null for any index outside the plan list, including negative ones. A
        // missing week then falls back to a total of 6 days.
        var week = (StudyWeek) CollectionsKt.getOrNull(plans, planIdx);
        int total = week != null ? week.days.size() : 6;
        int completed = planStore.countChecked(planIdx, total, active);
        // Integer division truncates: 4 of 6 days gives 400 / 6 = 66%. The total > 0 check covers
        // a week with no days.
        int pct = total > 0 ? completed * 100 / total : 0;
        ((TextView) findViewById(R.id.tv_plan_rate)).setText(pct + "%");
        ((TextView) findViewById(R.id.tv_plan_detail)).setText("本周已完成 " + completed + "/" + total + " 天");

        // Mood overview
        var tvEmoji = (TextView) findViewById(R.id.tv_mood_emoji);
        var tvMood = (TextView) findViewById(R.id.tv_mood_text);
        List allMood = moodStore.getAll();
        // Entries are stored newest first: only the seven newest are counted; with seven or fewer,
        // all of them are.
        List recent = allMood.size() <= 7 ? CollectionsKt.toList(allMood) : allMood.subList(0, 7);
        if (!recent.isEmpty()) {
            // LinkedHashMap keeps the first-seen order of keys, which the tie rule below depends
            // on.
            var grouped = new LinkedHashMap<String, List<Object>>();
            for (var entry : recent) {
                // Entries store the mood key; unknown keys are grouped as they are.
                var known = MoodLookup.fromKey(((MoodEntry) entry).mood);
                grouped.computeIfAbsent(known != null ? known.emoji : ((MoodEntry) entry).mood, k -> new ArrayList<>()).add(entry);
            }
            var counts = new LinkedHashMap<String, Integer>(MapsKt.mapCapacity(grouped.size()));
            for (var group : grouped.entrySet()) counts.put(group.getKey(), group.getValue().size());
            // 取出现次数最多的心情，次数相同时保留最先出现的
            Map.Entry<String, Integer> topIdx = null;
            for (var count : counts.entrySet()) {
                // Strict < keeps the earlier key on a tie: counts A=2 and B=2 keep A.
                if (topIdx == null || topIdx.getValue() < count.getValue()) topIdx = count;
            }
            // A null winning key is replaced by the default emoji before it is displayed.
            var topEmoji = topIdx != null && topIdx.getKey() != null ? topIdx.getKey() : "\ud83d\ude0a";
            tvEmoji.setText(topEmoji);
            var labelEntry = topEmoji;
            // Four known emojis map to text labels. Any other key, including a raw mood string
            // with no match, is shown as its own label.
            var emojiLabel = switch (labelEntry) {
                case "\ud83d\ude0a" -> "开心";
                case "\ud83d\ude0c" -> "平静";
                case "\ud83d\ude22" -> "难过";
                case "\ud83d\ude34" -> "疲惫";
                default -> topEmoji;
            };
            tvMood.setText("近7天最多：" + emojiLabel + "（" + counts.get(topEmoji) + "次）");
        } else {
            tvEmoji.setText("\ud83d\udcdd");
            tvMood.setText("还没有心情记录");
        }
    }
}
