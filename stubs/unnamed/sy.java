// Stand-in for the launcher Fragment.registerForActivityResult returns: registered in the host
// activity's result registry once the fragment is added (Target.attach); launching it before
// that fails as in AndroidX.
package unnamed;

public final class sy extends ResultLauncher {
    public final Target fragment;
    public final ResultContract contract;
    public final ResultCallback callback;
    public x3 delegate;

    public sy(Target fragment, ResultContract contract, ResultCallback callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
    }

    public final void bind(HostActivity activity) {
        delegate = activity.x.c("fragment_" + fragment.who + "_rq#" + activity.w.getAndIncrement(),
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

    /** Same as launch (the obfuscated name ProfileFragment calls). */
    public final void a(Object input) {
        launch(input);
    }
}
