// Stand-in for kotlin.sequences.SequencesKt.toList.
package unnamed;

import java.util.List;

public final class SequenceHelpers {
    private SequenceHelpers() {
    }

    public static List toList(Iterable sequence) {
        return Sequences.toList(sequence);
    }
}
