/*
 * Builds the main content page: a fixed-height header bar pinned to the top and, below it, the
 * exercise grid, which is given the remaining screen height so it can size its rows.
 */
package com.belritor.squats.main;

import android.view.View;
import android.widget.RelativeLayout;

import app.ui2.UiFactory;

final class ContentLayout extends RelativeLayout {

    public ContentLayout(MainActivity mainActivity) {
        super(mainActivity);
        int headerHeight = UiFactory.scaleDp(45);
        int gridHeight = (UiFactory.screenHeight - headerHeight);
        HeaderBar headerBar = new HeaderBar(mainActivity, headerHeight);
        headerBar.setId(View.generateViewId());
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(headerBar, headerParams);
        ExerciseGrid exerciseGrid = new ExerciseGrid(mainActivity, gridHeight);
        exerciseGrid.setId(View.generateViewId());
        LayoutParams gridParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // BELOW needs the header's id, so both views get generated ids before they are added.
        gridParams.addRule(RelativeLayout.BELOW, headerBar.getId());
        addView(exerciseGrid, gridParams);
    }
}
