/*
 * A HandleBase subclass that only passes its owner on to the base constructor.
 */
package unnamed;

public final class HandleWrapper extends HandleBase {
    public HandleWrapper(HandleOwner mOwner) {
        super(mOwner);
    }
}
