/*
 * Holds state for a suspended RetryRunner call between resumptions. resume stores the incoming
 * value, sets the sign bit of label through Integer.MIN_VALUE, then re-enters
 * RetryRunner.resumeFrom with the host, false and itself.
 */
package unnamed;

public final class RetryContinuation extends ContinuationBase {

    public RetryRunner parent;

    public Object result;

    public int label;

    public PendingCall pending;

    public final RetryRunner host;

    public boolean awaitingResult;

    public RetryContinuation(RetryRunner retryRunner, ContinuationParent continuation) {
        super(continuation);
        this.host = retryRunner;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RetryRunner.resumeFrom(this.host, false, this);
    }
}
