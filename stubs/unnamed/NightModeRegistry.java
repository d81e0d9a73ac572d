// Stand-in for AppCompat's delegate registry: the app-wide night mode (1 = always day, as
// AppCompatDelegate.MODE_NIGHT_NO) and the weakly held delegates of the live activities.
package unnamed;

public abstract class NightModeRegistry {
    public static int mode = -100;
    public static final Object lock = new Object();
    public static final WeakDelegateSet entries = new WeakDelegateSet();
}
