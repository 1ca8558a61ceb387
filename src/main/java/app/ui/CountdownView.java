/*
 * A RelativeLayout holding one centered TextView that counts down to a stored end time. setTime
 * fixes an absolute end timestamp and renders it. startTimer runs a java.util.Timer whose
 * background ticks are forwarded to the UI thread. stopTimer halts the Timer and, if the end was
 * reached, hands control to the owning ExerciseView. Remaining time is recomputed from the wall
 * clock on every tick, so a late tick shows the right value instead of adding drift. Call setTime
 * before startTimer: endTime starts at 0, and the first tick would treat that as already reached.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.squats.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.ui2.FontType;
import app.ui2.UiFactory;

/**
 * Shows the seconds left until endTime. Once started, it ticks once a second, wakes the screen and
 * beeps near the end, and calls listener.startSet when the end is reached.
 */
public class CountdownView extends RelativeLayout {
    private final MainActivity activity;
    private Timer timer;
    private final RelativeLayout.LayoutParams params;
    private final TextView timeText;
    private final Handler handler;
    private long endTime;
    private final ExerciseView listener;

    public CountdownView(MainActivity activity, int displayHeight, ExerciseView aListener) {
        super(activity);

        this.activity = activity;
        listener = aListener;
        timeText = new TextView(activity);
        timeText.setId(generateViewId());
        timeText.setGravity(Gravity.CENTER);
        timeText.setSingleLine();
        timeText.setTextColor(UiFactory.buttonTextColor);
        timeText.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, displayHeight);
        params.addRule(CENTER_IN_PARENT);
        addView(timeText, params);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Rounds to the nearest second. With 2400 ms left, 2.4 rounds to 2; an end time already passed
     * shows 0.
     */
    private void updateText() {
        long nowMs = System.currentTimeMillis();
        final int secondsLeft;
        if (endTime <= nowMs)
            secondsLeft = 0;
        else
            secondsLeft = Math.round((endTime - nowMs) / 1000f);

        timeText.setText(UiFactory.formatTime(secondsLeft));
    }

    /**
     * params is the same object given to addView for timeText, so setting its height changes the
     * text view's layout height. The text size fits "59:59" under a cap of 80% of the height,
     * limited to hugeUnit, within 53% of the screen width. For example, a height of 200 px gives a
     * 160 px cap, unless hugeUnit is smaller.
     */
    public void setHeight(int targetHeight) {
        params.height = targetHeight;
        float pxSize = UiFactory.fitTextSize("59:59",
                (int) Math.min(UiFactory.hugeUnit, targetHeight * 0.8),
                UiFactory.screenWidth * 0.53f,
                FontType.ROBOTO_LIGHT.getTypeface(activity));
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize);
        invalidate();
    }

    public void startTimer() {
        // Cancelling any earlier Timer keeps a restart from running two tick streams at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            private void countdownFour() {
                UiFactory.wakeScreen(activity);
            }

            private void countdownThree() {
                UiFactory.wakeScreen(activity);
                UiFactory.playAsset(activity, "beep.mp3");
            }

            private void countdownTwo() {
                UiFactory.wakeScreen(activity);
                UiFactory.playAsset(activity, "beep.mp3");
            }

            private void countdownOne() {
                UiFactory.wakeScreen(activity);
                UiFactory.playAsset(activity, "beep.mp3");
            }

            private void longBeep() {
                UiFactory.noopInit(activity);
                UiFactory.playAsset(activity, "beep_long.mp3");
            }

            // Runs on the UI thread. Rounding means 3.6 s left counts as 4, so ticks one second
            // apart normally hit each of 4, 3, 2 and 1 once and post that cue. At 1, the long beep
            // is scheduled 1000 ms later, close to when the end arrives.
            private void tick() {
                long nowMs = System.currentTimeMillis();
                long secondsLeft = Math.round((endTime - nowMs) / 1000f);
                if (secondsLeft == 4)
                    handler.post(this::countdownFour);

                if (secondsLeft == 3)
                    handler.post(this::countdownThree);

                if (secondsLeft == 2)
                    handler.post(this::countdownTwo);

                if (secondsLeft == 1) {
                    handler.post(this::countdownOne);
                    handler.postDelayed(this::longBeep, 1000);
                }

                // Once the end has passed, stopTimer(true) cancels the Timer and calls
                // listener.startSet; until then only the text refreshes.
                if (endTime <= nowMs)
                    stopTimer(true);
                else
                    updateText();
            }

            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the tick is posted
                // to the UI thread before it touches views.
                activity.runOnUiThread(this::tick);
            }
        }, 0, 1000);
    }

    public void stopTimer(boolean wasReached) {
        if (timer != null)
            timer.cancel();
        // The display is forced to 00:00 either way; only wasReached true notifies the listener,
        // so false stops without starting a set.
        timeText.setText("00:00");
        if (wasReached)
            listener.startSet();
    }

    public void setTime(int countdownSeconds) {
        // The multiplication widens to long before it runs, so large inputs cannot overflow int;
        // for example, 90 gives now + 90000 ms.
        endTime = System.currentTimeMillis() + countdownSeconds * 1000L;
        updateText();
    }
}
