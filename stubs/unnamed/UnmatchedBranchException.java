// Stand-in for kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class UnmatchedBranchException extends RuntimeException {
    public UnmatchedBranchException() {
        super();
    }
}
