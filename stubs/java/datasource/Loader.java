// Stand-in for ExoPlayer's Loader; only its UnexpectedLoaderException type is named here.
package datasource;

import java.io.IOException;

public final class Loader {
  private Loader() {
  }

  public static final class UnexpectedLoaderException extends IOException {
  }
}
