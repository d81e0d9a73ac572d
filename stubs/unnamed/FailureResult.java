// Stand-in for kotlin.Result.Failure: the failed outcome of runCatching, holding its exception.
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class FailureResult implements Serializable {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FailureResult && Objects.equals(cause, ((FailureResult) obj).cause);
    }

    @Override
    public int hashCode() {
        return cause.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + cause + ')';
    }
}
