// Stand-in for the thread kotlin.concurrent.thread { } builds: a plain Thread running the task.
package unnamed;

public final class TaskThread extends Thread {
    /** kind is the generated lambda's variant number; the only caller passes 0, a plain task. */
    public TaskThread(int kind, Runnable task) {
        super(task);
    }
}
