/*
 * Deletes the timetable when the dialog's second item is chosen: its reminders are cancelled, the
 * "courses" preference is removed and the page is redrawn.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Items of the Schedule tab's edit dialog: item 1 ("删除当前课表") deletes the stored timetable and
 * its reminders; item 0 does nothing.
 */
public final class ScheduleDialogListener implements DialogInterface.OnClickListener {
    public final ScheduleFragment fragment;
    public final int kind;

    public ScheduleDialogListener(ScheduleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the item index; any other item leaves the stored data as it is.
        if (which != 1) {
            return;
        }
        ScheduleFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        // Reminders are cancelled first: cancelAll re-derives their request codes from the stored
        // courses.
        CourseReminderScheduler.cancelAll(context);
        // apply writes to disk in the background but updates the in-memory prefs at once, so
        // refreshUi right after it already finds no courses.
        fragment.store.prefs.edit().remove("courses").apply();
        fragment.refreshUi();
    }
}
