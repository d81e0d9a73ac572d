/*
 * Holds a name and mode and acts as a text filter. filter compares a range of the source with the
 * name. On a match it sets bit 4 of the table's cachedOffset, keeping the two low bits, and
 * returns false; otherwise it returns true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class NameMatchFilter
        implements NameLookup, TextFilter {
    public NameMatchFilter(String value, int token) {
        mode = token;
        name = value;
    }

    /**
     * The name is resolved through ResourceUtils when the spec marks a resource, and taken
     * literally otherwise; mode is always 0 here.
     */
    public NameMatchFilter(Context context, NameSpec spec) {
        mode = 0;
        name = !spec.isResource() ? spec.getValue() : ResourceUtils.resolve(context, spec.getValue());
    }

    @Override
    public Object self() {
        return this;
    }

    @Override
    public String getName() {
        int c = mode;
        return name;
    }

    @Override
    public boolean filter(CharSequence source, int start, int end, TableView table) {
        if (TextUtils.equals(source.subSequence(start, end), name)) {
            // Keeps bits 0 and 1 and sets bit 2, dropping the rest: 9 (1001b) becomes 1 | 4 = 5.
            table.cachedOffset = table.cachedOffset & 3 | 4;
            return false;
        } else {
            return true;
        }
    }

    public final int mode;
    public final String name;

    public static final Object LOCK = new Object();
    public static volatile NameMatchCache sharedInstance;
}
