// Stand-in for an ExoPlayer loading error type (ExtractorException) and its Failure case; only the types are
// named here.
package datasource;

import java.io.IOException;

public class ExtractorException extends IOException {

  public static final class Failure extends ExtractorException {
  }
}
