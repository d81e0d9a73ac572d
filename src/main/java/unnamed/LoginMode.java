/*
 * Enum with two choices for how a school's portal is opened.
 */
package unnamed;

/** How a school's portal is reached: its own official entry, or an extended compatible one. */
public enum LoginMode {
    OFFICIAL,
    COMPATIBLE
}
