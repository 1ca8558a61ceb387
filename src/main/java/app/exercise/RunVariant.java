/*
 * Defines the run variants as enum constants, each with an id, key, localized title and a duration
 * in seconds. createExercises uses that duration as each item's goal. createSeries splits any goal
 * into three interval plans of five, four and three timed segments, with a pause that grows with
 * the goal.
 */
package app.exercise;

import android.content.Context;

import app.res.ResourceIds;

import java.util.ArrayList;

public enum RunVariant {

    MAIN_PROFILE {

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.run_main_profile);
        }

        @Override
        public int getDurationSeconds() {
            // Durations are in seconds: 1800 is 30 minutes, and the other constants go up to 7200.
            // createExercises passes this value in the same argument position that the pull-up and
            // push-up lists fill from their type's goal value.
            return 1800;
        }

        @Override
        public int getId() {
            return 1;
        }

        @Override
        public String getKey() {
            return "RUN";
        }
    },
    RUN_45 {

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.run_45);
        }

        @Override
        public int getDurationSeconds() {
            return 2700;
        }

        @Override
        public int getId() {
            return 452;
        }

        @Override
        public String getKey() {
            return "RUN_2";
        }
    },
    RUN_60 {

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.run_60);
        }

        @Override
        public int getDurationSeconds() {
            return 3600;
        }

        @Override
        public int getId() {
            return 453;
        }

        @Override
        public String getKey() {
            return "RUN_3";
        }
    },
    RUN_90 {

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.run_90);
        }

        @Override
        public int getDurationSeconds() {
            return 5400;
        }

        @Override
        public int getId() {
            return 454;
        }

        @Override
        public String getKey() {
            return "RUN_4";
        }
    },
    RUN_120 {

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.run_120);
        }

        @Override
        public int getDurationSeconds() {
            return 7200;
        }

        @Override
        public int getId() {
            return 455;
        }

        @Override
        public String getKey() {
            return "RUN_5";
        }
    };

    public static ArrayList<ExerciseItem> createExercises(Context context) {

        ArrayList<ExerciseItem> exercises = new ArrayList<>();

        for (RunVariant variant : values()) {

            exercises.add(new ExerciseItem(
                    variant.getId(),
                    variant.getTitle(context),
                    variant.getDurationSeconds(),
                    "",
                    variant.getKey(),
                    true));
        }

        return exercises;
    }

    /**
     * The plans depend only on goal. No variant lookup is done, so every run item with the same
     * goal gets identical series.
     */
    public static ArrayList<ExerciseSeries> createSeries(
            ExerciseItem exerciseItem,
            int goal) {

        ArrayList<ExerciseSeries> series = new ArrayList<>();

        // For a goal of 1800, these levels come to 360, 540, 720, 900, 1080 and 1440 seconds.
        int timeFor20 = computeSeconds(goal, 20);
        int timeFor30 = computeSeconds(goal, 30);
        int timeFor40 = computeSeconds(goal, 40);
        int timeFor50 = computeSeconds(goal, 50);
        int timeFor60 = computeSeconds(goal, 60);
        int timeFor80 = computeSeconds(goal, 80);

        // Integer division adds 30 to the pause for each full 180 of goal. A goal of 1800 gives
        // 300, so the three plans get pause values of 330, 360 and 336.
        int pause = (goal / 180) * 30;

        series.add(new ExerciseSeries(new int[]{
                timeFor50, timeFor40, timeFor30, timeFor30, timeFor20},
                pause + 30));
        series.add(new ExerciseSeries(new int[]{
                timeFor60, timeFor50, timeFor40, timeFor30},
                pause + 60));
        // The shortest plan, three long segments. Its added pause of 36 is not a multiple of 30,
        // unlike the other two.
        series.add(new ExerciseSeries(new int[]{
                timeFor80, timeFor60, timeFor50},
                pause + 36));

        return series;
    }

    // At least one minute, rounded down to whole half-minutes
    private static int computeSeconds(int goal, int percentage) {

        // Truncates to whole seconds. For example, a goal of 1000 at 20 percent gives 200.
        int seconds = (int) (goal * ((float) percentage / 100f));
        // Example: a goal of 200 at 20 percent gives 40, which is raised to 60.
        seconds = seconds < 60 ? 60 : seconds;

        // Integer division drops any remainder below 30, so the 200 from a goal of 1000 becomes
        // 180. Since the minimum is 60 before this step, the result stays at least 60.
        return seconds / 30 * 30;
    }

    public abstract String getTitle(Context context);

    public abstract int getDurationSeconds();

    public abstract int getId();

    public abstract String getKey();
}
