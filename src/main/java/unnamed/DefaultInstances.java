/*
 * Holds one shared EmptyInstance, created when the class is initialized.
 */
package unnamed;

public abstract class DefaultInstances {
    public static final EmptyInstance EMPTY = new EmptyInstance();
}
