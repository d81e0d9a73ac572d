// Stand-in for kotlin.collections.EmptyList (shared empty list instances).
package unnamed;

import java.util.List;

public final class EmptyCollections {
    public static final List EMPTY = EmptyItemList.INSTANCE;
    public static final List EMPTY_LIST = EmptyItemList.INSTANCE;

    private EmptyCollections() {
    }
}
