/*
 * Catalogue of dips variants. Each constant supplies a weight offset, a localized label, a numeric
 * code, a storage key and a video file name. getAllItems turns every constant into an ExerciseItem
 * in declaration order. buildTargetSets finds the item's variant by code and derives three
 * descending rep ladders from a repetition count, using fixed percentages reduced by that offset.
 * A positive weight lowers every target, a negative one raises it, and computeScaledValue keeps
 * each target at least 1.
 */
package app.exercise;

import android.content.Context;

import app.res.ResourceIds;

import java.util.ArrayList;

public enum DipsVariant {
   /**
    * Code 1 and key DIPS break the pattern of the other constants; its zero offset leaves the
    * target percentages unchanged.
    */
   MAIN_PROFILE {
      @Override
      public float getWeight() {
         return 0f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_main);
      }

      @Override
      public int getCode() {
         return 1;
      }

      @Override
      public String getKey() {
         return "DIPS";
      }

      @Override
      public String getFileName() {
         return "dips.mov";
      }
   },
   /**
    * From here on each code is 300 plus the number in its key, from 302 with DIPS_2 up to 318 with
    * DIPS_18. Codes must stay unique, because buildTargetSets stops at the first match.
    */
   KNEE_DIPS {
      @Override
      public float getWeight() {
         return 4f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_knee);
      }

      @Override
      public int getCode() {
         return 302;
      }

      @Override
      public String getKey() {
         return "DIPS_2";
      }

      @Override
      public String getFileName() {
         return "raised_knees.mov";
      }
   },
   WALKING_DIPS {
      @Override
      public float getWeight() {
         return 2f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_walking);
      }

      @Override
      public int getCode() {
         return 303;
      }

      @Override
      public String getKey() {
         return "DIPS_3";
      }

      @Override
      public String getFileName() {
         return "walking.mov";
      }
   },
   ONE_ARM_DIPS {
      @Override
      public float getWeight() {
         return 10f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_one_arm);
      }

      @Override
      public int getCode() {
         return 304;
      }

      @Override
      public String getKey() {
         return "DIPS_4";
      }

      @Override
      public String getFileName() {
         return "one_arm.mov";
      }
   },
   RUSSIAN_DIPS {
      @Override
      public float getWeight() {
         return 12f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_russian);
      }

      @Override
      public int getCode() {
         return 305;
      }

      @Override
      public String getKey() {
         return "DIPS_5";
      }

      @Override
      public String getFileName() {
         return "russian.mov";
      }
   },
   REVERSE_DIPS {
      @Override
      public float getWeight() {
         return 11f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_reverse);
      }

      @Override
      public int getCode() {
         return 306;
      }

      @Override
      public String getKey() {
         return "DIPS_6";
      }

      @Override
      public String getFileName() {
         return "reverse.mov";
      }
   },
   SIDE_TO_SIDE {
      @Override
      public float getWeight() {
         return 7f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_side_to_side);
      }

      @Override
      public int getCode() {
         return 307;
      }

      @Override
      public String getKey() {
         return "DIPS_7";
      }

      @Override
      public String getFileName() {
         return "side_to_side.mov";
      }
   },
   /**
    * Lowest offset, -10, so the 40 percent step becomes 50 percent of the repetitions; for example
    * 8 of 16.
    */
   SUPPORT_DIPS {
      @Override
      public float getWeight() {
         return -10f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_support);
      }

      @Override
      public int getCode() {
         return 308;
      }

      @Override
      public String getKey() {
         return "DIPS_8";
      }

      @Override
      public String getFileName() {
         return "support.mov";
      }
   },
   STATIC_DIPS {
      @Override
      public float getWeight() {
         return 8f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_static);
      }

      @Override
      public int getCode() {
         return 309;
      }

      @Override
      public String getKey() {
         return "DIPS_9";
      }

      @Override
      public String getFileName() {
         return "static.mov";
      }
   },
   HORIZONTAL_DIPS {
      @Override
      public float getWeight() {
         return 9f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_horizontal);
      }

      @Override
      public int getCode() {
         return 310;
      }

      @Override
      public String getKey() {
         return "DIPS_10";
      }

      @Override
      public String getFileName() {
         return "horizontal.mov";
      }
   },
   SLOW_DIPS {
      @Override
      public float getWeight() {
         return 5f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_slow);
      }

      @Override
      public int getCode() {
         return 311;
      }

      @Override
      public String getKey() {
         return "DIPS_11";
      }

      @Override
      public String getFileName() {
         return "slowmo.mov";
      }
   },
   FAST_DIPS {
      @Override
      public float getWeight() {
         return -3f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_fast);
      }

      @Override
      public int getCode() {
         return 312;
      }

      @Override
      public String getKey() {
         return "DIPS_12";
      }

      @Override
      public String getFileName() {
         return "fast.mov";
      }
   },
   PUMP_DIPS {
      @Override
      public float getWeight() {
         return -5f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_pump);
      }

      @Override
      public int getCode() {
         return 313;
      }

      @Override
      public String getKey() {
         return "DIPS_13";
      }

      @Override
      public String getFileName() {
         return "pump.mov";
      }
   },
   /**
    * Highest offset, 13, so the 40 percent step becomes 27 percent; for example 20 repetitions
    * give 5.4, truncated to 5.
    */
   JUMPING_DIPS {
      @Override
      public float getWeight() {
         return 13f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_jumping);
      }

      @Override
      public int getCode() {
         return 314;
      }

      @Override
      public String getKey() {
         return "DIPS_14";
      }

      @Override
      public String getFileName() {
         return "jump.mov";
      }
   },
   BENCH_DIPS {
      @Override
      public float getWeight() {
         return -8f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_bench);
      }

      @Override
      public int getCode() {
         return 315;
      }

      @Override
      public String getKey() {
         return "DIPS_15";
      }

      @Override
      public String getFileName() {
         return "bench.mov";
      }
   },
   KNEE_BENCH_DIPS {
      @Override
      public float getWeight() {
         return -6f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_knee_bench);
      }

      @Override
      public int getCode() {
         return 316;
      }

      @Override
      public String getKey() {
         return "DIPS_16";
      }

      @Override
      public String getFileName() {
         return "bench_knee.mov";
      }
   },
   SINGLE_LEG_BENCH_DIPS {
      @Override
      public float getWeight() {
         return -4f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_single_leg_bench);
      }

      @Override
      public int getCode() {
         return 317;
      }

      @Override
      public String getKey() {
         return "DIPS_17";
      }

      @Override
      public String getFileName() {
         return "bench_leg.mov";
      }
   },
   /**
    * Last constant, so getAllItems lists it last, since values() follows declaration order.
    */
   BENCH_PURHUPS {
      @Override
      public float getWeight() {
         return -2f;
      }

      @Override
      public String getLabel(Context context) {
         return context.getString(ResourceIds.dips_bench_pushups);
      }

      @Override
      public int getCode() {
         return 318;
      }

      @Override
      public String getKey() {
         return "DIPS_18";
      }

      @Override
      public String getFileName() {
         return "bench_pushups.mov";
      }
   };

   /**
    * Offset in percentage points that computeScaledValue subtracts from each target percent. A
    * float is allowed, though every constant here uses a whole number.
    */
   public abstract float getWeight();
   /**
    * Reads a string resource, so it needs a Context and its result follows the device locale.
    */
   public abstract String getLabel(Context context);
   /**
    * getAllItems passes this as the first ExerciseItem argument, and buildTargetSets compares it
    * with item.getId(). An id that matches no code gets the zero default offset.
    */
   public abstract int getCode();
   public abstract String getKey();
   /**
    * Asset name passed to ExerciseItem unchanged; each constant has its own file.
    */
   public abstract String getFileName();

   /**
    * Builds a new list on each call, one item per constant, 18 in all. Every item gets the goal
    * value of ExerciseType.DIPS and true as its last argument.
    */
   public static ArrayList<ExerciseItem> getAllItems(Context context) {
      ArrayList<ExerciseItem> items = new ArrayList<>();
      for (DipsVariant v : values()) {
         items.add(new ExerciseItem(
               v.getCode(),
               v.getLabel(context),
               ExerciseType.DIPS.getGoalValue(),
               v.getFileName(),
               v.getKey(),
               true
         ));
      }
      return items;
   }

   /**
    * Example: 20 repetitions for the KNEE_DIPS code (offset 4) give the series 12,10,9,8,7 with
    * 90, then 13,11,10,9,8 with 120, then 14,12,11,10,9 with 150.
    */
   public static ArrayList<ExerciseSeries> buildTargetSets(ExerciseItem item, int repetitions) {
      // Variants not found by code use the main profile's offset.
      float weight = DipsVariant.MAIN_PROFILE.getWeight();

      // Linear scan; codes are unique, so at most one constant matches.
      for (DipsVariant v : values()) {
         if (v.getCode() == item.getId()) {
            weight = v.getWeight();
            break;
         }
      }

      ArrayList<ExerciseSeries> series = new ArrayList<>();
      // Eight targets from 40 to 75 percent in steps of 5, each reduced by the offset. With 20
      // repetitions and offset 4 they are 7, 8, 9, 10, 11, 12, 13 and 14.
      int reps40 = computeScaledValue(repetitions, 40, weight);
      int reps45 = computeScaledValue(repetitions, 45, weight);
      int reps50 = computeScaledValue(repetitions, 50, weight);
      int reps55 = computeScaledValue(repetitions, 55, weight);
      int reps60 = computeScaledValue(repetitions, 60, weight);
      int reps65 = computeScaledValue(repetitions, 65, weight);
      int reps70 = computeScaledValue(repetitions, 70, weight);
      int reps75 = computeScaledValue(repetitions, 75, weight);

      // Integer division adds 30 for each full block of 15 repetitions: 14 gives 0, 20 gives 30
      // and 45 gives 90.
      int baseDuration = (repetitions / 15) * 30;
      // Each series holds five descending targets. The next series shifts every percentage up by 5
      // (the top goes 65, 70, 75) and adds 30 to the duration.
      series.add(new ExerciseSeries(new int[]{reps65, reps55, reps50, reps45, reps40}, baseDuration + 60));
      series.add(new ExerciseSeries(new int[]{reps70, reps60, reps55, reps50, reps45}, baseDuration + 90));
      series.add(new ExerciseSeries(new int[]{reps75, reps65, reps60, reps55, reps50}, baseDuration + 120));

      return series;
   }

   // Takes (percent - offset) percent of base, never less than 1.
   private static int computeScaledValue(int base, int percent, float offset) {
      // The cast truncates toward zero, so 20 times 0.41 gives 8.2 and then 8. With 2 repetitions
      // at 40 percent and offset 0, the 0.8 truncates to 0 and is raised to 1; a zero or negative
      // base also ends at 1.
      int value = (int)(base * ((percent - offset) / 100f));
      return value < 1 ? 1 : value;
   }
}
