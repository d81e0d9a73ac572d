// Stand-in for the androidx.core insets tracker ActivityCallbacks' default insets branch updates:
// the last padding/margin insets and the registered entries.
package unnamed;

import java.util.ArrayList;

public final class InsetsTracker {
    public final ArrayList entries = new ArrayList();
    public ConfigSource paddingInsets;
    public ConfigSource marginInsets;
}
