/*
 * Keeps user-created exercise profiles for each exercise type as one preference string, and merges
 * them with the type's built-in workouts when read. Every write method reloads the stored list
 * through loadProfiles, changes it in memory and writes the whole list back through storeProfiles.
 * No state is held between calls, so each call works on the latest saved string. Built-in profiles
 * are never written here; they are fetched from the type each time they are needed.
 */
package app.exercise;

import android.content.Context;

import app.prefs.PrefsStore;

import java.util.ArrayList;

public class ProfileStore {
    /**
     * Built-in workouts come first and user profiles after. findProfile keeps the last match, so
     * it prefers a user profile over a built-in one with the same id.
     */
    public static ArrayList<ExerciseItem> getProfiles(Context context, ExerciseType type) {
        ArrayList<ExerciseItem> built_in = type.getWorkouts(context);
        ArrayList<ExerciseItem> user_profiles = loadProfiles(context, type);

        ArrayList<ExerciseItem> all_profiles = new ArrayList<>(built_in);
        all_profiles.addAll(user_profiles);
        return all_profiles;
    }

    // only the built-in profiles are checked
    public static boolean hasProfile(Context context, ExerciseType type, int id) {
        for (ExerciseItem profile : type.getWorkouts(context)) {
            if (profile.getId() == id)
                return true;
        }
        return false;
    }

    /**
     * User ids start at 1000; otherwise the new id is one past the highest stored user id, so with
     * stored ids 1000 and 1004 the new profile gets 1005. Built-in ids are not looked at.
     */
    public static void addProfile(Context context, ExerciseType type, String name, int progress) {
        int nextId = 1000;

        for (ExerciseItem profile : loadProfiles(context, type)) {
            if (profile.getId() >= nextId)
                nextId = profile.getId() + 1;
        }

        // User profiles get an empty video file and key and false as the last argument, whereas
        // the exercise enums build their built-in items with true.
        ExerciseItem profile = new ExerciseItem(nextId, name, progress, "", "", false);
        ArrayList<ExerciseItem> items = loadProfiles(context, type);
        items.add(profile);
        storeProfiles(context, type, items);
    }

    /**
     * Only name and progress are copied onto the stored entry with the same id. When no entry
     * matches, the list is written back unchanged and nothing is added, unlike in saveProfile.
     */
    public static void updateProfile(Context context, ExerciseType type, ExerciseItem profile) {
        ArrayList<ExerciseItem> profiles = loadProfiles(context, type);
        for (ExerciseItem item : profiles) {
            if (item.getId() == profile.getId()) {
                item.setName(profile.getName());
                item.setProgress(profile.getProgress());
                break;
            }
        }
        storeProfiles(context, type, profiles);
    }

    public static void removeProfile(Context context, ExerciseType type, ExerciseItem exerciseItem) {
        // Progress for the item is reset through PrefsStore before the list is touched, even if no
        // stored entry has that id.
        PrefsStore.resetProgress(context, type, exerciseItem);

        ArrayList<ExerciseItem> profiles = loadProfiles(context, type);
        for (int i = 0; i < profiles.size(); i++) {
            ExerciseItem profile = profiles.get(i);
            if (exerciseItem.getId() == profile.getId()) {
                profiles.remove(i);
                break;
            }
        }
        storeProfiles(context, type, profiles);
    }

    public static ExerciseItem findProfile(Context context, ExerciseType type, int id) {
        ExerciseItem match = null;
        // Scans the whole merged list without stopping, so the last item with the id wins; returns
        // null when nothing matches.
        for (ExerciseItem item : getProfiles(context, type)) {
            if (item.getId() == id)
                match = item;
        }
        return match;
    }

    // stored as "id_name_progress;" per profile
    private static void storeProfiles(Context context, ExerciseType type, ArrayList<ExerciseItem> profiles) {
        String profileString = "";
        for (ExerciseItem item : profiles) {
            profileString += item.getId();
            profileString += "_";
            profileString += item.getName();
            profileString += "_";
            profileString += item.getProgress();
            profileString += ";";
        }
        PrefsStore.putString(context, type.getCode() + "_user_profiles", profileString);
    }

    private static ArrayList<ExerciseItem> loadProfiles(Context context, ExerciseType type) {
        ArrayList<ExerciseItem> user_profiles = new ArrayList<>();

        // With nothing stored, the default produces no entries. Empty pieces after the final
        // separator, and pieces without an underscore, are skipped by the check below.
        String pref_profiles = PrefsStore.getStringPref(context, type.getCode() + "_user_profiles", "");
        String[] profile_entries = pref_profiles.split(";");
        for (int j = 0; j < profile_entries.length; j++) {
            String profileString = profile_entries[j];
            if (!"".equals(profileString) && profileString.contains("_")) {
                // Fields are read by position as id, name and progress. A non-numeric id or
                // progress makes parseInt throw, which ends the whole load.
                String[] profileDetails = profileString.split("_");
                int id = Integer.parseInt(profileDetails[0]);
                String name = profileDetails[1];
                int progress = Integer.parseInt(profileDetails[2]);

                ExerciseItem profile = new ExerciseItem(id, name, progress, "", "", false);
                user_profiles.add(profile);
            }
        }
        return user_profiles;
    }

    /**
     * Inserts or updates by id: an existing stored entry gets the new name and progress, otherwise
     * the new item is appended. Any id can be saved this way, including ids below 1000.
     */
    public static void saveProfile(Context context, ExerciseType type, int id, String name, int progress) {
        ExerciseItem profile = new ExerciseItem(id, name, progress, "", "", false);
        ArrayList<ExerciseItem> profiles = loadProfiles(context, type);

        boolean found = false;

        for (ExerciseItem user_profile : profiles) {
            if (user_profile.getId() == id) {
                user_profile.setName(name);
                user_profile.setProgress(progress);
                found = true;
                break;
            }
        }

        if (!found)
            profiles.add(profile);

        storeProfiles(context, type, profiles);
    }
}
