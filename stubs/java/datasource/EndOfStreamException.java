// Stand-in for an ExoPlayer loading error type (EndOfStreamException) and its Failure case; only the types are
// named here.
package datasource;

import java.io.IOException;

public class EndOfStreamException extends IOException {

  public static final class Failure extends EndOfStreamException {
  }
}
