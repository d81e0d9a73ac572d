// Stand-in for androidx.fragment.app.FragmentTransaction (BackStackRecord): collects operations
// and runs them when committed (at once, as commitNow): add creates the fragment's view through
// its onCreateView into the container and calls onViewCreated; show/hide set the view VISIBLE/GONE,
// play the enter/exit animation when one is set and call onHiddenChanged; the max lifecycle caps
// the fragment's state, which then follows the host activity's.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class FragmentTransaction {
    public final FragmentManager fragmentManager;
    public final ArrayList<FragmentOp> ops = new ArrayList<>();
    public boolean reorderingAllowed;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    public FragmentTransaction(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final void add(int containerId, Fragment fragment, String tag) {
        fragment.tag = tag;
        fragment.containerId = containerId;
        fragment.fragmentManager = fragmentManager;
        addOp(new FragmentOp(1, fragment));
    }

    public final void addOp(FragmentOp op) {
        ops.add(op);
    }

    public final void setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        FragmentOp op = new FragmentOp(10, fragment);
        op.maxState = state;
        addOp(op);
    }

    /**
     * allowStateLoss is ignored. Unlike AndroidX, a commit after the state is saved does not
     * throw, and adding a fragment that is already added just adds it again instead of failing
     * with "Fragment already added".
     */
    public final int commitInternal(boolean allowStateLoss) {
        HostActivity activity = fragmentManager.activity;
        ArrayList<Fragment> touched = new ArrayList<>();
        for (FragmentOp op : ops) {
            Fragment fragment = op.fragment;
            if (!touched.contains(fragment)) {
                touched.add(fragment);
            }
            switch (op.cmd) {
                case 1: {
                    fragmentManager.fragments.add(fragment);
                    fragment.attach(activity);
                    fragment.state = Lifecycle.State.CREATED;
                    // AndroidX throws IllegalArgumentException ("No view found for id") when the
                    // container is missing; this stub does not. A non-null view then fails with
                    // NullPointerException at addView, and a null view goes through.
                    ViewGroup container = activity.findViewById(fragment.containerId);
                    View view = fragment.onCreateView(LayoutInflater.from(activity), container);
                    if (view != null) {
                        fragment.rootView = view;
                        container.addView(view);
                        if (fragment.hidden) {
                            view.setVisibility(View.GONE);
                        }
                        fragment.onViewCreated(view);
                        if (enterAnim != 0 && !fragment.hidden) {
                            view.startAnimation(AnimationUtils.loadAnimation(activity, enterAnim));
                        }
                    }
                    break;
                }
                case 4:
                    if (!fragment.hidden) {
                        fragment.hidden = true;
                        View view = fragment.rootView;
                        if (view != null) {
                            if (exitAnim != 0) {
                                view.startAnimation(AnimationUtils.loadAnimation(activity, exitAnim));
                            }
                            view.setVisibility(View.GONE);
                        }
                        fragment.onHiddenChanged(true);
                    }
                    break;
                case 5:
                    if (fragment.hidden) {
                        fragment.hidden = false;
                        View view = fragment.rootView;
                        if (view != null) {
                            if (enterAnim != 0) {
                                view.startAnimation(AnimationUtils.loadAnimation(activity, enterAnim));
                            }
                            view.setVisibility(View.VISIBLE);
                        }
                        fragment.onHiddenChanged(false);
                    }
                    break;
                default:
                    fragment.maxState = op.maxState;
                    break;
            }
        }
        for (Fragment fragment : touched) {
            fragmentManager.moveToState(fragment);
        }
        return -1;
    }
}
