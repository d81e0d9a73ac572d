package unnamed;

import android.widget.TextView;

/**
 * Tag of a Profile value row: the row's value view together with the getter that produced its
 * text, so the text can be read again later without binding the row again.
 */
public final class ValueRowTag {
    public final TextView valueView;
    public final ChangeListener valueGetter;

    public ValueRowTag(TextView valueView, ChangeListener valueGetter) {
        this.valueView = valueView;
        this.valueGetter = valueGetter;
    }
}
