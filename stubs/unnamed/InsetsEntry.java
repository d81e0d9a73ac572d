// Stand-in for one entry of InsetsTracker: the views registered under it.
package unnamed;

import java.util.ArrayList;

public final class InsetsEntry {
    public final ArrayList items = new ArrayList();
}
