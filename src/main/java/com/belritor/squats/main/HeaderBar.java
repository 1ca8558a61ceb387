/*
 * Builds the top bar: a logo on the left, and a menu icon on the right that opens the about dialog
 * when tapped.
 */
package com.belritor.squats.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res.AppDrawables;

import app.ui2.UiFactory;

final class HeaderBar extends RelativeLayout {

    /**
     * The tapped view is not used; every tap creates and shows a new AboutDialog.
     */
    private static void showMenu(MainActivity mainActivity, View view) {
        new AboutDialog(mainActivity).show();
    }

    public HeaderBar(MainActivity mainActivity, int height) {
        super(mainActivity);
        setBackgroundColor(UiFactory.backgroundColor);

        ImageView logo = new ImageView(mainActivity);
        logo.setId(View.generateViewId());
        logo.setScaleType(ImageView.ScaleType.FIT_XY);
        logo.setImageResource(AppDrawables.logo);
        // Sizes scale from the bar height; with height 90 the logo is 360 × 90, stretched by
        // FIT_XY, with a 13 px left margin.
        LayoutParams logoParams = new LayoutParams(height * 4, height);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.leftMargin = (int) (height * 0.15);
        addView(logo, logoParams);

        ImageView menu = new ImageView(mainActivity);
        menu.setId(View.generateViewId());
        menu.setScaleType(ImageView.ScaleType.FIT_XY);
        menu.setImageResource(AppDrawables.menu);
        menu.setOnClickListener(v -> showMenu(mainActivity, v));
        // The menu icon is a square of 70% of the height, 63 px for height 90, kept 9 px from the
        // right edge.
        LayoutParams menuParams = new LayoutParams((int) (height * 0.7), (int) (height * 0.7));
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuParams.addRule(RelativeLayout.CENTER_VERTICAL);
        menuParams.rightMargin = (int) (height * 0.1);
        addView(menu, menuParams);
    }
}
