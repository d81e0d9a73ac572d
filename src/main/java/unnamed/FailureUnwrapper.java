package unnamed;

import java.io.Serializable;

import kotlin.Result;

public abstract class FailureUnwrapper implements Serializable {
    /**
     * Returns the cause when obj is a Result.Failure. Any other value, including null, gives null.
     */
    public static final Throwable extractThrowable(Object obj) {
        if (!(obj instanceof Result.Failure)) {
            return null;
        }
        return ((Result.Failure) obj).exception;
    }
}
