/*
 * One click listener class serves several Home cards, and each instance is fixed to a kind when it
 * is created. onClick either starts another activity from the fragment's context or asks the
 * hosting MainActivity to switch tab.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortalor.app.ExamsActivity;
import com.tortalor.app.MainActivity;
import com.tortalor.app.PomodoroActivity;

/**
 * Home cards, chosen by `kind`: 0 opens the focus timer, 1 the exam bank, 2 (plan card without a
 * plan) and 3 (avatar) switch to the Me tab, 4 adds an anniversary, 5 (next course) switches to
 * the Schedule tab.
 */
public final class NavClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public NavClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        // Any kind above 4 falls to the default branch, which opens the Schedule tab.
        switch (this.kind) {
            case 0:
                // requireContext throws if the fragment is no longer attached, so a click that
                // arrives after detaching fails here.
                fragment.startActivity(new Intent(fragment.requireContext(), PomodoroActivity.class));
                return;
            case 1:
                fragment.startActivity(new Intent(fragment.requireContext(), ExamsActivity.class));
                return;
            // Both cases cast the context to MainActivity, so the fragment must be hosted by that
            // activity.
            case 2:
            case 3:
                // The study direction ("内容偏好") and the profile both live on the Me tab.
                ((MainActivity) fragment.requireContext()).selectTab(3);
                return;
            case 4:
                // A left-over id from an edit that was cancelled must not turn this add into an edit.
                fragment.editingId = null;
                // Passing null, together with the cleared editingId, opens the dialog as a new
                // entry.
                fragment.showAnniversaryDialog(null);
                return;
            default:
                ((MainActivity) fragment.requireContext()).selectTab(1);
                return;
        }
    }
}
