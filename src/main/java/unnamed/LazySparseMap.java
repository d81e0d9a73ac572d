/*
 * getOrCreate returns the SparseEntry at an index and creates and stores an empty one on first
 * access. Later calls return that same instance.
 */
package unnamed;

import android.util.SparseArray;

public final class LazySparseMap {
    public SparseArray entries;
    public int count;

    public final SparseEntry getOrCreate(int index) {
        SparseArray map = this.entries;
        SparseEntry entry = (SparseEntry) map.get(index);
        if (entry == null) {
            entry = new SparseEntry();
            map.put(index, entry);
        }

        return entry;
    }
}
