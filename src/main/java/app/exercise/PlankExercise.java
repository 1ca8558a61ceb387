/*
 * Catalog of plank exercises, where each constant supplies a difficulty that may be negative, a
 * numeric id, a string key, a video file name and a title read from Android string resources.
 * createList turns every constant, in declaration order, into an ExerciseItem with the shared
 * PLANK goal value. createSets looks up the difficulty by the item's id, defaulting to
 * MAIN_PROFILE's 0, and scales baseValue to four levels from 25% to 100%. It builds three
 * five-value series whose accompanying value grows by 15 for each full 60 of baseValue. scaleValue
 * adjusts each percentage by difficulty and snaps the result to multiples of 15, with a floor of
 * 15.
 */
package app.exercise;

import android.content.Context;

import app.res.ResourceIds;

import java.util.ArrayList;

public enum PlankExercise {
	/**
	 * MAIN_PROFILE doubles as the fallback in createSets. Its difficulty of 0 keeps the levels at
	 * 25, 50, 75 and 100 percent for items whose id matches no constant.
	 */
	MAIN_PROFILE {
		@Override
		public float getDifficulty() {
			return 0;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_main_profile);
		}

		// Id 1 is also the id of JumpExercise.MAIN_PROFILE. createSets only searches this enum, so
		// any match stays within the plank constants.
		@Override
		public int getId() {
			return 1;
		}

		@Override
		public String getKey() {
			return "PLANK";
		}

		@Override
		public String getVideoFile() {
			return "plank.mov";
		}
	},
	HIGH_PLANK{
		@Override
		public float getDifficulty() {
			// A negative difficulty adds percentage points instead of removing them. At -5 the
			// levels become 30%, 55%, 80% and 105% of baseValue.
			return -5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_high_plank);
		}

		@Override
		public int getId() {
			return 402;
		}

		@Override
		public String getKey() {
			return "PLANK_2";
		}

		@Override
		public String getVideoFile() {
			return "high_plank.mov";
		}
	},
	ARM_LIFT_PLANK{
		@Override
		public float getDifficulty() {
			return -5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_arm_lift_plank);
		}

		@Override
		public int getId() {
			return 403;
		}

		@Override
		public String getKey() {
			return "PLANK_3";
		}

		@Override
		public String getVideoFile() {
			return "arm_rises.mov";
		}
	},
	SHOULDERS_HIGH_PLANK{
		@Override
		public float getDifficulty() {
			return -5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_shoulders_high_plank);
		}

		@Override
		public int getId() {
			return 404;
		}

		@Override
		public String getKey() {
			return "PLANK_4";
		}

		@Override
		public String getVideoFile() {
			return "shoulders_taps.mov";
		}
	},
	MOUNTAING_CLIMBER{
		@Override
		public float getDifficulty() {
			return 5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_mountain_climber);
		}

		@Override
		public int getId() {
			return 405;
		}

		@Override
		public String getKey() {
			return "PLANK_5";
		}

		@Override
		public String getVideoFile() {
			return "mountain_climber_slow.mov";
		}
	},
	SIDE_TO_SIDE{
		@Override
		public float getDifficulty() {
			// JumpExercise.SIDE_TO_SIDE returns the same video file name, side_to_side.mov, as
			// this constant.
			return 5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_side_to_side);
		}

		@Override
		public int getId() {
			return 406;
		}

		@Override
		public String getKey() {
			return "PLANK_6";
		}

		@Override
		public String getVideoFile() {
			return "side_to_side.mov";
		}
	},
	STAR_JUMPS{
		@Override
		public float getDifficulty() {
			return 8;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_star_jumps);
		}

		@Override
		public int getId() {
			return 407;
		}

		@Override
		public String getKey() {
			return "PLANK_7";
		}

		@Override
		public String getVideoFile() {
			return "star_jumps.mov";
		}
	},
	FORWARD_PLANK{
		@Override
		public float getDifficulty() {
			return 3;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_forward_plank);
		}

		@Override
		public int getId() {
			return 408;
		}

		@Override
		public String getKey() {
			return "PLANK_8";
		}

		@Override
		public String getVideoFile() {
			return "forward_plank.mov";
		}
	},
	TAPS_PLANK{
		@Override
		public float getDifficulty() {
			return 6;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_taps_plank);
		}

		@Override
		public int getId() {
			return 409;
		}

		@Override
		public String getKey() {
			return "PLANK_9";
		}

		@Override
		public String getVideoFile() {
			return "taps_plank.mov";
		}
	},
	TOE_TAPS_PLANK{
		@Override
		public float getDifficulty() {
			return 10;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_toe_taps_plank);
		}

		@Override
		public int getId() {
			return 410;
		}

		@Override
		public String getKey() {
			return "PLANK_10";
		}

		@Override
		public String getVideoFile() {
			return "plank_toe_taps.mov";
		}
	},
	SIDE_PLANK{
		@Override
		public float getDifficulty() {
			return 10;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_side_plank);
		}

		@Override
		public int getId() {
			return 411;
		}

		@Override
		public String getKey() {
			return "PLANK_11";
		}

		@Override
		public String getVideoFile() {
			return "side_plank.mov";
		}
	},
	SIDE_CRUNCHES{
		@Override
		public float getDifficulty() {
			return 12;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_side_crunches);
		}

		@Override
		public int getId() {
			return 412;
		}

		@Override
		public String getKey() {
			return "PLANK_12";
		}

		@Override
		public String getVideoFile() {
			return "side_plank_crunches.mov";
		}
	},
	SIDE_DIPS{
		@Override
		public float getDifficulty() {
			return 12;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_side_dips);
		}

		@Override
		public int getId() {
			return 413;
		}

		@Override
		public String getKey() {
			return "PLANK_13";
		}

		@Override
		public String getVideoFile() {
			return "side_plank_dips.mov";
		}
	},
	KNEE_TO_ELBOW{
		@Override
		public float getDifficulty() {
			return 2;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_knee_to_elbow);
		}

		@Override
		public int getId() {
			return 414;
		}

		@Override
		public String getKey() {
			return "PLANK_14";
		}

		@Override
		public String getVideoFile() {
			return "knee_to_elbow.mov";
		}
	},
	SIDE_ARM_RISES{
		@Override
		public float getDifficulty() {
			return 4;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_side_arm_rises);
		}

		@Override
		public int getId() {
			return 415;
		}

		@Override
		public String getKey() {
			return "PLANK_15";
		}

		@Override
		public String getVideoFile() {
			return "arm_rises_side.mov";
		}
	},
	PLANK_TWISTS{
		@Override
		public float getDifficulty() {
			return 5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_twists);
		}

		@Override
		public int getId() {
			return 416;
		}

		@Override
		public String getKey() {
			return "PLANK_16";
		}

		@Override
		public String getVideoFile() {
			return "twist_plank.mov";
		}
	},
	SIDE_RISING{
		@Override
		public float getDifficulty() {
			return 14;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_side_rising);
		}

		@Override
		public int getId() {
			return 417;
		}

		@Override
		public String getKey() {
			return "PLANK_17";
		}

		@Override
		public String getVideoFile() {
			return "side_leg_rise.mov";
		}
	},
	UP_DOWN{
		@Override
		public float getDifficulty() {
			return 3;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_up_down);
		}

		@Override
		public int getId() {
			return 418;
		}

		@Override
		public String getKey() {
			return "PLANK_18";
		}

		@Override
		public String getVideoFile() {
			return "up_down_plank.mov";
		}
	},
	LEG_RISE{
		@Override
		public float getDifficulty() {
			return 5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_leg_rise);
		}

		@Override
		public int getId() {
			return 419;
		}

		@Override
		public String getKey() {
			return "PLANK_19";
		}

		@Override
		public String getVideoFile() {
			return "leg_raises_plank.mov";
		}
	},
	HIP_RISE{
		@Override
		public float getDifficulty() {
			// Difficulty 0 gives the same sets as MAIN_PROFILE for the same baseValue.
			return 0;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_hip_rise);
		}

		@Override
		public int getId() {
			return 420;
		}

		@Override
		public String getKey() {
			return "PLANK_20";
		}

		@Override
		public String getVideoFile() {
			return "hip_rises.mov";
		}
	},
	JUMPING_PLANK{
		@Override
		public float getDifficulty() {
			return 15;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_jumping_plank);
		}

		@Override
		public int getId() {
			return 421;
		}

		@Override
		public String getKey() {
			return "PLANK_21";
		}

		@Override
		public String getVideoFile() {
			return "plank_jumps.mov";
		}
	},
	TAPPING_ARMS_LEGS{
		@Override
		public float getDifficulty() {
			return -5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_tapping_arms_legs);
		}

		@Override
		public int getId() {
			return 422;
		}

		@Override
		public String getKey() {
			return "PLANK_22";
		}

		@Override
		public String getVideoFile() {
			return "step_out_plank.mov";
		}
	},
	DIAGONAL_PLANK{
		@Override
		public float getDifficulty() {
			return 7;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_diagonal_plank);
		}

		@Override
		public int getId() {
			return 423;
		}

		@Override
		public String getKey() {
			return "PLANK_23";
		}

		@Override
		public String getVideoFile() {
			return "diagonal_plank.mov";
		}
	},
	SPIDERMAN_PLANK{
		@Override
		public float getDifficulty() {
			return 12;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_spiderman_plank);
		}

		@Override
		public int getId() {
			return 424;
		}

		@Override
		public String getKey() {
			return "PLANK_24";
		}

		@Override
		public String getVideoFile() {
			return "spiderman.mov";
		}
	},
	SIDE_KNEE_TO_ELBOW{
		@Override
		public float getDifficulty() {
			// SIDE_KNEE_TO_ELBOW has the largest difficulty here, 16, so its 25% level becomes 9%.
			// A baseValue of 100 gives 9, which the floor in scaleValue lifts to 15.
			return 16;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_side_knee_to_elbow);
		}

		@Override
		public int getId() {
			return 425;
		}

		@Override
		public String getKey() {
			return "PLANK_25";
		}

		@Override
		public String getVideoFile() {
			return "side_knee_to_elbow.mov";
		}
	},
	SIDE_TOE_TAPS{
		@Override
		public float getDifficulty() {
			return 14;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.plank_side_toe_taps);
		}

		@Override
		public int getId() {
			return 426;
		}

		@Override
		public String getKey() {
			return "PLANK_26";
		}

		@Override
		public String getVideoFile() {
			return "side_toe_taps.mov";
		}
	};

	/**
	 * Difficulty is in percentage points taken from each level in createSets, or added when it is
	 * negative. With the constants shown it ranges from -5 to 16, so factors run from 9% at the
	 * lowest level to 105% at the highest.
	 */
	public abstract float getDifficulty();
	/**
	 * Resolves the title through Context.getString with a resource id, so it needs a Context that
	 * can read the app's resources.
	 */
	public abstract String getTitle(Context context);
	/**
	 * createSets compares this value with ExerciseItem.getId. If two constants shared an id, the
	 * first one declared would win, because the search stops at the first match.
	 */
	public abstract int getId();
	public abstract String getKey();
	public abstract String getVideoFile();

	/**
	 * Builds one item per constant in values() order, so the list has exactly as many entries as
	 * the enum has constants. Every item gets the same goal value from ExerciseType.PLANK.
	 */
	public static ArrayList<ExerciseItem> createList(Context context) {
		ArrayList<ExerciseItem> result = new ArrayList<ExerciseItem>();

		for (PlankExercise exercise : PlankExercise.values()) {
			ExerciseItem item = new ExerciseItem(exercise.getId(),
					exercise.getTitle(context),
					ExerciseType.PLANK.getGoalValue(),
					exercise.getVideoFile(),
					exercise.getKey(),
					true);
			result.add(item);
		}

		return result;
	}

	public static ArrayList<ExerciseSeries> createSets(ExerciseItem item, int baseValue) {
		// Starting from MAIN_PROFILE's difficulty means an unknown id is scaled at the plain 25,
		// 50, 75 and 100 percent.
		float difficulty = MAIN_PROFILE.getDifficulty();

		for (PlankExercise exercise : PlankExercise.values()) {
			if (exercise.getId() == item.getId()) {
				difficulty = exercise.getDifficulty();
				break;
			}
		}

		ArrayList<ExerciseSeries> result = new ArrayList<ExerciseSeries>();

        // With baseValue 120 and difficulty 0 the four levels come out as 30, 60, 90 and 120,
        // which are already multiples of 15.
        int first = scaleValue(baseValue, 25, difficulty);
        int second = scaleValue(baseValue, 50, difficulty);
        int third = scaleValue(baseValue, 75, difficulty);
        int fourth = scaleValue(baseValue, 100, difficulty);
        // Integer division counts whole blocks of 60 in baseValue and gives 15 for each,
        // regardless of difficulty. A baseValue of 59 gives 0, 120 gives 30, and 130 still gives
        // 30.
        int pause = (baseValue / 60) * 15;

		// Each later series moves higher levels toward the front. With baseValue 120 and
		// difficulty 0 the arrays are 60,60,60,30,30 then 90,60,60,60,30 then 120,90,60,60,30,
		// paired with 60, 90 and 120.
		result.add(new ExerciseSeries(new int[] {
				second, second, second, first, first
		}, pause + 30));
		result.add(new ExerciseSeries(new int[] {
				third, second, second, second, first
		}, pause + 60));
		result.add(new ExerciseSeries(new int[] {
				fourth, third, second, second, first
		}, pause + 90));

		return result;
	}

	/**
	 * Scales baseValue by (percent - difficulty)% with truncation toward zero. For example,
	 * baseValue 200 at 50% with difficulty 0 gives 100, returned as 90. baseValue 60 at 100% with
	 * difficulty -5 gives just under 63 in float arithmetic, returned as 60.
	 */
	private static int scaleValue(int baseValue, int percent, float difficulty) {
		// The cast truncates toward zero before the floor and the rounding. For example, a product
		// of 44.9 becomes 44 and is then returned as 30.
		int result = (int)(baseValue * (((float) percent - difficulty) / 100.0f));
		// at least 15, rounded down to a multiple of 15
		if (result < 15) {
			// Clamping happens before the rounding, so any result below 15 returns exactly 15.
			// That includes the 0 produced by a baseValue of 0 and the values produced by a
			// negative baseValue.
			result = 15;
		}

		// Integer division drops the remainder, so 29 becomes 15 and 44 becomes 30, and values are
		// never rounded up.
		return (result / 15) * 15;
	}
}
