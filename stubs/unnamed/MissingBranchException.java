// Stand-in for kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class MissingBranchException extends RuntimeException {
    public MissingBranchException() {
        super();
    }
}
