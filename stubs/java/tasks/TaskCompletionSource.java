// Stand-in for Play services' TaskCompletionSource: the producer side of a Task, completed once.
package tasks;

public class TaskCompletionSource<T> {
   private final Task<T> task = new Task<>();

   public Task<T> getTask() {
      return this.task;
   }

   public void setResult(T result) {
      this.task.complete(result, null);
   }

   public void setException(Exception exception) {
      this.task.complete(null, exception);
   }
}
