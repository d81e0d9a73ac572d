// Stand-in for a value-type code lookup (SwitchComparator mode 8): 1 Boolean, 2 String, 3 Long, 4 Double, 0 other.
package unnamed;

public final class TypeResolver {
    private TypeResolver() {
    }

    public static int typeOf(Object value) {
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof String) {
            return 2;
        }
        if (value instanceof Long) {
            return 3;
        }
        if (value instanceof Double) {
            return 4;
        }
        return 0;
    }
}
