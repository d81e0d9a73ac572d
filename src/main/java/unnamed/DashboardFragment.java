/*
 * Fills the dashboard screen with study statistics, the current plan card and the most frequent
 * recent mood. onViewCreated gives four cards a click effect and navigation listeners, then calls
 * populateDashboard. onResume calls it again on the stored root view, so the figures are reread
 * each time the screen returns. populateDashboard reads everything fresh from a StudyRecordStore,
 * a PreferenceStore, the user_prefs shared preferences and a MoodStore, and writes the results
 * straight into views found by id.
 */
package unnamed;

import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortalor.app.R;
import com.tortalor.app.widget.BarChartView;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;

public final class DashboardFragment extends Fragment {
    /**
     * Keeps no state of its own: every call rebuilds all text from the stores, so it can be
     * repeated on the same view without leftovers.
     */
    public static void populateDashboard(View view) {
        Context ctx = view.getContext();
        StudyRecordStore store = new StudyRecordStore((Context) Objects.requireNonNull(ctx), 0);
        PreferenceStore prefs = new PreferenceStore(ctx, 2);
        TextView todayFocusView = view.findViewById(R.id.tv_today_focus);
        todayFocusView.setText(store.getTodayMinutes() + "分钟");

        TextView todayCountView = view.findViewById(R.id.tv_today_count);
        todayCountView.setText(store.getTodaySessionCount() + "个番茄");

        TextView weekTotalView = view.findViewById(R.id.tv_week_total);
        int weekTotal = 0;

        // Adds up the values from getWeeklyMinutes; each item is treated as a Number and truncated
        // with intValue.
        for (Object minute : store.getWeeklyMinutes()) {
            weekTotal += ((Number) minute).intValue();
        }

        weekTotalView.setText(weekTotal + "分钟");

        TextView streakView = view.findViewById(R.id.tv_streak);
        streakView.setText(store.getStreakDays() + "天");

        BarChartView barChart = view.findViewById(R.id.bar_chart);
        barChart.setData(store.getWeeklyMinutes());

        SharedPreferences prefsStore = ctx.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        File filesDir = ctx.getFilesDir();
        filesDir.getClass();

        // A missing key yields null, which matches no candidate because equals is called on the
        // candidate's code, so the default below applies.
        String modeCode = prefsStore.getString("study_mode", (String) null);
        // Unknown or missing codes fall back to COMPETITIVE_EXAM
        ExamType examType = null;
        for (ExamType candidate : ExamType.values()) {
            if (candidate.code.equals(modeCode)) {
                examType = candidate;
                break;
            }
        }
        if (examType == null) {
            examType = ExamType.COMPETITIVE_EXAM;
        }

        View planCard = view.findViewById(R.id.card_plan);
        // NONE hides the whole plan card; every other type shows it and fills in a title and
        // progress.
        if (examType==  ExamType.NONE) {
            planCard.setVisibility(View.GONE);
        } else {
            planCard.setVisibility(View.VISIBLE);

            TextView planTitleView = view.findViewById(R.id.tv_plan_title);
            String planTitle = null;
            // Titles are picked by ordinal position in ExamType, so reordering the enum constants
            // changes which title appears; an ordinal outside 0 to 3 throws.
            switch(examType.ordinal()) {
                case 0:
                    planTitle = "事业编备考";
                    break;
                case 1:
                    planTitle = "公务员备考";
                    break;
                case 2:
                    planTitle = "考研冲刺";
                    break;
                case 3:
                    planTitle = "备考计划";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            planTitleView.setText(planTitle);
            Context context = view.getContext();
            context.getClass();
            List<StudyWeek> studyPlan = PreferenceStore.loadStudyPlan(context, examType);
            TextView planRateView = view.findViewById(R.id.tv_plan_rate);
            TextView planDetailView = view.findViewById(R.id.tv_plan_detail);
            // An empty plan shows 0% and a placeholder message instead of indexing into the list.
            if (studyPlan.isEmpty()) {
                planRateView.setText("0%");
                planDetailView.setText("当前模式暂无计划");
            } else {
                // The same week index selects the StudyWeek that is shown and the checked-day
                // entries that countChecked reads.
                int currentWeekIndex = PreferenceStore.getCurrentWeekIndex(studyPlan, examType);
                StudyWeek currentWeekPlan = studyPlan.get(currentWeekIndex);
                int totalTasks = currentWeekPlan.days.size();
                int checkedCount = prefs.countChecked(currentWeekIndex, totalTasks, examType);
                int percent;
                // The zero guard avoids division by zero for a week with no days. Integer division
                // truncates: 3 checked of 7 gives 300 / 7 = 42, shown as "42%".
                if (totalTasks == 0) {
                    percent = 0;
                } else {
                    percent = checkedCount * 100 / totalTasks;
                }

                String subtitle = (String) currentWeekPlan.week;
                // A null or blank week label adds nothing; otherwise the label follows a middle
                // dot, so label X gives " · X".
                String suffix = subtitle == null || StringsKt.isBlank(subtitle) ? null : " · " + subtitle;
                if (suffix == null) {
                    suffix = "";
                }

                planRateView.setText(percent + "%");
                planDetailView.setText("本周已完成 " + checkedCount + "/" + totalTasks + " 天" + suffix);
            }
        }

        List<Mood> moodRecords = new MoodStore(ctx).getAll();
        long now = System.currentTimeMillis();
        // Seven days in milliseconds is 604,800,000; the 7L keeps the product in long arithmetic.
        long weekAgo = now - 7L * 24 * 3600 * 1000;
        // Keeps mood records inside the TimeRange from weekAgo to now, sorts them, maps them and
        // drops some through the two MatchMapper passes; the resulting items are used as Mood
        // values below.
        List entries = SequencesKt.toList(
                SequencesKt.filterNot(
                        SequencesKt.map(
                                SequencesKt.sortedWith(
                                        SequencesKt.filter(new SwitchIterable(0, moodRecords), new TimeRange(weekAgo, now)),
                                        new SwitchComparator(3)),
                                new MatchMapper(3)),
                        new MatchMapper(4)));
        MoodSummary topMoodInfo = null;
        if (!entries.isEmpty()) {
            // Count how often each mood occurs, then pick the first one with the highest count
            LinkedHashMap freq = new LinkedHashMap();

            for (Object entry : entries) {
                Mood m = (Mood) entry;
                // A mood not yet seen gets a fresh Ref.IntRef counter; putting it back on every
                // pass registers new keys and leaves existing ones unchanged.
                Object counter = freq.get(m);
                if (counter == null && !freq.containsKey(m)) {
                    counter = new Ref.IntRef();
                }

                Ref.IntRef c = (Ref.IntRef) counter;

                ++c.element;
                freq.put(m, c);
            }

            // Replaces each Ref.IntRef with its Integer count in place; setValue does not change
            // the map's structure, so iterating is fine.
            for (Object item : freq.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                entry.setValue(((Ref.IntRef) entry.getValue()).element);
            }

            // maxOrNull returns null only for an empty map, and the map cannot be empty here
            // because entries is not empty.
            Integer maxCount = CollectionsKt.maxOrNull((Iterable<Integer>) freq.values());

            if (maxCount != null) {
                int max = maxCount;

                // Walks entries in their sorted order, so on a tie the mood met first wins: for
                // [A, B, A, B] both counts are 2 and A is chosen.
                for (Object entry : entries) {
                    Mood m = (Mood) entry;
                    Integer count = (Integer) freq.get(m);

                    if (count == null || count.intValue() != max) {
                        continue;
                    }

                    // The summary holds the winning mood, its count and the total number of
                    // entries in the seven-day window.
                    topMoodInfo = new MoodSummary(m, max, entries.size());
                    break;
                }

                if (topMoodInfo == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        }

        TextView moodEmojiView = view.findViewById(R.id.tv_mood_emoji);
        TextView moodTextView = view.findViewById(R.id.tv_mood_text);
        if (topMoodInfo == null) {
            moodEmojiView.setText("📝");
            // Distinguishes having no mood records at all from having records of which none came
            // through the seven-day pipeline.
            moodTextView.setText(moodRecords.isEmpty() ? "还没有心情记录" : "近 7 天还没有心情记录");
        } else {
            Mood m = topMoodInfo.mood;
            int count = (int) topMoodInfo.count;
            moodEmojiView.setText(m.emoji);
            moodTextView.setText("近 7 天最多：" + m.label + "（" + count + " 次）");
        }
    }

    @Override
    public final void onViewCreated(View view) {
        view.getClass();

        // Each of the four cards gets WindowSetup.applyClickEffect before its click listener is set.
        Iterator cardIds = CollectionsKt.listOf(new Integer[]{R.id.card_today_focus, R.id.card_week_focus, R.id.card_plan, R.id.card_mood}).iterator();

        while (cardIds.hasNext()) {
            int id = ((Number) cardIds.next()).intValue();
            View viewExt = view.findViewById(id);
            viewExt.getClass();

            WindowSetup.applyClickEffect(viewExt);
        }
        // The today-focus and week-focus cards share one listener with mode 0; the plan and mood
        // cards get modes 1 and 2.
        NavigationClickListener focusClick = new NavigationClickListener(this, 0);
        view.findViewById(R.id.card_today_focus).setOnClickListener(focusClick);
        view.findViewById(R.id.card_week_focus).setOnClickListener(focusClick);

        view.findViewById(R.id.card_plan).setOnClickListener(new NavigationClickListener(this, 1));
        view.findViewById(R.id.card_mood).setOnClickListener(new NavigationClickListener(this, 2));
        // Data is filled in only after the listeners are attached; onResume repeats this fill on
        // later visits.
        DashboardFragment.populateDashboard(view);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        // attachToRoot is false, so container only supplies layout parameters and the view is
        // returned unattached.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        view.getClass();

        return view;
    }

    @Override
    public final void onResume() {
        called = true;

        // rootView is null before a view exists, and then there is nothing to refresh.
        View view = rootView;
        if (view != null) {
            DashboardFragment.populateDashboard(view);
        }
    }
}
