/*
 * Image view that scrolls its own content to give a parallax effect. It shifts the picture by half
 * the extra image height, scaled by how far the cell has moved through the given range.
 */
package com.belritor.squats.main;

import android.widget.ImageView;

final class ParallaxImageView extends ImageView {

    private final int frameHeight;
    private final int imageHeight;
    private int lastScrollY = 0;

    // Shifts the image vertically in proportion to the cell's position in the list.
    public void updateParallax(int absoluteTop, int absoluteBottom, int top) {
        if (lastScrollY == top) {
            return;
        }
        lastScrollY = top;
        // With a range of 0 to 1000 and top 500, percent is 0.5; an image of 400 in a frame of 200
        // gives −(200 / 2 × 0.5) = −50.
        float percent = 1 - (absoluteBottom - top) * 1.0f / (absoluteBottom - absoluteTop);
        int displayedY = -(int) ((imageHeight - frameHeight) / 2 * percent);
        setScrollY(displayedY);
    }

    public ParallaxImageView(MainActivity mainActivity, int displayedHeight, int actualHeight) {
        super(mainActivity);
        this.frameHeight = displayedHeight;
        this.imageHeight = actualHeight;
    }
}
