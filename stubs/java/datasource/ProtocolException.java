// Stand-in for an ExoPlayer loading error type (ProtocolException) and its Failure case; only the types are
// named here.
package datasource;

import java.io.IOException;

public class ProtocolException extends IOException {

  public static final class Failure extends ProtocolException {
  }
}
