// Stand-in for kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class NoMatchingBranchException extends RuntimeException {
    public NoMatchingBranchException() {
        super();
    }
}
