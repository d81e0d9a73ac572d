/*
 * Runnable that performs one of two analytics actions, picked by the mode fixed at construction.
 * Mode 0 writes durationMillis into the event store's session timeout and logs it. Any other mode
 * runs a full reset: it clears the target's session and state, resets the session tracker and its
 * clock, rewinds the event store's fields and counters, restarts the analytics request cycle, and
 * records on the target whether the service was disabled. Each store, logger or tracker is passed
 * to its AnalyticsService check method before it is used.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsTask implements Runnable {

    public final int mode;

    public final long durationMillis;

    public final AnalyticsTarget target;

    /**
     * Only mode 1 stores the target without Objects.requireNonNull; every other mode throws
     * NullPointerException for a null target. In run, mode 1 and any mode other than 0 take the
     * reset path.
     */
    public AnalyticsTask(AnalyticsTarget analyticsTarget, long durationMillis, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.durationMillis = durationMillis;
                this.target = analyticsTarget;
                return;
            default:
                this.durationMillis = durationMillis;
                this.target = Objects.requireNonNull(analyticsTarget);
                return;
        }
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long durationMillis = this.durationMillis;
        AnalyticsTarget analyticsTarget = this.target;
        switch (mode) {
            case 0:
                AnalyticsService analyticsService = (AnalyticsService) analyticsTarget.service;
                EventStore store = analyticsService.store;
                AnalyticsService.checkStore(store);
                store.sessionTimeout.set(durationMillis);
                ServiceLogger logger = analyticsService.logger;
                AnalyticsService.checkLogger(logger);
                logger.info.log(durationMillis, "Session timeout duration set");
                return;
            default:
                analyticsTarget.resetSession();
                analyticsTarget.clearState();
                AnalyticsService service = (AnalyticsService) analyticsTarget.service;
                ServiceLogger serviceLogger = service.logger;
                AnalyticsService.checkLogger(serviceLogger);
                serviceLogger.info.log("Resetting analytics data (FE)");
                SessionTracker sessionTracker = service.sessions;
                AnalyticsService.checkSessions(sessionTracker);
                sessionTracker.reset();
                SessionClock clock = sessionTracker.clock;
                clock.listener.reset();
                ((AnalyticsService) clock.owner.service).options.getClass();
                // One elapsedRealtime reading sets both clock fields, so the clock restarts with
                // its last and start times equal.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                clock.lastRealtime = elapsedRealtime;
                clock.startRealtime = elapsedRealtime;
                service.measurement().flush();
                // Read before the store is changed; the same value feeds setFirst below and
                // firstRunFlag at the end.
                boolean disabled = !service.isEnabled();
                EventStore eventStore = service.store;
                AnalyticsService.checkStore(eventStore);
                eventStore.sessionStart.set(durationMillis);
                AnalyticsService owner = (AnalyticsService) eventStore.owner;
                EventStore ownerStore = owner.store;
                AnalyticsService.checkStore(ownerStore);
                // appId is cleared only when the owner's stored value is non-empty;
                // TextUtils.isEmpty treats null and an empty string alike.
                if (!TextUtils.isEmpty(ownerStore.appId.get())) {
                    eventStore.appId.set(null);
                }
                eventStore.primaryCount.set(0L);
                eventStore.secondaryCount.set(0L);
                if (!owner.settings.isEnabled()) {
                    eventStore.setFirst(disabled);
                }
                eventStore.lastRun.set(null);
                eventStore.lastCount.set(0L);
                eventStore.flags.remove(null);
                Analytics analytics = service.analytics();
                analytics.clear();
                analytics.clearAll();
                // The request is taken before flushLater and the sync reset, then posted inside a
                // Job of kind 0 after both have run.
                Request analyticsRequest = analytics.request(false);
                analytics.flushLater();
                ((AnalyticsService) analytics.service).sync().reset();
                analytics.post(new Job(analytics, analyticsRequest, 0));
                AnalyticsService.checkSessions(sessionTracker);
                sessionTracker.pending.reset();
                analyticsTarget.firstRunFlag = disabled;
                service.analytics().set(new AtomicReference<>());
                return;
        }
    }
}
