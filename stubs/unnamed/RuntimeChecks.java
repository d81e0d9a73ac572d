// Stand-in for kotlin.jvm.internal.Intrinsics / RangesKt.coerceIn (second copy of the helpers).
package unnamed;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void throwUninitialized(String name) {
        Checks.throwUninitialized(name);
    }

    public static int coerceIn(int value, int min, int max) {
        return Checks.coerceIn(value, min, max);
    }
}
