// Stand-in for kotlin.collections.builders.ListBuilder (buildList { }): a list that is frozen once built.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

public final class GrowableList extends AbstractList implements RandomAccess {
    public static final GrowableList EMPTY;

    static {
        EMPTY = new GrowableList(0);
        EMPTY.readOnly = true;
    }

    private final ArrayList items;
    public int length;
    public boolean readOnly;

    public GrowableList(int initialCapacity) {
        this.items = new ArrayList(initialCapacity);
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public void add(int index, Object element) {
        checkMutable();
        items.add(index, element);
        length = items.size();
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        checkMutable();
        return items.set(index, element);
    }

    @Override
    public Object remove(int index) {
        checkMutable();
        Object removed = items.remove(index);
        length = items.size();
        modCount++;
        return removed;
    }
}
