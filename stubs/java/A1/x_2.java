// Stands in for ExoPlayer's FileDataSource (obfuscated A1.x_2) and its factory x_2.b_2: opens a local file.
package A1;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class x_2 {

    public InputStream open(Uri uri) throws IOException {
        return new FileInputStream(uri.getPath());
    }

    public static final class b_2 {

        public x_2 createDataSource() {
            return new x_2();
        }
    }
}
