// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(Iterable, 10).
package unnamed;

public final class IterableUtils {
    private IterableUtils() {
    }

    public static int sizeOrDefault(Iterable iterable) {
        return CollectionSizes.collectionSizeOrDefault(iterable);
    }
}
