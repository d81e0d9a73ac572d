/*
 * Resumes a wrapped CancellableContinuation with the outcome of this continuation's delegate. It
 * never reports itself cancelled. On resumeWithException it ignores the cause argument and reads
 * delegate().getResult(). A Failure becomes a failure result built from its stored exception, and
 * any other state is passed through Checks.unwrap first.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
   public final CancellableContinuation continuation;

   public ResultContinuation(CancellableContinuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public final boolean isCancelled() {
      return false;
   }

   @Override
   public final void resumeWithException(Throwable cause) {
      Object state = this.delegate().getResult();
      if (state instanceof Failure) {
         Continuation continuation = this.continuation;
         Throwable exception = ((Failure)state).exception;
         continuation.resumeWith(KotlinUtils.createFailure(exception));
      } else {
         Continuation continuation = this.continuation;
         continuation.resumeWith(Checks.unwrap(state));
      }

   }
}
