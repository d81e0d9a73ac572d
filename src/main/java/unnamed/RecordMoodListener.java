/*
 * Starts MoodActivity from the mood history screen each time its record button is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortalor.app.MoodActivity;
import com.tortalor.app.MoodHistoryActivity;

/** "btn_record_mood" of MoodHistoryActivity: opens MoodActivity to record a new mood. */
public final class RecordMoodListener implements View.OnClickListener {
    /**
     * The activity is both the Intent's context and the caller of startActivity, so the new screen
     * opens on top of it.
     */
    public final MoodHistoryActivity activity;
    public final int kind;

    public RecordMoodListener(MoodHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Without a "mood" extra MoodActivity shows CALM.
        this.activity.startActivity(new Intent(this.activity, MoodActivity.class));
    }
}
