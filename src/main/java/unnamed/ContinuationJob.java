/*
 * Runs a coroutine job that mirrors its lifecycle onto a Completer. Values passed to processResult
 * go to the completer's send. Normal completion closes the completer with no cause, and a failure
 * closes or cancels it with that cause. cancel does nothing once the state is completed or already
 * cancelling. Otherwise it supplies a default CancelException when no cause is given, then
 * cancelInternal cancels the completer before cancelling the coroutine itself.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

public final class ContinuationJob extends CoroutineBase implements ChannelScope, SendTarget {
    public final Completer coroutineState;

    public ContinuationJob(Scope scope, Completer completer) {
        super(scope, true);
        this.coroutineState = completer;
    }

    @Override
    public final void cancel(CancellationException cause) {
        Object stateNode = currentState();
        if ((stateNode instanceof CompletedState) || ((stateNode instanceof ChildState) && ((ChildState) stateNode).isCancelling())) {
            return;
        }
        if (cause == null) {
            cause = new CancelException(cancellationMessage(), null, this);
        }
        cancelInternal(cause);
    }

    @Override
    public final void onCompletionException(Throwable cause, boolean isCancelling) {
        // The failure goes to handleException only when the completer did not accept the cause and
        // the job is not cancelling; in either of those cases it is handled already.
        if (this.coroutineState.closeOrCancel(cause, false) || isCancelling) {
            return;
        }
        Utf8Bytes.handleException(context, cause);
    }

    @Override
    public final void onCompletionResult(Object state) {
        Unit unit = (Unit) state;
        this.coroutineState.closeOrCancel(null, false);
    }

    @Override
    public final void cancelInternal(CancellationException cause) {
        // The completer is cancelled first, so anything waiting on it sees the cause before the
        // coroutine itself is cancelled.
        this.coroutineState.closeOrCancel(cause, true);
        cancelCoroutine(cause);
    }

    @Override
    public final Object processResult(ContinuationParent continuation, Object result) {
        return this.coroutineState.send(continuation, result);
    }

    @Override
    public final Object resumeWithValue(Object result) {
        throw null;
    }
}
