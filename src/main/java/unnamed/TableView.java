/*
 * Reads one table entry from an offset-based binary buffer through a cursor shared per thread.
 * getLocalTable moves that cursor to element offset of the vector at field slot 6 of the source
 * table. getElement reads ints from the vector at slot 16, and toString prints the slot 4 id and
 * that vector in hex. Each call repositions the same per-thread cursor, so a cursor must be used
 * before the next getLocalTable on that thread.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class TableView {
    public TableView(BufferSource source, int position) {
        buffer = source;
        offset = position;
    }

    public final int getElement(int index) {
        TableCursor cursor = getLocalTable();
        // Slot offset 0 means the field is absent, and 0 is returned. For a field at p holding
        // relative offset r, the vector length sits at p + r and element i at p + r + 4 + 4i; p =
        // 100, r = 20, i = 2 reads 132.
        int offset = cursor.fieldOffset(16);
        if (offset != 0) {
            ByteBuffer byteBuffer = cursor.buffer;
            int offset1 = offset + cursor.base;
            int offset2 = byteBuffer.getInt(offset1);
            return byteBuffer.getInt((offset1 + offset2 + 4) + index * 4);
        } else {
            return 0;
        }
    }

    public final TableCursor getLocalTable() {
        ThreadLocal localTable = CACHE;
        Object table = localTable.get();
        // Creates the per-thread cursor on first use; later calls on the same thread reuse it.
        if (table == null) {
            table = new TableCursor();
            localTable.set(table);
        }
        TableSource source = (TableSource) buffer.source;
        TableCursor output = (TableCursor) table;
        int offset = source.fieldOffset(6);
        if (offset != 0) {
            int position = offset + source.base;
            offset = source.buffer.getInt(position);
            // elementOffset is slot 6's vector start plus 4 bytes per preceding element; the int
            // stored there is relative, so adding it gives the table's base.
            int elementOffset = (position + offset + 4) + this.offset * 4;
            int base = source.buffer.getInt(elementOffset);
            base = elementOffset + base;
            ByteBuffer byteBuffer = source.buffer;
            output.buffer = byteBuffer;
            if (byteBuffer != null) {
                output.base = base;
                // The int at base is subtracted to find the table's field-offset table, whose
                // first short is stored as size.
                int shift = base - byteBuffer.getInt(base);
                output.vtable = shift;
                output.size = output.buffer.getShort(shift);
            } else {
                output.base = 0;
                output.vtable = 0;
                output.size = 0;
            }
        }
        return output;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        TableCursor table = getLocalTable();
        int offset = table.fieldOffset(4);
        int value;
        if (offset != 0)
            value = table.buffer.getInt(offset + table.base);
        else
            value = 0;
        sb.append(Integer.toHexString(value));
        sb.append(", codepoints:");
        TableCursor table1 = getLocalTable();
        offset = table1.fieldOffset(16);
        if (offset != 0) {
            offset += table1.base;
            // Reads the vector length, using the same relative jump as getElement but without the
            // 4-byte skip.
            offset = table1.buffer.getInt(table1.buffer.getInt(offset) + offset);
        } else {
            offset = 0;
        }
        // Each getElement call runs getLocalTable again, re-positioning the shared cursor per
        // element.
        for (int i = 0; i < offset; i++) {
            sb.append(Integer.toHexString(getElement(i)));
            sb.append(" ");
        }
        return sb.toString();
    }

    public static final ThreadLocal CACHE = new ThreadLocal();
    /**
     * Written by NameMatchFilter.filter; volatile makes writes from one thread visible to others.
     */
    public volatile int cachedOffset = 0;
    public final BufferSource buffer;
    public final int offset;
}
