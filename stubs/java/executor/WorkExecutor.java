// Stand-in for WorkManager's TaskExecutor: runs WorkManager's background tasks.
package executor;

public interface WorkExecutor {
    void execute(Runnable runnable);
}
