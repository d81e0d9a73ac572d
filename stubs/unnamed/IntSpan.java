// Stand-in for kotlin.ranges.IntRange (as made by `until`).
package unnamed;

import java.util.Iterator;

public class IntSpan implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntSpan(int first, int last) {
        this.first = first;
        this.last = last;
        this.step = 1;
    }

    // start until end: an empty span when end <= start
    public static IntSpan until(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            return new IntSpan(1, 0);
        }
        return new IntSpan(start, end - 1);
    }

    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public Iterator iterator() {
        return new IntSpanIterator(first, last, step);
    }
}
