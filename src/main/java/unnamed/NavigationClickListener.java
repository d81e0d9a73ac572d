/*
 * Click handler for dashboard entries, where index picks the action: 0 opens PomodoroActivity, 1
 * opens StudyPlanActivity at the current week, and any other index opens MoodHistoryActivity. The
 * study-plan path reads the saved study mode from the user_prefs preferences, maps it to an
 * ExamType, loads that type's plan through PreferenceStore, and shows a short toast instead when
 * there is nothing to open.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.tortalor.app.MoodHistoryActivity;
import com.tortalor.app.PomodoroActivity;
import com.tortalor.app.StudyPlanActivity;

import java.util.List;

public final class NavigationClickListener implements View.OnClickListener {

    public final int index;

    public final DashboardFragment owner;

    public NavigationClickListener(DashboardFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        DashboardFragment fragment = this.owner;
        switch (i) {
            case 0:
                fragment.startActivity(new Intent(fragment.getContext(), PomodoroActivity.class));
                return;
            case 1:
                Context context = fragment.getContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
                context.getFilesDir().getClass();
                ExamType examType = null;
                String studyMode = sharedPreferences.getString("study_mode", null);
                ExamType.LOOKUP.getClass();
                // Linear search over ExamType values by code; a null or unmatched study_mode
                // leaves examType null, so the check below falls back to COMPETITIVE_EXAM.
                for (ExamType candidate : ExamType.values()) {
                    if (candidate.code.equals(studyMode)) {
                        examType = candidate;
                        break;
                    }
                }
                if (examType == null) {
                    examType = ExamType.COMPETITIVE_EXAM;
                }
                context.getSharedPreferences("study_plan", Context.MODE_PRIVATE);
                List studyPlans = PreferenceStore.loadStudyPlan(context, examType);
                // The plan opens only when the type is not NONE and the loaded list is non-empty;
                // the week index comes from PreferenceStore and travels in the week_index extra.
                if (examType != ExamType.NONE && !studyPlans.isEmpty()) {
                    int weekIndex = PreferenceStore.getCurrentWeekIndex(studyPlans, examType);
                    Intent intent = new Intent(context, StudyPlanActivity.class);
                    intent.putExtra("week_index", weekIndex);
                    fragment.startActivity(intent);
                    return;
                }
                Toast.makeText(context, "当前模式暂无计划", Toast.LENGTH_SHORT).show();
                return;
            default:
                fragment.startActivity(new Intent(fragment.getContext(), MoodHistoryActivity.class));
                return;
        }
    }
}
