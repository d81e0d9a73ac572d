// Stand-in for kotlin.jvm.internal.Intrinsics / kotlin.ranges.RangesKt / ContextCompat permission helpers.
package unnamed;

import android.content.Context;
import android.os.Process;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    // Intrinsics.throwUninitializedPropertyAccessException
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    // RangesKt.coerceIn(int, int, int)
    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    // coerceIn(value, 0f, 1f)
    public static float clampFraction(float value) {
        if (value < 0.0f) {
            return 0.0f;
        }
        return value > 1.0f ? 1.0f : value;
    }

    // ContextCompat.checkSelfPermission
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
