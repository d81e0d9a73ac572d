// Stand-in for kotlin.sequences.FilteringSequence: keeps the elements whose predicate result equals sendWhen.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringSequence implements IterableProvider {
    public final Iterable source;
    public final boolean sendWhen;
    public final kotlin.jvm.functions.Function1 predicate;

    public FilteringSequence(Iterable source, boolean sendWhen, kotlin.jvm.functions.Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        final Iterator it = source.iterator();
        return new Iterator() {
            // -1 = not computed, 0 = done, 1 = ready
            int nextState = -1;
            Object nextItem;

            private void calcNext() {
                while (it.hasNext()) {
                    Object item = it.next();
                    if (((Boolean) predicate.invoke(item)).booleanValue() == sendWhen) {
                        nextItem = item;
                        nextState = 1;
                        return;
                    }
                }
                nextState = 0;
            }

            @Override
            public boolean hasNext() {
                if (nextState == -1) {
                    calcNext();
                }
                return nextState == 1;
            }

            @Override
            public Object next() {
                if (nextState == -1) {
                    calcNext();
                }
                if (nextState == 0) {
                    throw new NoSuchElementException();
                }
                Object result = nextItem;
                nextItem = null;
                nextState = -1;
                return result;
            }
        };
    }
}
