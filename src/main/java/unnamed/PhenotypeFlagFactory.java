/*
 * Packs several small suppliers into one class, with the variant number fixed at construction
 * choosing what each call does. supply() reads one configuration flag per variant, mostly from
 * static flag registries behind holder objects that are touched first, and returns its current
 * value as a Long, Integer, String, Double or Boolean. get() either builds a scheduled executor or
 * checks whether the current process runs at low importance. The module-version methods compare
 * local and remote versions of a named module through ModuleLoader and report which side to use.
 * Instances keep no state beyond the variant.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class PhenotypeFlagFactory implements LazySupplier, ModuleVersions, ProviderMarker, InstanceProvider {
    /**
     * Shared instances, one per variant number; 12 and 18 have no instance here, and a number
     * without its own case falls to a method's default branch.
     */
    public static final PhenotypeFlagFactory maxQueueTime = new PhenotypeFlagFactory(0);
    public static final PhenotypeFlagFactory idleDisconnectMillis = new PhenotypeFlagFactory(1);
    public static final PhenotypeFlagFactory configUrlAuthority = new PhenotypeFlagFactory(2);
    public static final PhenotypeFlagFactory testDoubleFlag = new PhenotypeFlagFactory(3);
    public static final PhenotypeFlagFactory maxBundlesPerIteration = new PhenotypeFlagFactory(4);
    public static final PhenotypeFlagFactory minAdServicesVersion = new PhenotypeFlagFactory(5);
    public static final PhenotypeFlagFactory attributionUriPath = new PhenotypeFlagFactory(6);
    public static final PhenotypeFlagFactory attributionEventParams = new PhenotypeFlagFactory(7);
    public static final PhenotypeFlagFactory maxRetryDelaySeconds = new PhenotypeFlagFactory(8);
    public static final PhenotypeFlagFactory bundleForAllAppsOnBackgrounded = new PhenotypeFlagFactory(9);
    public static final PhenotypeFlagFactory flag45769094 = new PhenotypeFlagFactory(10);
    public static final PhenotypeFlagFactory featureFlag = new PhenotypeFlagFactory(11);
    public static final PhenotypeFlagFactory experimentFlag = new PhenotypeFlagFactory(13);
    public static final PhenotypeFlagFactory attributionClient2 = new PhenotypeFlagFactory(14);
    public static final PhenotypeFlagFactory rolloutFlag = new PhenotypeFlagFactory(15);
    public static final PhenotypeFlagFactory maxEventsPerDay = new PhenotypeFlagFactory(16);
    public static final PhenotypeFlagFactory configFlag = new PhenotypeFlagFactory(17);
    public static final PhenotypeFlagFactory scheduledExecutor = new PhenotypeFlagFactory(19);
    public static final PhenotypeFlagFactory backgroundStateCheck = new PhenotypeFlagFactory(20);
    /**
     * Picks the branch taken in supply() and get(); it never changes after construction.
     */
    public final int variant;

    public PhenotypeFlagFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object supply() {
        // Flag cases first call their holder's SUPPLIER.get(), then ask the matching static
        // registry for a named flag with a default value and return that flag's current value.
        switch (this.variant) {
            case 0:
                CoreFlagsHolder.SUPPLIER.get();
                return (Long) CoreFlags.registry.longFlag(73, 518400000L, "measurement.upload.max_queue_time").get();
            case 1:
                CoreFlagsHolder.SUPPLIER.get();
                return (Long) CoreFlags.registry.longFlag(36, 5000L, "measurement.service_client.idle_disconnect_millis").get();
            case 2:
                CoreFlagsHolder.SUPPLIER.get();
                return (String) CoreFlags.registry.stringFlag("measurement.config.url_authority", 7, "app-measurement.com").get();
            case 3:
                TestFlagsHolder.SUPPLIER.get();
                // Slot 2 of the registry's AtomicReferenceArray caches the double flag, so later
                // calls reuse the published instance instead of building another.
                ValuePair registry = TestFlags.registry;
                AtomicReferenceArray flags = (AtomicReferenceArray) registry.first;
                FlagValue flag = (FlagValue) flags.get(2);
                if (flag == null) {
                    // Lazily create the flag and publish it into slot 2, keeping whichever instance wins
                    FlagSource source = (FlagSource) ((SourceHolder) registry.second).source;
                    flag = new DoubleFlag("measurement.test.double_flag", source);
                    do {
                        if (flags.compareAndSet(2, null, flag)) {
                            return (Double) flag.get();
                        }
                    } while (flags.get(2) == null);
                    // Reached when another thread filled the slot first, so its instance is used
                    // and the new DoubleFlag is dropped; compareAndSet does not fail spuriously,
                    // so the loop repeats only while the slot is still null.
                    flag = (FlagValue) flags.get(2);
                }
                return (Double) flag.get();
            case 4:
                CoreFlagsHolder.SUPPLIER.get();
                // Narrowing to int keeps only the low 32 bits, so a configured value above
                // Integer.MAX_VALUE would wrap; the other int-returning cases behave the same way.
                return (int) ((Long) CoreFlags.registry.longFlag(3, 100L, "measurement.max_bundles_per_iteration").get()).longValue();
            case 5:
                CoreFlagsHolder.SUPPLIER.get();
                return (int) ((Long) CoreFlags.registry.longFlag(26, 7L, "measurement.rb.attribution.client.min_ad_services_version").get()).longValue();
            case 6:
                CoreFlagsHolder.SUPPLIER.get();
                return (String) CoreFlags.registry.stringFlag("measurement.rb.attribution.uri_path", 58, "privacy-sandbox/register-app-conversion").get();
            case 7:
                CoreFlagsHolder.SUPPLIER.get();
                return (String) CoreFlags.registry.stringFlag("measurement.rb.attribution.event_params", 13, "value|currency").get();
            case 8:
                CoreFlagsHolder.SUPPLIER.get();
                return (int) ((Long) CoreFlags.registry.longFlag(54, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get()).longValue();
            case 9:
                CoreFlagsHolder.SUPPLIER.get();
                return (Boolean) CoreFlags.registry.booleanFlag(2, "measurement.config.bundle_for_all_apps_on_backgrounded", true).get();
            case 10:
                CoreFlagsHolder.SUPPLIER.get();
                return (Long) CoreFlags.registry.longFlag(11, 3600000L, "45769094").get();
            case 11:
                // Reads the holder's delegate instance directly instead of calling SUPPLIER.get(),
                // then returns the static FLAG; cases 13 and 15 and the default branch follow the
                // same pattern.
                FeatureFlags featureFlags = (FeatureFlags) FeatureFlagsHolder.SUPPLIER.delegate.instance;
                return (Boolean) FeatureFlags.FLAG.get();
            case 13:
                ExperimentFlags experimentFlags = (ExperimentFlags) ExperimentFlagsHolder.SUPPLIER.delegate.instance;
                return (Boolean) ExperimentFlags.FLAG.get();
            case 14:
                AttributionFlagsHolder.SUPPLIER.get();
                return (Boolean) AttributionFlags.registry.booleanFlag(1, "measurement.rb.attribution.client2", true).get();
            case 15:
                RolloutFlags rolloutFlags = (RolloutFlags) RolloutFlagsHolder.SUPPLIER.delegate.instance;
                return (Boolean) RolloutFlags.FLAG.get();
            case 16:
                CoreFlagsHolder.SUPPLIER.get();
                return (int) ((Long) CoreFlags.registry.longFlag(71, 100000L, "measurement.upload.max_events_per_day").get()).longValue();
            // Handles 17 and every variant without its own case, including 19 and 20 if supply()
            // is called on them.
            default:
                ConfigFlags configFlags = (ConfigFlags) ConfigFlagsHolder.SUPPLIER.delegate.instance;
                boolean booleanValue = (Boolean) ConfigFlags.FLAG.get();
                return new Boolean(booleanValue);
        }
    }

    @Override
    public final int getRemoteVersion(Context context, String str, boolean z) {
        // selectModule reaches this through its versions argument, always passing true for the
        // flag.
        return ModuleLoader.remoteVersion(context, str, z);
    }

    @Override
    public final ModuleSelection selectModule(Context context, String str, ModuleVersions versions) {
        ModuleSelection selection = new ModuleSelection();
        // For local 3 and remote 5 the result is 1; for 5 and 5 it is -1, so ties go to the local
        // module; only local 0 with remote 0 yields 0.
        selection.localVersion = versions.getLocalVersion(context, str);
        selection.remoteVersion = versions.getRemoteVersion(context, str, true);
        // 0 when neither version exists, -1 to prefer the local module, 1 to prefer the remote one
        if (selection.localVersion == 0 && selection.remoteVersion == 0) {
            selection.selection = 0;
        } else if (selection.localVersion >= selection.remoteVersion) {
            selection.selection = -1;
        } else {
            selection.selection = 1;
        }
        return selection;
    }

    @Override
    public final int getLocalVersion(Context context, String str) {
        return ModuleLoader.localVersion(context, str);
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 19:
                // Each call builds a new single-thread scheduled executor from
                // ThreadFactories.DEFAULT, so every get() returns a separate thread, wrapped in
                // ScheduledExecutorWrapper unless it already is one.
                ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(ThreadFactories.DEFAULT);
                return newSingleThreadScheduledExecutor instanceof ScheduledExecutorWrapper ? (ScheduledExecutorWrapper) newSingleThreadScheduledExecutor : new ScheduledExecutorWrapper(newSingleThreadScheduledExecutor);
            default:
                // Covers 20 and any other variant, reporting true when this process's importance
                // is 400 or higher; on Android, larger importance values mean less important
                // processes.
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                boolean z = false;
                try {
                    ActivityManager.getMyMemoryState(runningAppProcessInfo);
                } catch (RuntimeException e) {
                    // A failed memory-state query logs a warning and answers false, so the caller
                    // does not act on unknown state.
                    Log.w("PhenotypeProcessReaper", "Failed to retrieve memory state, not killing process.", e);
                    return new Boolean(z);
                }
                int importance = runningAppProcessInfo.importance;
                Log.i("PhenotypeProcessReaper", "Memory state is: " + importance);
                if (runningAppProcessInfo.importance >= 400) {
                    z = true;
                }
                return new Boolean(z);
        }
    }
}
