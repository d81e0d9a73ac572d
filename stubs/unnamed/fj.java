// Stand-in for kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class fj extends RuntimeException {
    public fj() {
        super();
    }
}
