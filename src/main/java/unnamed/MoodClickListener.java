/*
 * Is one click listener type for several screens, chosen by kind. target is cast to the screen or
 * adapter each kind needs, and payload carries that kind's data: an exam, a Mood, a view, a
 * subject or a row item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortalor.app.ExamDetailActivity;
import com.tortalor.app.ImportExamActivity;
import com.tortalor.app.MoodActivity;

/**
 * `kind` picks the click: 0 (exam or anniversary row), 2 (graduate-school row) and 6 (job row) hand the row's item
 * to the ItemAdapter's callback; 1 asks before deleting an imported exam; 3 opens MoodActivity for
 * a Home mood button; 4 opens the Home card-order dialog; 5 selects a subject chip of the exam
 * import page.
 */
public final class MoodClickListener implements View.OnClickListener {
    /**
     * The type of target and of payload depends on kind; a wrong pairing throws a
     * ClassCastException on click.
     */
    public final Object target;
    public final int kind;
    public final Object payload;

    public MoodClickListener(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                ExamDetailActivity activity = (ExamDetailActivity) this.target;
                ExamItem exam = (ExamItem) this.payload;
                AlertBuilder builder = new AlertBuilder(activity);
                AlertParams params = builder.params;
                params.title = "删除试卷";
                params.message = "确定删除「" + exam.title + "」吗？删除后无法恢复。";
                // Only the exam's id goes to DialogClickListener kind 0, which deletes after 删除 is
                // confirmed.
                builder.setPositiveButton("删除", new DialogClickListener(activity, 0, exam.id));
                builder.setNegativeButton("取消", null);
                builder.show();
                return;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) this.target;
                Intent intent = new Intent(fragment.requireContext(), MoodActivity.class);
                // Only the mood's key is passed on, and MoodActivity receives it as the extra
                // "mood".
                intent.putExtra("mood", ((Mood) this.payload).key);
                fragment.startActivity(intent);
                return;
            }
            case 4:
                ((HomeFragment) this.target).showCardOrderDialog((View) this.payload);
                return;
            case 5:
                ((ImportExamActivity) this.target).selectSubject((String) this.payload);
                return;
            default:
                // Kinds 0, 2 and 6: the row's exam or anniversary, school or job goes to the list's callback.
                ((ItemClickCallback) ((ItemAdapter) this.target).expanded).invoke(this.payload);
                return;
        }
    }
}
