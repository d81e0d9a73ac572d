/*
 * Runs deferred work on the stored target, with run dispatching on kind.
 */
package unnamed;

import com.tortalor.app.PomodoroActivity;

/**
 * A Runnable posted for later; kind picks the work and the type target is cast to. Kind 7
 * (PomodoroActivity.finishPhase, 300 ms after action_finish) re-reads today's session count,
 * which the service has recorded by then, and refreshes the stats.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every kind, 7 included, takes the default branch and casts target to PomodoroActivity.
        switch (this.kind) {
            default:
                ((PomodoroActivity) this.target).reloadSessionCount();
                return;
        }
    }
}
