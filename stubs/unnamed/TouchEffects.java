// Stand-in for the press-effect helper ScheduleFragment calls: the same scale-on-press as
// Utf8Bytes.applyPressEffect.
package unnamed;

import android.view.View;

public final class TouchEffects {
    public static void applyTouchEffect(View view) {
        Utf8Bytes.applyPressEffect(view);
    }
}
