// Stand-in for the ordinal of a TypeResolver type code (code 1..4 -> ordinal 0..3).
package unnamed;

public final class EnumSupport {
    private EnumSupport() {
    }

    public static int ordinalOf(int typeCode) {
        return typeCode - 1;
    }
}
