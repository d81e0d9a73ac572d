/*
 * Runs one of three jobs chosen by mode. Mode 0, on Android 13 and later, applies the locales
 * saved by LocaleStorage when the platform reports none for the app. It then enables the
 * AppLocalesMetadataHolderService component so later runs skip that work, and it sets
 * ActivityDelegate.localesSynced. Mode 1 starts a mode-2 task on a new single-thread executor, and
 * any other mode calls JsonFieldReader.process directly. FrameTask posts mode 1 after a delay, so
 * mode 2 ends up running off the main thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppLocaleTask implements Runnable {

    /**
     * Selects the branch in run(): 0, 1, or anything else.
     */
    public final int mode;
    public final Context context;

    public AppLocaleTask(final Context c, final int mode) {
        this.mode = mode;
        this.context = c;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final Context context = this.context;
        switch (mode) {
            case 0:
                // On Android 13+, if the platform holds no app locales yet, restore the stored
                // ones, then enable the metadata holder service so this happens only once.
                int i = Build.VERSION.SDK_INT;
                if (i >= 33) {
                    final ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Component state 1 is COMPONENT_ENABLED_STATE_ENABLED. Once the component is
                    // enabled below, mode 0 does nothing here but set the synced flag.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        AppLocales appLocales;
                        resolved: {
                            if (i >= 33) {
                                final CompactSet delegates = ActivityDelegate.activeDelegates;
                                delegates.getClass();
                                // Only the first delegate whose weak reference is still live and
                                // whose context is non-null is consulted. Cleared references and
                                // null contexts are skipped. If that context has no locale
                                // service, or no delegate qualifies, the result is
                                // AppLocales.EMPTY.
                                final CompactSetIterator iterator = new CompactSetIterator(delegates);
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        final ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        final Context delegateContext = ((PopupController) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        final LocaleList locales = LocaleServiceCalls.getLocales(systemService);
                                        appLocales = new AppLocales(new LocaleListWrapper(locales));
                                        break resolved;
                                    }
                                    break;
                                }
                                appLocales = AppLocales.EMPTY;
                            } else {
                                appLocales = ActivityDelegate.storedLocales;
                                if (appLocales == null) {
                                    appLocales = AppLocales.EMPTY;
                                }
                            }
                        }
                        // An empty list means the platform holds no app locales. The saved tags
                        // are then read and applied through this context's locale service, and a
                        // null service skips the write.
                        if (appLocales.impl.localeList.isEmpty()) {
                            final String tags = LocaleStorage.readLocales(context);
                            final Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleServiceCalls.setLocales(systemService, LocaleLists.fromTags(tags));
                            }
                        }
                        // Enables the component with flag 1, DONT_KILL_APP, so the state change
                        // does not kill the app process.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every mode 0 run, including below Android 13 and when the component was
                // already enabled.
                ActivityDelegate.localesSynced = true;
                break;
            case 1:
                // Core size 0, maximum 1 and an unbounded queue give at most one worker thread.
                // With zero keep-alive, that thread ends once idle, and the mode-2 task runs on
                // it.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new AppLocaleTask(context, 2));
                break;
            default:
                // Mode 2 lands here, on the worker thread started by mode 1.
                JsonFieldReader.process(context, new DirectExecutor(), JsonFieldReader.DEFAULT_CALLBACK, false);
                break;
        }
    }
}
