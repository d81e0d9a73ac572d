/*
 * Captures every argument of one EventLogger.logEvent call, so the call can run later as a
 * Runnable; run passes the stored values through unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredCall implements Runnable {
    public final EventLogger target;
    public final boolean isRetry;
    public final long firstTimestamp;
    public final boolean isFinal;
    public final Bundle extras;
    public final boolean isForeground;
    public final String stateKey;
    public final String stateName;
    public final long lastTimestamp;

    public DeferredCall(EventLogger targetLogger, String key, String name, long timestamp, long lastT, Bundle extrasBundle, boolean fg,
                 boolean retry, boolean last) {
        this.stateKey = key;
        this.stateName = name;
        this.firstTimestamp = timestamp;
        this.lastTimestamp = lastT;
        this.extras = extrasBundle;
        this.isForeground = fg;
        this.isRetry = retry;
        this.isFinal = last;
        this.target = targetLogger;
    }

    @Override
    public final void run() {
        boolean retry = this.isRetry;
        boolean last = this.isFinal;
        // The arguments keep the constructor's order once the target logger is left out.
        this.target.logEvent(this.stateKey, this.stateName, this.firstTimestamp, this.lastTimestamp, this.extras, this.isForeground, retry, last);
    }
}
