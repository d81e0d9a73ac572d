/*
 * Forwards emoji input-filter settings to a TextViewEmojiHelper only while FeatureFlags.instance
 * is set; without it, setEnabled does nothing, updateEnabled just records the flag on the helper,
 * and getFilters returns the given array unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiInputFilterHelper extends JsonFieldReader
{
    public final TextViewEmojiHelper helper;

    public EmojiInputFilterHelper(TextView textView)
    {
        this.helper = new TextViewEmojiHelper(textView);
    }

    @Override
    public final void setEnabled(boolean enabled)
    {
        boolean hasFlags = FeatureFlags.instance != null;
        if (hasFlags)
        {
            helper.setEnabled(enabled);
        }
    }

    @Override
    public final void updateEnabled(boolean enabled)
    {
        boolean hasFlags = FeatureFlags.instance != null;
        if (!hasFlags)
        {
            // Only records the flag on the helper; none of the helper's update logic runs.
            helper.enabled = enabled;
        }
        else
        {
            helper.updateEnabled(enabled);
        }
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters)
    {
        boolean hasFlags = FeatureFlags.instance != null;
        if (!hasFlags)
        {
            return filters;
        }
        return helper.getFilters(filters);
    }
}
