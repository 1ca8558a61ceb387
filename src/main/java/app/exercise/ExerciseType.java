/*
 * Describes each supported exercise as an enum constant carrying a fixed bundle of settings:
 * colors, ids, Android resource ids, goal numbers and three strategies. Each constant passes 29
 * positional arguments to the single constructor, which copies them into final fields, and the
 * getters return those fields unchanged. Three behaviours are delegated through private functional
 * interfaces: building series for an item, loading the item list with an Android Context, and
 * picking a video id for a country code. fromTypeId maps a stored integer back to its constant by
 * a linear scan over values().
 */
package app.exercise;

import android.content.Context;
import android.graphics.Color;

import app.res.AppDrawables;
import app.res.ResourceIds;

import java.util.ArrayList;

public enum ExerciseType {
    /**
     * Arguments are matched by position against the constructor below: here the packed color
     * becomes accentColor, 1 becomes typeId, 10 sortOrder, 100 goalValue and 25 increment. Many
     * neighbouring parameters are plain ints, so swapping two of them still compiles and only
     * shows up at runtime.
     */
    PULLUPS(
            Color.argb(200, 255, 127, 80),
            1,
            10,
            ResourceIds.pullupsTitle,
            ResourceIds.pullupsSubtitle,
            PullupVariant::createSeries,
            AppDrawables.empty,
            100,
            ResourceIds.pullupsIcon,
            AppDrawables.empty,
            PullupVariant::createExercises,
            "PULLUPS",
            AppDrawables.empty,
            "exercise_pullups",
            false,
            ResourceIds.pullupsImage,
            country -> !"RU".equals(country) && !"UK".equals(country) ? "tb_HSu4j0yI" : "oFYA1ETz2kw",
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            ResourceIds.pullupsDetail,
            AppDrawables.empty,
            25,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty
    ),
    /**
     * The country lambda returns the first video id unless the code is exactly "RU" or "UK". The
     * test calls equals on the literals, so it is case-sensitive and a null country is safe to
     * pass: both "ru" and null get the first id.
     */
    PUSHUPS(
            Color.argb(200, 240, 75, 55),
            2,
            20,
            ResourceIds.pushupsTitle,
            ResourceIds.pushupsSubtitle,
            PushupVariant::createSeries,
            AppDrawables.empty,
            200,
            ResourceIds.pushupsIcon,
            AppDrawables.empty,
            PushupVariant::createExercises,
            "PUSHUPS",
            AppDrawables.empty,
            "exercise_pushups",
            false,
            ResourceIds.pushupsImage,
            country -> !"RU".equals(country) && !"UK".equals(country) ? "Z8veaKqISr0" : "I2Ci0tCXiW0",
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            ResourceIds.pushupsDetail,
            AppDrawables.empty,
            50,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty
    ),

    /**
     * Series and workout lists come from DipsVariant methods whose names differ from the pullup
     * and pushup ones. A method plugged in here only has to fit SeriesCalculator's (ExerciseItem,
     * int) shape or ExerciseListProvider's (Context) shape.
     */
    DIPS(
            Color.argb(225, 164, 198, 67),
            3,
            30,
            ResourceIds.dipsTitle,
            ResourceIds.dipsSubtitle,
            DipsVariant::buildTargetSets,
            AppDrawables.empty,
            150,
            ResourceIds.dipsIcon,
            AppDrawables.empty,
            DipsVariant::getAllItems,
            "DIPS",
            AppDrawables.empty,
            "exercise_dips",
            false,
            ResourceIds.dipsImage,
            country -> !"RU".equals(country) && !"UK".equals(country) ? "hX0jHkUVQo4" : "3uKmlylfWfg",
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            ResourceIds.dipsDetail,
            AppDrawables.empty,
            40,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty
    ),

    /**
     * SQUATS is the only constant with its own notification, on, done and tab icons, header
     * background, summary and step values. Every other exercise passes AppDrawables.empty for all
     * of them.
     */
    SQUATS(
            Color.argb(200, 67, 163, 230),
            4,
            40,
            ResourceIds.squatsTitle,
            ResourceIds.squatsSubtitle,
            SquatExercise::buildPlan,
            AppDrawables.squatsSound,
            500,
            ResourceIds.squatsIcon,
            AppDrawables.squatsBackground,
            SquatExercise::createProfiles,
            "SQUATS",
            AppDrawables.squatsText,
            "exercise_squats",
            false,
            ResourceIds.squatsImage,
            country -> !"RU".equals(country) && !"UK".equals(country) ? "sS5h4pVCQws" : "Ay7juPrWF4E",
            AppDrawables.squatsPrimaryLabel,
            AppDrawables.squatsSecondaryLabel,
            AppDrawables.squatsTertiaryLabel,
            AppDrawables.squatsUnit,
            ResourceIds.squatsDetail,
            AppDrawables.squatsSummary,
            100,
            AppDrawables.squatsStep,
            AppDrawables.squatsLength,
            AppDrawables.squatsWidth,
            AppDrawables.squatsHeight,
            AppDrawables.squatsAlpha
    ),

    /**
     * Uses the same accent color as DIPS, so getAccentColor returns the same int for both; PULLUPS
     * and RUN likewise share Color.argb(200, 255, 127, 80).
     */
    SITUPS(
            Color.argb(225, 164, 198, 67),
            5,
            50,
            ResourceIds.situpsTitle,
            ResourceIds.situpsSubtitle,
            SitupExercise::buildPlan,
            AppDrawables.empty,
            300,
            ResourceIds.situpsIcon,
            AppDrawables.empty,
            SitupExercise::createProfiles,
            "SITUPS",
            AppDrawables.empty,
            "exercise_situps",
            false,
            ResourceIds.situpsImage,
            country -> !"RU".equals(country) && !"UK".equals(country) ? "E-gEnfbwM_k" : "UsvDdt5HkNc",
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            ResourceIds.situpsDetail,
            AppDrawables.empty,
            50,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty
    ),

    /**
     * The fifteenth argument, timed, is true here and for RUN and false for every other constant.
     * The goalValue is 900 and the increment is 300.
     */
    PLANK(
            Color.argb(225, 172, 143, 239),
            6,
            60,
            ResourceIds.plankTitle,
            ResourceIds.plankSubtitle,
            PlankExercise::createSets,
            AppDrawables.empty,
            900,
            ResourceIds.plankIcon,
            AppDrawables.empty,
            PlankExercise::createList,
            "PLANK",
            AppDrawables.empty,
            "exercise_plank",
            true,
            ResourceIds.plankImage,
            country -> !"RU".equals(country) && !"UK".equals(country) ? "5FcSez-moB0" : "p8_NrWESmJo",
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            ResourceIds.plankDetail,
            AppDrawables.empty,
            300,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty
    ),

    /**
     * Passes an empty assetKey and a country lambda that ignores its argument and returns an empty
     * string, so getVideoId gives the same result for every country. Its goalValue of 3600 and
     * increment of 1800 are the largest of all constants.
     */
    RUN(
            Color.argb(200, 255, 127, 80),
            7,
            70,
            ResourceIds.runTitle,
            ResourceIds.runSubtitle,
            RunVariant::createSeries,
            AppDrawables.empty,
            3600,
            ResourceIds.runIcon,
            AppDrawables.empty,
            RunVariant::createExercises,
            "RUN",
            AppDrawables.empty,
            "",
            true,
            ResourceIds.runImage,
            country -> "",
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            ResourceIds.runDetail,
            AppDrawables.empty,
            1800,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty
    ),

    /**
     * Across all eight constants sortOrder equals typeId times ten. A new constant needs an unused
     * typeId, because with a duplicate id fromTypeId would return only the later of the two.
     */
    JUMPS(
            Color.argb(225, 253, 231, 76),
            8,
            80,
            ResourceIds.jumpsTitle,
            ResourceIds.jumpsSubtitle,
            JumpExercise::createSets,
            AppDrawables.empty,
            2500,
            ResourceIds.jumpsIcon,
            AppDrawables.empty,
            JumpExercise::createList,
            "JUMPS",
            AppDrawables.empty,
            "exercise_jump",
            false,
            ResourceIds.jumpsImage,
            country -> !"RU".equals(country) && !"UK".equals(country) ? "wRlRy8iOZqE" : "BHFLW1dF--U",
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            ResourceIds.jumpsDetail,
            AppDrawables.empty,
            500,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty,
            AppDrawables.empty
    );

    /**
     * Every field is final and is set once by the constructor, so a constant's settings never
     * change after the enum is loaded; the fields follow the constructor's parameter order.
     */
    private final int accentColor;
    private final int typeId;
    private final int sortOrder;
    private final int titleRes;
    private final int subtitleRes;
    /**
     * seriesCalculator, exerciseSupplier and videoIdProvider hold per-constant behaviour as method
     * references or lambdas and are reached only through getSetsFor, getWorkouts and getVideoId.
     */
    private final SeriesCalculator seriesCalculator;
    private final int notificationIconRes;
    private final int goalValue;
    private final int nameRes;
    private final int onIconRes;
    private final ExerciseListProvider exerciseSupplier;
    private final String code;
    private final int doneIconRes;
    private final String assetKey;
    private final boolean timed;
    private final int appTitleRes;
    private final VideoIdProvider videoIdProvider;
    private final int leaderboardTabIconRes;
    private final int adsTabIconRes;
    private final int remindersTabIconRes;
    private final int planTabIconRes;
    private final int detailRes;
    private final int summaryRes;
    private final int increment;
    private final int stepValue;
    private final int headerBackgroundRes;
    private final int workoutTabIconRes;
    private final int chartTabIconRes;
    private final int syncTabIconRes;

    /**
     * Private to the enum, so only the constants above supply implementations; getSetsFor passes
     * its int through to it unchanged.
     */
    @FunctionalInterface
    private interface SeriesCalculator {
        ArrayList<ExerciseSeries> buildSeries(ExerciseItem item, int length);
    }

    /**
     * No list is cached on the constant, so each getWorkouts call runs the provider again and
     * returns whatever list it builds.
     */
    @FunctionalInterface
    private interface ExerciseListProvider {
        ArrayList<ExerciseItem> loadExercises(Context context);
    }

    // id видео в зависимости от кода страны
    @FunctionalInterface
    private interface VideoIdProvider {
        /**
         * Receives exactly the string given to getVideoId, including null.
         */
        String resolveVideoId(String country);
    }

    /**
     * Enum constructors are implicitly private, so the eight constants above are the only
     * instances. No argument is checked here, so a null strategy would fail only later, when
     * getSetsFor, getWorkouts or getVideoId is called.
     */
    ExerciseType(int accentColor,
                 int typeId,
                 int sortOrder,
                 int titleRes,
                 int subtitleRes,
                 SeriesCalculator seriesCalculator,
                 int notificationIconRes,
                 int goalValue,
                 int nameRes,
                 int onIconRes,
                 ExerciseListProvider exerciseSupplier,
                 String code,
                 int doneIconRes,
                 String assetKey,
                 boolean timed,
                 int appTitleRes,
                 VideoIdProvider videoIdProvider,
                 int leaderboardTabIconRes,
                 int adsTabIconRes,
                 int remindersTabIconRes,
                 int planTabIconRes,
                 int detailRes,
                 int summaryRes,
                 int increment,
                 int stepValue,
                 int headerBackgroundRes,
                 int workoutTabIconRes,
                 int chartTabIconRes,
                 int syncTabIconRes
    ) {
        this.accentColor = accentColor;
        this.typeId = typeId;
        this.sortOrder = sortOrder;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.seriesCalculator = seriesCalculator;
        this.notificationIconRes = notificationIconRes;
        this.goalValue = goalValue;
        this.nameRes = nameRes;
        this.onIconRes = onIconRes;
        this.exerciseSupplier = exerciseSupplier;
        this.code = code;
        this.doneIconRes = doneIconRes;
        this.assetKey = assetKey;
        this.timed = timed;
        this.appTitleRes = appTitleRes;
        this.videoIdProvider = videoIdProvider;
        this.leaderboardTabIconRes = leaderboardTabIconRes;
        this.adsTabIconRes = adsTabIconRes;
        this.remindersTabIconRes = remindersTabIconRes;
        this.planTabIconRes = planTabIconRes;
        this.detailRes = detailRes;
        this.summaryRes = summaryRes;
        this.increment = increment;
        this.stepValue = stepValue;
        this.headerBackgroundRes = headerBackgroundRes;
        this.workoutTabIconRes = workoutTabIconRes;
        this.chartTabIconRes = chartTabIconRes;
        this.syncTabIconRes = syncTabIconRes;
    }

    /**
     * Scans every constant without breaking early and keeps the last one whose typeId matches,
     * returning null when none does. With ids 1 to 8, fromTypeId(4) returns SQUATS, while
     * fromTypeId(0) and fromTypeId(9) return null, which callers must handle.
     */
    public static ExerciseType fromTypeId(int id) {
        ExerciseType result = null;
        for (ExerciseType type : values()) {
            if (type.getTypeId() == id) result = type;
        }
        return result;
    }

    /**
     * Delegates to this constant's calculator, for example PullupVariant::createSeries for PULLUPS
     * or SquatExercise::buildPlan for SQUATS; the item and length go through unchanged and the
     * resulting list is returned as is.
     */
    public ArrayList<ExerciseSeries> getSetsFor(ExerciseItem exercise, int length) {
        return seriesCalculator.buildSeries(exercise, length);
    }

    /**
     * Needs an Android Context because the provider takes one; the enum itself keeps no context.
     */
    public ArrayList<ExerciseItem> getWorkouts(Context context) {
        return exerciseSupplier.loadExercises(context);
    }

    public int getTypeId() {
        return typeId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getAppTitleRes() {
        return appTitleRes;
    }

    public int getOnIconRes() {
        return onIconRes;
    }

    /**
     * Returns keys such as "exercise_pullups"; JUMPS uses "exercise_jump" and RUN an empty string.
     */
    public String getAssetKey() {
        return assetKey;
    }

    /**
     * Returns a string equal to the constant's own name, such as "PULLUPS". It is passed
     * explicitly rather than taken from name(), so renaming a constant leaves it unchanged.
     */
    public String getCode() {
        return code;
    }

    /**
     * Runs the country lambda on every call; for PUSHUPS, getVideoId("UK") returns the second id
     * and getVideoId("US") the first.
     */
    public String getVideoId(String country) {
        return videoIdProvider.resolveVideoId(country);
    }

    public boolean isTimed() {
        return timed;
    }

    public int getDoneIconRes() {
        return doneIconRes;
    }

    /**
     * Returns the packed int made by Color.argb, with alpha in the top byte; the constants use
     * alpha 200 or 225.
     */
    public int getAccentColor() {
        return accentColor;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    /**
     * Comes from the eighth constructor argument, ranging from 100 for PULLUPS to 3600 for RUN.
     */
    public int getGoalValue() {
        return goalValue;
    }

    public int getNotificationIconRes() {
        return notificationIconRes;
    }

    /**
     * Comes from the twenty-fourth argument and is smaller than goalValue for every constant, for
     * example 25 against 100 for PULLUPS and 1800 against 3600 for RUN.
     */
    public int getIncrement() {
        return increment;
    }

    /**
     * Filled from an AppDrawables value rather than from a literal number like increment.
     */
    public int getStepValue() {
        return stepValue;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getLeaderboardTabIconRes() {
        return leaderboardTabIconRes;
    }

    public int getAdsTabIconRes() {
        return adsTabIconRes;
    }

    public int getRemindersTabIconRes() {
        return remindersTabIconRes;
    }

    public int getPlanTabIconRes() {
        return planTabIconRes;
    }

    public int getDetailRes() {
        return detailRes;
    }

    public int getSummaryRes() {
        return summaryRes;
    }

    public int getHeaderBackgroundRes() {
        return headerBackgroundRes;
    }

    public int getWorkoutTabIconRes() {
        return workoutTabIconRes;
    }

    public int getChartTabIconRes() {
        return chartTabIconRes;
    }

    /**
     * The last of the plain getters; none of them transform or cache anything, so each returns
     * exactly what the constant passed to the constructor.
     */
    public int getSyncTabIconRes() {
        return syncTabIconRes;
    }
}
