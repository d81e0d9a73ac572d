// Stand-in for androidx.core.view.WindowInsetsCompat (only ActivityCallbacks' insets body reads
// it): the insets seen through its implementation `impl`.
package unnamed;

public final class WindowInsetsWrapper {
    public final WindowInsetsImpl impl;

    public WindowInsetsWrapper(WindowInsetsImpl impl) {
        this.impl = impl;
    }
}
