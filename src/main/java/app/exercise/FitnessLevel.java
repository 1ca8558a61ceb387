/*
 * Maps twenty fitness levels to their numbers 1 through 20 and to label resource ids from
 * ResourceIds, and places a progress count on that scale for a given profile. getThreshold turns a
 * level into the lowest progress it needs by spreading the profile's own progress value over
 * twenty steps. forProgress walks the constants in declaration order and compares each threshold
 * with a count, so the order of the constants is what makes that walk climb. fromLevel turns a
 * stored number back into a constant.
 */
package app.exercise;

import app.res.ResourceIds;

public enum FitnessLevel {
    LEVEL1 {
        @Override
        public int getLevel() {
            return 1;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_1;
        }
    },
    LEVEL2 {
        @Override
        public int getLevel() {
            return 2;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_2;
        }
    },
    LEVEL3 {
        @Override
        public int getLevel() {
            return 3;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_3;
        }
    },
    LEVEL4 {
        @Override
        public int getLevel() {
            return 4;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_4;
        }
    },
    LEVEL5 {
        @Override
        public int getLevel() {
            return 5;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_5;
        }
    },
    LEVEL6 {
        @Override
        public int getLevel() {
            return 6;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_6;
        }
    },
    LEVEL7 {
        @Override
        public int getLevel() {
            return 7;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_7;
        }
    },
    LEVEL8 {
        @Override
        public int getLevel() {
            return 8;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_8;
        }
    },
    LEVEL9 {
        @Override
        public int getLevel() {
            return 9;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_9;
        }
    },
    LEVEL10 {
        @Override
        public int getLevel() {
            return 10;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_10;
        }
    },
    LEVEL11 {
        @Override
        public int getLevel() {
            return 11;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_11;
        }
    },
    LEVEL12 {
        @Override
        public int getLevel() {
            return 12;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_12;
        }
    },
    LEVEL13 {
        @Override
        public int getLevel() {
            return 13;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_13;
        }
    },
    LEVEL14 {
        @Override
        public int getLevel() {
            return 14;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_14;
        }
    },
    LEVEL15 {
        @Override
        public int getLevel() {
            return 15;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_15;
        }
    },
    LEVEL16 {
        @Override
        public int getLevel() {
            return 16;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_16;
        }
    },
    LEVEL17 {
        @Override
        public int getLevel() {
            return 17;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_17;
        }
    },
    LEVEL18 {
        @Override
        public int getLevel() {
            return 18;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_18;
        }
    },
    LEVEL19 {
        @Override
        public int getLevel() {
            return 19;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_19;
        }
    },
    LEVEL20 {
        @Override
        public int getLevel() {
            return 20;
        }

        @Override
        public int getLabelRes() {
            return ResourceIds.level_20;
        }
    };

    /**
     * Each constant returns its own number, and the constants run from 1 to 20 with no gaps or
     * repeats; fromLevel and getThreshold rely on that.
     */
    public abstract int getLevel();
    public abstract int getLabelRes();

    /**
     * Returns the lowest progress count that target needs for this profile: zero at the bottom,
     * the profile's whole progress value at the top, and a proportional share in between.
     */
    public static int getThreshold(FitnessLevel target, ExerciseItem profile) {
        int levelThreshold;
        if (target == LEVEL1) {
            levelThreshold = 0;
        } else if (target == LEVEL20) {
            levelThreshold = profile.getProgress();
        } else {
            // Levels 2 to 19 need (level - 1) twentieths of the profile value, rounded to the
            // nearest whole number. With a value of 100, LEVEL5 needs round(100 / 20 * 4) = 20 and
            // LEVEL19 needs 90, so the step from LEVEL19 to LEVEL20 is twice the usual one.
            int base = target.getLevel() - 1;
            levelThreshold = Math.round(profile.getProgress() / 20.0f * base);
        }
        return levelThreshold;
    }

    /**
     * Linear search over the constants; any number outside 1 to 20 returns null, so callers must
     * check the result before using it.
     */
    public static FitnessLevel fromLevel(int level) {
        for (FitnessLevel value : values()) {
            if (value.getLevel() == level)
                return value;
        }
        return null;
    }

    /**
     * Returns the highest level whose threshold does not exceed progress. With a profile value of
     * 100 and progress 37, LEVEL8 needs 35 and LEVEL9 needs 40, so the loop breaks at LEVEL9 and
     * returns LEVEL8.
     */
    public static FitnessLevel forProgress(ExerciseItem profile, int progress) {
        // LEVEL1 is the answer when no later level qualifies. That includes a negative progress,
        // which fails even LEVEL1's zero threshold and breaks the loop on the first pass.
        FitnessLevel result = LEVEL1;

        for (FitnessLevel value : values()) {
            // Breaking at the first threshold above progress assumes the thresholds rise along the
            // constants, which holds while the profile value is not negative.
            if (getThreshold(value, profile) > progress)
                break;

            result = value;
        }

        return result;
    }
}
