/*
 * Drives the sync menu end to end against a StandInServer: each test starts the server and a
 * MainActivity wired to it, takes the menu page and clicks its export, import and reset rows as a
 * user would. Export shows a SyncKeyDialog holding a key, and importKey opens the import dialog,
 * types a key and confirms it. Results are read back through PrefsStore, toasts and dialogs. Steps
 * that need a server round trip finish later, so those checks poll with await, while local
 * outcomes are asserted at once.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.AppDriver.await;
import static server.AppDriver.find;
import static server.AppDriver.page;
import static server.AppDriver.press;
import static server.AppDriver.text;
import static server.AppDriver.toasted;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.ProfileStore;
import app.prefs.PrefsStore;
import app.res.ResourceIds;

import com.belritor.squats.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import reminders.Weekday;
import server.AppDriver;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private StandInServer server;
    private MainActivity activity;
    private ExerciseType type;
    private View menu;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0, null);
        activity = AppDriver.start(server).get();
        type = PrefsStore.getSelectedApp(activity);
        // The page at index 5 holds the import, export and reset rows that the tests click.
        menu = page(activity, 5);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private EditText keyField() {
        // The predicate accepts every EditText, so this returns the first one in the latest
        // dialog, which is the key field in both the export and the import dialog.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, v -> true);
    }

    private void importKey(String key) {
        // This click opens the import dialog, which must be the latest dialog before keyField and
        // the import row are looked up in it.
        text(menu, ResourceIds.k_dlg_title_import).performClick();
        keyField().setText(key);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ResourceIds.k_sync_row_import).performClick();
    }

    @Test
    public void exportThenImportRestoresProgress() throws Exception {
        ExerciseItem profile = ProfileStore.getProfiles(activity, type).get(0);
        PrefsStore.setCurrentWeek(activity, type, profile, 3);
        PrefsStore.setLastTest(activity, type, profile, 40);
        PrefsStore.setReminderEnabled(activity, Weekday.FRIDAY, type, profile, true);
        PrefsStore.setReminderTime(activity, Weekday.FRIDAY, type, profile, "07:30");
        // Exact alarms are allowed before anything is imported, so the restored reminder can
        // schedule the alarm that is checked after the import.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        text(menu, ResourceIds.k_dlg_title_export).performClick();
        // Export gets its key through the server, so the test waits until the key dialog has
        // appeared.
        await(() -> ShadowDialog.getLatestDialog() instanceof SyncKeyDialog);
        String key = keyField().getText().toString();
        assertEquals(7, key.length());
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ResourceIds.k_button_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Progress and the reminder are undone locally and a leaderboard login is set, so each
        // value checked afterwards must have come from the import.
        PrefsStore.resetProgress(activity, type, profile);
        PrefsStore.setReminderEnabled(activity, Weekday.FRIDAY, type, profile, false);
        PrefsStore.setLboardLogin(activity, "someone");
        importKey(key);
        // The import finishes asynchronously, and the remaining checks run only once week 3 is
        // back.
        await(() -> PrefsStore.getCurrentWeek(activity, type, profile) == 3);
        assertEquals(40, PrefsStore.getLastTest(activity, type, profile));
        assertTrue(PrefsStore.isReminderEnabled(activity, Weekday.FRIDAY, type, profile));
        assertEquals("07:30", PrefsStore.getReminderTime(activity, Weekday.FRIDAY, type, profile));
        assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // The import also clears the leaderboard login that was set just before it.
        assertEquals("", PrefsStore.getLboardLogin(activity));
    }

    @Test
    public void keyErrors() throws Exception {
        // A blank key is rejected without a request: the toast shows at once and the dialog stays
        // open, so it is cancelled before the next import.
        importKey("  ");
        assertTrue(toasted(activity, ResourceIds.k_sync_invalid_key));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();

        importKey("nokey12");
        // A well-formed key that the server does not know brings its own toast and closes the
        // dialog.
        await(() -> toasted(activity, ResourceIds.lb_text_6));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // With the server stopped, the same import ends in the general sync error toast.
        server.stop();
        importKey("nokey12");
        await(() -> toasted(activity, ResourceIds.sync_error));
    }

    @Test
    public void nothingToExport() {
        text(menu, ResourceIds.k_dlg_title_export).performClick();
        // With no progress recorded, export stops at a toast straight away, so no await is needed.
        assertTrue(toasted(activity, ResourceIds.lb_text_4));
    }

    @Test
    public void resetAfterConfirm() {
        ExerciseItem profile = ProfileStore.getProfiles(activity, type).get(0);
        activity.selectProfile(profile);
        PrefsStore.setCurrentWeek(activity, type, profile, 4);
        text(menu, ResourceIds.k_menu_reset).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Opening the reset row alone changes nothing. Week 4 stays until the positive button
        // confirms, which sets the week back to 1 and closes the dialog.
        assertEquals(4, PrefsStore.getCurrentWeek(activity, type, profile));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, PrefsStore.getCurrentWeek(activity, type, profile));
        assertTrue(!dialog.isShowing());
    }
}
