/*
 * Defines the pull-up variants as enum constants, each with a fixed id, lookup key, localized
 * title, video file name and a difficulty offset. createExercises turns every constant, in
 * declaration order, into an ExerciseItem that carries the pull-up type's goal value. createSeries
 * finds the constant whose id matches the given item and builds three five-set plans. Each set's
 * reps are a percentage of the goal lowered by that constant's offset, and each plan's pause grows
 * with the goal.
 */
package app.exercise;

import android.content.Context;

import app.res.ResourceIds;

import java.util.ArrayList;

/**
 * Every constant overrides all five abstract getters, and the order of the constants here is the
 * order of the list that createExercises returns.
 */
public enum PullupVariant {

    MAIN_PROFILE {
        @Override
        public float getDifficulty() {
            // A zero offset leaves each percentage in createSeries unchanged. createSeries also
            // starts from this value, so an item whose id matches no constant is planned like this
            // profile.
            return 0f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_main_profile);
        }

        @Override
        public int getId() {
            // Id 1 is also returned by the push-up and run main profiles. createSeries compares
            // ids only against this enum's constants, so that overlap does not affect it.
            return 1;
        }

        @Override
        public String getKey() {
            return "PULLUPS";
        }

        @Override
        public String getVideoFile() {
            return "pullups.mov";
        }
    },
    WIDE_GRIP {
        @Override
        public float getDifficulty() {
            // A positive offset is subtracted from each percentage. For example, at the 55 percent
            // level a goal of 20 gets 20 × 0.50 = 10 reps instead of 11.
            return 5f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_wide_grip);
        }

        @Override
        public int getId() {
            return 202;
        }

        @Override
        public String getKey() {
            return "PULLUPS_2";
        }

        @Override
        public String getVideoFile() {
            return "wide_grip.mov";
        }
    },
    CLOSE_GRIP {
        @Override
        public float getDifficulty() {
            // A negative offset raises every percentage. Here the 30 percent level becomes 35
            // percent, so this grip is planned with more reps than the main profile for the same
            // goal.
            return -5f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_close_grip);
        }

        @Override
        public int getId() {
            return 203;
        }

        @Override
        public String getKey() {
            return "PULLUPS_3";
        }

        @Override
        public String getVideoFile() {
            return "close_grip.mov";
        }
    },
    ALTERNATE_GRIP {
        @Override
        public float getDifficulty() {
            return 4f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_alternate_grip);
        }

        @Override
        public int getId() {
            return 204;
        }

        @Override
        public String getKey() {
            return "PULLUPS_4";
        }

        @Override
        public String getVideoFile() {
            return "alternate_grip.mov";
        }
    },
    SIDE_TO_SIDE {
        @Override
        public float getDifficulty() {
            // This offset equals the wide grip's, so both variants produce identical series for
            // the same goal.
            return 5f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_side_to_side);
        }

        @Override
        public int getId() {
            return 205;
        }

        @Override
        public String getKey() {
            return "PULLUPS_5";
        }

        @Override
        public String getVideoFile() {
            return "side_to_side.mov";
        }
    },
    BEHIND_NECK {
        @Override
        public float getDifficulty() {
            return 6f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_behind_neck);
        }

        @Override
        public int getId() {
            return 206;
        }

        @Override
        public String getKey() {
            return "PULLUPS_6";
        }

        @Override
        public String getVideoFile() {
            return "behind_neck.mov";
        }
    },
    ARCHER {
        @Override
        public float getDifficulty() {
            return 7f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_archer);
        }

        @Override
        public int getId() {
            return 207;
        }

        @Override
        public String getKey() {
            return "PULLUPS_7";
        }

        @Override
        public String getVideoFile() {
            return "archer.mov";
        }
    },
    AROUND_CLOCK {
        @Override
        public float getDifficulty() {
            return 7f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_around_clock);
        }

        @Override
        public int getId() {
            return 208;
        }

        @Override
        public String getKey() {
            return "PULLUPS_8";
        }

        @Override
        public String getVideoFile() {
            return "around_clock.mov";
        }
    },
    HANGING_BAT {
        @Override
        public float getDifficulty() {
            return 3f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_hanging_bat);
        }

        @Override
        public int getId() {
            return 209;
        }

        @Override
        public String getKey() {
            return "PULLUPS_9";
        }

        @Override
        public String getVideoFile() {
            return "rised_knees.mov";
        }
    },
    ANGLED {
        @Override
        public float getDifficulty() {
            // This is the second constant with an offset of -5, and it is planned exactly like the
            // close grip.
            return -5f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_angled);
        }

        @Override
        public int getId() {
            return 210;
        }

        @Override
        public String getKey() {
            return "PULLUPS_10";
        }

        @Override
        public String getVideoFile() {
            return "rised_legs.mov";
        }
    },
    COMMANDO {
        @Override
        public float getDifficulty() {
            // A negative offset raises every percentage, by 4 points here.
            return -4f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_commando);
        }

        @Override
        public int getId() {
            return 211;
        }

        @Override
        public String getKey() {
            return "PULLUPS_11";
        }

        @Override
        public String getVideoFile() {
            return "commando.mov";
        }
    },
    SWITCH_GRIP {
        @Override
        public float getDifficulty() {
            return 10f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_switch_grip);
        }

        @Override
        public int getId() {
            return 212;
        }

        @Override
        public String getKey() {
            return "PULLUPS_12";
        }

        @Override
        public String getVideoFile() {
            return "switch_grip.mov";
        }
    },
    ONE_HAND {
        @Override
        public float getDifficulty() {
            // Twelve is the largest pull-up offset. Even the lowest level in createSeries, 30
            // percent, therefore keeps an 18 percent factor above zero.
            return 12f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_one_hand);
        }

        @Override
        public int getId() {
            return 213;
        }

        @Override
        public String getKey() {
            return "PULLUPS_13";
        }

        @Override
        public String getVideoFile() {
            return "one_hand.mov";
        }
    },
    LEGS_RISE {
        @Override
        public float getDifficulty() {
            return 9f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_legs_rise);
        }

        @Override
        public int getId() {
            return 214;
        }

        @Override
        public String getKey() {
            return "PULLUPS_14";
        }

        @Override
        public String getVideoFile() {
            return "leg_raises.mov";
        }
    },
    JUMP {
        @Override
        public float getDifficulty() {
            return 11f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_jump);
        }

        @Override
        public int getId() {
            return 215;
        }

        @Override
        public String getKey() {
            return "PULLUPS_15";
        }

        @Override
        public String getVideoFile() {
            return "jump.mov";
        }
    },
    CYCLONE {
        @Override
        public float getDifficulty() {
            return 10f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_cyclone);
        }

        @Override
        public int getId() {
            return 216;
        }

        @Override
        public String getKey() {
            return "PULLUPS_16";
        }

        @Override
        public String getVideoFile() {
            return "cyclone.mov";
        }
    },
    CHEST {
        @Override
        public float getDifficulty() {
            return 8f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_chest);
        }

        @Override
        public int getId() {
            return 217;
        }

        @Override
        public String getKey() {
            return "PULLUPS_17";
        }

        @Override
        public String getVideoFile() {
            return "chest.mov";
        }
    },
    SLOW {
        @Override
        public float getDifficulty() {
            return 12f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_slow);
        }

        @Override
        public int getId() {
            return 218;
        }

        @Override
        public String getKey() {
            return "PULLUPS_18";
        }

        @Override
        public String getVideoFile() {
            return "slowmo.mov";
        }
    },
    DYNO {
        @Override
        public float getDifficulty() {
            return 10f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_dyno);
        }

        @Override
        public int getId() {
            return 219;
        }

        @Override
        public String getKey() {
            return "PULLUPS_19";
        }

        @Override
        public String getVideoFile() {
            return "dyno.mov";
        }
    },
    MUSCLES_UP {
        @Override
        public float getDifficulty() {
            return 12f;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(ResourceIds.pullups_muscles_up);
        }

        @Override
        public int getId() {
            return 220;
        }

        @Override
        public String getKey() {
            return "PULLUPS_20";
        }

        @Override
        public String getVideoFile() {
            return "muscle_up.mov";
        }
    };

    /**
     * Builds one ExerciseItem per constant. The title is resolved through the given Context at the
     * time of the call, so the list reflects the current locale's strings.
     */
    public static ArrayList<ExerciseItem> createExercises(Context context) {

        ArrayList<ExerciseItem> exercises = new ArrayList<>();

        for (PullupVariant variant : values()) {

            exercises.add(new ExerciseItem(
                    variant.getId(),
                    variant.getTitle(context),
                    ExerciseType.PULLUPS.getGoalValue(),
                    variant.getVideoFile(),
                    variant.getKey(),
                    true));
        }

        return exercises;
    }

    /**
     * Produces three plans of five sets, ordered from lightest to heaviest. Each plan starts at
     * its highest percentage and steps down.
     */
    public static ArrayList<ExerciseSeries> createSeries(
            ExerciseItem exerciseItem,
            int goal) {

        // This default is kept if the loop finds no constant with the item's id.
        float difficulty = MAIN_PROFILE.getDifficulty();

        for (PullupVariant variant : values()) {

            // The match is on id alone. Ids are distinct within this enum, so at most one constant
            // can match, and break stops at it.
            if (variant.getId() == exerciseItem.getId()) {
                difficulty = variant.getDifficulty();
                break;
            }
        }

        ArrayList<ExerciseSeries> series = new ArrayList<>();

        // The eight levels from 30 to 65 percent are computed once and shared between the plans.
        // Every level is used at least once, and most appear in two or three plans.
        int repsFor30 = computeReps(goal, 30, difficulty);
        int repsFor35 = computeReps(goal, 35, difficulty);
        int repsFor40 = computeReps(goal, 40, difficulty);
        int repsFor45 = computeReps(goal, 45, difficulty);
        int repsFor50 = computeReps(goal, 50, difficulty);
        int repsFor55 = computeReps(goal, 55, difficulty);
        int repsFor60 = computeReps(goal, 60, difficulty);
        int repsFor65 = computeReps(goal, 65, difficulty);

        // Integer division adds 30 to the pause for each full 10 of goal. A goal of 20 or 25 gives
        // 60, and any goal below 10 gives 0.
        int pause = (goal / 10) * 30;

        // This is the lightest plan, 55 down to 30 percent, with the shortest added pause. With
        // the wide grip and a goal of 20, its first set is 10 reps, its last set is 5, and its
        // pause value is 90.
        series.add(new ExerciseSeries(new int[]{
                repsFor55, repsFor45, repsFor40, repsFor35, repsFor30},
                pause + 30));
        // Each level in this plan is one step above the first plan's, with 30 more seconds added
        // to the pause.
        series.add(new ExerciseSeries(new int[]{
                repsFor60, repsFor50, repsFor45, repsFor40, repsFor35},
                pause + 60));
        // This is the heaviest plan, 65 down to 40 percent, with the longest added pause.
        series.add(new ExerciseSeries(new int[]{
                repsFor65, repsFor55, repsFor50, repsFor45, repsFor40},
                pause + 90));

        return series;
    }

    /**
     * Reps equal the goal times (percentage minus offset) over 100. The cast truncates toward
     * zero, and any result below 1 is raised to 1.
     */
    private static int computeReps(int goal, int percentage, float difficulty) {

        // Example: with a goal of 20, percentage 30 and offset 5, the factor is 25/100, giving 20
        // × 0.25 = 5 reps. With a goal of 2 and offset 12, the factor is 18/100, giving 0.36,
        // which truncates to 0.
        int reps = (int) (goal * ((percentage - difficulty) / 100f));
        // The floor of one set repetition also covers a goal of zero or below, so no set in a plan
        // is ever empty.
        return reps < 1 ? 1 : reps;
    }

    /**
     * Each constant reads its title from its own string resource through the given Context.
     */
    public abstract String getTitle(Context context);

    public abstract int getId();

    /**
     * This is an offset in percentage points that createSeries subtracts from every level.
     * Positive values mean fewer reps and negative values mean more.
     */
    public abstract float getDifficulty();

    public abstract String getKey();

    public abstract String getVideoFile();
}
