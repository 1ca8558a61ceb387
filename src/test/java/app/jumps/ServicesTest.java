/*
 * Robolectric tests that drive the app's counter and timer services through MainActivity. open
 * starts the app and selects an exercise type and its first profile. started takes the service
 * intent the app issued, checks its class and creates the service as the system would.
 * Accelerometer samples are sent with a sensor clock that advances 10 ms per sample, so jump
 * timing follows sample counts. Each test then reads the stored test or workout value, the service
 * notification text and the on-screen counter.
 */
package app.jumps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.AppDriver.await;
import static server.AppDriver.find;
import static server.AppDriver.idle;
import static server.AppDriver.press;
import static server.AppDriver.text;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.SeekBar;

import com.belritor.squats.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.ProfileStore;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui.ResultDialog;
import app.ui.TimerControlView;
import app.ui2.UiFactory;
import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private MainActivity activity;
    private ExerciseItem profile;
    /**
     * Sensor timestamp in nanoseconds for the next sample; tests set it before sending any
     * samples.
     */
    private long time;

    private void open(ExerciseType type) {
        activity = AppDriver.start().get();
        activity.selectExercise(type);
        profile = ProfileStore.getProfiles(app, type).get(0);
        activity.selectProfile(profile);
    }

    /** Builds the service the app asked to start, as the system would. */
    private <T extends Service> ServiceController<T> started(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // create() runs only the service's onCreate. Tests later destroy the controller to check
        // that isRunning turns false.
        return Robolectric.buildService(cls, intent).create();
    }

    private String notificationText(int id) {
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // Returns the EXTRA_TEXT of the notification posted with that id, and fails with a
        // NullPointerException if none is posted.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private void sample(float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(time).setValues(new float[] {0f, 0f, z}).build());
        // 10,000,000 ns is 10 ms, so 25 samples span 250 ms.
        time += 10_000_000L;
    }

    private void still(int samples) {
        // A z value of 9.81 with x and y at zero reads as standing still under gravity.
        for (int i = 0; i < samples; i++) sample(9.81f);
    }

    /** Push-off, 250 ms of free fall, landing, then standing still; the force is above gravity. */
    private void jumps(int count, float force) {
        for (int j = 0; j < count; j++) {
            // Each jump is 3 samples (30 ms) at force above gravity, 25 samples at zero, 3 more
            // for the landing, then 50 still samples (500 ms).
            for (int i = 0; i < 3; i++) sample(9.81f + force);
            for (int i = 0; i < 25; i++) sample(0f);
            for (int i = 0; i < 3; i++) sample(9.81f + force);
            still(50);
        }
    }

    @Test
    public void jumpTestCountsJumpsIntoTestValueNotificationAndCounter() {
        shadowOf(sensors).addSensor(accelerometer);
        open(ExerciseType.JUMPS);
        activity.startTest(false);
        ServiceController<JumpCounterService> service = started(JumpCounterService.class);
        assertTrue(JumpCounterService.isRunning());
        // Starts at 1 s of sensor time; 60 still samples (600 ms) settle the counter before the
        // jumps.
        time = 1_000_000_000L;
        still(60);
        jumps(3, 15f);
        idle();
        // Three jumps must reach all three outputs: the stored test value, notification 28003 and
        // the reps counter.
        assertEquals(3, PrefsStore.getTestValue(app));
        assertEquals("3", notificationText(28003));
        assertNotNull(text(MainActivity.repsCounter, "3"));
        service.destroy();
        // Destroying the service must clear its running flag.
        assertFalse(JumpCounterService.isRunning());
    }

    @Test
    public void jumpCountingRule() {
        shadowOf(sensors).addSensor(accelerometer);
        open(ExerciseType.JUMPS);
        // Gives day 1 a work string before startWorkout(1) reads it.
        PrefsStore.setWorkoutDayWork(app, ExerciseType.JUMPS, profile, 1, "20 20");
        activity.startWorkout(1);
        // The test takes the first SeekBar on screen as the sensitivity control.
        SeekBar sensitivity = find(activity.getWindow().getDecorView(), SeekBar.class, v -> true);
        ServiceController<JumpCounterService> service = started(JumpCounterService.class);
        time = 1_000_000_000L;
        // Three seconds of standing still must count nothing.
        still(300);
        assertEquals(0, PrefsStore.getWorkoutValue(app));
        // a small push-off is below sensitivity 50, not below 90
        jumps(2, 3f);
        assertEquals(0, PrefsStore.getWorkoutValue(app));
        sensitivity.setProgress(90);
        // 60 still samples after the change let the counter settle before the next jumps.
        still(60);
        jumps(2, 3f);
        assertEquals(2, PrefsStore.getWorkoutValue(app));
        // jumps are timed in whole nanoseconds of sensor time, also after two weeks of uptime
        sensitivity.setProgress(50);
        // After this jump in sensor time, five jumps with force 6 at sensitivity 50 must bring the
        // total from 2 to 7.
        time = 1_200_000_000_000_000L;
        still(60);
        jumps(5, 6f);
        assertEquals(7, PrefsStore.getWorkoutValue(app));
        assertEquals("7", notificationText(28003));
        service.destroy();
    }

    @Test
    public void timedTestTicksEachSecondUntilSaved() throws Exception {
        open(ExerciseType.PLANK);
        activity.startTest(false);
        // The first TimerControlView on screen carries the Start and Stop buttons, found by their
        // text.
        TimerControlView view = find(activity.getWindow().getDecorView(), TimerControlView.class, v -> true);
        // Pressing Start is what makes the app start TestTimerService.
        text(view, ResourceIds.buttonStart).performClick();
        ServiceController<TestTimerService> service = started(TestTimerService.class);
        // the notification is the tick's last step
        await(() -> PrefsStore.getTestValue(app) >= 2
                && UiFactory.formatTime(PrefsStore.getTestValue(app)).equals(notificationText(28001)));
        // After Stop the service must no longer run and the value stays fixed, so seconds is what
        // the dialog saves.
        text(view, ResourceIds.buttonStop).performClick();
        int seconds = PrefsStore.getTestValue(app);
        assertFalse(TestTimerService.isRunning());
        // Confirming the result dialog stores that value as the profile's last test.
        press(android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals(seconds, PrefsStore.getLastTest(app, ExerciseType.PLANK, profile));
        service.destroy();
    }

    @Test
    public void timedWorkoutRunsSetsAndRestThenCompletes() throws Exception {
        // an asset is told by its offset in the packed resources
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        // Records every media source handed to the player, so the closing beep can be checked
        // later.
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        open(ExerciseType.PLANK);
        // Two work sets and no rest on day 1 keep the run short.
        PrefsStore.setWorkoutDayWork(app, ExerciseType.PLANK, profile, 1, "2 1");
        PrefsStore.setWorkoutDayRest(app, ExerciseType.PLANK, profile, 1, 0);
        activity.startWorkout(1);
        // skips the 15 s lead-in
        PrefsStore.setWorkoutValue(app, 0);
        text(MainActivity.workoutStatsView, ResourceIds.buttonStart).performClick();
        ServiceController<TimerService> service = started(TimerService.class);
        // Completion is detected by the first history entry appearing.
        await(() -> !PrefsStore.getWorkoutHistoryList(app, ExerciseType.PLANK, profile).isEmpty());
        // There must be one entry, 3, for the sets 2 and 1. The actual day string must equal the
        // planned one, and the workout-started flag must be cleared.
        assertEquals("[3]", PrefsStore.getWorkoutHistoryList(app, ExerciseType.PLANK, profile).toString());
        assertEquals("2 1", PrefsStore.getWorkoutDayActual(app, ExerciseType.PLANK, profile, 1));
        assertFalse(PrefsStore.isWorkoutStarted(app));
        // The result dialog must be open, and the notification must show the completed text.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ResultDialog);
        assertEquals(app.getString(ResourceIds.completedText), notificationText(28002));
        // Idles 1.5 s more so the long beep has been handed to the player. The asset is matched by
        // its start offset through the transform set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(played.contains(DataSource.toDataSource(String.valueOf(app.getAssets().openFd("beep_long.mp3").getStartOffset()))));
        service.destroy();
        assertFalse(TimerService.isRunning());
    }
}
