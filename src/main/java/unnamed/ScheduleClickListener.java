/*
 * Handles the Schedule tab's button clicks by kind: it either starts ImportActivity, asks the
 * fragment for its delete dialog, or looks at the stored courses to pick between those two
 * outcomes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortalor.app.ImportActivity;

/**
 * Schedule tab buttons, chosen by `kind`: 0 opens the timetable import, 1 offers to delete the
 * timetable, 2 (overview card) opens the import while no timetable exists and otherwise redraws
 * the page.
 */
public final class ScheduleClickListener implements View.OnClickListener {
    public final ScheduleFragment fragment;
    public final int kind;

    public ScheduleClickListener(ScheduleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ScheduleFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireContext(), ImportActivity.class));
                return;
            case 1:
                fragment.showDeleteDialog();
                return;
            // Every kind other than 0 and 1 takes this branch.
            default:
                // The store is read on every click, so a timetable imported or deleted since the
                // page was drawn decides what the card does.
                if (fragment.store.getCourses().isEmpty()) {
                    fragment.startActivity(new Intent(fragment.requireContext(), ImportActivity.class));
                    return;
                }
                fragment.refreshUi();
                return;
        }
    }
}
