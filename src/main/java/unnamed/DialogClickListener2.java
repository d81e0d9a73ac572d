/*
 * Handles clicks in several dialogs, with kind choosing the behaviour and deciding how the three
 * untyped slots are cast. Kinds 0 and 1 save a pending anniversary held by the fragment: kind 1
 * takes its title and opens a date picker, and kind 0 chooses which background it is saved with.
 * Kind 2 offers to move a list section up or down. Any other kind rewrites the note of one mood
 * entry and saves the whole list.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tortalor.app.MoodHistoryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; first, second and third mean different things per branch, so
     * callers must fill them in the order that branch casts them.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickListener2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes kind to 2 and puts the list in first, the fragment in second and the view in third,
     * the slots the move branch reads.
     */
    public DialogClickListener2(HomeFragment fragment, ArrayList selected, View view) {
        this.kind = 2;
        this.first = selected;
        this.third = view;
        this.second = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.kind;
        Object obj = null;
        Object obj2 = this.second;
        Object obj3 = this.first;
        Object obj4 = this.third;
        switch (i) {
            case 0:
                String option = ((String[]) obj3)[which];
                // Either of the two labels compared here launches the image picker for any image
                // MIME type instead of saving.
                if (!Intrinsics.areEqual(option, "选新图") && !Intrinsics.areEqual(option, "选图")) {
                    if (Intrinsics.areEqual(option, "保留原背景")) {
                        HomeFragment homefragment = (HomeFragment) obj2;
                        // With no existing anniversary in third the background stays null, so
                        // keeping the old background then saves none.
                        if (obj4 != null) {
                            obj = ((Anniversary) obj4).backgroundUri;
                        }
                        homefragment.saveAnniversary(homefragment.pendingAnniversaryDate, homefragment.pendingAnniversaryTitle, (String) obj);
                        break;
                    } else {
                        ((HomeFragment) obj2).saveAnniversary(((HomeFragment) obj2).pendingAnniversaryDate, ((HomeFragment) obj2).pendingAnniversaryTitle, (String) null);
                        break;
                    }
                } else {
                    ((HomeFragment) obj2).pickImageLauncher.launch(new String[]{"image/*"});
                    break;
                }
            case 1:
                // Surrounding whitespace is trimmed first, so blank input counts as empty and
                // nothing happens.
                String content = StringsKt.trim(((EditText) obj3).getText().toString()).toString();
                if (content.length() != 0) {
                    HomeFragment homefragment2 = (HomeFragment) obj2;
                    homefragment2.pendingAnniversaryTitle = content;
                    if (obj4 != null) {
                        obj = ((Anniversary) obj4).targetDateMillis;
                    }
                    // Presets the picker to the existing anniversary's target date when there is
                    // one, otherwise to now; Calendar fields 1, 2 and 5 are year, month and day of
                    // month.
                    Long l = (Long) obj;
                    Calendar cal = Calendar.getInstance();
                    if (l != null) {
                        cal.setTimeInMillis(l.longValue());
                    }
                    new DatePickerDialog(((HomeFragment) obj2).requireContext(), new DateSetHandler(0, (HomeFragment) obj2), cal.get(1), cal.get(2), cal.get(5)).show();
                    break;
                }
                break;
            case 2: {
                HomeFragment fragment = (HomeFragment) obj2;
                ArrayList list = (ArrayList) obj3;
                View view = (View) obj4;
                MoveCallback callback = new MoveCallback(fragment, list, view);
                ArrayList actions = new ArrayList<>();
                // Moving up needs a row above and moving down a row below, so in a three-item list
                // row 0 gets only the action added second, row 2 only the first, and row 1 both.
                if (which > 0) {
                    actions.add("上移");
                }
                if (which < list.size() - 1) {
                    actions.add("下移");
                }
                if (!actions.isEmpty()) {
                    DialogBuilder builder = new DialogBuilder(fragment.requireContext());
                    String title = HomeFragment.sectionTitle((String) list.get(which));
                    builder.params.title = title;
                    builder.setItems((CharSequence[]) actions.toArray(new String[0]), new MoveOptionListener(actions, which, list, callback));
                    builder.show();
                }
                break;
            }
            default:
                // The store must be set before this branch runs, or the uninitialized-property
                // exception below is thrown.
                MoodStore moodStore = ((MoodHistoryActivity) obj3).moodStore;
                if (moodStore != null) {
                    String entryId = ((MoodEntry) obj2).entryId;
                    String text = StringsKt.trim(((EditText) obj4).getText().toString()).toString();
                    Iterable<MoodEntry> entries = moodStore.getAll();
                    // Rebuilds the list instead of editing in place: each entry whose id matches
                    // is replaced by a copy with the new note text and all other fields kept, and
                    // the order is preserved.
                    Collection updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    for (MoodEntry entry : entries) {
                        if (entry.entryId.equals(entryId)) {
                            MoodEntry old = entry;
                            entry = new MoodEntry(old.entryId, old.mood, old.response, text, old.timestamp);
                        }
                        updated.add(entry);
                    }
                    moodStore.save((List) updated);
                    ((MoodHistoryActivity) obj3).refreshList();
                    Toast.makeText((MoodHistoryActivity) obj3, "已保存", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
        }
    }
}
