/*
 * Drives the app's main activity through Robolectric for tests. start writes the sync, leaderboard
 * and video address preferences, optionally from a local server's port, and only then builds
 * MainActivity, so the values are in place when it starts. After each action, idle or await drains
 * the main looper so that posted work runs. await polls because network answers and timer ticks
 * are posted from other threads. page, text and find walk the view tree depth-first to locate
 * views, and field reads private state of app objects by reflection.
 */
package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefsStore;

import com.belritor.squats.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Starts MainActivity, with its server addresses pointed at a stand-in server where one is given,
 * waits for answers from the network or a timer, and finds views.
 */
public final class AppDriver {

    public static ActivityController<MainActivity> start(StandInServer server) {
        // base is the loopback host at the server's port, so all three paths written below reach
        // that one server; for example, port 8080 gives that base followed by /sync.php for sync.
        return start("http://127.0.0.1:" + server.port());
    }

    /** Points the address preferences at the server at base, then starts. */
    public static ActivityController<MainActivity> start(String base) {
        Context app = RuntimeEnvironment.getApplication();
        // These are written before start() builds the activity, so its setup finds them. base must
        // not end in a slash, or every path gets a double one. Of the three paths, only the video
        // one ends in a slash.
        PrefsStore.putString(app, "sync_url", base + "/sync.php");
        PrefsStore.putString(app, "leaderboard_url", base + "/board.php");
        PrefsStore.putString(app, "video_url", base + "/video/");
        return start();
    }

    public static ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start, resume and visible in one call. idle
        // then runs whatever those steps posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        // This runs the tasks already due at the looper's current time. Work posted with a delay
        // stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers arrive on a worker, and timers tick on their own thread each real second; both post
     * to the main looper: runs it until done holds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // done is checked before each sleep, so a condition that already holds returns at once.
        // There are at most 500 rounds of 20 ms, about 10 seconds of real time, before the
        // assertion below fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // done is checked once more after the loop, so the effect of the last idle still counts.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Presses a button of the latest alert dialog. */
    public static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The click runs the button's listener at once. idle then runs what it posted, such as the
        // dialog's own dismissal.
        idle();
    }

    /** Whether the latest toast shows the string resource. */
    public static boolean toasted(Context context, int strId) {
        // equals is called on the resource string, so a null latest-toast text gives false rather
        // than an exception. A toast whose text differs in any way, including extra formatted
        // parts, also gives false.
        return context.getString(strId).equals(ShadowToast.getTextOfLatestToast());
    }

    /** Shows a page of the main pager and returns it. */
    public static View page(MainActivity activity, int index) {
        // The pager is matched by its class's simple name, and the first match in depth-first
        // order wins. If no MainPager exists, find returns null and the next line throws
        // NullPointerException.
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class,
                v -> v.getClass().getSimpleName().equals("MainPager"));
        pager.setCurrentItem(index);
        idle();
        // This relies on the pager holding only its current page as a child. The ViewPager used
        // here destroys the previous page before it makes the next one.
        return pager.getChildAt(0);
    }

    /** The shown text view carrying the text of the string resource. */
    public static TextView text(View root, int strId) {
        // The resource is resolved with the root's own context; the match then works as in the
        // String overload.
        return text(root, root.getContext().getString(strId));
    }

    /** The shown text view carrying the text. */
    public static TextView text(View root, String text) {
        // Trimming lets text with surrounding spaces or newlines match. isShown skips views that
        // are hidden themselves or sit inside a hidden parent, so a hidden copy of the same text
        // is never returned.
        return find(root, TextView.class, v -> v.isShown() && text.equals(v.getText().toString().trim()));
    }

    /**
     * The search is depth-first and pre-order. A root is tested before its children, and children
     * are visited in index order, so the earliest match in that order is returned, or null if
     * nothing matches.
     */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root)))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A private field of the app's own object. */
    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException. setAccessible lets a private field be read.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
