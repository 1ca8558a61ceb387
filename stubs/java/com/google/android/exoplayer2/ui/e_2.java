// Stands in for ExoPlayer's PlayerView (obfuscated com.google.android.exoplayer2.ui.e_2). The renderer
// is not rebuilt: the view draws nothing of its own, so it keeps neither its player nor the
// controller settings.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

import E0.q1_2;

public class e_2 extends FrameLayout {
    public e_2(Context context) {
        super(context);
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
    }

    public void setResizeMode(int resizeMode) {
    }

    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) {
    }

    public void setPlayer(q1_2 player) {
    }

    // hides the controller
    public void u() {
    }

    // the activity paused
    public void z() {
    }

    // the activity resumed
    public void A() {
    }
}
