// Stand-in for WorkManager's SettableFuture: a future completed once by q (the value), setException
// or cancel; get waits for it.
package androidx.work.impl.utils.futures;

import concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SettableFuture<V> implements ListenableFuture<V> {
    private boolean done;
    private boolean cancelled;
    private V value;
    private Throwable failure;

    private SettableFuture() {
    }

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public boolean q(V value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable throwable) {
        // A null throwable completes the future here with a null value. WorkManager's
        // AbstractFuture rejects a null throwable with NullPointerException.
        return complete(null, throwable, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    private synchronized boolean complete(V value, Throwable failure, boolean cancelled) {
        if (done) {
            return false;
        }
        this.done = true;
        this.value = value;
        this.failure = failure;
        this.cancelled = cancelled;
        notifyAll();
        return true;
    }
}
