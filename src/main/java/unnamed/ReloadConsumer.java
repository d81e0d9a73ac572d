/*
 * Reacts to any value by telling the host activity's fragments that state is not saved. The stored
 * kind picks a branch, but both branches make that same call and ignore the value.
 */
package unnamed;

public final class ReloadConsumer implements ValueConsumer {
    public final int kind;
    public final HostActivity host;

    public ReloadConsumer(HostActivity hostActivity, int i) {
        this.kind = i;
        this.host = hostActivity;
    }

    // kind 0 handles configuration changes, any other kind handles new intents
    @Override
    public final void accept(Object it) {
        switch (this.kind) {
            case 0:
                this.host.fragments.noteStateNotSaved();
                return;
            default:
                this.host.fragments.noteStateNotSaved();
                return;
        }
    }
}
