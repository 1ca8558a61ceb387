// Stand-in for Play services' RemoteCall: the work of a TaskApiCall, given the connected client and
// the TaskCompletionSource to complete.
package apicall;

public interface TaskConsumer {
   void accept(Object first, Object second);
}
