// Stands in for ExoPlayer's PlayerView (obfuscated com.google.android.exoplayer2.ui.e_2). The renderer
// is not rebuilt: the view keeps its player and controller settings and draws nothing of its own.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

import E0.q1_2;

public class e_2 extends FrameLayout {
    private q1_2 player;
    private boolean controllerAutoShow = true;
    private int controllerShowTimeoutMs = 5000;
    private int resizeMode;
    private boolean keepContentOnPlayerReset;
    private boolean controllerVisible;
    private boolean paused;

    public e_2(Context context) {
        super(context);
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) {
        this.keepContentOnPlayerReset = keepContentOnPlayerReset;
    }

    public void setPlayer(q1_2 player) {
        this.player = player;
        controllerVisible = player != null && controllerAutoShow;
    }

    // hides the controller
    public void u() {
        controllerVisible = false;
    }

    // the activity paused
    public void z() {
        paused = true;
    }

    // the activity resumed
    public void A() {
        paused = false;
    }
}
