// Stand-in for androidx.core.view.WindowInsetsCompat.Impl: the per-platform source of the insets
// (as ConfigSource, androidx Insets) for a WindowInsetsCompat.Type mask.
package unnamed;

public abstract class WindowInsetsImpl {
    public abstract ConfigSource getInsets(int typeMask);

    public abstract ConfigSource getInsetsIgnoringVisibility(int typeMask);
}
