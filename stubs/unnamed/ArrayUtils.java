// Stand-in for kotlin.collections.CollectionsKt.listOf(vararg) (ArraysKt.asList).
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static List asImmutableList(Object[] items) {
        return Arrays.asList(items);
    }
}
