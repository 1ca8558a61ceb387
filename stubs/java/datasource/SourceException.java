// Stand-in for an ExoPlayer loading error type (SourceException) and its Failure case; only the types are
// named here.
package datasource;

import java.io.IOException;

public class SourceException extends IOException {

  public static final class Failure extends SourceException {
  }
}
