// Stand-in for kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class UnexpectedCaseException extends RuntimeException {
    public UnexpectedCaseException() {
        super();
    }
}
