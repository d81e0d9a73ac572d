// Stand-in for kotlin.sequences.GeneratorSequence's iterator over Regex.findAll: first match, then MatchResult.next().
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MatchIterator implements Iterator {
    public final SwitchIterable sequence;
    public MatchResultWrapper nextItem;
    // -2 = first not computed, -1 = next not computed, 0 = done, 1 = ready
    public int nextState = -2;

    public MatchIterator(SwitchIterable sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        if (nextState == -2) {
            nextItem = ((SourceList) sequence.source).first();
        } else {
            nextItem = (MatchResultWrapper) SequenceStep.INSTANCE.invoke(nextItem);
        }
        nextState = nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState < 0) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (nextState < 0) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        MatchResultWrapper result = nextItem;
        nextState = -1;
        return result;
    }
}
