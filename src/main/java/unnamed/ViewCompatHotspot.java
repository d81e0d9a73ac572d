/*
 * Forwards a touch hotspot position to View.drawableHotspotChanged for the view's drawables.
 */
package unnamed;

import android.view.View;

public abstract class ViewCompatHotspot {
    public static void setHotspot(View view, float x, float y) {
        view.drawableHotspotChanged(x, y);
    }
}
