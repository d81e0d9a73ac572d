// Stand-in for the lifecycle library's "something changed" callback: told when a back callback's
// enabled flag changes (OnBackPressedCallback.enabledChangedCallback).
package unnamed;

public interface StateChangeCallback {
    void onChanged();
}
