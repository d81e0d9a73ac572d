// Stand-in for the androidx.core insets tracker ActivityCallbacks' default insets branch updates:
// the last padding/margin insets and the registered entries. Kept: WindowInsetsCompat has no such
// holder (it is what the tracker reads, not the tracker).
package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

public final class InsetsTracker {
    public final ArrayList entries = new ArrayList();
    public Insets paddingInsets;
    public Insets marginInsets;
}
