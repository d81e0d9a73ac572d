// Stand-in for kotlin.collections.CollectionsKt.listOf(vararg) (ArraysKt.asList) / throwIndexOverflow.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return items.length > 0 ? Arrays.asList(items) : (List<T>) EmptyItemList.INSTANCE;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
