// The Kotlin lambda behind `by lazy { ... }` in an activity, merged by kind:
//   1: PomodoroActivity's saved-session preferences ("pomodoro_session").
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * Returns the same prefs file for every kind. target must be a Context, or invoke throws
 * ClassCastException. Kotlin's lazy calls invoke once and caches the result.
 */
public final class PrefsSupplier implements Function0<Object> {
    public final Object target;
    public final int kind;

    public PrefsSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ((Context) target).getSharedPreferences("pomodoro_session", Context.MODE_PRIVATE);
    }
}
