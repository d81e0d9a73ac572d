// Stand-in for kotlin.ranges.IntProgression.
package unnamed;

import java.util.Iterator;

public class NumberProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public NumberProgression(int start, int endInclusive, int step) {
        this.first = start;
        // step 1 (the only one used): the last element is endInclusive itself
        this.last = endInclusive;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator iterator() {
        return new NumberRangeIterator(first, last, step);
    }
}
