// Stand-in for androidx.core.graphics.Insets: four inset sizes in pixels, compared by value;
// combine is Insets.max (the larger value on each side).
package unnamed;

public final class ConfigSource {
    public static final ConfigSource NONE = new ConfigSource(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private ConfigSource(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static ConfigSource of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }
        return new ConfigSource(left, top, right, bottom);
    }

    public static ConfigSource combine(ConfigSource a, ConfigSource b) {
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfigSource)) {
            return false;
        }
        ConfigSource other = (ConfigSource) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
