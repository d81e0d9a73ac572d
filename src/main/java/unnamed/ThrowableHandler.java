package unnamed;

/**
 * handleThrowable passes the future and throwable to Utf8Bytes.applySigned and always reports the
 * throwable handled.
 */
public class ThrowableHandler extends FutureBase
{
    @Override
    public final boolean handleThrowable(Throwable expected) {
        Utf8Bytes.applySigned(future, expected);

        return true;
    }

    public ThrowableHandler(FutureSource future, boolean property)
    {
        super(future, property);
    }
}
