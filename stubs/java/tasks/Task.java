// Stand-in for Play services' Task (com.google.android.gms.tasks.Task): the outcome of an
// asynchronous call, completed once through its TaskCompletionSource; continuations run on completion.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
   private final List<Runnable> onComplete = new ArrayList<>();
   private boolean complete;
   private T result;
   private Exception exception;

   Task() {
   }

   public final synchronized boolean isComplete() {
      return this.complete;
   }

   public final synchronized boolean isSuccessful() {
      return this.complete && this.exception == null;
   }

   // Nothing here cancels a task.
   public final boolean isCanceled() {
      return false;
   }

   public final synchronized Exception getException() {
      return this.exception;
   }

   public final synchronized T getResult() {
      if (!this.complete) {
         throw new IllegalStateException("Task is not yet complete");
      }
      if (this.exception != null) {
         // Throws a plain RuntimeException, where Play services throws RuntimeExecutionException
         // around the failure.
         throw new RuntimeException(this.exception);
      }
      return this.result;
   }

   // The continuation runs once this task completes; the returned task completes as its task does.
   public final <R> Task<R> continueWithTask(Continuation<T, Task<R>> continuation) {
      TaskCompletionSource<R> next = new TaskCompletionSource<>();
      // Runs on the thread that completes the task, or at once if already complete, unlike Play
      // services, which uses the main thread.
      this.whenComplete(() -> {
         Task<R> inner;
         try {
            inner = continuation.then(this);
         } catch (Exception e) {
            next.setException(e);
            return;
         }
         inner.whenComplete(() -> {
            if (inner.isSuccessful()) {
               next.setResult(inner.getResult());
            } else {
               next.setException(inner.getException());
            }
         });
      });
      return next.getTask();
   }

   final void complete(T result, Exception exception) {
      List<Runnable> listeners;
      synchronized (this) {
         if (this.complete) {
            throw new IllegalStateException("Task is already complete");
         }
         this.complete = true;
         this.result = result;
         this.exception = exception;
         listeners = new ArrayList<>(this.onComplete);
         this.onComplete.clear();
      }
      for (Runnable listener : listeners) {
         listener.run();
      }
   }

   private void whenComplete(Runnable listener) {
      synchronized (this) {
         if (!this.complete) {
            this.onComplete.add(listener);
            return;
         }
      }
      listener.run();
   }
}
