// Stand-in for the weak set (ArraySet of WeakReference) that holds the live activity delegates.
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An ArrayList, so the same reference can be added twice, unlike ArraySet.
 */
public final class WeakDelegateSet extends ArrayList<WeakReference<NightModeRegistry>> {
}
