// Stand-in for the Firebase Analytics task that logs one event (origin, name, params) through the
// measurement client.
package unnamed;

import android.os.Bundle;

public final class EventTask implements Runnable {
    private final AnalyticsCore core;
    private final String name;
    private final Bundle params;

    /**
     * Drops origin and immediate, which Firebase's task passes on.
     */
    public EventTask(AnalyticsCore core, String origin, String name, Bundle params, boolean immediate) {
        this.core = core;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        core.record(name, params);
    }
}
