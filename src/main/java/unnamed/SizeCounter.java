/*
 * Keeps a volatile size that callers change atomically through one shared field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class SizeCounter {
    private volatile int _size$volatile;

    /**
     * The string must match the field's name exactly, or newUpdater throws when the class
     * initializes.
     */
    public static final AtomicIntegerFieldUpdater sizeUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SizeCounter.class, "_size$volatile");
}
