// Stands in for ExoPlayer's player (obfuscated E0.C_2) and its builder C_2.b_2. The renderer is not
// rebuilt: the player keeps its source and play-when-ready flag, and reports a file it can't open as a
// playback error. Repeat and scaling modes only matter to a renderer, so they are not kept.
package E0;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import source.F_2;

public final class C_2 implements q1_2 {
    // The code of a playback error for a file that can't be opened.
    private static final int ERROR_FILE_NOT_FOUND = 2005;

    private final Handler handler;
    private final List<q1_2.d_2> listeners = new ArrayList<>();
    private F_2 source;
    private boolean playWhenReady;

    private C_2(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    // Sets the repeat mode.
    public void N(int repeatMode) {
    }

    // Sets the video scaling mode.
    public void c(int videoScalingMode) {
    }

    // Adds a listener.
    public void X(q1_2.d_2 listener) {
        listeners.add(listener);
    }

    // Sets whether the player plays once it is ready.
    public void A(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean m() {
        return playWhenReady;
    }

    public void stop() {
    }

    // Clears the media source.
    public void n() {
        source = null;
    }

    // Releases the player.
    public void a() {
        source = null;
        listeners.clear();
    }

    // Sets the media source.
    public void d(F_2 source) {
        this.source = source;
    }

    // Prepares the media source. An error reaches the listeners on the player's looper.
    public void b() {
        if (source == null) {
            return;
        }
        final F_2 prepared = source;
        try {
            prepared.open();
        } catch (IOException e) {
            final m1_2 error = new m1_2("Source error", e, ERROR_FILE_NOT_FOUND);
            handler.post(() -> {
                // A release or a new source since then clears or replaces source.
                if (source == prepared) {
                    for (q1_2.d_2 listener : new ArrayList<>(listeners)) {
                        listener.J0(error);
                    }
                }
            });
        }
    }

    public static final class b_2 {
        private final Context context;

        public b_2(Context context) {
            this.context = context;
        }

        // Builds the player.
        public C_2 e() {
            return new C_2(context);
        }
    }
}
