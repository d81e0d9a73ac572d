/*
 * Picks one PlatformImpl at class load: LegacyImpl below API level 34, and DefaultImpl at 34 and
 * above.
 */
package unnamed;

import android.os.Build;

public abstract class PlatformHolder {
    public static final PlatformImpl impl;

    static {
        Integer apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel != null && apiLevel.intValue() < 34) {
            impl = new LegacyImpl();
        } else {
            impl = new DefaultImpl();
        }
    }

    public PlatformHolder() {}

    public PlatformHolder(int i) {}
}
