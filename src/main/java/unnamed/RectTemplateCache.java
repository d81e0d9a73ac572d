/*
 * Builds outer and inner rect tables once, at construction, from a configuration's data, with one
 * slot per flag.
 */
package unnamed;

import android.graphics.Rect;

import androidx.core.graphics.Insets;

import java.util.List;

/**
 * A cache for {@link Rect} templates.
 */
public abstract class RectTemplateCache
{
    public final Rect[][] outerRects;
    public final Rect[][] innerRects;
    
    public RectTemplateCache ()
    {
        this(new ConfigOptions());
    }
    
    public RectTemplateCache (ConfigOptions out)
    {
        outerRects = new Rect[10][];
        innerRects = new Rect[10][];
        populate(out);
    }
    
    public final void reset ()
    {
    }
    
    public abstract void configure (Insets source);
    
    public abstract ConfigOptions getSource ();
    
    public void populate (ConfigOptions out)
    {
        // Walks the ten power-of-two flags 1 through 512, one for each of the ten table slots;
        // flag 8 gets no inner rects, so its inner slot stays null.
        for (int i = 1; i <= 512; i <<= 1)
        {
            List<Rect> rects = out.data.getOuterRects(i);
            int idx = BitFlags.indexOf(i);
            outerRects[idx] = rects.toArray(new Rect[rects.size()]);
            if (i != 8)
            {
                rects = out.data.getInnerRects(i);
                innerRects[idx] = rects.toArray(new Rect[rects.size()]);
            }
        }
    }
}
