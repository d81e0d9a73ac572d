/*
 * Single substitution that maps an index directly to a replacement glyph stored in an array.
 */
package unnamed;

import java.util.Arrays;

public final class SingleSubstFormat2 extends FormatBase
{
    public int[] substituteGlyphIds;
    
    public SingleSubstFormat2 ()
    {
    }
    
    @Override
    public final int substitute (int glyph, int glyphIndex)
    {
        // A negative index returns the glyph unchanged; otherwise the replacement is read at that
        // index.
        return glyphIndex < 0 ? glyph : substituteGlyphIds[glyphIndex];
    }
    
    @Override
    public final String toString ()
    {
        return String.format("LookupTypeSingleSubstFormat2[substFormat=%d,substituteGlyphIDs=%s]", substFormat, Arrays
                .toString(substituteGlyphIds));
    }
}
