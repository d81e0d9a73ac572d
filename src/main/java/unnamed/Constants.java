/*
 * Holds one shared DefaultConfig instance, created once when the interface initializes.
 */
package unnamed;

public interface Constants {
    DefaultConfig DEFAULT = new DefaultConfig();
}
