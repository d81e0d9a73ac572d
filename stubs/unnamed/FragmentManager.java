// Stand-in for androidx.fragment.app.FragmentManager of one HostActivity: the added fragments,
// found by tag, and moved through their lifecycle as the activity's state changes. A fragment's
// state is the activity's state capped at its max lifecycle (a hidden tab is capped at STARTED,
// so it is not resumed).
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class FragmentManager {
    public final HostActivity activity;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /** State of the host activity. */
    public Lifecycle.State hostState = Lifecycle.State.INITIALIZED;

    public FragmentManager(HostActivity activity) {
        this.activity = activity;
    }

    public final Fragment findFragmentByTag(String tag) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public final void dispatchState(Lifecycle.State state) {
        hostState = state;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            moveToState(fragment);
        }
    }

    public final void moveToState(Fragment fragment) {
        Lifecycle.State target = hostState.compareTo(fragment.maxState) < 0 ? hostState : fragment.maxState;
        // Only the step into RESUMED calls the fragment, through onResume. AndroidX also calls
        // onStart, onPause, onStop and onDestroy, and throws SuperNotCalledException rather than
        // IllegalStateException when super.onResume() is skipped.
        if (target == Lifecycle.State.RESUMED && fragment.state != Lifecycle.State.RESUMED) {
            fragment.state = Lifecycle.State.RESUMED;
            fragment.called = false;
            fragment.onResume();
            if (!fragment.called) {
                throw new IllegalStateException("Fragment " + fragment + " did not call through to super.onResume()");
            }
            return;
        }
        fragment.state = target;
    }
}
