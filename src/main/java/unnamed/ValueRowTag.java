/*
 * Pairs a value TextView with the RowAction that produced its text, so the two can be kept
 * together as a view's tag.
 */
package unnamed;

import android.widget.TextView;

/**
 * Tag of a Profile value row: the row's value view together with the getter that produced its
 * text, so the text can be read again later without binding the row again.
 */
public final class ValueRowTag {
    public final TextView valueView;
    public final RowAction valueGetter;

    public ValueRowTag(TextView valueView, RowAction valueGetter) {
        this.valueView = valueView;
        this.valueGetter = valueGetter;
    }
}
