package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * kind chooses how source is iterated. 0 treats it as a List. 1 builds a MatchIterator over this
 * object. Any other kind returns source itself, so iteration gives only one pass.
 */
public final class SwitchIterable implements IterableProvider {
    public final int kind;
    public final Object source;

    public SwitchIterable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    public SwitchIterable(SourceList sourceList) {
        this.kind = 1;
        // The shared instance is read but not kept.
        SequenceStep step = SequenceStep.INSTANCE;
        this.source = sourceList;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((List) this.source).iterator();
            case 1:
                return new MatchIterator(this);
            default:
                return (Iterator) this.source;
        }
    }
}
