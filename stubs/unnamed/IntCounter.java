// Stand-in for kotlin.jvm.internal.Ref.IntRef (the counter of groupingBy().eachCount()).
package unnamed;

public final class IntCounter {
    public int value;
}
