/*
 * Defines the built-in squat variants, each with a numeric id, a localized label, a string key, a
 * video file name and an adjustment, and turns a repetition count into a workout plan.
 * createProfiles builds one ExerciseItem per constant in declaration order, and every one starts
 * from the SQUATS goal value. buildPlan finds the adjustment of the constant whose id equals the
 * profile's id. It scales the count into three series of five repetition counts with scaleReps and
 * pairs each series with a time value derived from the count. No adjustment here is negative, so
 * no variant gets more repetitions than MAIN_PROFILE for the same count.
 */
package app.exercise;

import android.content.Context;

import app.res.ResourceIds;

import java.util.ArrayList;

public enum SquatExercise {
    /**
     * Id 1 with zero adjustment is the baseline, and buildPlan starts from this value for profiles
     * whose id matches no constant.
     */
    MAIN_PROFILE {
        @Override
        public int getId() {
            return 1;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.squats);
        }

        @Override
        public String getKey() {
            return "SQUATS";
        }

        @Override
        public String getVideoFile() {
            return "squats.mov";
        }

        @Override
        public float getAdjustment() {
            return 0;
        }
    },
    ONE_SIDED {
        @Override
        public int getId() {
            return 352;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.one_sided);
        }

        @Override
        public String getKey() {
            return "SQUATS_2";
        }

        @Override
        public String getVideoFile() {
            return "one_sided.mov";
        }

        @Override
        public float getAdjustment() {
            return 5;
        }
    },
    SIDE_TO_SIDE {
        @Override
        public int getId() {
            return 353;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.side_to_side);
        }

        @Override
        public String getKey() {
            return "SQUATS_3";
        }

        @Override
        public String getVideoFile() {
            return "side_to_side.mov";
        }

        @Override
        public float getAdjustment() {
            return 5;
        }
    },
    SUMO {
        @Override
        public int getId() {
            return 354;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.sumo);
        }

        @Override
        public String getKey() {
            return "SQUATS_4";
        }

        @Override
        public String getVideoFile() {
            return "sumo.mov";
        }

        @Override
        public float getAdjustment() {
            return 2;
        }
    },
    /**
     * With reps 40 and an adjustment of 12, the 70 percent slot becomes (int)(40 * 0.58) = 23 and
     * the 40 percent slot becomes (int)(40 * 0.28) = 11.
     */
    BURPEE {
        @Override
        public int getId() {
            return 355;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.burpee);
        }

        @Override
        public String getKey() {
            return "SQUATS_5";
        }

        @Override
        public String getVideoFile() {
            return "burpee.mov";
        }

        @Override
        public float getAdjustment() {
            return 12;
        }
    },
    JUMP {
        @Override
        public int getId() {
            return 356;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.jump);
        }

        @Override
        public String getKey() {
            return "SQUATS_6";
        }

        @Override
        public String getVideoFile() {
            return "jump.mov";
        }

        @Override
        public float getAdjustment() {
            return 8;
        }
    },
    HIGH_JUMP {
        @Override
        public int getId() {
            return 357;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.high_jump);
        }

        @Override
        public String getKey() {
            return "SQUATS_7";
        }

        @Override
        public String getVideoFile() {
            return "jump_high.mov";
        }

        @Override
        public float getAdjustment() {
            return 10;
        }
    },
    FORWARD_LUNGES {
        @Override
        public int getId() {
            return 358;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.forward_lunges);
        }

        @Override
        public String getKey() {
            return "SQUATS_8";
        }

        @Override
        public String getVideoFile() {
            return "lunges_forward.mov";
        }

        @Override
        public float getAdjustment() {
            return 7;
        }
    },
    CROSS_BACKWARDS {
        @Override
        public int getId() {
            return 359;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.cross_backwards);
        }

        @Override
        public String getKey() {
            return "SQUATS_9";
        }

        @Override
        public String getVideoFile() {
            return "lunges_cross.mov";
        }

        @Override
        public float getAdjustment() {
            return 9;
        }
    },
    JUMPING_LUNGES {
        @Override
        public int getId() {
            return 360;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.jumping_lunges);
        }

        @Override
        public String getKey() {
            return "SQUATS_10";
        }

        @Override
        public String getVideoFile() {
            return "lunges_jump.mov";
        }

        @Override
        public float getAdjustment() {
            return 11;
        }
    },
    FRONT_BACK {
        @Override
        public int getId() {
            return 361;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.front_back);
        }

        @Override
        public String getKey() {
            return "SQUATS_11";
        }

        @Override
        public String getVideoFile() {
            return "front_back.mov";
        }

        @Override
        public float getAdjustment() {
            return 13;
        }
    },
    /**
     * A high adjustment such as 14 cuts the 40 percent slot to 26 percent, so small counts reach
     * the floor of 1 quickly: reps 3 gives (int) 0.78 = 0, clamped to 1.
     */
    CLAPPING_JUMPS {
        @Override
        public int getId() {
            return 362;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.clapping_jumps);
        }

        @Override
        public String getKey() {
            return "SQUATS_12";
        }

        @Override
        public String getVideoFile() {
            return "clap.mov";
        }

        @Override
        public float getAdjustment() {
            return 14;
        }
    },
    KNEE_HOP {
        @Override
        public int getId() {
            return 363;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.knee_hop);
        }

        @Override
        public String getKey() {
            return "SQUATS_13";
        }

        @Override
        public String getVideoFile() {
            return "knee_hop.mov";
        }

        @Override
        public float getAdjustment() {
            return 9;
        }
    },
    AIR_SPLIT {
        @Override
        public int getId() {
            return 364;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.air_split);
        }

        @Override
        public String getKey() {
            return "SQUATS_14";
        }

        @Override
        public String getVideoFile() {
            return "air_split.mov";
        }

        @Override
        public float getAdjustment() {
            return 10;
        }
    },
    SUMO_WALK {
        @Override
        public int getId() {
            return 365;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.sumo_walk);
        }

        @Override
        public String getKey() {
            return "SQUATS_15";
        }

        @Override
        public String getVideoFile() {
            return "sumo_walk.mov";
        }

        @Override
        public float getAdjustment() {
            return 3;
        }
    },
    LOW_SIDE_TO_SIDE {
        @Override
        public int getId() {
            return 366;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.low_side_to_side);
        }

        @Override
        public String getKey() {
            return "SQUATS_16";
        }

        @Override
        public String getVideoFile() {
            return "side_to_side_low.mov";
        }

        @Override
        public float getAdjustment() {
            return 15;
        }
    },
    /**
     * 16 is the highest adjustment in this enum, so this variant gets the fewest repetitions: reps
     * 10 at the 40 percent slot gives (int)(10 * 0.24) = 2.
     */
    PISTOL_SQUATS {
        @Override
        public int getId() {
            return 368;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.pistol_squats);
        }

        @Override
        public String getKey() {
            return "SQUATS_18";
        }

        @Override
        public String getVideoFile() {
            return "pistol.mov";
        }

        @Override
        public float getAdjustment() {
            return 16;
        }
    };

    /**
     * buildPlan stops at the first constant whose getId equals the profile's id, so ids must stay
     * distinct within this enum to pick the right adjustment.
     */
    public abstract int getId();
    public abstract String getLabel(Context context);
    /**
     * createProfiles copies getKey and getVideoFile unchanged into each built-in ExerciseItem.
     */
    public abstract String getKey();
    public abstract String getVideoFile();
    /**
     * Percentage points subtracted from each slot percentage in scaleReps; here they range from 0
     * to 16, so they only ever reduce counts.
     */
    public abstract float getAdjustment();

    /**
     * Every built-in item gets ExerciseType.SQUATS.getGoalValue() as its progress and true as its
     * last argument, whereas ProfileStore gives user profiles false.
     */
    public static ArrayList<ExerciseItem> createProfiles(Context context) {
        ArrayList<ExerciseItem> profiles = new ArrayList<>();
        for (SquatExercise exercise : values()) {
            int id = exercise.getId();
            String name = exercise.getLabel(context);
            profiles.add(new ExerciseItem(id, name, ExerciseType.SQUATS.getGoalValue(), exercise.getVideoFile(), exercise.getKey(), true));
        }
        return profiles;
    }

    /**
     * Only the profile's id is read; the count to scale comes from the reps argument, not from the
     * profile's progress.
     */
    public static ArrayList<ExerciseSeries> buildPlan(ExerciseItem profile, int reps) {
        // Starting from MAIN_PROFILE's value covers any id that matches no constant, such as the
        // ids from 1000 that ProfileStore.addProfile assigns.
        float adjustment = MAIN_PROFILE.getAdjustment();
        for (SquatExercise exercise : SquatExercise.values()) {
            if (exercise.getId() == profile.getId()) {
                adjustment = exercise.getAdjustment();
                break;
            }
        }
        ArrayList<ExerciseSeries> seriesList = new ArrayList<>();
        // lastReps is scaled with the same 40 percent as reps40, so the first series ends with two
        // equal counts.
        int lastReps = scaleReps(reps, 40, adjustment);
        int reps40 = scaleReps(reps, 40, adjustment);
        int reps50 = scaleReps(reps, 50, adjustment);
        int reps60 = scaleReps(reps, 60, adjustment);
        int reps70 = scaleReps(reps, 70, adjustment);
        int reps80 = scaleReps(reps, 80, adjustment);
        int reps90 = scaleReps(reps, 90, adjustment);
        // Counts whole blocks of 25 repetitions and gives 30 per block, so reps 40 gives 30 and
        // reps 60 gives 60. This differs from the situp plan, which rounds the count itself down
        // to a multiple of 30.
        int baseTime = reps / 25 * 30;
        // The three series run from 70 down to 40 percent, 80 down to 40, and 90 down to 50, each
        // adding 30 to the time value. Reps 60 gives times 120, 150 and 180.
        seriesList.add(new ExerciseSeries(new int[]{reps70, reps60, reps50, reps40, lastReps}, baseTime + 60));
        seriesList.add(new ExerciseSeries(new int[]{reps80, reps70, reps60, reps50, reps40}, baseTime + 90));
        seriesList.add(new ExerciseSeries(new int[]{reps90, reps80, reps70, reps60, reps50}, baseTime + 120));
        return seriesList;
    }

    /**
     * The cast truncates toward zero and the result is clamped to at least 1, so a zero or
     * negative count, or a heavy adjustment on a small count, still yields one repetition per
     * slot.
     */
    private static int scaleReps(int baseReps, int percent, float adjustment) {
        int reps = (int) (baseReps * ((percent - adjustment) / 100f));
        return reps < 1 ? 1 : reps;
    }
}
