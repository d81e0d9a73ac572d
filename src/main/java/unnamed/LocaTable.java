/*
 * Reads a TrueType-style loca table, one offset per glyph plus one, in the head table's format,
 * and marks itself done.
 */
package unnamed;

public final class LocaTable extends TransitionBase {
    public long[] locaOffsets;

    public LocaTable(FontTable fontTable) {
        super(fontTable);
    }

    @Override
    public final void onAttach(FontTable fontTable, FontDataInput dataInput) {
        HeadTable head = fontTable.getHeadTable();
        if (head == null) {
            AppUtils.logError("Could not get head table");
            return;
        }
        // The extra entry closes the last glyph: glyph n spans offsets n to n+1.
        int count = fontTable.getGlyphCount() + 1;
        int i = 0;
        this.locaOffsets = new long[count];
        while (i < count) {
            short s = head.locaFormat;
            if (s == 0) {
                // Format 0 stores half offsets as unsigned shorts, so a stored 256 becomes byte
                // offset 512.
                this.locaOffsets[i] = dataInput.readUnsignedShort() * 2;
            } else if (s == 1) {
                this.locaOffsets[i] = dataInput.readUnsignedInt();
            } else {
                AppUtils.logError("Error:TTF.loca unknown offset format.");
                return;
            }
            i++;
        }
        this.cancelled = true;
    }
}
