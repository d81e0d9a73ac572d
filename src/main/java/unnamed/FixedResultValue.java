/*
 * A result that always reports itself as set and not empty, and returns itself from self.
 */
package unnamed;

public final class FixedResultValue extends ResultBase implements FixedResult {

    @Override
    public final boolean isSet() {
        return true;
    }

    @Override
    public final FixedResultValue self() {
        return this;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
