// Stand-in for the thread kotlin.concurrent.thread { } builds: a plain Thread running the task.
package unnamed;

public final class TaskThread extends Thread {
    /** kind is the generated lambda's variant number (ChangelogActivity passes 0, TypedArrayWrapper 13); each runs a plain task. */
    public TaskThread(int kind, Runnable task) {
        super(task);
    }
}
