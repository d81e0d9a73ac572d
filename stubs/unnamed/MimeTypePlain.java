// Stand-in for a library class holding a weak view map (read by SwitchComparator mode 0).
package unnamed;

import java.util.WeakHashMap;

public final class MimeTypePlain {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private MimeTypePlain() {
    }
}
