/*
 * Adapts a ListenableFuture: setResult completes with the value as given, and applyFailure treats
 * its first argument as an ErrorMapper and returns what it maps the cause to.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCallbackAdapter extends FutureAdapterBase
{
    @Override
    public final void setResult(Object result)
    {
        complete(result);
    }

    @Override
    public final Object applyFailure(Object result, Throwable cause)
    {
        return ((ErrorMapper) result).apply(cause);
    }

    public FutureCallbackAdapter(ListenableFuture future, Class result, Object cause)
    {
        super(future, result, cause);
    }
}
