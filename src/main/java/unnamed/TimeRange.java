// The Kotlin lambda { it.timestamp in from..to } filtering MoodEntry records (DashboardFragment).
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Both bounds are inclusive: with from 100 and to 200, timestamps 100 and 200 pass and 201 does
 * not; the result is a boxed Boolean, as Function1 requires.
 */
public final class TimeRange implements Function1 {
    public final long from;
    public final long to;

    public TimeRange(long from, long to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public Object invoke(Object p) {
        long timestamp = ((MoodEntry) p).timestamp;
        return from <= timestamp && timestamp <= to;
    }
}
