// Stand-in for kotlin.collections.CollectionsKt.maxOrNull(Iterable<Comparable>).
package unnamed;

public final class IterableHelpers {
    private IterableHelpers() {
    }

    public static Object maxOrNull(Iterable iterable) {
        return CollectionUtils.maxOrNull(iterable);
    }
}
