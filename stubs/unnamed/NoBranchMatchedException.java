// Stand-in for kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class NoBranchMatchedException extends RuntimeException {
    public NoBranchMatchedException() {
        super();
    }
}
