// Stand-in for ExoPlayer's UnrecognizedInputFormatException: no extractor could read the input;
// only the type is named here.
package datasource;

import java.io.IOException;

public class UnrecognizedInputException extends IOException {
}
