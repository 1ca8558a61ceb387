/*
 * Moves a running unit of work into a foreground service off the caller's thread. The method a
 * returns a SettableFuture at once and posts a task to taskExecutor. That task reads the work's
 * state from workSpecDao and rejects missing or finished work. It then hands the ForegroundInfo to
 * foregroundProcessor and passes the intent from SystemForegroundDispatcher to startService. A
 * failure in any step, including the state check, reaches the caller through the returned future,
 * not as a thrown exception.
 */
package lorsalia;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.utils.futures.SettableFuture;

import concurrent.ListenableFuture;
import executor.WorkExecutor;
import foreground.ForegroundProcessor;
import model.WorkSpecStore;
import work.ForegroundInfo;
import work.ForegroundUpdater;
import work.Logger;
import work.WorkState;

import java.util.UUID;

/**
 * An implementation of {@link ForegroundUpdater} that moves unfinished work to the foreground
 * and starts the foreground service for it.
 */
public class WorkForegroundUpdater implements ForegroundUpdater {
    private static final String tag = Logger.tagWithPrefix("WMFgUpdater");

    final ForegroundProcessor foregroundProcessor;
    private final WorkExecutor taskExecutor;
    final WorkSpecStore workSpecDao;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundProcessor foregroundProcessor,
            WorkExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        workSpecDao = workDatabase.B();
    }

    @Override
    public ListenableFuture<Void> a(
            final Context context,
            final UUID id,
            final ForegroundInfo foregroundInfo) {

        // The future is returned before the task runs, so callers learn the outcome only by
        // listening to it.
        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the future was cancelled before the task ran, no state is read and no
                    // service is started.
                    if (!future.isCancelled()) {
                        String workSpecId = id.toString();
                        // The UUID's string form is the key for the state lookup, and the same
                        // string goes to startForeground and the intent.
                        WorkState state = workSpecDao.getState(workSpecId);

                        // Only unfinished work can be moved to the foreground.
                        if (state == null || state.isFinished()) {
                            // Thrown inside the try, so the catch below turns it into the future's
                            // exception instead of failing on the executor thread.
                            throw new IllegalStateException(
                                    "Calls to setForegroundAsync() must complete before a "
                                            + "ListenableWorker signals completion of work by "
                                            + "returning an instance of Result.");
                        }

                        // Move this work to the foreground.
                        foregroundProcessor.startForeground(workSpecId, foregroundInfo);
                        Intent intent = SystemForegroundDispatcher.a(context, workSpecId, foregroundInfo);
                        context.startService(intent);
                    }

                    future.q(null);
                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
            }
        });

        return future;
    }
}
