// Stand-in for small compiler-outlined helpers: data-class hash combining and toString appends, element errors.
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    // one data-class hashCode step: (hash + field.hashCode()) * multiplier
    public static int combineHash(Object field, int hash, int multiplier) {
        return (hash + Objects.hashCode(field)) * multiplier;
    }

    public static void appendFields(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    // The error raised for an element that cannot be handled at that index.
    public static RuntimeException elementError(List items, int index) {
        return new IllegalStateException("Unexpected element at index " + index + ": " + items.get(index));
    }
}
