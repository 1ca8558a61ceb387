/*
 * Defines the built-in situp variants, each with a numeric id, a localized label, a string key, a
 * video file name and an adjustment, and turns them into workout plans. createProfiles builds one
 * ExerciseItem per constant in declaration order, and every one starts from the SITUPS goal value.
 * buildPlan finds the adjustment of the constant whose id equals the profile's id. It then uses
 * scaleReps to derive three series of five repetition counts from a situp count, and pairs each
 * series with a time value that grows with the count. A profile whose id matches no constant is
 * planned with MAIN_PROFILE's zero adjustment.
 */
package app.exercise;

import android.content.Context;

import app.res.ResourceIds;

import java.util.ArrayList;

public enum SitupExercise {
    /**
     * Id 1 and an adjustment of zero make this the unadjusted baseline. buildPlan also starts from
     * its adjustment before searching for the profile's id.
     */
    MAIN_PROFILE {
        @Override
        public int getId() {
            return 1;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.situps);
        }

        @Override
        public String getKey() {
            return "SITUPS";
        }

        @Override
        public String getVideoFile() {
            return "situps.mov";
        }

        @Override
        public float getAdjustment() {
            return 0;
        }
    },
    BICYCLE {
        @Override
        public int getId() {
            return 252;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.bicycle);
        }

        @Override
        public String getKey() {
            return "SITUPS_2";
        }

        @Override
        public String getVideoFile() {
            return "bicycle.mov";
        }

        @Override
        public float getAdjustment() {
            return 4;
        }
    },
    LEG_RISE {
        @Override
        public int getId() {
            return 253;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.leg_rise);
        }

        @Override
        public String getKey() {
            return "SITUPS_3";
        }

        @Override
        public String getVideoFile() {
            return "leg_raises.mov";
        }

        @Override
        public float getAdjustment() {
            return 6;
        }
    },
    /**
     * A negative adjustment raises every percentage in buildPlan: with -8, the 45 and 80 percent
     * slots become 53 and 88 percent of the count.
     */
    SCISSORS {
        @Override
        public int getId() {
            return 254;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.scissors);
        }

        @Override
        public String getKey() {
            return "SITUPS_4";
        }

        @Override
        public String getVideoFile() {
            return "scissors.mov";
        }

        @Override
        public float getAdjustment() {
            return -8;
        }
    },
    /**
     * -12 is the lowest adjustment in this enum, so this variant gets the most repetitions for a
     * given count; its 80 percent slot becomes 92 percent.
     */
    CROSSBODY_CRUNCHES {
        @Override
        public int getId() {
            return 255;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.crossbody_crunches);
        }

        @Override
        public String getKey() {
            return "SITUPS_5";
        }

        @Override
        public String getVideoFile() {
            return "crossbody_crunches.mov";
        }

        @Override
        public float getAdjustment() {
            return -12;
        }
    },
    DUAL_TUCK {
        @Override
        public int getId() {
            return 256;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.dual_tuck);
        }

        @Override
        public String getKey() {
            return "SITUPS_6";
        }

        @Override
        public String getVideoFile() {
            return "dual_tuck.mov";
        }

        @Override
        public float getAdjustment() {
            return 10;
        }
    },
    /**
     * 12 is the highest adjustment here, shared with ONE_JACK_KNIFE, so these two variants get the
     * fewest repetitions for a given count; the 45 percent slot becomes 33 percent.
     */
    KNEE_TUCK {
        @Override
        public int getId() {
            return 257;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.knee_tuck);
        }

        @Override
        public String getKey() {
            return "SITUPS_7";
        }

        @Override
        public String getVideoFile() {
            return "knee_tuck.mov";
        }

        @Override
        public float getAdjustment() {
            return 12;
        }
    },
    SEATED_KNEE_TAPS {
        @Override
        public int getId() {
            return 258;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.seated_knee_taps);
        }

        @Override
        public String getKey() {
            return "SITUPS_8";
        }

        @Override
        public String getVideoFile() {
            return "seated_knee_taps.mov";
        }

        @Override
        public float getAdjustment() {
            return +2;
        }
    },
    /**
     * Adjustments need not be whole numbers in principle, since the type is float, but every
     * constant here uses a whole number of percentage points.
     */
    BUTTERFLY {
        @Override
        public int getId() {
            return 259;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.butterfly);
        }

        @Override
        public String getKey() {
            return "SITUPS_9";
        }

        @Override
        public String getVideoFile() {
            return "butterfly.mov";
        }

        @Override
        public float getAdjustment() {
            return 11;
        }
    },
    PUSH_THROUGH {
        @Override
        public int getId() {
            return 260;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.push_through);
        }

        @Override
        public String getKey() {
            return "SITUPS_10";
        }

        @Override
        public String getVideoFile() {
            return "push_through.mov";
        }

        @Override
        public float getAdjustment() {
            return -1;
        }
    },
    LYING_LEG_RISE {
        @Override
        public int getId() {
            return 261;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.lying_leg_rise);
        }

        @Override
        public String getKey() {
            return "SITUPS_11";
        }

        @Override
        public String getVideoFile() {
            return "leg_raises2.mov";
        }

        @Override
        public float getAdjustment() {
            return 7;
        }
    },
    ADVANCED_SCISSORS {
        @Override
        public int getId() {
            return 262;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.advanced_scissors);
        }

        @Override
        public String getKey() {
            return "SITUPS_12";
        }

        @Override
        public String getVideoFile() {
            return "scissors_fast.mov";
        }

        @Override
        public float getAdjustment() {
            return -8;
        }
    },
    HEEL_TOUCHES {
        @Override
        public int getId() {
            return 263;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.heel_touches);
        }

        @Override
        public String getKey() {
            return "SITUPS_13";
        }

        @Override
        public String getVideoFile() {
            return "heel_touches.mov";
        }

        @Override
        public float getAdjustment() {
            return 4;
        }
    },
    CROSSBODY_TOE_TOUCH {
        @Override
        public int getId() {
            return 264;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.crossbody_toe_touch);
        }

        @Override
        public String getKey() {
            return "SITUPS_14";
        }

        @Override
        public String getVideoFile() {
            return "cross_body_toe_touch.mov";
        }

        @Override
        public float getAdjustment() {
            return 5;
        }
    },
    HIGH_TOE_TOUCH {
        @Override
        public int getId() {
            return 265;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.high_toe_touch);
        }

        @Override
        public String getKey() {
            return "SITUPS_15";
        }

        @Override
        public String getVideoFile() {
            return "high_toe_touch.mov";
        }

        @Override
        public float getAdjustment() {
            return 3;
        }
    },
    TWISTING_ABS {
        @Override
        public int getId() {
            return 266;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.twisting_abs);
        }

        @Override
        public String getKey() {
            return "SITUPS_16";
        }

        @Override
        public String getVideoFile() {
            return "russian_twist.mov";
        }

        @Override
        public float getAdjustment() {
            return 9;
        }
    },
    ONE_JACK_KNIFE {
        @Override
        public int getId() {
            return 268;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.one_jack_knife);
        }

        @Override
        public String getKey() {
            return "SITUPS_18";
        }

        @Override
        public String getVideoFile() {
            return "jack_knife_one.mov";
        }

        @Override
        public float getAdjustment() {
            return 12;
        }
    },
    /**
     * The last constant, so it is the last built-in item createProfiles produces and the last one
     * buildPlan checks.
     */
    JACK_KNIFE {
        @Override
        public int getId() {
            return 270;
        }

        @Override
        public String getLabel(Context context) {
            return context.getString(ResourceIds.jack_knife);
        }

        @Override
        public String getKey() {
            return "SITUPS_20";
        }

        @Override
        public String getVideoFile() {
            return "jack_knife_two.mov";
        }

        @Override
        public float getAdjustment() {
            return 11;
        }
    };

    /**
     * buildPlan matches getId against a profile's id and stops at the first equal constant, so ids
     * must stay distinct within this enum to pick the right adjustment.
     */
    public abstract int getId();
    public abstract String getLabel(Context context);
    /**
     * createProfiles passes getKey and getVideoFile unchanged into each built-in ExerciseItem.
     */
    public abstract String getKey();
    public abstract String getVideoFile();
    /**
     * Percentage points subtracted from every slot percentage in scaleReps; positive values lower
     * the repetition counts and negative values raise them.
     */
    public abstract float getAdjustment();

    /**
     * Every built-in item gets ExerciseType.SITUPS.getGoalValue() as its progress and true as its
     * last argument, whereas ProfileStore passes false for user profiles.
     */
    public static ArrayList<ExerciseItem> createProfiles(Context context) {
        ArrayList<ExerciseItem> profiles = new ArrayList<>();
        for (SitupExercise exercise : values()) {
            int id = exercise.getId();
            String name = exercise.getLabel(context);
            profiles.add(new ExerciseItem(id, name, ExerciseType.SITUPS.getGoalValue(), exercise.getVideoFile(), exercise.getKey(), true));
        }
        return profiles;
    }

    /**
     * Only the profile's id is read; its progress plays no part, because the count comes from the
     * situps argument.
     */
    public static ArrayList<ExerciseSeries> buildPlan(ExerciseItem profile, int situps) {
        // Starting from MAIN_PROFILE's value covers any profile id that matches no constant, such
        // as the ids from 1000 that ProfileStore.addProfile assigns.
        float adjustment = MAIN_PROFILE.getAdjustment();
        for (SitupExercise exercise : SitupExercise.values()) {
            if (exercise.getId() == profile.getId()) {
                adjustment = exercise.getAdjustment();
                break;
            }
        }
        ArrayList<ExerciseSeries> seriesList = new ArrayList<>();
        // Each slot is computed once and reused across series. With situps 40 and BICYCLE's
        // adjustment of 4, the 70 percent slot is (int)(40 * 0.66) = 26 and the 45 percent slot is
        // (int)(40 * 0.41) = 16.
        int reps45 = scaleReps(situps, 45, adjustment);
        int reps50 = scaleReps(situps, 50, adjustment);
        int reps55 = scaleReps(situps, 55, adjustment);
        int reps60 = scaleReps(situps, 60, adjustment);
        int reps65 = scaleReps(situps, 65, adjustment);
        int reps70 = scaleReps(situps, 70, adjustment);
        int reps75 = scaleReps(situps, 75, adjustment);
        int reps80 = scaleReps(situps, 80, adjustment);
        // rounded down to a multiple of 30
        int baseTime = situps / 30 * 30;
        // The three series climb from 70 down to 45 percent, to 75 down to 50, to 80 down to 55,
        // and each adds 30 to the time value. Situps 40 gives baseTime 30 and times 90, 120 and
        // 150.
        seriesList.add(new ExerciseSeries(new int[]{reps70, reps60, reps55, reps50, reps45}, baseTime + 60));
        seriesList.add(new ExerciseSeries(new int[]{reps75, reps65, reps60, reps55, reps50}, baseTime + 90));
        seriesList.add(new ExerciseSeries(new int[]{reps80, reps70, reps65, reps60, reps55}, baseTime + 120));
        return seriesList;
    }

    /**
     * The cast drops any fraction, and the result is then clamped to at least 1. Situps 1 with
     * KNEE_TUCK's 12 at 45 percent gives (int) 0.33 = 0, which is returned as 1; zero or negative
     * counts also yield 1.
     */
    private static int scaleReps(int situps, int percent, float adjustment) {
        int reps = (int) (situps * ((percent - adjustment) / 100f));
        return reps < 1 ? 1 : reps;
    }
}
