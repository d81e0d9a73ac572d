// Stand-in for com.google.firebase.heartbeatinfo.DefaultHeartBeatController: the heartbeat
// component, holding what the component factory hands it.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class HeartBeatController {
    public final Context context;
    public final Executor executor;

    /**
     * Unlike Firebase's controller, this one ignores persistenceKey, consumers and
     * userAgentProvider.
     */
    public HeartBeatController(Context context, String persistenceKey, Object consumers, Object userAgentProvider, Executor executor) {
        this.context = context;
        this.executor = executor;
    }
}
