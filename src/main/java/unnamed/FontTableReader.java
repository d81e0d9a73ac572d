/*
 * Reads one of two binary font tables from the stream when attached to a font, stores the result
 * in table and then sets cancelled. Kind 0 parses a kerning table header and its sub-tables. Every
 * other kind reads a short header and a list of key-value pairs into a map. Reads are strictly
 * sequential, so fields that are not used must still be consumed to keep the stream aligned.
 */
package unnamed;

import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.concurrent.ConcurrentHashMap;

public final class FontTableReader extends TransitionBase {

    public final int kind;
    /**
     * Holds a KerningSubtable array for kind 0 or a key-to-signed-value map otherwise; it stays
     * null when the kerning version is unsupported or there are no sub-tables.
     */
    public Serializable table;

    public FontTableReader(FontTable font, int kind) {
        super(font);
        this.kind = kind;
    }

    @Override
    public final void onAttach(FontTable fontTable, FontDataInput stream) {
        switch (kind) {
            case 0: {
                int version = stream.readUnsignedShort();
                // A non-zero first word is joined with the next word into a 32-bit version, so the
                // words 0x0001 and 0x0000 give 0x00010000.
                if (version != 0) version = version << 16 | stream.readUnsignedShort();
                int length = 0;
                if (version == 0) length = stream.readUnsignedShort();
                else if (version == 0x00010000) length = (int) stream.readUnsignedInt();
                else Log.d("PdfBox-Android", "Skipped kerning table due to an unsupported kerning table version: " + version);
                // An unsupported version leaves length at 0, so no sub-tables are read and table
                // is not assigned.
                if (length > 0) {
                    KerningSubtable[] subTables = new KerningSubtable[length];
                    table = subTables;
                    for (int i = 0; i < length; i++) {
                        KerningSubtable subTable = new KerningSubtable(12);
                        if (version == 0) {
                            int subVersion = stream.readUnsignedShort();
                            if (subVersion != 0) {
                                Log.i("PdfBox-Android", "Unsupported kerning sub-table version: " + subVersion);
                            } else {
                                int subLength = stream.readUnsignedShort();
                                // A length under 6 stops parsing at once without setting
                                // cancelled, and later array slots stay null.
                                if (subLength < 6) {
                                    LogHelper.warn("Kerning sub-table too short, got " + subLength + " bytes, expect 6 or more.");
                                    return;
                                } else {
                                    // The format is the high byte of the coverage word: 0x0001
                                    // gives 0 and 0x0201 gives 2.
                                    int coverage = (65280 & stream.readUnsignedShort()) >> 8;
                                    if (coverage == 0) {
                                        int pairCount = stream.readUnsignedShort();
                                        // Three more header words are read only to advance the
                                        // stream.
                                        stream.readUnsignedShort();
                                        stream.readUnsignedShort();
                                        stream.readUnsignedShort();
                                        // Each row holds the left code, the right code and the
                                        // signed value.
                                        int[][] kerningPairs = (int[][]) Array.newInstance(int.class, pairCount, 3);
                                        for (int j = 0; j < pairCount; ++j) {
                                            int left = stream.readUnsignedShort();
                                            int right = stream.readUnsignedShort();
                                            short value = stream.readSignedShort();
                                            kerningPairs[j][0] = left;
                                            kerningPairs[j][1] = right;
                                            kerningPairs[j][2] = value;
                                        }
                                    } else if (coverage == 2) {
                                        Log.i("PdfBox-Android", "Kerning subtable format 2 not yet supported.");
                                    } else {
                                        Log.d("PdfBox-Android", "Skipped kerning subtable due to an unsupported kerning subtable version: " + coverage);
                                    }
                                }
                            }
                        } else {
                            // Only version 0x00010000 reaches this branch, because other non-zero
                            // versions leave length at 0.
                            if (version != 0x00010000) throw new IllegalStateException();
                            Log.i("PdfBox-Android", "Kerning subtable format 1 not yet supported.");
                        }
                        subTables[i] = subTable;
                    }
                }
                cancelled = true;
                return;
            }
            default: {
                // The fixed-point value and the signed short are read only to reach the pair
                // count.
                stream.read32Fixed();
                stream.readSignedShort();
                int pairCount = stream.readUnsignedShort();
                ConcurrentHashMap<Integer, Integer> pairMap = new ConcurrentHashMap<>(pairCount);
                table = pairMap;
                for (int i = 0; i < pairCount; i++) {
                    int key = stream.readUnsignedShort();
                    short value = stream.readSignedShort();
                    // Keys are unsigned 16-bit values and values are sign-extended to int; when a
                    // key repeats, the last value read is kept.
                    pairMap.put(key, (int) value);
                }
                cancelled = true;
            }
        }
    }

}
