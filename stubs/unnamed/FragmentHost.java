// Stand-in for androidx.fragment.app.FragmentHostCallback (FragmentActivity.HostCallbacks): ties
// an activity to its FragmentManager.
package unnamed;

public final class FragmentHost {
    public final HostActivity activity;
    public final FragmentManager fragmentManager;

    public FragmentHost(HostActivity activity) {
        this.activity = activity;
        this.fragmentManager = new FragmentManager(activity);
    }
}
