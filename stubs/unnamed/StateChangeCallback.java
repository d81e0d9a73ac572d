// Stand-in for the lifecycle library's "something changed" callback: told when a back callback's
// enabled flag changes (OnBackPressedCallback.enabledChangedCallback) and when a HostActivity's
// lifecycle state changes (LifecycleObserver).
package unnamed;

public interface StateChangeCallback {
    void onChanged();
}
