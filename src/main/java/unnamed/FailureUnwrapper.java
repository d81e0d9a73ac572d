package unnamed;

import java.io.Serializable;

public abstract class FailureUnwrapper implements Serializable {
    /**
     * Returns the cause when obj is a FailureResult. Any other value, including null, gives null.
     */
    public static final Throwable extractThrowable(Object obj) {
        if (!(obj instanceof FailureResult)) {
            return null;
        }
        return ((FailureResult) obj).cause;
    }
}
