// Stand-in for the iterator over the weak delegate set.
package unnamed;

import java.util.Iterator;

public final class WeakDelegateIterator implements Iterator<Object> {
    private final Iterator<?> it;

    public WeakDelegateIterator(WeakDelegateSet registry) {
        // Iterates a copy taken here, so later changes to the set go unseen and remove() throws
        // UnsupportedOperationException, unlike an ArraySet iterator, which walks the live set and
        // supports remove.
        this.it = new java.util.ArrayList<>(registry).iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }
}
