/*
 * Syncs the selected exercise type's profiles with a server, using a short random key to link an
 * export to a later import. exportData first checks allEntriesSynced, serializes the profiles that
 * are not skipped through buildExportPayload and posts them under a fresh key; a reply containing
 * OK opens SyncKeyDialog in display mode. Import starts at showSyncDialog, whose dialog calls
 * importData with the entered key. onImportResponse then strips the response wrapper, and
 * applyImportPayload writes each profile's settings through PrefsStore. Both requests read the
 * endpoint from the sync_url preference, and every callback cancels the progress dialog its
 * request opened.
 */
package app.sync;

import android.app.ProgressDialog;
import android.util.Base64;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.FitnessLevel;
import app.exercise.ProfileStore;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.Toaster;

import com.belritor.squats.main.MainActivity;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import o0.n_2;
import o0.t_2;

import p0.k_2;

import reminders.Weekday;

/**
 * Network sync agent that handles data export and import with a remote server.
 * Encodes all user progress, settings, and history into an XML-tagged string,
 * Base64-encodes it, and POSTs to the sync endpoint under a random 7-char key.
 * Shows dialogs for the user to enter and share a sync key,
 * and checks that there is something to export before exporting.
 */
public class SyncManager {

    /**
     * Returns true if some profile entry is not a premium entry still at week 1, day 1 with no test.
     */
    private static boolean allEntriesSynced(MainActivity main) {
        // Applies the same premium, week 1, day 1, no-test rule as the skip check in
        // buildExportPayload, so a true result means the payload built right after it holds at
        // least one profile block, provided the profiles do not change in between.
        ExerciseType exerciseType = PrefsStore.getSelectedApp(main);
        for (ExerciseItem item : ProfileStore.getProfiles(main, exerciseType)) {
            boolean untouched = PrefsStore.getCurrentWeek(main, exerciseType, item) == 1
                    && PrefsStore.getCurrentDay(main, exerciseType, item) == 1
                    && PrefsStore.getLastTest(main, exerciseType, item) == 0;
            if (!item.isPremium() || !untouched)
                return true;
        }
        // An empty profile list also ends here, so export is refused when there are no profiles at
        // all.
        return false;
    }

    /**
     * Private constructor. This helper class is only accessed statically.
     */
    private SyncManager() {
    }

    /**
     * Exports the user's data to the server and displays a sync key dialog.
     */
    public static void exportData(final MainActivity main) {
        // Refuses export with the lb_text_4 toast when every profile would be skipped, so an empty
        // payload is not posted.
        if (!allEntriesSynced(main)) {
            Toaster.show(main, ResourceIds.lb_text_4, Toaster.ToastType.TOAST_DEFAULT);
            return;
        }
        // A stateless instance, captured by the response callback only so it can call
        // showKeyDialog.
        final SyncManager manager = new SyncManager();
        final String syncKey;
        final String payload;
        // Key and payload are built before the progress dialog exists, so a failure here, such as
        // UnsupportedEncodingException from buildExportPayload, only needs a toast and an early
        // return.
        try {
            syncKey = manager.generateSyncKey();
            payload = manager.buildExportPayload(main);
        } catch (Exception e) {
            Toaster.show(main, ResourceIds.lb_text_10, Toaster.ToastType.TOAST_ERROR);
            return;
        }

        // Not cancelable, so it stays up until onExportResponse or onExportError cancels it.
        final ProgressDialog dialog = new ProgressDialog(main);
        dialog.setCancelable(false);

        n_2 queue = p0.l_2.a(main);
        // The endpoint comes from the sync_url preference, with a built-in default; importData
        // reads the same preference, so export and import reach the same server.
        k_2 stringRequest = new k_2(1, PrefsStore.getStringPref(main, "sync_url", "https://sync.example/sync.php"),
                response -> onExportResponse(dialog, manager, main, syncKey, response),
                error -> onExportError(dialog, main, error)) {
            @Override
            public Map<String, String> t() {
                // The parameters returned by v() are sent form-encoded, matching this content
                // type.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> v() {
                // The server receives the action, the 7-character key, the selected app's code and
                // the Base64 payload; importData later sends the same key and app code to fetch it
                // back.
                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "export");
                params.put("key", syncKey);
                params.put("app", PrefsStore.getSelectedApp(main).getCode());
                params.put("data", payload);
                return params;
            }
        };
        stringRequest.S(false);
        stringRequest.T(true);
        stringRequest.Q(new o0.e_2(5000, 1, 1.0f));
        queue.d().clear();
        queue.a(stringRequest);
        // The message is set and the dialog shown after the request is queued; only the response
        // and error callbacks cancel it.
        dialog.setMessage(main.getString(ResourceIds.lb_text_1));
        dialog.show();
    }

    /**
     * Shows a dialog prompting the user for a sync key to import from.
     */
    public static void showSyncDialog(MainActivity main) {
        // Opens SyncKeyDialog in entry mode with no key; the new instance becomes the dialog's
        // syncManager, on which submit calls importData.
        new SyncManager().showKeyDialog(main, true, null);
    }

    /**
     * Builds the export payload as a Base64-encoded XML-like string.
     *
     * @param main MainActivity context
     * @return Base64-encoded string containing the user data
     */
    private String buildExportPayload(MainActivity main) throws UnsupportedEncodingException {
        String result;
        ExerciseType exerciseType = PrefsStore.getSelectedApp(main);
        // Starts empty and grows by one <a>...</a> block per exported profile; result is
        // reassigned only once a block is complete.
        result = "";
        for (ExerciseItem item : ProfileStore.getProfiles(main, exerciseType)) {
            // Premium entries still at week 1, day 1 with no test are left out, the same rule
            // allEntriesSynced applies.
            boolean skip = item.isPremium()
                    && PrefsStore.getCurrentWeek(main, exerciseType, item) == 1
                    && PrefsStore.getCurrentDay(main, exerciseType, item) == 1
                    && PrefsStore.getLastTest(main, exerciseType, item) == 0;
            if (!skip) {
                String payload = result + "<a>";
                // Tag <1> holds the id, which applyImportPayload uses to match a local profile.
                payload = (payload + "<1>" + item.getId() + "</1>");
                // Name and progress are written only for non-premium entries; on import they are
                // read only when the id is not found locally.
                if (!item.isPremium()) {
                    payload = (payload + "<2>" + item.getName() + "</2>");
                    payload = (payload + "<3>" + item.getProgress() + "</3>");
                }
                payload = (payload + "<b>" + PrefsStore.getCurrentWeek(main, exerciseType, item) + "</b>");
                payload = (payload + "<c>" + PrefsStore.getCurrentDay(main, exerciseType, item) + "</c>");
                payload = (payload + "<d>" + PrefsStore.getLastTest(main, exerciseType, item) + "</d>");
                // Done flags are written as 1 or 0; applyImportPayload treats any value other than
                // exactly 1 as not done.
                payload = (payload + "<e>" + (PrefsStore.isWorkoutDayDone(main, exerciseType, item, 1) ? "1" : "0") + "</e>");
                payload = (payload + "<f>" + PrefsStore.getWorkoutDayActual(main, exerciseType, item, 1) + "</f>");
                payload = (payload + "<g>" + (PrefsStore.isWorkoutDayDone(main, exerciseType, item, 2) ? "1" : "0") + "</g>");
                payload = (payload + "<h>" + PrefsStore.getWorkoutDayActual(main, exerciseType, item, 2) + "</h>");
                payload = (payload + "<i>" + (PrefsStore.isWorkoutDayDone(main, exerciseType, item, 3) ? "1" : "0") + "</i>");
                payload = (payload + "<j>" + PrefsStore.getWorkoutDayActual(main, exerciseType, item, 3) + "</j>");
                // <l> is written before <k>; import does not depend on this order because each tag
                // is looked up by name.
                payload = ((payload + "<l>" + PrefsStore.getWorkoutHistory(main, exerciseType, item) + "</l>"));
                payload = (payload + "<k>" + PrefsStore.getTestHistory(main, exerciseType, item) + "</k>");
                // Each weekday adds an enabled flag and a time in a fixed tag pair, from Monday
                // <m>/<n> through Sunday <y>/<z>, reusing on and time for each day.
                String on = PrefsStore.isReminderEnabled(main, Weekday.MONDAY, exerciseType, item) ? "1" : "0";
                String time = PrefsStore.getReminderTime(main, Weekday.MONDAY, exerciseType, item);
                payload = (payload + "<m>" + on + "</m>");
                payload = (payload + "<n>" + time + "</n>");
                on = PrefsStore.isReminderEnabled(main, Weekday.TUESDAY, exerciseType, item) ? "1" : "0";
                time = (PrefsStore.getReminderTime(main, Weekday.TUESDAY, exerciseType, item));
                payload = (payload + "<o>" + on + "</o>");
                payload = (payload + "<p>" + time + "</p>");
                on = PrefsStore.isReminderEnabled(main, Weekday.WEDNESDAY, exerciseType, item) ? "1" : "0";
                time = (PrefsStore.getReminderTime(main, Weekday.WEDNESDAY, exerciseType, item));
                payload = (payload + "<q>" + on + "</q>");
                payload = (payload + "<r>" + time + "</r>");
                on = PrefsStore.isReminderEnabled(main, Weekday.THURSDAY, exerciseType, item) ? "1" : "0";
                time = (PrefsStore.getReminderTime(main, Weekday.THURSDAY, exerciseType, item));
                payload = (payload + "<s>" + on + "</s>");
                payload = (payload + "<t>" + time + "</t>");
                on = PrefsStore.isReminderEnabled(main, Weekday.FRIDAY, exerciseType, item) ? "1" : "0";
                time = (PrefsStore.getReminderTime(main, Weekday.FRIDAY, exerciseType, item));
                payload = (payload + "<u>" + on + "</u>");
                payload = (payload + "<v>" + time + "</v>");
                on = PrefsStore.isReminderEnabled(main, Weekday.SATURDAY, exerciseType, item) ? "1" : "0";
                time = (PrefsStore.getReminderTime(main, Weekday.SATURDAY, exerciseType, item));
                payload = (payload + "<w>" + on + "</w>");
                payload = (payload + "<x>" + time + "</x>");
                on = PrefsStore.isReminderEnabled(main, Weekday.SUNDAY, exerciseType, item) ? "1" : "0";
                time = (PrefsStore.getReminderTime(main, Weekday.SUNDAY, exerciseType, item));
                payload = (payload + "<y>" + on + "</y>");
                payload = (payload + "<z>" + time + "</z>");
                // Closing the block commits it to result; a skipped profile leaves result
                // unchanged.
                result = (payload + "</a>");
            }
        }
        // For example, one non-premium profile gives <a><1>id</1><2>name</2>...<z>time</z></a>
        // before encoding; with no exported profiles the empty string is encoded.
        return (Base64.encodeToString(result.getBytes("UTF-8"), Base64.DEFAULT));
    }

    /**
     * Generates a random 7-character alphanumeric sync key.
     */
    private String generateSyncKey() {
        SecureRandom rnd = new SecureRandom();
        String syncKey = "";
        int code;
        // Rejection sampling: nextInt(127) returns 0 to 126, and only the 62 ASCII codes for 0-9
        // (48-57), A-Z (65-90) and a-z (97-122) are kept, so about half the draws are discarded.
        while (syncKey.length() < 7) {
            code = (rnd.nextInt(127));
            if ((code >= 48 && code <= 57) || (code >= 65 && code <= 90) || (code >= 97 && code <= 122))
                syncKey += (char) code;
        }
        // Seven characters exactly fill the LengthFilter(7) on SyncKeyDialog's edit field.
        return syncKey;
    }

    /**
     * Handles the export reply. Success requires the text to contain both <response> and OK
     * anywhere; the key is then shown for copying and main.exportData is called. Any other reply
     * gives the lb_text_10 toast.
     */
    private static void onExportResponse(ProgressDialog pbDialog, SyncManager manager, MainActivity main,
                                         String syncKey, String response) {
        // Cancelled first so the progress dialog closes on both branches.
        pbDialog.cancel();
        if (response.contains("<response>") && response.contains("OK")) {
            manager.showKeyDialog(main, false, syncKey);
            main.exportData();
        } else {
            Toaster.show(main, ResourceIds.lb_text_10, Toaster.ToastType.TOAST_ERROR);
        }
    }

    /**
     * Request failure during export: closes the progress dialog and shows the sync_error toast.
     */
    private static void onExportError(ProgressDialog pbDialog, MainActivity main, t_2 error) {
        pbDialog.cancel();
        Toaster.show(main, ResourceIds.sync_error, Toaster.ToastType.TOAST_ERROR);
    }

    /**
     * Decides the outcome of an import reply. Without <response> it shows sync_error; with NODATA
     * but no ERROR it shows lb_text_6. Anything else is parsed as payload, and after a successful
     * parse the dialog closes and main.importData is called.
     */
    private void onImportResponse(final ProgressDialog pbDialog, MainActivity main, String response) {
        if (response.contains("<response>")) {
            // A reply containing both NODATA and ERROR falls through to the parse branch.
            if (response.contains("NODATA") && !response.contains("ERROR")) {
                pbDialog.cancel();
                Toaster.show(main, ResourceIds.lb_text_6, Toaster.ToastType.TOAST_ERROR);
                return;
            } else {
                try {
                    // 10 is the length of <response>, so data is the text between the first
                    // opening tag and the first closing tag. If </response> is missing, indexOf
                    // returns -1 and substring throws, which the catch below handles.
                    String data = response.substring(response.indexOf("<response>") + 10, response.indexOf("</response>"));
                    applyImportPayload(main, data);
                    pbDialog.cancel();
                    main.importData();
                    return;
                } catch (Exception e) {
                    // Catches decode and parse failures from applyImportPayload, such as
                    // NumberFormatException or a bad substring index; settings already written for
                    // earlier profile blocks stay stored.
                    pbDialog.cancel();
                    // applyImportPayload cancelled the reminders first; the stored ones are set again.
                    Weekday.scheduleForApp(main, PrefsStore.getSelectedApp(main));
                    Toaster.show(main, ResourceIds.lb_text_10, Toaster.ToastType.TOAST_ERROR);
                    return;
                }
            }
        } else {
            pbDialog.cancel();
            Toaster.show(main, ResourceIds.sync_error, Toaster.ToastType.TOAST_ERROR);
        }
    }

    /**
     * Decodes the payload and writes each <a> block into PrefsStore for the selected exercise
     * type. Reminders for the type are cancelled before parsing and scheduled again only after the
     * loop, which is why onImportResponse reschedules them when this method throws.
     */
    private void applyImportPayload(MainActivity main, String data) throws UnsupportedEncodingException {
        ExerciseItem item;
        ExerciseType exerciseType = PrefsStore.getSelectedApp(main);
        byte[] decodedBytes = Base64.decode(data, Base64.DEFAULT);
        String decodedData = new String(decodedBytes, "UTF-8");
        Weekday.cancelAllForApp(main, exerciseType);
        while (decodedData.contains("<a>")) {
            int profileStart = decodedData.indexOf("<a>");
            int profileEnd = decodedData.indexOf("</a>");
            // Pairs the first <a> with the first </a>; the loop stops once no <a> remains, so any
            // text after the last block is ignored.
            String profilePayload = decodedData.substring(profileStart + 3, profileEnd);
            // A missing or non-numeric id throws here and aborts the rest of the import.
            int profileId = Integer.parseInt(extractTag(profilePayload, "<1>", "</1>"));
            // Unknown ids are created from the <2> name and <3> progress. Export omits those tags
            // for premium entries, so extractTag throws for a premium id that is not found
            // locally.
            if (!ProfileStore.hasProfile(main, exerciseType, profileId)) {
                String profileName = extractTag(profilePayload, "<2>", "</2>");
                int profileProgress = Integer.parseInt(extractTag(profilePayload, "<3>", "</3>"));
                ProfileStore.saveProfile(main, exerciseType, profileId, profileName, profileProgress);
                item = new ExerciseItem(profileId, profileName, profileProgress, "", "", false);
            } else {
                // An existing profile keeps its stored name and progress; only the settings below
                // are overwritten.
                item = ProfileStore.findProfile(main, exerciseType, profileId);
            }

            int currentWeek = Integer.parseInt(extractTag(profilePayload, "<b>", "</b>"));
            PrefsStore.setCurrentWeek(main, exerciseType, item, currentWeek);
            int currentDay = Integer.parseInt(extractTag(profilePayload, "<c>", "</c>"));
            PrefsStore.setCurrentDay(main, exerciseType, item, currentDay);

            int lastTest = Integer.parseInt(extractTag(profilePayload, "<d>", "</d>"));
            PrefsStore.setLastTest(main, exerciseType, item, lastTest);
            PrefsStore.setTestHistory(main, exerciseType, item, extractTag(profilePayload, "<k>", "</k>"));
            PrefsStore.setWorkoutHistory(main, exerciseType, item, extractTag(profilePayload, "<l>", "</l>"));

            // the goal is taken from the level after the one reached by the last test
            FitnessLevel level = FitnessLevel.forProgress(item, lastTest);
            // Example: if the last test maps to level 5, level 5 is stored and the goal uses the
            // threshold of level 6; LEVEL20 uses its own threshold instead.
            int levelIndex = level.getLevel();
            PrefsStore.setLevel(main, exerciseType, item, levelIndex);
            if (level != FitnessLevel.LEVEL20)
                level = FitnessLevel.fromLevel(levelIndex + 1);

            PrefsStore.setCurrentGoal(main, exerciseType, item, FitnessLevel.getThreshold(level, item));
            // Runs once per profile, after that profile's level and goal are stored, with the
            // imported last test value.
            main.fillExerciseRows(exerciseType, item, lastTest);

            String actual1 = extractTag(profilePayload, "<f>", "</f>");
            String actual2 = extractTag(profilePayload, "<h>", "</h>");
            String actual3 = extractTag(profilePayload, "<j>", "</j>");
            PrefsStore.setWorkoutDayActual(main, exerciseType, item, 1, actual1);
            PrefsStore.setWorkoutDayActual(main, exerciseType, item, 2, actual2);
            PrefsStore.setWorkoutDayActual(main, exerciseType, item, 3, actual3);

            // Only the exact text 1 counts as done, matching how export writes the flags.
            boolean day1Done = ("1").equals(extractTag(profilePayload, "<e>", "</e>"));
            boolean day2Done = ("1").equals(extractTag(profilePayload, "<g>", "</g>"));
            boolean day3Done = ("1").equals(extractTag(profilePayload, "<i>", "</i>"));
            PrefsStore.setWorkoutDayDone(main, exerciseType, item, 1, day1Done);
            PrefsStore.setWorkoutDayDone(main, exerciseType, item, 2, day2Done);
            PrefsStore.setWorkoutDayDone(main, exerciseType, item, 3, day3Done);

            // Reminder flags follow the same rule: only 1 means enabled.
            boolean reminderMondayEnabled = ("1").equals(extractTag(profilePayload, "<m>", "</m>"));
            boolean reminderTuesdayEnabled = ("1").equals(extractTag(profilePayload, "<o>", "</o>"));
            boolean reminderWednesdayEnabled = ("1").equals(extractTag(profilePayload, "<q>", "</q>"));
            boolean reminderThursdayEnabled = ("1").equals(extractTag(profilePayload, "<s>", "</s>"));
            boolean reminderFridayEnabled = ("1").equals(extractTag(profilePayload, "<u>", "</u>"));
            boolean reminderSaturdayEnabled = ("1").equals(extractTag(profilePayload, "<w>", "</w>"));
            boolean reminderSundayEnabled = ("1").equals(extractTag(profilePayload, "<y>", "</y>"));
            PrefsStore.setReminderEnabled(main, Weekday.MONDAY, exerciseType, item, reminderMondayEnabled);
            PrefsStore.setReminderEnabled(main, Weekday.TUESDAY, exerciseType, item, reminderTuesdayEnabled);
            PrefsStore.setReminderEnabled(main, Weekday.WEDNESDAY, exerciseType, item, reminderWednesdayEnabled);
            PrefsStore.setReminderEnabled(main, Weekday.THURSDAY, exerciseType, item, reminderThursdayEnabled);
            PrefsStore.setReminderEnabled(main, Weekday.FRIDAY, exerciseType, item, reminderFridayEnabled);
            PrefsStore.setReminderEnabled(main, Weekday.SATURDAY, exerciseType, item, reminderSaturdayEnabled);
            PrefsStore.setReminderEnabled(main, Weekday.SUNDAY, exerciseType, item, reminderSundayEnabled);

            // Times are stored as the raw strings that export wrote.
            String reminderMondayTime = extractTag(profilePayload, "<n>", "</n>");
            String reminderTuesdayTime = extractTag(profilePayload, "<p>", "</p>");
            String reminderWednesdayTime = extractTag(profilePayload, "<r>", "</r>");
            String reminderThursdayTime = extractTag(profilePayload, "<t>", "</t>");
            String reminderFridayTime = extractTag(profilePayload, "<v>", "</v>");
            String reminderSaturdayTime = extractTag(profilePayload, "<x>", "</x>");
            String reminderSundayTime = extractTag(profilePayload, "<z>", "</z>");
            PrefsStore.setReminderTime(main, Weekday.MONDAY, exerciseType, item, reminderMondayTime);
            PrefsStore.setReminderTime(main, Weekday.TUESDAY, exerciseType, item, reminderTuesdayTime);
            PrefsStore.setReminderTime(main, Weekday.WEDNESDAY, exerciseType, item, reminderWednesdayTime);
            PrefsStore.setReminderTime(main, Weekday.THURSDAY, exerciseType, item, reminderThursdayTime);
            PrefsStore.setReminderTime(main, Weekday.FRIDAY, exerciseType, item, reminderFridayTime);
            PrefsStore.setReminderTime(main, Weekday.SATURDAY, exerciseType, item, reminderSaturdayTime);
            PrefsStore.setReminderTime(main, Weekday.SUNDAY, exerciseType, item, reminderSundayTime);

            // cut off the part we've just parsed
            decodedData = (decodedData.substring(decodedData.indexOf("</a>") + 4));
        }

        // leaderboard preferences are reset
        PrefsStore.setLboardLogin(main, "");
        PrefsStore.setLboardName(main, "");

        // reminders are rescheduled
        Weekday.scheduleForApp(main, exerciseType);
    }

    /**
     * Shows the sync key dialog. With importMode set it shows a field for entering a key to import;
     * otherwise it shows the given key with a copy option.
     */
    private void showKeyDialog(MainActivity main, boolean importMode, String synckey) {
        // Passes this instance so the dialog's submit can call importData on it; synckey is null
        // in entry mode.
        new SyncKeyDialog(main, this, importMode, synckey).show();
    }

    /**
     * Returns the text between the first startTag and the first endTag, which relies on each tag
     * appearing once per block. Example: in <1>7</1><b>2</b>, <b> is found at 8 and </b> at 12,
     * giving substring(11, 12) = 2. A missing tag makes substring throw.
     */
    private static String extractTag(String payload, String startTag, String endTag) {
        int start = payload.indexOf(startTag);
        int end = payload.indexOf(endTag);
        return payload.substring(start + startTag.length(), end);
    }

    /**
     * Imports data from the server using a sync key, showing a progress dialog.
     */
    public void importData(final MainActivity main, final String synckey) {
        // Same request setup as exportData, but with act=import and no data field; the reply goes
        // to onImportResponse.
        final ProgressDialog dialog = new ProgressDialog(main);
        dialog.setCancelable(false);

        n_2 queue = p0.l_2.a(main);
        k_2 stringRequest = new k_2(1, PrefsStore.getStringPref(main, "sync_url", "https://sync.example/sync.php"),
                response -> onImportResponse(dialog, main, response),
                error -> onImportError(dialog, main, error)) {

            @Override
            public Map<String, String> t() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> v() {
                // The key is the one SyncKeyDialog read and trimmed, and it is sent with the app
                // code just as export sends them.
                Map<String, String> params = new HashMap<>();
                params.put("act", "import");
                params.put("key", synckey);
                params.put("app", PrefsStore.getSelectedApp(main).getCode());
                return params;
            }
        };
        stringRequest.S(false);
        stringRequest.T(true);
        stringRequest.Q(new o0.e_2(5000, 1, 1.0f));
        queue.d().clear();
        queue.a(stringRequest);
        dialog.setMessage(main.getString(ResourceIds.lb_text_1));
        dialog.show();
    }

    /**
     * Request failure during import: closes the progress dialog and shows sync_error; no local
     * data has been changed at this point.
     */
    private static void onImportError(ProgressDialog pbDialog, MainActivity main, t_2 error) {
        pbDialog.cancel();
        Toaster.show(main, ResourceIds.sync_error, Toaster.ToastType.TOAST_ERROR);
    }
}
