/*
 * Shows the exercises as a one-column grid of eight tappable cells, each of which opens its
 * exercise through MainActivity.selectExercise. Cells come from ExerciseGridAdapter and are sized
 * so that five rows fill the given height. A scroll listener passes each visible cell's offset to
 * its ParallaxImageView, so the pictures drift as the list scrolls.
 */
package com.belritor.squats.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import app.exercise.ExerciseType;

final class ExerciseGrid extends GridView {

    /**
     * Maps the grid position to an exercise in fixed order 0–7. Any other position leaves
     * exerciseType null, and selectExercise still receives it.
     */
    private static void openExercise(MainActivity mainActivity, AdapterView parent, View view, int position, long id) {
        ExerciseType exerciseType = null;
        switch (position) {
            case 0 -> exerciseType = ExerciseType.PUSHUPS;
            case 1 -> exerciseType = ExerciseType.PULLUPS;
            case 2 -> exerciseType = ExerciseType.SITUPS;
            case 3 -> exerciseType = ExerciseType.DIPS;
            case 4 -> exerciseType = ExerciseType.PLANK;
            case 5 -> exerciseType = ExerciseType.SQUATS;
            case 6 -> exerciseType = ExerciseType.RUN;
            case 7 -> exerciseType = ExerciseType.JUMPS;
        }
        mainActivity.selectExercise(exerciseType);
    }

    public ExerciseGrid(MainActivity mainActivity, int gridHeight) {
        super(mainActivity);
        int width = mainActivity.getResources().getDisplayMetrics().widthPixels;
        int padding = (int) (2 * mainActivity.getResources().getDisplayMetrics().density);
        // Fits five rows plus four gaps into gridHeight. For example, gridHeight = 1000 and density 2
        // give padding 4 and cellHeight (1000 − 16) / 5 = 196.
        int cellHeight = (gridHeight - 4 * padding) / 5;
        setNumColumns(1);
        setColumnWidth(width);
        setVerticalSpacing(padding);
        setHorizontalSpacing(padding);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A transparent selector hides the highlight normally drawn on pressed cells.
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        ExerciseGridAdapter exerciseGridAdapter = new ExerciseGridAdapter(mainActivity,
                cellHeight, (int) (width / 16.0f * 9.0f));
        setAdapter(exerciseGridAdapter);
        exerciseGridAdapter.notifyDataSetChanged();
        setOnItemClickListener((parent, view, position, id) -> openExercise(mainActivity, parent, view, position, id));
        // The grid's screen top is read once, here, and the scroll listener captures it as the
        // start of the parallax range.
        int[] location = new int[2];
        getLocationOnScreen(location);
        int gridTop = location[1];
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int lastVisiblePosition = ExerciseGrid.this.getLastVisiblePosition();
                int firstVisiblePosition = ExerciseGrid.this.getFirstVisiblePosition();
                // Child 0 is the first visible item, so the loop walks only the visible cells, and
                // it stops at the first missing child.
                for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
                    View child = ExerciseGrid.this.getChildAt(i);
                    if (child == null) return;
                    // The offset is the cell's top inside the grid minus the top padding, so a
                    // cell flush with the top gives 0. Each child must be an ExerciseCell whose
                    // image is a ParallaxImageView, or the casts below throw.
                    int scrollY = child.getTop() - getPaddingTop();
                    ((ParallaxImageView) ((ExerciseGridAdapter.ExerciseCell) child).image).updateParallax(gridTop, gridHeight, scrollY);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }
}
