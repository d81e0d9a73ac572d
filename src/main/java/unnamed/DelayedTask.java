/*
 * Runnable with two behaviours chosen by kind. Kind 0 sends a packet on a channel with a delay
 * value, clears the channel's pending slot, then flushes, resets and completes its transport
 * pipeline. Kind 1 runs a task and then schedules itself again on the scheduler's executor, so the
 * task repeats every delay minutes.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object task;
    public final long delay;
    public final Object target;

    public DelayedTask(final Channel target, final Packet task, final long delay) {
        this.kind = 0;
        this.task = task;
        this.delay = delay;
        // Only the channel form checks its target for null at construction.
        Objects.requireNonNull(target);
        this.target = target;
    }

    public DelayedTask(final WrapperOwner wrapperOwner, final Task task, final Scheduler target, final long delay) {
        this.kind = 1;
        this.task = task;
        this.target = target;
        this.delay = delay;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // default covers every kind other than 0, and the constructors set no value except 0
            // and 1.
            default:
                ((Task) this.task).run();
                final Scheduler scheduler = (Scheduler) this.target;
                scheduler.getClass();
                // Wrapping this instance rather than the task makes each run book the next one,
                // delay minutes after the current run's task has finished.
                final CallableTask callableTask = new CallableTask(Executors.callable(this, null));
                final ScheduledFuture future = scheduler.executor.schedule(callableTask, this.delay, TimeUnit.MINUTES);
                final FutureHolder holder = new FutureHolder(callableTask, future);
                holder.addListener(new Task(25, holder), DirectExecutor.INSTANCE);
                return;
            case 0:
                final Object target = this.target;
                final Object task = this.task;
                ((Channel) target).dispatch((Packet) task, false, this.delay);
                ((Channel) target).pending = null;
                final Pipeline pipeline = ((Transport) ((Channel) target).transport).getPipeline();
                pipeline.flush();
                pipeline.reset();
                pipeline.submit(new Completion(pipeline, null));
        }
    }
}
