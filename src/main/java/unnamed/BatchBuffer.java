/*
 * Mutable holder for an item list, a capacity field fixed at 5, and two time values.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchBuffer {

    public final ArrayList items = new ArrayList<>();

    public final int capacity = 5;

    public long firstTime;

    public long lastTime;

}
