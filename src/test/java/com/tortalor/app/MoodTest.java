/*
 * Tests the mood flow: a mood button on the home tab opens MoodActivity, which shows an emoji, a
 * label and a response picked from that mood's list, stores the entry with a trimmed note at the
 * front of MoodStore and finishes. The dashboard tab summarises the last seven days and opens
 * MoodHistoryActivity, which lists entries newest first, edits a note in a dialog and links back
 * to recording. stored() builds a new MoodStore on each call, so every check reads the saved
 * state.
 */
package com.tortalor.app;

import static com.tortalor.app.HomeAnniversaryTest.home;
import static com.tortalor.app.HomeAnniversaryTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class MoodTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<MoodEntry> stored() {
        return new MoodStore(app).getAll();
    }

    /**
     * Short class name of the next activity started by a, relative to the package, hence the
     * leading dot in the expected values.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** Opens MoodActivity with the intent, types the note and saves; returns its window. */
    private static View record(Intent intent, String note) {
        // Saving shows a toast and finishes the activity; its decor view is still returned so the
        // shown mood can be checked afterwards.
        MoodActivity m = Robolectric.buildActivity(MoodActivity.class, intent).setup().get();
        ((EditText) m.findViewById(R.id.mood_note)).setText(note);
        m.findViewById(R.id.btn_save_mood).performClick();
        assertEquals("已记录", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
        return m.getWindow().getDecorView();
    }

    private static View row(MoodHistoryActivity h, int i) {
        RecyclerView list = h.findViewById(R.id.mood_list);
        // An exact width of 1000 pixels and at most 3000 of height, then a layout pass, make the
        // list bind its rows before getChildAt reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(i);
    }

    @Test
    public void moodButtonRecordsFirstInStoreAndDashboardTabCountsIt() {
        // An entry eight days old (8 × 86,400,000 ms) lies outside the seven-day summary, so the
        // dashboard counts only the new sad entry; it also shows a new entry goes in front of
        // existing ones.
        new MoodStore(app).save(Arrays.asList(new MoodEntry("old", "happy", "x", "", System.currentTimeMillis() - 8 * 86_400_000L)));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(a).findViewById(R.id.mood_sad).performClick();
        // peek leaves the intent in the queue, so started(a) can still take it on the next line.
        Intent intent = shadowOf(a).peekNextStartedActivity();
        assertEquals(".MoodActivity", started(a));
        // The spaces around the note are trimmed before it is stored.
        View m = record(intent, "  想家了 ");
        assertEquals("😢", text(m, R.id.mood_emoji));
        assertEquals("难过", text(m, R.id.mood_label));
        String line = text(m, R.id.mood_response);
        // The response is picked at random within the LOW list, so only membership is checked, and
        // that same line must be stored with the entry.
        assertTrue(MoodActivity.responsesByMood.get(Mood.LOW).contains(line));

        MoodEntry first = stored().get(0);
        assertEquals(Arrays.asList("low", line, "想家了"), Arrays.asList(first.mood, first.response, first.note));
        assertEquals("old", stored().get(1).entryId);

        a.findViewById(R.id.nav_tab_dashboard).performClick();
        View dashboard = ((FragmentHost) a.fragments.host).fragmentManager.findFragmentByTag("dashboard").rootView;
        assertEquals("近 7 天最多：难过（1 次）", text(dashboard, R.id.tv_mood_text));
        dashboard.findViewById(R.id.card_mood).performClick();
        assertEquals(".MoodHistoryActivity", started(a));
    }

    @Test
    public void unknownKeyFallsBackToCalmAndAnEmptyNoteIsSaved() {
        // An unrecognised mood key becomes calm, and saving with an empty note still stores the
        // entry.
        View m = record(new Intent(app, MoodActivity.class).putExtra("mood", "angry"), "");
        assertEquals("平静", text(m, R.id.mood_label));
        assertEquals("calm", stored().get(0).mood);
        assertEquals("", stored().get(0).note);
    }

    @Test
    public void historyListsNewestFirstEditsANoteAndRecordsANewOne() {
        MoodHistoryActivity empty = Robolectric.buildActivity(MoodHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.mood_empty).getVisibility());
        record(new Intent(app, MoodActivity.class).putExtra("mood", "happy"), "考完了");
        // The tired entry has no note, so its history row shows the response line in the note
        // field instead.
        String line = text(record(new Intent(app, MoodActivity.class).putExtra("mood", "tired"), ""), R.id.mood_response);

        MoodHistoryActivity h = Robolectric.buildActivity(MoodHistoryActivity.class).setup().get();
        assertEquals(View.GONE, h.findViewById(R.id.mood_empty).getVisibility());
        assertEquals("疲惫", text(row(h, 0), R.id.mood_item_label));
        assertEquals(line, text(row(h, 0), R.id.mood_item_note));
        assertEquals("考完了", text(row(h, 1), R.id.mood_item_note));

        // Row 1 is the older happy entry; the positive button's listener runs through the main
        // looper, and its trimmed note is stored at the same position and shown in the row.
        row(h, 1).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(edit).getView()).setText(" 考完了，放松 ");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("happy", "考完了，放松"), Arrays.asList(stored().get(1).mood, stored().get(1).note));
        assertEquals("考完了，放松", text(row(h, 1), R.id.mood_item_note));

        h.findViewById(R.id.btn_record_mood).performClick();
        assertEquals(".MoodActivity", started(h));
    }
}
