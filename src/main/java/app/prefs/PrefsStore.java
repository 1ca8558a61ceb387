/*
 * Persists app settings, per-profile training progress, in-flight workout and test state, reminder
 * schedules and purchase flags in one private SharedPreferences file, "powerups_dips_prefs". Every
 * accessor goes through the typed readers getStringPref, getInt2 and getLong2 or the writers
 * putInt, putLong and putString, which open that file on each call. Booleans are kept as ints, 1
 * for true and 0 for false. Profile-specific keys get a suffix from suffixFor, and integer
 * histories are kept as semicolon-terminated strings. resetProgress writes a profile's keys back
 * to the values their getters default to and cancels its reminders.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belritor.squats.application.PowerApp;

import billing.BillingHelper;

import java.util.ArrayList;

import app.exercise.ProfileStore;
import app.exercise.FitnessLevel;
import app.exercise.ExerciseType;
import app.exercise.ExerciseItem;
import reminders.Weekday;

/**
 * Class to store preferences and other near-permanent application's state
 */
public class PrefsStore {
    /**
     * Returns defaultValue when the key has never been written; if the key holds a non-string
     * value, SharedPreferences throws ClassCastException, so each key must keep one type across
     * all callers.
     */
    public static String getStringPref(final Context context, final String key, final String
            defaultValue) {
        return context.getSharedPreferences
                ("powerups_dips_prefs", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Same lookup for int keys; every boolean flag in this class is also read through here and
     * compared with 1.
     */
    public static int getInt2(final Context context, final String key, final int defaultValue) {
        return context.getSharedPreferences
                ("powerups_dips_prefs", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Long variant of the lookup, used for the app start timestamp.
     */
    public static long getLong2(final Context context, final String key, final long
            defaultValue) {
        return context.getSharedPreferences
                ("powerups_dips_prefs", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    /**
     * apply updates the in-memory preferences at once, so a following read in this process sees
     * the value, while the disk write happens in the background and reports no failure to the
     * caller.
     */
    public static void putInt(final Context context, final String key, final int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                ("powerups_dips_prefs", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Long counterpart of putInt, with the same apply behaviour.
     */
    public static void putLong(final Context context, final String key, final long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                ("powerups_dips_prefs", Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Passing a null value to the editor's putString removes the key, after which getStringPref
     * returns its default again.
     */
    public static void putString(final Context context, final String key, final String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                ("powerups_dips_prefs", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setJumpsHint(final Context context, final boolean visible) {
        putInt(context, "jumps_hint", visible ? 1 : 0);
    }

    public static boolean isJumpsHint(final Context context) {
        // Defaults to 1, so the hint counts as visible until setJumpsHint(false) stores 0; any
        // stored value other than 1 reads as hidden.
        return getInt2(context, "jumps_hint", 1) == 1;
    }

    public static void setJumpsSensitivity(final Context context, final int sensitivity) {
        putInt(context, "jumps_sensitivity", sensitivity);
    }

    public static int getJumpsSensitivity(final Context context) {
        // 50 is returned until a sensitivity has been saved.
        return getInt2(context, "jumps_sensitivity", 50);
    }

    public static void setJumpsPlanned(final Context context, final int planned) {
        putInt(context, "jumps_planned", planned);
    }

    public static int getJumpsPlanned(final Context context) {
        return getInt2(context, "jumps_planned", 0);
    }

    public static void setLboardName(final Context context, final String lboardName) {
        putString(context, "lboard_name", lboardName);
    }

    public static String getLboardName(final Context context) {
        // An empty string means no name is saved, either never set or cleared by resetProgress for
        // a premium profile.
        return getStringPref(context, "lboard_name", "");
    }

    public static void setLboardLogin(final Context context, final String lboardLogin) {
        putString(context, "lboard_login", lboardLogin);
    }

    public static String getLboardLogin(final Context context) {
        return getStringPref(context, "lboard_login", "");
    }


    // Keys of the default profile (id 1) carry no suffix
    private static String suffixFor(final ExerciseItem item) {
        // For an item with id 3 the key "level" becomes "level_3", while id 1 keeps the bare
        // "level". A null item throws NullPointerException here, and every per-profile accessor
        // passes through this method.
        final int profileId = item.getId();
        return profileId == 1 ? "" : "_" + profileId;
    }

    public static void setOtoOffered(final Context context, final boolean value) {
        putInt(context, "oto_offered2", value ? 1 : 0);
    }

    public static boolean isOtoOffered(final Context context) {
        return getInt2(context, "oto_offered2", 0) == 1;
    }

    public static void setAppStart(final Context context, final long time) {
        putLong(context, "app_start", time);
    }

    public static long getAppStart(final Context context) {
        // 0 means no start time has been recorded yet.
        return getLong2(context, "app_start", 0);
    }

    public static void setAppRated(final Context context, final boolean value) {
        putInt(context, "app_rated", value ? 1 : 0);
    }

    public static boolean isAppRated(final Context context) {
        return getInt2(context, "app_rated", 0) == 1;
    }

    public static void setSelectedApp(final Context context, final ExerciseType e) {
        // A null type is stored as 0.
        putInt(context, "state_selected_app", e == null ? 0 : e.getTypeId());
    }

    public static ExerciseType getSelectedApp(final Context context) {
        // If the stored id does not resolve through fromTypeId, the static PowerApp.selectedApp is
        // returned instead.
        ExerciseType type = ExerciseType.fromTypeId(getInt2(context, "state_selected_app", 0));
        return type != null ? type : PowerApp.selectedApp;
    }

    public static void setSelectedProfile(final Context context, final ExerciseType e, final
    ExerciseItem item) {
        // A single key holds the selected profile id, so only one selection is remembered at a
        // time; a null item stores 0, which getSelectedProfile reads as no selection.
        putInt(context, "state_selected_profile", item == null ? 0 : item.getId());
    }

    /**
     * Returns null when e is null or no profile id is stored; otherwise it resolves the stored id
     * for type e through ProfileStore.findProfile.
     */
    public static ExerciseItem getSelectedProfile(final Context context, final ExerciseType e) {
        if (e == null) {
            return null;
        } else {
            final int itemId = getInt2(context, "state_selected_profile", 0);
            if (itemId == 0) {
                return null;
            } else {
                return ProfileStore.findProfile(context, e, itemId);
            }
        }
    }


    public static void setProfileRow(final Context context, final ExerciseType e, final int row) {
        putInt(context, "state_profile_row", row);
    }

    public static int getProfileRow(final Context context, final ExerciseType e) {
        // With no type there is no row to restore, so 0 is returned without reading storage.
        if (e == null) {
            return 0;
        } else {
            return getInt2(context, "state_profile_row", 0);
        }
    }

    public static void setSelectedTab(final Context context, final int tab) {
        putInt(context, "state_selected_tab", tab);
    }

    public static int getSelectedTab(final Context context) {
        return getInt2(context, "state_selected_tab", 0);
    }

    public static void setCurrentDay(final Context context, final ExerciseType e, final
    ExerciseItem item, final int day) {
        // Per-profile key; for example, day 2 for profile 4 is written under "current_day_4".
        putInt(context, "current_day" + suffixFor(item), day);
    }

    public static int getCurrentDay(final Context context, final ExerciseType e, final
    ExerciseItem item) {
        // Progress starts at day 1 when nothing is stored; getCurrentWeek and getLevel likewise
        // default to 1.
        return getInt2(context, "current_day" + suffixFor(item), 1);
    }

    public static void setCurrentWeek(final Context context, final ExerciseType e, final
    ExerciseItem item, final int week) {
        putInt(context, "current_week" + suffixFor(item), week);
    }

    public static int getCurrentWeek(final Context context, final ExerciseType e, final
    ExerciseItem item) {
        return getInt2(context, "current_week" + suffixFor(item), 1);
    }

    public static void setCurrentGoal(final Context context, final ExerciseType e, final
    ExerciseItem item, final int value) {
        putInt(context, "current_goal" + suffixFor(item), value);
    }

    public static int getCurrentGoal(final Context context, final ExerciseType e, final
    ExerciseItem item) {
        // The default goal is the item's LEVEL2 threshold from FitnessLevel, the same value
        // resetProgress writes, so a fresh profile and a reset profile read the same goal.
        return getInt2(context, "current_goal" + suffixFor(item),
                FitnessLevel.getThreshold(FitnessLevel.LEVEL2, item));
    }

    public static void setLevel(final Context context, final ExerciseType e, final ExerciseItem
            item, final int level) {
        putInt(context, "level" + suffixFor(item), level);
    }

    public static int getLevel(final Context context, final ExerciseType e, final ExerciseItem
            item) {
        return getInt2(context, "level" + suffixFor(item), 1);
    }

    public static void setLastTest(final Context context, final ExerciseType e, final
    ExerciseItem item, final int value) {
        putInt(context, "last_test" + suffixFor(item), value);
    }

    public static int getLastTest(final Context context, final ExerciseType e, final ExerciseItem
            item) {
        // 0 means no test result has been recorded.
        return getInt2(context, "last_test" + suffixFor(item), 0);
    }

    /**
     * The state_workout_* and state_test_* keys carry no profile suffix, so only one workout or
     * test session can be saved at a time.
     */
    public static void setWorkoutRepNum(final Context context, final int repNum) {
        putInt(context, "state_workout_rep_num", repNum);
    }

    public static int getWorkoutRepNum(final Context context) {
        return getInt2(context, "state_workout_rep_num", 0);
    }

    public static void setWorkoutDay(final Context context, final int day) {
        putInt(context, "state_workout_day", day);
    }

    public static int getWorkoutDay(final Context context) {
        return getInt2(context, "state_workout_day", 0);
    }

    public static void setWorkoutValue(final Context context, final int value) {
        putInt(context, "state_workout_value", value);
    }

    public static int getWorkoutValue(final Context context) {
        return getInt2(context, "state_workout_value", 0);
    }

    public static void setWorkoutActualValue(final Context context, final int value) {
        putInt(context, "state_workout_actual_value", value);
    }

    public static int getWorkoutActualValue(final Context context) {
        return getInt2(context, "state_workout_actual_value", 0);
    }

    public static void setTestValue(final Context context, final int value) {
        putInt(context, "state_test_value", value);
    }

    public static int getTestValue(final Context context) {
        return getInt2(context, "state_test_value", 0);
    }

    public static void setTestStarted(final Context context, final boolean started) {
        putInt(context, "state_test_started", started ? 1 : 0);
    }

    public static boolean isTestStarted(final Context context) {
        return getInt2(context, "state_test_started", 0) == 1;
    }

    public static void setWorkoutStarted(final Context context, final boolean started) {
        putInt(context, "state_workout_started", started ? 1 : 0);
    }

    public static boolean isWorkoutStarted(final Context context) {
        return getInt2(context, "state_workout_started", 0) == 1;
    }

    public static void setWorkoutComplete(final Context context, final boolean complete) {
        // The service_* flags use the same file and 1/0 encoding as the other booleans.
        putInt(context, "service_workout_complete", complete ? 1 : 0);
    }

    public static boolean isWorkoutComplete(final Context context) {
        return getInt2(context, "service_workout_complete", 0) == 1;
    }

    public static void setRest(final Context context, final boolean rest) {
        putInt(context, "service_is_rest", rest ? 1 : 0);
    }

    public static boolean isRest(final Context context) {
        return getInt2(context, "service_is_rest", 0) == 1;
    }

    public static void setPaused(final Context context, final boolean paused) {
        putInt(context, "service_is_paused", paused ? 1 : 0);
    }

    public static boolean isPaused(final Context context) {
        return getInt2(context, "service_is_paused", 0) == 1;
    }

    public static void setWorkoutActualWork(final Context context, final String work) {
        putString(context, "state_workout_actual_work", work);
    }

    public static String getWorkoutActualWork(final Context context) {
        // Returns an empty string when no work has been stored.
        return getStringPref(context, "state_workout_actual_work", "");
    }

    public static void setTestHistory(final Context context, final ExerciseType e, final
    ExerciseItem item, final String testHistory) {
        // Writes the raw string; setTestHistoryList writes the same key in the list format.
        putString(context, "test_history" + suffixFor(item), testHistory);
    }

    public static String getTestHistory(final Context context, final ExerciseType e, final
    ExerciseItem item) {
        return getStringPref(context, "test_history" + suffixFor(item), "");
    }

    public static void setTestHistoryList(final Context context, final ExerciseType e, final
    ExerciseItem item, final ArrayList<Integer> list) {
        // Each value is followed by ";", so [5, 12] becomes "5;12;" and an empty list becomes "",
        // which getTestHistoryList reads back as an empty list. A null element throws
        // NullPointerException.
        final StringBuilder stringBuilder = new StringBuilder();
        for (final Integer value : list) {
            stringBuilder.append(value.toString());
            stringBuilder.append(";");
        }
        putString(context, "test_history" + suffixFor(item), stringBuilder.toString());
    }

    public static ArrayList<Integer> getTestHistoryList(final Context context, final ExerciseType
            e, final ExerciseItem item) {
        final ArrayList<Integer> list = new ArrayList<>();
        final String str = getStringPref(context, "test_history" + suffixFor(item), "");
        if (!"".equals(str)) {
            // String.split drops trailing empty strings, so "5;12;" yields ["5", "12"] and the
            // list [5, 12].
            final String[] numbers = str.split(";");
            for (final String value : numbers) {
                // Skips empty tokens left by doubled or leading separators such as "5;;12"; any
                // other non-integer token makes parseInt throw NumberFormatException.
                if (!"".equals(value)) {
                    list.add(Integer.parseInt(value));
                }
            }
        }
        return list;
    }

    public static void setWorkoutHistory(final Context context, final ExerciseType e, final
    ExerciseItem item, final String workoutHistory) {
        // Raw string variant; it shares its key with setWorkoutHistoryList.
        putString(context, "workout_history" + suffixFor(item), workoutHistory);
    }

    public static String getWorkoutHistory(final Context context, final ExerciseType e, final
    ExerciseItem item) {
        return getStringPref(context, "workout_history" + suffixFor(item), "");
    }

    public static void setWorkoutHistoryList(final Context context, final ExerciseType e, final
    ExerciseItem item,
                                             final ArrayList<Integer> list) {
        // Uses the same "value;" encoding as setTestHistoryList, so [10, 20, 30] becomes
        // "10;20;30;".
        final StringBuilder stringBuilder = new StringBuilder();
        for (final Integer value : list) {
            stringBuilder.append(value.toString());
            stringBuilder.append(";");
        }
        putString(context, "workout_history" + suffixFor(item), stringBuilder.toString());
    }

    public static ArrayList<Integer> getWorkoutHistoryList(final Context context, final
    ExerciseType e,
                                                           final ExerciseItem item) {
        // Parsed the same way as getTestHistoryList, with empty tokens skipped.
        final ArrayList<Integer> list = new ArrayList<>();
        final String str = getStringPref(context, "workout_history" + suffixFor(item), "");
        if (!"".equals(str)) {
            final String[] numbers = str.split(";");
            for (final String value : numbers) {
                if (!"".equals(value)) {
                    list.add(Integer.parseInt(value));
                }
            }
        }
        return list;
    }

    public static void setReminderEnabled(final Context context, final Weekday day, final
    ExerciseType e, final ExerciseItem profile, final boolean enabled) {
        // The key combines the weekday's short name with the profile suffix, so each weekday and
        // profile pair keeps its own flag; for profile id 1 the key ends at the short name.
        final String key = "reminder_enabled_" + day.getShortName() + suffixFor(profile);
        putInt(context, key, enabled ? 1 : 0);
    }

    public static boolean isReminderEnabled(final Context context, final Weekday day, final
    ExerciseType e, final
    ExerciseItem profile) {
        final String key = "reminder_enabled_" + day.getShortName() + suffixFor(profile);
        return getInt2(context, key, 0) == 1;
    }

    public static void setReminderTime(final Context context, final Weekday day, final
    ExerciseType e, final ExerciseItem profile, final String time) {
        final String key = "reminder_time_" + day.getShortName() + suffixFor(profile);
        putString(context, key, time);
    }

    public static String getReminderTime(final Context context, final Weekday day, final
    ExerciseType e, final ExerciseItem profile) {
        final String key = "reminder_time_" + day.getShortName() + suffixFor(profile);
        // "00:00" is returned when no time has been saved for that day and profile.
        return getStringPref(context, key, "00:00");
    }

    public static void setWorkoutDayWork(final Context context, final ExerciseType e, final
    ExerciseItem item, final int day,
                                         final String work) {
        // The day number comes before the suffix, so day 2 of profile 3 is stored under
        // "workout_day_work_2_3".
        putString(context, "workout_day_work_" + day + suffixFor(item), work);
    }

    public static String getWorkoutDayWork(final Context context, final ExerciseType e, final
    ExerciseItem item, final int day) {
        return getStringPref(context, "workout_day_work_" + day + suffixFor(item), "");
    }

    public static void setWorkoutDayActual(final Context context, final ExerciseType e, final
    ExerciseItem item, final int day,
                                           final String actual) {
        putString(context, "workout_day_actual_" + day + suffixFor(item), actual);
    }

    public static String getWorkoutDayActual(final Context context, final ExerciseType e, final
    ExerciseItem item, final int day) {
        return getStringPref(context, "workout_day_actual_" + day + suffixFor(item), "");
    }

    public static void setWorkoutDayRest(final Context context, final ExerciseType e, final
    ExerciseItem item, final int day,
                                         final int rest) {
        putInt(context, "workout_day_rest_" + day + suffixFor(item), rest);
    }

    public static int getWorkoutDayRest(final Context context, final ExerciseType e, final
    ExerciseItem item, final int day) {
        // 0 when no rest value has been saved for that day.
        return getInt2(context, "workout_day_rest_" + day + suffixFor(item), 0);
    }

    public static void setWorkoutDayDone(final Context context, final ExerciseType e, final
    ExerciseItem item, final int day,
                                         final boolean done) {
        putInt(context, "workout_day_done_" + day + suffixFor(item), done ?
                1 : 0);
    }

    public static boolean isWorkoutDayDone(final Context context, final ExerciseType e, final
    ExerciseItem item,
                                           final int day) {
        // Reads false until the day is marked done.
        return getInt2(context, "workout_day_done_" + day + suffixFor(item), 0) == 1;
    }

    public static void resetProgress(final Context context, final ExerciseType type,
                                     final ExerciseItem item) {
        // Each value written matches its getter's default, so after the reset the profile reads as
        // if it had never been used.
        setCurrentWeek(context, type, item, 1);
        setCurrentDay(context, type, item, 1);
        setCurrentGoal(context, type, item, FitnessLevel.getThreshold(FitnessLevel.LEVEL2, item));
        setLevel(context, type, item, 1);
        setLastTest(context, type, item, 0);
        setTestHistory(context, type, item, "");
        setWorkoutHistory(context, type, item, "");
        // Only day slots 1 to 3 are cleared; keys written for higher day numbers keep their
        // values.
        for (int i = 1; i <= 3; i++) {
            setWorkoutDayWork(context, type, item, i, "");
            setWorkoutDayActual(context, type, item, i, "");
            setWorkoutDayRest(context, type, item, i, 0);
            setWorkoutDayDone(context, type, item, i, false);
        }
        // Scheduled reminders for this profile are cancelled through Weekday; the stored
        // reminder_enabled_ and reminder_time_ keys are not rewritten here.
        Weekday.cancelAllForProfile(context, type, item);
        // The leaderboard login and name keys carry no profile suffix, so clearing them here
        // empties them for every profile.
        if (item.isPremium()) {
            setLboardLogin(context, "");
            setLboardName(context, "");
        }
    }


    // Inapp purchase

    public static void setIabSku(final Context context, final String app, final boolean value) {
        // The key is "iab_sku_" followed by the given identifier; hasIabSku reads the same
        // pattern.
        putInt(context, "iab_sku_" + app, value ? 1 : 0);
    }

    public static boolean hasIabSku(final Context context, final String sku) {
        return getInt2(context, "iab_sku_" + sku, 0) == 1;
    }

    public static boolean hasAnyPurchase(final Context context) {
        // |= keeps looping after a hit, so every SKU in both BillingHelper lists is read; if both
        // lists are empty the result is false.
        boolean has = false;
        for (final String sku : BillingHelper.SUBS_SKUS) {
            has |= hasIabSku(context, sku);
        }
        for (final String sku : BillingHelper.INAPP_SKUS) {
            has |= hasIabSku(context, sku);
        }
        return has;
    }

    public static boolean hasPrimaryPurchase(final Context context) {
        // Only BillingHelper.SUBS_SKUS are checked, so flags stored for INAPP_SKUS do not count
        // here.
        boolean has = false;
        for (final String sku : BillingHelper.SUBS_SKUS) {
            has |= hasIabSku(context, sku);
        }
        return has;
    }
}
