/*
 * Keeps the state of a suspended Checks.loadSuspending call: source, client, repository and
 * forceRefresh are stored across suspension, and invokeSuspend records the resume value and
 * re-enters loadSuspending with this continuation.
 */
package unnamed;

public final class SuspendRequestContinuation extends ContinuationBase {
    public RequestSource source;
    public RequestClient client;
    public RequestRepository repository;
    public boolean forceRefresh;
    public Object result;
    public int flags;

    public SuspendRequestContinuation(ContinuationParent parent) {
        super(parent);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed before re-entering the suspend function
        this.flags |= Integer.MIN_VALUE;
        return Checks.loadSuspending(null, null, false, this);
    }
}
