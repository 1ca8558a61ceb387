// Stand-in for Play services' Continuation: work run with a completed Task.
package tasks;

public interface Continuation<T, R> {
   R then(Task<T> task) throws Exception;
}
