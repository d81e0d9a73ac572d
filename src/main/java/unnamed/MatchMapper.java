// The Kotlin lambdas handed to sequence operations and adapters, merged by kind:
//   2: JobsActivity's empty-list row callback (does nothing)
//   3: MoodEntry -> its Mood (null for an unknown key)       (DashboardFragment, map)
//   4: "it == null" predicate                                 (DashboardFragment, filterNotNull)
//   5: MatchResult -> value.toInt()                           (ScheduleImporter, section numbers)
package unnamed;

import kotlin.text.MatchResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MatchMapper implements Function1, ItemClickCallback {
    public final int kind;

    public MatchMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p) {
        // Kind 2 also serves as an ItemClickCallback and returns Unit.INSTANCE. Kind 4 returns a
        // boxed Boolean.
        switch (this.kind) {
            case 2:
                return Unit.INSTANCE;
            case 3:
                return MoodLookup.fromKey(((MoodEntry) p).mood);
            case 4:
                return p == null;
            default:
                // Every kind other than 2 to 4 falls through here. A match such as "12" gives 12,
                // while non-digit or too-large text throws a NumberFormatException.
                return Integer.parseInt(((MatchResult) p).getValue());
        }
    }
}
