/*
 * Copies an int array into a list and keeps a total that is passed in separately.
 */
package app.exercise;

import java.util.ArrayList;

public class ExerciseSeries {
    private final ArrayList<Integer> values = new ArrayList<>();
    private final int total;

    public ExerciseSeries(int[] ints, int total) {
        for (int value : ints) values.add(value);
        this.total = total;
    }
    /**
     * Returns the internal list, not a copy.
     */
    public ArrayList<Integer> getValues() {
        return values;
    }
    public int getTotal() {
        return total;
    }
}
