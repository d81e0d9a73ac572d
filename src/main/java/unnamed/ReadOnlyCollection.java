/*
 * Abstract base for an immutable collection: every mutator throws UnsupportedOperationException,
 * and subclasses supply size, contains, the iterator and copyInto. toArray takes one of three
 * paths. It fills the caller's array when that array is large enough. Otherwise it copies a slice
 * of a backing array that a subclass exposes through internalArray, arrayStart and arrayEnd, or
 * allocates a new array and fills it with copyInto.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ReadOnlyCollection extends AbstractCollection implements Serializable {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract CollectionView createIterator();

    @Override
    public final boolean add(final Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(final Collection c) {
        throw new UnsupportedOperationException();
    }

    public abstract int copyInto(final Object[] array);

    /**
     * Null by default, which sends toArray to the allocate-and-copyInto path; arrayStart and
     * arrayEnd are then never called.
     */
    public Object[] internalArray() {
        return null;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(final Object target);

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isEmptyCached();

    public abstract ReadOnlyIterator typedIterator();

    @Override
    public Iterator iterator() {
        return this.typedIterator();
    }

    @Override
    public final boolean remove(final Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // An empty collection returns the shared EMPTY_ARRAY itself, since its length 0 already
        // fits size 0.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(final Object[] other) {
        other.getClass();
        final int size = this.size();
        final Object[] array;
        Object[] copy;
        Object[] result;
        // Example: with size 3, an array of length 5 gets element 3 set to null and copyInto fills
        // 0 to 2. A length-2 array instead takes the copy or allocate path, typed to the caller's
        // array class.
        if (other.length >= size) {
            if (other.length > size) {
                other[size] = null;
            }
            result = other;
        } else {
            array = this.internalArray();
            if (array != null) {
                copy = Arrays.copyOfRange(array, this.arrayStart(), this.arrayEnd(), other.getClass());
                return copy;
            }
            result = (Object[]) Array.newInstance(other.getClass().getComponentType(), size);
        }
        this.copyInto(result);
        return result;
    }
}
