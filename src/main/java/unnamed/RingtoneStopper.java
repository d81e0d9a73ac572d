/*
 * Stops the given alarm ringtone when run, if it is still playing.
 */
package unnamed;

import android.content.Context;
import android.media.Ringtone;

/**
 * Posted by PomodoroService 5 s after the end-of-phase alarm started: stops the alarm ringtone.
 * The ringtone may be null when none could be resolved, and then nothing happens.
 */
public final class RingtoneStopper implements Runnable {
    public final Context context;
    public final Ringtone ringtone;

    public RingtoneStopper(Context context, Ringtone ringtone) {
        this.context = context;
        this.ringtone = ringtone;
    }

    @Override
    public final void run() {
        Ringtone r = this.ringtone;
        // The isPlaying check leaves a ringtone that has already finished or been stopped
        // untouched.
        if (r != null && r.isPlaying()) {
            r.stop();
        }
    }
}
