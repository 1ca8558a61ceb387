/*
 * Catalog of jump exercises, where each constant supplies a fixed difficulty, a numeric id, a
 * string key, a video file name and a title read from Android string resources. createList turns
 * every constant, in declaration order, into an ExerciseItem that carries the shared JUMPS goal
 * value. createSets finds the constant whose id matches a given item and falls back to
 * MAIN_PROFILE's difficulty of 0 when none matches. It then builds three five-value series from
 * percentages of a base value. scaleValue does the shared arithmetic: it subtracts difficulty from
 * each percentage as percentage points and rounds the result down to coarser steps as it grows.
 */
package app.exercise;

import android.content.Context;

import app.res.ResourceIds;

import java.util.ArrayList;

public enum JumpExercise {
	/**
	 * createSets also reads MAIN_PROFILE as the fallback difficulty when an item's id matches no
	 * constant here, so its difficulty of 0 leaves the percentages unchanged.
	 */
	MAIN_PROFILE {
		@Override
		public float getDifficulty() {
			return 0;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_main_profile);
		}

		@Override
		public int getId() {
			return 1;
		}

		@Override
		public String getKey() {
			return "JUMPS";
		}

		@Override
		public String getVideoFile() {
			return "jumps.mov";
		}
	},
	HEEL_TO_TOE {
		@Override
		public float getDifficulty() {
			return 1;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_heel_to_toe);
		}

		@Override
		public int getId() {
			return 102;
		}

		@Override
		public String getKey() {
			return "JUMPS_2";
		}

		@Override
		public String getVideoFile() {
			return "heel_to_toe.mov";
		}
	},
	SPEED_STEPS {
		@Override
		public float getDifficulty() {
			return 2;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_speed_steps);
		}

		@Override
		public int getId() {
			return 103;
		}

		@Override
		public String getKey() {
			return "JUMPS_3";
		}

		@Override
		public String getVideoFile() {
			return "speed_steps.mov";
		}
	},
	HIGH_KNEES {
		@Override
		public float getDifficulty() {
			return 3;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_high_knees);
		}

		@Override
		public int getId() {
			return 104;
		}

		@Override
		public String getKey() {
			return "JUMPS_4";
		}

		@Override
		public String getVideoFile() {
			return "high_knees.mov";
		}
	},
	SINGLE_FOOT {
		@Override
		public float getDifficulty() {
			return 10;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_single_foot);
		}

		@Override
		public int getId() {
			return 105;
		}

		@Override
		public String getKey() {
			return "JUMPS_5";
		}

		@Override
		public String getVideoFile() {
			return "single_foot.mov";
		}
	},
	STRADDLE_FORWARD {
		@Override
		public float getDifficulty() {
			return 5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_straddle_forward);
		}

		@Override
		public int getId() {
			return 107;
		}

		@Override
		public String getKey() {
			return "JUMPS_7";
		}

		@Override
		public String getVideoFile() {
			return "straddle_forward.mov";
		}
	},
	STRADDLE_DIAGONAL {
		@Override
		public float getDifficulty() {
			return 5;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_straddle_diagonal);
		}

		@Override
		public int getId() {
			return 108;
		}

		@Override
		public String getKey() {
			return "JUMPS_8";
		}

		@Override
		public String getVideoFile() {
			return "straddle_diagonal.mov";
		}
	},
	/**
	 * KICKS_FORWARD is declared after the straddle constants although its id 106 is lower than
	 * theirs, and createList follows declaration order, not id order.
	 */
	KICKS_FORWARD {
		@Override
		public float getDifficulty() {
			return 4;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_kicks_forward);
		}

		@Override
		public int getId() {
			return 106;
		}

		@Override
		public String getKey() {
			return "JUMPS_6";
		}

		@Override
		public String getVideoFile() {
			return "kicks_forward.mov";
		}
	},
	KICKS_BACKWARD {
		@Override
		public float getDifficulty() {
			return 6;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_kicks_backward);
		}

		@Override
		public int getId() {
			return 110;
		}

		@Override
		public String getKey() {
			return "JUMPS_10";
		}

		@Override
		public String getVideoFile() {
			return "kicks_backward.mov";
		}
	},
	KICKS_LATERAL {
		@Override
		public float getDifficulty() {
			return 7;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_kicks_lateral);
		}

		@Override
		public int getId() {
			return 111;
		}

		@Override
		public String getKey() {
			return "JUMPS_11";
		}

		@Override
		public String getVideoFile() {
			return "lateral_kicks.mov";
		}
	},
	SKIERS {
		@Override
		public float getDifficulty() {
			return 8;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_skiers);
		}

		@Override
		public int getId() {
			return 112;
		}

		@Override
		public String getKey() {
			return "JUMPS_12";
		}

		@Override
		public String getVideoFile() {
			return "skier.mov";
		}
	},
	BELL {
		@Override
		public float getDifficulty() {
			return 9;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_bell);
		}

		@Override
		public int getId() {
			return 113;
		}

		@Override
		public String getKey() {
			return "JUMPS_13";
		}

		@Override
		public String getVideoFile() {
			return "bell.mov";
		}
	},
	SIDE_TO_SIDE {
		@Override
		public float getDifficulty() {
			return 15;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_side_to_side);
		}

		@Override
		public int getId() {
			return 114;
		}

		@Override
		public String getKey() {
			return "JUMPS_14";
		}

		@Override
		public String getVideoFile() {
			return "side_to_side.mov";
		}
	},
	CROSS_STEP {
		@Override
		public float getDifficulty() {
			return 11;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_cross_step);
		}

		@Override
		public int getId() {
			return 115;
		}

		@Override
		public String getKey() {
			return "JUMPS_15";
		}

		@Override
		public String getVideoFile() {
			return "cross_step.mov";
		}
	},
	TWISTERS {
		@Override
		public float getDifficulty() {
			return 12;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_twisters);
		}

		@Override
		public int getId() {
			return 116;
		}

		@Override
		public String getKey() {
			return "JUMPS_16";
		}

		@Override
		public String getVideoFile() {
			return "twisters.mov";
		}
	},
	CRISS_CROSS {
		@Override
		public float getDifficulty() {
			return 13;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_criss_cross);
		}

		@Override
		public int getId() {
			return 117;
		}

		@Override
		public String getKey() {
			return "JUMPS_17";
		}

		@Override
		public String getVideoFile() {
			return "criss_cross.mov";
		}
	},
	DOUBLE_UNDERS {
		@Override
		public float getDifficulty() {
			return 14;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_double_unders);
		}

		@Override
		public int getId() {
			return 118;
		}

		@Override
		public String getKey() {
			return "JUMPS_18";
		}

		@Override
		public String getVideoFile() {
			return "double_under.mov";
		}
	},
	PLYO_CROSS_STEP {
		@Override
		public float getDifficulty() {
			return 15;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_plyo_cross_step);
		}

		@Override
		public int getId() {
			return 119;
		}

		@Override
		public String getKey() {
			return "JUMPS_19";
		}

		@Override
		public String getVideoFile() {
			return "cross_step_plyo.mov";
		}
	},
	SPRINT {
		@Override
		public float getDifficulty() {
			// SPRINT has the largest difficulty here, 20, so its lowest level becomes 30% instead
			// of 50%: a baseValue of 100 gives 30 for that step.
			return 20;
		}

		@Override
		public String getTitle(Context context) {
			return context.getString(ResourceIds.jumps_sprint);
		}

		@Override
		public int getId() {
			return 120;
		}

		@Override
		public String getKey() {
			return "JUMPS_20";
		}

		@Override
		public String getVideoFile() {
			return "short_sprint.mov";
		}
	};

	/**
	 * Difficulty is in percentage points and is subtracted from each scaling percentage in
	 * createSets. With the constants shown it ranges from 0 to 20, so every factor stays at 30% or
	 * more.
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
	 * the enum has constants. Every item gets the same goal value from ExerciseType.JUMPS rather
	 * than a value per exercise.
	 */
	public static ArrayList<ExerciseItem> createList(Context context) {
		ArrayList<ExerciseItem> result = new ArrayList<ExerciseItem>();

		for (JumpExercise exercise : JumpExercise.values()) {
			ExerciseItem item = new ExerciseItem(exercise.getId(),
					exercise.getTitle(context),
					ExerciseType.JUMPS.getGoalValue(),
					exercise.getVideoFile(),
					exercise.getKey(),
					true);
			result.add(item);
		}

		return result;
	}

	public static ArrayList<ExerciseSeries> createSets(ExerciseItem item, int baseValue) {
		// Starting from MAIN_PROFILE's difficulty means an item whose id matches no constant is
		// scaled with 0, that is, at the plain percentages.
		float difficulty = JumpExercise.MAIN_PROFILE.getDifficulty();

		for (JumpExercise exercise : JumpExercise.values()) {
			if (exercise.getId() == item.getId()) {
				difficulty = exercise.getDifficulty();
				break;
			}
		}

		ArrayList<ExerciseSeries> result = new ArrayList<ExerciseSeries>();

        // Nine levels run from 50% to 100% of baseValue, each lowered by the difficulty points.
        // With baseValue 100 and difficulty 0 they are 50, 55, 60, 65, 70, 75, 80, 90 and 100.
        int first = scaleValue(baseValue, 50, difficulty);
        int second = scaleValue(baseValue, 55, difficulty);
        int third = scaleValue(baseValue, 60, difficulty);
        int fourth = scaleValue(baseValue, 65, difficulty);
        int fifth = scaleValue(baseValue, 70, difficulty);
        int sixth = scaleValue(baseValue, 75, difficulty);
        int seventh = scaleValue(baseValue, 80, difficulty);
        int eighth = scaleValue(baseValue, 90, difficulty);
        int ninth = scaleValue(baseValue, 100, difficulty);

		// Each series lists its values from largest to smallest, and each later series starts
		// higher. With baseValue 100 and difficulty 0 the three arrays are 80,70,60,55,50 then
		// 90,80,70,65,60 then 100,90,80,75,70, paired with 60, 90 and 120.
		result.add(new ExerciseSeries(new int[] {
				seventh, fifth, third, second, first
		}, 60));
		result.add(new ExerciseSeries(new int[] {
				eighth, seventh, fifth, fourth, third
		}, 90));
		result.add(new ExerciseSeries(new int[] {
				ninth, eighth, seventh, sixth, fifth
		}, 120));

		return result;
	}

	/**
	 * Scales baseValue by (percent - difficulty)%, truncating toward zero, and never returns
	 * less than 1. Values up to 10 stay exact. Values from 11 to 100 become multiples of 5, 101 to
	 * 1000 multiples of 10, and above 1000 multiples of 100. For example, baseValue 246 at 50%
	 * with difficulty 0 gives 123, returned as 120.
	 */
	private static int scaleValue(int baseValue, int percent, float difficulty) {
		// Difficulty is subtracted before dividing by 100, so it lowers the percentage by whole
		// points. With difficulty 5 and percent 55 the factor is exactly 0.5, which turns
		// baseValue 100 into 50.
		int result = (int)(baseValue * (((float) percent - difficulty) / 100.0f));
		// Zero or negative products clamp to 1, so a baseValue of 0 still yields series made
		// entirely of ones.
		if (result < 1) {
			result = 1;
		}
		// larger values are rounded down to coarser steps
		if (result > 1000) {
			result = (result / 100) * 100;
		}

		// The three checks run in sequence on the already reduced value. So 1234 becomes 1200 and
		// passes the later steps unchanged, 104 becomes 100, and 13 becomes 10.
		if (result > 100) {
			result = (result / 10) * 10;
		}

		if (result > 10) {
			result = (result / 5) * 5;
		}

		return result;
	}
}
