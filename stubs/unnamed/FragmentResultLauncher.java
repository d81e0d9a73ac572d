// Stand-in for the launcher Fragment.registerForActivityResult returns: registered in the host
// activity's result registry once the fragment is added (Fragment.attach); launching it before
// that fails as in AndroidX.
package unnamed;

public final class FragmentResultLauncher extends ResultLauncher {
    public final Fragment fragment;
    public final ResultContract contract;
    public final ResultCallback callback;
    public RegisteredLauncher delegate;

    public FragmentResultLauncher(Fragment fragment, ResultContract contract, ResultCallback callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
    }

    public final void bind(HostActivity activity) {
        // The counter belongs to the activity and is shared by all its fragments, whereas in
        // AndroidX each fragment keeps its own counter.
        delegate = activity.activityResultRegistry.register("fragment_" + fragment.who + "_rq#" + activity.nextLocalRequestCode.getAndIncrement(),
                fragment, contract, callback);
    }

    @Override
    public void launch(Object input) {
        if (delegate == null) {
            throw new IllegalStateException("Operation cannot be started before fragment " + fragment
                    + " is in created state");
        }
        delegate.launch(input);
    }
}
