// Stand-in for the runtime's API-level holder (Build.VERSION.SDK_INT).
package unnamed;

import android.os.Build;

public final class SdkInfo {
    public static final Integer apiLevel = Build.VERSION.SDK_INT;

    private SdkInfo() {
    }
}
