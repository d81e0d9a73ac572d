/*
 * Abstract subclass of ComponentBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractInsetsBase extends ComponentBase {
}
