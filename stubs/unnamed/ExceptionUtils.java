// Stand-in for small compiler-outlined helpers: string concatenation, data-class hash combining, element errors.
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

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join2(String a, String b) {
        return a + b;
    }

    public static String format(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    // The error raised for an element that cannot be handled at that index.
    public static RuntimeException elementError(List items, int index) {
        return new IllegalStateException("Unexpected element at index " + index + ": " + items.get(index));
    }
}
