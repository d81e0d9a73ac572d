// Stand-in for kotlin.ranges.RangesKt.until (start until end), giving the IntSpan stand-in for kotlin.ranges.IntRange.
package unnamed;

public final class Checks {
    private Checks() {
    }

    // start until end
    public static IntSpan upTo(int start, int end) {
        return IntSpan.until(start, end);
    }
}
