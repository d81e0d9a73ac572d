// Stand-in for AppCompat's delegate of one activity: refresh() applies the registry's night mode
// to the activity's configuration (1 = day, 2 = night), as AppCompatDelegateImpl.applyDayNight.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

public final class NightModeDelegate extends NightModeRegistry {
    private final Activity activity;

    public NightModeDelegate(Activity activity) {
        this.activity = activity;
        synchronized (lock) {
            entries.add(new WeakReference<>(this));
        }
    }

    public boolean refresh(boolean allowRecreation, boolean force) {
        // Only modes 1 and 2 have any effect, and allowRecreation is ignored. Unlike AppCompat,
        // the activity is never recreated; only its resources are updated.
        if (mode != 1 && mode != 2) return false;
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        int night = mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == night && !force) return false;
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        return true;
    }
}
