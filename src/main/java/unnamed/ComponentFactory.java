/*
 * Declares one conversion from a ComponentContainer to an untyped result.
 */
package unnamed;

public interface ComponentFactory {
    /**
     * Turns a component container into a value whose type is left to implementers.
     */
    Object convert(ComponentContainer value);
}
