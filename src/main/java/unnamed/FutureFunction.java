/*
 * AsyncTransform whose behaviour is picked by kind. Kind 0 rethrows an ExecutionFailure as a
 * FutureException carrying its status code, message and the failure as cause. Other kinds from 2
 * up return a fixed Result.of value regardless of the Uri input. Two shared instances exist, for
 * kinds 0 and 2.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureFunction implements AsyncTransform {

    public static final FutureFunction EXCEPTION_THROWER = new FutureFunction(0);

    public static final FutureFunction URI_FUTURE = new FutureFunction(2);

    public final int kind;

    public FutureFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        switch (this.kind) {
            case 0:
                ExecutionFailure executionFailure = (ExecutionFailure) input;
                throw new FutureException(executionFailure.status.code, executionFailure.getMessage(), executionFailure);
            case 1:
                Marker marker = (Marker) input;
                throw null;
            default:
                Uri uri = (Uri) input;
                return Result.of("");
        }
    }
}
