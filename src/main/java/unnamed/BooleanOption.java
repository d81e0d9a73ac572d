/*
 * Boolean-valued FlagOption whose toString gives the class name, not the value.
 */
package unnamed;

public final class BooleanOption extends FlagOption {

    @Override
    public final String toString() {
        return BooleanOption.class.getName();
    }

    public BooleanOption(boolean value) {
        super(value);
    }
}
