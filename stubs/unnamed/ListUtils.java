// Stand-in for kotlin.collections.CollectionsKt.plus(Collection, Iterable): a new ArrayList of both lists in order.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static ArrayList sortedCopy(Collection first, Iterable second) {
        return CollectionUtils.plus(first, second);
    }
}
