/*
 * Insets implementation over a platform WindowInsets whose queries translate the int type mask
 * with InsetsTypeMapper.toPlatform and convert the platform result with InsetsValue.of;
 * CONSUMED_INSETS wraps the platform's consumed insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class ConsumedWindowInsets extends PlatformInsetsImpl {
    public static final InsetsWrapper CONSUMED_INSETS;
    static {
        // Built once at class load; every reader shares this one wrapper.
        InsetsWrapper consumed = InsetsWrapper.wrap(null, WindowInsets.CONSUMED);
        CONSUMED_INSETS = consumed;
    }

    public ConsumedWindowInsets(InsetsWrapper insetsWrapper, WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
    }

    @Override
    public final void onAttachedToView(View view) {
    }

    @Override
    public InsetsValue getInsets(int i) {
        return InsetsValue.of(this.platformInsets.getInsets(InsetsTypeMapper.toPlatform(i)));
    }

    @Override
    public InsetsValue getInsetsIgnoringVisibility(int i) {
        return InsetsValue.of(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatform(i)));
    }
}
