/*
 * Dispatches one click to one of six actions picked by the action code, casting the three stored
 * objects to the types that action needs. Codes 0 to 4 each have a branch: save profile text,
 * forward a subject choice, forward a city filter, apply a study mode, or apply a university. Any
 * other code records a mood entry. If an argument has the wrong type for its code, the cast throws
 * ClassCastException before any state is written.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortalor.app.EditProfileActivity;
import com.tortalor.app.ExamsActivity;
import com.tortalor.app.JobsActivity;
import com.tortalor.app.MoodActivity;
import com.tortalor.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

public final class ClickHandler
        implements View.OnClickListener {
    /**
     * Arguments are positional: first is stored as target, second as payload and third as extra,
     * and each branch reads them as holder, item and data.
     */
    public ClickHandler(Object first, Object second, Object third, int action) {
        this.action = action;
        target = first;
        payload = second;
        extra = third;
    }

    @Override
    public final void onClick(View view) {
        int type = action;
        Object data = extra;
        Object item = payload;
        Object holder = target;
        switch (type) {
            case 0: {
                // Trims both fields and writes each one to the preferences in its own edit. It
                // then shows a toast and closes the activity; apply() writes to disk
                // asynchronously, so finish() does not wait for it.
                EditText targetClass =
                (EditText) holder;
                EditText payloadClass =
                (EditText) item;
                EditProfileActivity extraClass =
                (EditProfileActivity) data;
                String nickname = StringsKt.trim(targetClass.getText().toString()).toString();
                String bio = StringsKt.trim(payloadClass.getText().toString()).toString();
                ((SharedPreferences) extraClass.userPrefs.prefs).edit().putString("nickname", nickname).apply();
                ((SharedPreferences) extraClass.userPrefs.prefs).edit().putString("bio", bio).apply();
                Toast.makeText(extraClass, "\u5df2\u4fdd\u5b58", Toast.LENGTH_SHORT).show();
                extraClass.finish();
                break;
            }

            case 1: {
                // Passes the subject string and list to the activity unchanged; this branch adds
                // no logic of its own.
                ExamsActivity targetClass =
                (ExamsActivity) holder;
                String payloadClass =
                (String) item;
                List extraClass = (List) data;
                targetClass.selectSubject(payloadClass, extraClass);
                break;
            }

            case 2: {
                // Same pattern as case 1, passing a city string and list to the jobs filter.
                JobsActivity targetClass = (JobsActivity) holder;
                String payloadClass = (String) item;
                List extraClass = (List) data;
                targetClass.filterJobsByCity(payloadClass, extraClass);
                break;
            }

            case 3: {
                ProfileFragment targetClass = (ProfileFragment) holder;
                ExamType payloadClass = (ExamType) item;
                AppCompatDialog extraClass2 = (AppCompatDialog) data;
                // The study-mode code is saved before any view lookup, so it is stored even when
                // rootView or the row is missing. In that case no toast appears and the dialog is
                // not dismissed.
                String label = payloadClass.label;
                ((SharedPreferences) targetClass.userPrefs.prefs).edit().putString("study_mode", payloadClass.code).apply();
                View root = targetClass.rootView;
                if (root != null) {
                    View modeRow = root.findViewById(R.id.row_study_mode);
                    if (modeRow != null) {
                        TextView valueView = modeRow.findViewById(R.id.tv_value);
                        // The suffix added to the label depends only on the ordinal. Ordinals 0 to
                        // 3 each map to a fixed suffix, and any other ordinal throws
                        // NoWhenBranchMatchedException before the text is set.
                        int ordinal = payloadClass.ordinal();
                        String text;
                        if (ordinal == 0) {
                            text = label.concat("\uff08\u8003\u7f16\uff09");
                        } else if (ordinal == 1) {
                            text = label.concat("\uff08\u8003\u516c\uff09");
                        } else if (ordinal == 2) {
                            text = label.concat("\uff08\u7814\uff09");
                        } else if (ordinal == 3) {
                            text = label.concat("\uff08\u9690\u85cf\u62db\u5f55\u76f8\u5173\uff09");
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        valueView.setText(text);
                        // The jobs and exams rows are hidden when no study mode is chosen.
                        View jobsRoot = targetClass.rootView;
                        if (jobsRoot != null) {
                            View jobsRow = jobsRoot.findViewById(R.id.row_jobs);
                            if (jobsRow != null) {
                                // 8 is View.GONE and 0 is View.VISIBLE.
                                jobsRow.setVisibility(payloadClass == ExamType.NONE ? 8 : 0);
                            }
                        }
                        View examsRoot = targetClass.rootView;
                        if (examsRoot != null) {
                            View examsRow = examsRoot.findViewById(R.id.row_exams);
                            if (examsRow != null) {
                                examsRow.setVisibility(payloadClass != ExamType.NONE ? 0 : 8);
                            }
                        }
                        Toast.makeText(targetClass.requireContext(), "\u5df2\u5207\u6362\u5230\uff1a".concat(label), Toast.LENGTH_SHORT).show();
                        extraClass2.dismiss();
                    }
                }
                break;
            }

            case 4: {
                ProfileFragment targetClass = (ProfileFragment) holder;
                University payloadClass = (University) item;
                AppCompatDialog extraClass2 = (AppCompatDialog) data;
                // The university id is stored first, so the row text then comes from
                // universityLabel() rather than from payloadClass directly.
                targetClass.userPrefs.setUniversity(payloadClass.id);
                View root = targetClass.rootView;
                if (root != null) {
                    View universityRow = root.findViewById(R.id.row_university);
                    if (universityRow != null) {
                        ((TextView) universityRow.findViewById(R.id.tv_value)).setText(targetClass.universityLabel());
                        // Duration 0 is Toast.LENGTH_SHORT; the message includes the chosen
                        // university's name.
                        Toast.makeText(targetClass.requireContext(),
                                "\u5df2\u5207\u6362\u5230\uff1a" + payloadClass.name
                                + "\n\u4e0b\u6b21\u5bfc\u5165\u8bfe\u8868\u5c06\u8fdb\u5165\u8be5\u6821\u6559\u52a1\u7cfb\u7edf",
                                0).show();
                        extraClass2.dismiss();
                    }
                }
                break;
            }

            default: {
                EditText targetClass =
                (EditText) holder;
                MoodActivity payloadClass =
                (MoodActivity) item;
                Mood extraClass = (Mood) data;
                // The note is trimmed, and the mood key is normalized through MoodLookup.fromKey:
                // a match keeps its canonical key, otherwise the trimmed raw key is used, so an
                // unknown " x " is stored as "x".
                String note = StringsKt.trim(targetClass.getText().toString()).toString();
                MoodStore store = new MoodStore(payloadClass);
                String moodName = extraClass.key;
                String response = payloadClass.currentResponse;
                Mood known = MoodLookup.fromKey(moodName);
                String moodLabel = known != null ? known.key : StringsKt.trim(moodName).toString();
                // Each entry gets a fresh random UUID and the current time in milliseconds, so
                // saving the same mood twice gives two distinct entries.
                MoodEntry entry = new MoodEntry(UUID.randomUUID().toString(), moodLabel, response, note,
                        System.currentTimeMillis());
                List entries = store.getAll();
                // Copies the list so the insert below does not touch the list returned by getAll().
                ArrayList updated = new ArrayList<>(entries);
                // Newest entry goes first.
                updated.add(0, entry);
                // Writes the whole list back: if getAll() returned [A, B], the stored list becomes
                // [new, A, B].
                store.save(updated);
                Toast.makeText(payloadClass, "\u5df2\u8bb0\u5f55", Toast.LENGTH_SHORT).show();
                payloadClass.finish();
                break;
            }
        }
    }

    /**
     * Picks the branch in onClick; any value other than 0 to 4 takes the mood-recording branch.
     */
    public final int action;
    public final Object target;
    public final Object payload;
    public final Object extra;
}
