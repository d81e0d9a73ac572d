// Stand-in for kotlin.ranges.IntProgressionIterator (ScheduleImporter reads hasNextFlag).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NumberRangeIterator implements Iterator {
    public final int step;
    public final int finalElement;
    public boolean hasNextFlag;
    public int nextValue;

    public NumberRangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.hasNextFlag = step > 0 ? first <= last : first >= last;
        this.nextValue = this.hasNextFlag ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNextFlag;
    }

    @Override
    public Object next() {
        int value = nextValue;
        if (value == finalElement) {
            if (!hasNextFlag) {
                throw new NoSuchElementException();
            }
            hasNextFlag = false;
        } else {
            nextValue += step;
        }
        return value;
    }
}
