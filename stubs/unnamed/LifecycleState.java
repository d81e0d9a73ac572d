// Stand-in for androidx.lifecycle.Lifecycle.State: the lifecycle states in order, so a later state
// compares greater (DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED).
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    public final boolean isAtLeast(LifecycleState state) {
        return compareTo(state) >= 0;
    }
}
