// Stand-in for the launcher ActivityResultRegistry.register returns: an entry of a HostActivity's
// result registry (HostActivity.activityResultRegistry), with its request code, contract and callback.
package unnamed;

public final class RegisteredLauncher extends ResultLauncher {
    public final HostActivity.Registry registry;
    public final String key;
    public final int requestCode;
    public final ResultContract contract;
    public final ResultCallback callback;

    public RegisteredLauncher(HostActivity.Registry registry, String key, int requestCode, ResultContract contract, ResultCallback callback) {
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public void launch(Object input) {
        registry.launch(this, input);
    }
}
