// Stand-in for kotlin.collections.EmptyList (shared empty list instance).
package unnamed;

import java.util.List;

public final class EmptyListHolder {
    public static final List EMPTY = EmptyItemList.INSTANCE;

    private EmptyListHolder() {
    }
}
