// Stand-in for kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class UnmatchedOrdinalException extends RuntimeException {
    public UnmatchedOrdinalException() {
        super();
    }
}
