// Stands in for ExoPlayer's MediaItem (obfuscated E0.F0_2): the address of one media file.
package E0;

import android.net.Uri;

public final class F0_2 {
    public final Uri uri;

    private F0_2(Uri uri) {
        this.uri = uri;
    }

    public static F0_2 c(Uri uri) {
        return new F0_2(uri);
    }
}
