/*
 * Pairs the main Looper with a KerningSubtable built with argument 6, exposed as one shared
 * INSTANCE.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadHandler {
    public static final MainThreadHandler INSTANCE = new MainThreadHandler(new KerningSubtable(6), Looper.getMainLooper());
    public final KerningSubtable cache;
    public final Looper looper;

    public MainThreadHandler(KerningSubtable kerningSubtable, Looper looper) {
        this.cache = kerningSubtable;
        this.looper = looper;
    }
}
