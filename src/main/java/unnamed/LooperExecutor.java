/*
 * Executor that picks its dispatch path by mode. Mode 0 and any unknown mode post to a
 * SafeHandler, mode 1 posts to a Handler and rejects the task when posting fails, and mode 2
 * enqueues on the TaskScheduler of a ServiceHost.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class LooperExecutor implements Executor {
    public final int mode;
    public final Object target;

    public LooperExecutor(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 0 on the given looper.
     */
    public LooperExecutor(Looper looper) {
        this.mode = 0;
        this.target = new SafeHandler(looper, 3);
    }

    /**
     * Mode 3 has no case of its own, so it takes the default branch and posts to the main looper.
     */
    public LooperExecutor() {
        this.mode = 3;
        this.target = new SafeHandler(Looper.getMainLooper());
        Looper.getMainLooper();
    }

    @Override
    public final void execute(Runnable runnable) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((SafeHandler) target).post(runnable);
                return;
            case 1:
                Handler handler = (Handler) target;
                // Dereferences runnable, so a null one throws NullPointerException before anything
                // is posted.
                runnable.getClass();
                // Handler.post returns false when its looper is quitting, and that becomes a
                // RejectedExecutionException.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            case 2:
                TaskScheduler scheduler = ((ServiceHost) ((ServiceHandle) target).service).scheduler;
                // The scheduler is made ready before each enqueue.
                ServiceHost.ensureReady(scheduler);
                scheduler.enqueue(runnable);
                return;
            default:
                ((SafeHandler) target).post(runnable);
                return;
        }
    }
}
