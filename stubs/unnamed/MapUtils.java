// Stand-in for kotlin.collections.MapsKt helpers (mapOf(vararg pairs), also for toMap(Array<Pair>); mapCapacity).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    // MapsKt.mapCapacity
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    // mapOf(vararg pairs): insertion-ordered, a later pair replaces an earlier one with the same key
    public static <K, V> Map<K, V> mapOf(kotlin.Pair... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(mapCapacity(pairs.length));
        for (kotlin.Pair pair : pairs) {
            map.put((K) pair.getFirst(), (V) pair.getSecond());
        }
        return map;
    }
}
