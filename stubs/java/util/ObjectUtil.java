// Stand-in for ExoPlayer's Util: null-tolerant equality, the nullness cast, the conversion of a
// millisecond media time to microseconds and posting to a handler.
package util;

import android.os.Handler;
import android.os.Looper;

public final class ObjectUtil {

    /** Marks an unset time; it is kept as it is by convertTime. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private ObjectUtil() {
    }

    /** Tells the nullness checker the value is not null; the value is returned as it is. */
    public static <T> T castNonNull(T value) {
        return value;
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Converts a media time in milliseconds to microseconds, keeping {@link #TIME_UNSET}. */
    public static long convertTime(long timeMs) {
        // Passes only TIME_UNSET through, where ExoPlayer's msToUs also leaves its end-of-source
        // marker unchanged.
        return timeMs == TIME_UNSET ? TIME_UNSET : timeMs * 1000;
    }

    /**
     * Runs the runnable at once when called on the handler's thread, otherwise posts it. Returns
     * false when the handler's thread has ended and the runnable was dropped.
     */
    public static boolean postOrRun(Handler handler, Runnable runnable) {
        Looper looper = handler.getLooper();
        if (!looper.getThread().isAlive()) {
            return false;
        }
        if (looper == Looper.myLooper()) {
            runnable.run();
            return true;
        }
        return handler.post(runnable);
    }
}
