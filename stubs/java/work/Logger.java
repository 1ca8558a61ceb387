// Stand-in for WorkManager's Logger: WorkManager's log tags carry the "WM-" prefix.
package work;

public final class Logger {
    private Logger() {
    }

    public static String tagWithPrefix(String tag) {
        // Never shortens the tag, unlike WorkManager, which cuts it so the prefixed tag fits 23
        // characters.
        return "WM-" + tag;
    }
}
