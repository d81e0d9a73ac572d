// Stand-in for kotlin.sequences operations over a Sequence, by kind:
//   1: sortedWith(comparator)   2: map(transform)
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class MappedSequence implements IterableProvider {
    public final Iterable source;
    public final Object operation;
    public final int kind;

    public MappedSequence(Iterable source, Object operation, int kind) {
        this.source = source;
        this.operation = operation;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 1: {
                ArrayList list = new ArrayList();
                for (Object item : source) {
                    list.add(item);
                }
                list.sort((Comparator) operation);
                return list.iterator();
            }
            default: {
                final Iterator it = source.iterator();
                final kotlin.jvm.functions.Function1 transform = (kotlin.jvm.functions.Function1) operation;
                return new Iterator() {
                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public Object next() {
                        return transform.invoke(it.next());
                    }
                };
            }
        }
    }
}
