/*
 * Declares a no-argument action whose result comes back as an untyped Object.
 */
package unnamed;

/**
 * A Profile row action with no arguments (ProfileRowAction): a value row reads its label through it
 * and every row runs its click through it. Label kinds return the text, the others Unit.INSTANCE.
 */
public interface RowAction {
    Object execute();
}
