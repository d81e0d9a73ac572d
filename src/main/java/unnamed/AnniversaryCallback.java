/*
 * One callback class is shared by several screens. kind picks a branch, and owner is cast to that
 * branch's screen, so pairing a kind with the wrong owner fails with ClassCastException. invoke
 * casts the picked item to the type its branch expects and always returns Unit. Kinds 2 and 5, or
 * any value other than 1, 3 and 4, fall into the default branch, which treats owner as
 * PomodoroActivity.
 */
package unnamed;

import android.content.Intent;
import android.widget.EditText;

import com.tortalor.app.ExamDetailActivity;
import com.tortalor.app.ExamsActivity;
import com.tortalor.app.MoodHistoryActivity;
import com.tortalor.app.PomodoroActivity;

import kotlin.Unit;
import kotlin.ranges.RangesKt;

/**
 * `kind` picks what a picked item does: 1 opens an exam of ExamsActivity, 3 edits a Home
 * anniversary, 4 edits the note of a MoodHistoryActivity row, 6 takes the custom focus minutes
 * chosen on PomodoroActivity.
 */
public final class AnniversaryCallback implements ItemClickCallback {
    public final int kind;
    public final Object owner;

    public AnniversaryCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Value picked in a number dialog (DialogClickListener). */
    public final void onSelected(int value) {
        // The number is boxed so it takes the same invoke path as a list pick. With kind 6 that is
        // the default branch.
        invoke(Integer.valueOf(value));
    }

    @Override
    public final Object invoke(Object item) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 1: {
                ExamsActivity activity = (ExamsActivity) this.owner;
                Intent intent = new Intent(activity, ExamDetailActivity.class);
                intent.putExtra("exam_id", ((ExamItem) item).id);
                activity.startActivity(intent);
                return unit;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) this.owner;
                Anniversary anniversary = (Anniversary) item;
                // saveAnniversary replaces the entry with this id instead of appending one.
                fragment.editingId = anniversary.id;
                fragment.showAnniversaryDialog(anniversary);
                return unit;
            }
            case 4: {
                MoodHistoryActivity activity = (MoodHistoryActivity) this.owner;
                MoodEntry entry = (MoodEntry) item;
                EditText editText = new EditText(activity);
                editText.setHint("写点什么…");
                // The field starts with the existing note, so saving unchanged text keeps the note
                // as it was.
                editText.setText(entry.note);
                // setPadding takes pixels, as in HomeFragment.showAnniversaryDialog.
                editText.setPadding(48, 32, 48, 32);
                AlertBuilder builder = new AlertBuilder(activity);
                builder.params.title = "编辑备注";
                builder.params.view = editText;
                // DialogClickListener2's note branch: first the activity, then the entry, then the
                // field.
                builder.setPositiveButton("保存", new DialogClickListener2(activity, entry, editText, 3));
                builder.setNegativeButton("取消", null);
                builder.show();
                return unit;
            }
            default: {
                PomodoroActivity activity = (PomodoroActivity) this.owner;
                int minutes = ((Integer) item).intValue();
                // Kept as the focus length the next time the timer page opens idle.
                activity.store.prefs.edit().putInt("custom_focus_minutes", RangesKt.coerceIn(minutes, 1, 180)).apply();
                activity.resetWithFocusMinutes(minutes);
                return unit;
            }
        }
    }
}
