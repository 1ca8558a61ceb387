/*
 * Defines the push-up variants as enum constants, each with a fixed id, key, localized title,
 * video file name and a difficulty offset from 0 to 20. createExercises lists every constant in
 * declaration order as an ExerciseItem with the push-up type's goal value. createSeries looks up
 * the item's variant by id and builds three five-set plans from 35 to 70 percent of the goal,
 * lowered by the variant's offset. The pause scales with the goal in steps of 20.
 */
package app.exercise;

import android.content.Context;

import app.res.ResourceIds;

import java.util.ArrayList;

/**
 * The order in which the constants are declared here is the order of the list that createExercises
 * returns.
 */
public enum PushupVariant {

    MAIN_PROFILE {

        @Override
        public float getDifficulty() {
            // A zero offset, which is also the one createSeries uses when the item's id matches no
            // constant.
            return 0f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_main_profile);
        }

        @Override
        public int getId() {
            // Id 1 also belongs to the pull-up and run main profiles. The lookup in createSeries
            // searches only this enum.
            return 1;
        }

        @Override
        public String getKey() {
            return "PUSHUPS";
        }

        @Override
        public String getVideoFile() {
            return "pushups.mov";
        }
    },
    FIST {

        @Override
        public float getDifficulty() {
            return 1f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_fist);
        }

        @Override
        public int getId() {
            return 152;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_2";
        }

        @Override
        public String getVideoFile() {
            return "fist.mov";
        }
    },
    WIDE_ARMS {

        @Override
        public float getDifficulty() {
            return 2f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_wide_arms);
        }

        @Override
        public int getId() {
            return 153;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_3";
        }

        @Override
        public String getVideoFile() {
            return "wide.mov";
        }
    },
    DIAMOND {

        @Override
        public float getDifficulty() {
            return 3f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_diamond);
        }

        @Override
        public int getId() {
            return 154;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_4";
        }

        @Override
        public String getVideoFile() {
            return "diamond.mov";
        }
    },
    TIGER {

        @Override
        public float getDifficulty() {
            // A ten-point offset. At a goal of 40, the 60 percent level becomes 40 × 0.50 = 20
            // reps.
            return 10f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_tiger);
        }

        @Override
        public int getId() {
            return 155;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_5";
        }

        @Override
        public String getVideoFile() {
            return "tiger.mov";
        }
    },
    OUTSIDE {

        @Override
        public float getDifficulty() {
            return 4f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_outside);
        }

        @Override
        public int getId() {
            return 156;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_6";
        }

        @Override
        public String getVideoFile() {
            return "outside_palm.mov";
        }
    },
    FINGER_TIP {

        @Override
        public float getDifficulty() {
            return 8f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_finger_tip);
        }

        @Override
        public int getId() {
            return 157;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_7";
        }

        @Override
        public String getVideoFile() {
            return "fingertip.mov";
        }
    },
    ARCHER {

        @Override
        public float getDifficulty() {
            return 6f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_archer);
        }

        @Override
        public int getId() {
            return 158;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_8";
        }

        @Override
        public String getVideoFile() {
            return "archer.mov";
        }
    },
    WIDE {

        @Override
        public float getDifficulty() {
            return 7f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_wide);
        }

        @Override
        public int getId() {
            return 159;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_9";
        }

        @Override
        public String getVideoFile() {
            return "wide2.mov";
        }
    },
    PIKE {

        @Override
        public float getDifficulty() {
            return 5f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_pike);
        }

        @Override
        public int getId() {
            return 160;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_10";
        }

        @Override
        public String getVideoFile() {
            return "pike.mov";
        }
    },
    LOW_ARCHER {

        @Override
        public float getDifficulty() {
            return 12f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_low_archer);
        }

        @Override
        public int getId() {
            return 161;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_11";
        }

        @Override
        public String getVideoFile() {
            return "archer_low.mov";
        }
    },
    CLAPPING {

        @Override
        public float getDifficulty() {
            return 15f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_clapping);
        }

        @Override
        public int getId() {
            return 162;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_12";
        }

        @Override
        public String getVideoFile() {
            return "clap.mov";
        }
    },
    REVERSE {

        @Override
        public float getDifficulty() {
            return 11f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_reverse);
        }

        @Override
        public int getId() {
            return 163;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_13";
        }

        @Override
        public String getVideoFile() {
            return "reverse.mov";
        }
    },
    DIAMOND_CLAP {

        @Override
        public float getDifficulty() {
            return 16f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_diamond_clap);
        }

        @Override
        public int getId() {
            return 164;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_14";
        }

        @Override
        public String getVideoFile() {
            return "diamond_clap.mov";
        }
    },
    DIAMOND_FACE {

        @Override
        public float getDifficulty() {
            return 13f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_diamond_face);
        }

        @Override
        public int getId() {
            return 165;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_15";
        }

        @Override
        public String getVideoFile() {
            return "diamond_face.mov";
        }
    },
    SIDE_TO_SIDE {

        @Override
        public float getDifficulty() {
            return 14f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_side_to_side);
        }

        @Override
        public int getId() {
            return 166;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_16";
        }

        @Override
        public String getVideoFile() {
            return "side_to_side.mov";
        }
    },
    SPIDER {

        @Override
        public float getDifficulty() {
            return 17f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_spider);
        }

        @Override
        public int getId() {
            return 167;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_17";
        }

        @Override
        public String getVideoFile() {
            return "spider.mov";
        }
    },
    DOLPHIN {

        @Override
        public float getDifficulty() {
            return 18f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_dolphin);
        }

        @Override
        public int getId() {
            return 168;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_18";
        }

        @Override
        public String getVideoFile() {
            return "dolphin.mov";
        }
    },
    WALL_PLANK {

        @Override
        public float getDifficulty() {
            return 19f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_wall_plank);
        }

        @Override
        public int getId() {
            return 169;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_19";
        }

        @Override
        public String getVideoFile() {
            return "wall.mov";
        }
    },
    SPIDER_MAN {

        @Override
        public float getDifficulty() {
            // Twenty is the largest push-up offset. Against the lowest level, 35 percent, it still
            // leaves a 15 percent factor.
            return 20f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pushups_spider_man);
        }

        @Override
        public int getId() {
            return 170;
        }

        @Override
        public String getKey() {
            return "PUSHUPS_20";
        }

        @Override
        public String getVideoFile() {
            return "spiderman.mov";
        }
    };

    /**
     * Builds one ExerciseItem per constant, resolving each title through the Context at call time.
     */
    public static ArrayList<ExerciseItem> createExercises(Context context) {

        ArrayList<ExerciseItem> exercises = new ArrayList<>();

        for (PushupVariant variant : values()) {

            exercises.add(new ExerciseItem(
                    variant.getId(),
                    variant.getTitle(context),
                    ExerciseType.PUSHUPS.getGoalValue(),
                    variant.getVideoFile(),
                    variant.getKey(),
                    true));
        }

        return exercises;
    }

    /**
     * Returns three plans of five sets, each descending from its top percentage. Both the reps and
     * the pause of each plan are larger than those of the plan before it.
     */
    public static ArrayList<ExerciseSeries> createSeries(
            ExerciseItem exerciseItem,
            int goal) {

        // This value is kept as the offset when no constant's id equals the item's id.
        float difficulty = MAIN_PROFILE.getDifficulty();

        for (PushupVariant variant : values()) {

            // Ids are distinct within this enum, so the first match is the only one, and break
            // ends the search there.
            if (variant.getId() == exerciseItem.getId()) {
                difficulty = variant.getDifficulty();
                break;
            }
        }

        ArrayList<ExerciseSeries> series = new ArrayList<>();

        // Eight levels from 35 to 70 percent, each computed once. Most of them appear in more than
        // one plan.
        int repsFor35 = computeReps(goal, 35, difficulty);
        int repsFor40 = computeReps(goal, 40, difficulty);
        int repsFor45 = computeReps(goal, 45, difficulty);
        int repsFor50 = computeReps(goal, 50, difficulty);
        int repsFor55 = computeReps(goal, 55, difficulty);
        int repsFor60 = computeReps(goal, 60, difficulty);
        int repsFor65 = computeReps(goal, 65, difficulty);
        int repsFor70 = computeReps(goal, 70, difficulty);

        // Integer division adds 30 to the pause for each full 20 of goal. A goal of 40 gives 60, a
        // goal of 39 gives 30, and any goal under 20 gives 0.
        int pause = (goal / 20) * 30;

        // The lightest plan, 60 down to 35 percent. For the tiger variant at a goal of 40, it runs
        // from 20 reps to 40 × 0.25 = 10 reps, with a pause value of 120.
        series.add(new ExerciseSeries(new int[]{
                repsFor60, repsFor50, repsFor45, repsFor40, repsFor35},
                pause + 60));
        // The middle plan. Each level is one step higher than in the first plan, and the pause is
        // 30 more.
        series.add(new ExerciseSeries(new int[]{
                repsFor65, repsFor55, repsFor50, repsFor45, repsFor40},
                pause + 90));
        // The heaviest plan, 70 down to 45 percent, with 120 added to the pause.
        series.add(new ExerciseSeries(new int[]{
                repsFor70, repsFor60, repsFor55, repsFor50, repsFor45},
                pause + 120));

        return series;
    }

    /**
     * Multiplies the goal by (percentage minus offset) over 100, truncates toward zero and raises
     * anything below 1 to 1.
     */
    private static int computeReps(int goal, int percentage, float difficulty) {

        int reps = (int) (goal * ((percentage - difficulty) / 100f));
        // Example of the floor: with offset 20, a goal of 4 and percentage 35, the result is 4 ×
        // 0.15 = 0.6, which truncates to 0 and becomes 1. A goal of 0 also yields 1.
        return reps < 1 ? 1 : reps;
    }

    public abstract String getTitle(Context context);

    public abstract int getId();

    /**
     * This offset is subtracted in percentage points from every level in createSeries.
     */
    public abstract float getDifficulty();

    public abstract String getKey();

    public abstract String getVideoFile();
}
