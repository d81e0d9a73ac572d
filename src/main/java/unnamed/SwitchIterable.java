package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.sequences.Sequence;

/**
 * kind chooses how source is iterated. 0 treats it as a List. Any other kind returns source itself,
 * so iteration gives only one pass.
 */
public final class SwitchIterable implements Sequence {
    public final int kind;
    public final Object source;

    public SwitchIterable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((List) this.source).iterator();
            default:
                return (Iterator) this.source;
        }
    }
}
