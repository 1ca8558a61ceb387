/*
 * Foreground service that counts jumps from the accelerometer while a workout or test runs.
 * onCreate builds a JumpDetector from the saved sensitivity, registers this service for
 * accelerometer samples and posts an ongoing notification; each sample goes to the detector, which
 * calls back onJumpDetected. That callback adds one to the workout or test count stored in
 * PrefsStore, refreshes the notification, posts the new count to MainActivity through a
 * main-looper handler and beeps when the workout target is reached. The static detector and
 * running flag serve callers that hold no service reference.
 */
package app.jumps;

import compat.ChannelUtil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belritor.squats.main.MainActivity;

import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.UiFactory;

public class JumpCounterService extends Service implements SensorEventListener {

  /**
   * Static so setSensitivity can reach the live detector without a service reference. It is null
   * until the first onCreate.
   */
  private static JumpDetector detector;
  /**
   * Set in onCreate and cleared in onDestroy, so isRunning reflects whether an instance is alive.
   */
  private static boolean running;
  /**
   * Main-looper handler passed to MainActivity along with each new count.
   */
  private Handler handler;
  /**
   * Created once in startForegroundNotification and reused by every buildNotification call, so it
   * must exist before the first build.
   */
  private Notification.Builder notificationBuilder;
  private SensorManager sensorManager;
  private Sensor accelerometer;

  private Notification buildNotification() {
    // Shows the test count while a test is started, otherwise the workout count.
    final int count = PrefsStore.isTestStarted(this)
        ? PrefsStore.getTestValue(this) : PrefsStore.getWorkoutValue(this);
    final String title = this.getString(ResourceIds.jumps_counter_title);
    final String value = String.valueOf(count);
    this.notificationBuilder.setContentTitle(title).setContentText(value);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      this.notificationBuilder.setChannelId("500 Squats Jump Counter");
    }
    final Notification notification = this.notificationBuilder.build();
    // The notification cannot be swiped away, and per-jump updates do not re-alert.
    notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
    return notification;
  }

  public static boolean isRunning() {
    return JumpCounterService.running;
  }

  /**
   * Sets a new sensitivity. It recalibrates the detector, resetting its state, and does nothing
   * while detector is null.
   */
  public static void setSensitivity(final int sensitivity) {
    if (JumpCounterService.detector != null) {
      JumpCounterService.detector.setSensitivity(sensitivity);
    }
  }

  /**
   * Builds the tap-to-open intent and the ongoing notification builder, creating the channel on
   * API 26 and later if absent, then moves the service to the foreground under id 28003, the same
   * id updateNotification reuses so updates replace this notification.
   */
  private void startForegroundNotification() {
    final Intent intent = new Intent(this, MainActivity.class);
    final int sdkInt = Build.VERSION.SDK_INT;
    // FLAG_IMMUTABLE exists only from API 23, so older versions pass FLAG_UPDATE_CURRENT alone.
    final PendingIntent contentIntent = PendingIntent.getActivity(this,
        0,
        intent,
        sdkInt >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    final NotificationManager notificationManager = (NotificationManager) this.getSystemService("notification");
    final int smallIcon = ExerciseType.JUMPS.getNotificationIconRes();
    if (sdkInt >= Build.VERSION_CODES.O) {
      if (notificationManager.getNotificationChannel("500 Squats Jump Counter") == null) {
        notificationManager.createNotificationChannel(ChannelUtil.create("500 Squats Jump Counter", "500 Squats Jump Counter", NotificationManager.IMPORTANCE_HIGH));
      }
      final Notification.Builder notificationBuilder = NotificationBuilders.createBuilder(this, "500 Squats Jump Counter");
      notificationBuilder.setWhen(System.currentTimeMillis()).setAutoCancel(false).setOngoing(true).setContentIntent(contentIntent).setSmallIcon(smallIcon).setChannelId("500 Squats Jump Counter");
      this.notificationBuilder = notificationBuilder;
    }
    else {
      // Before API 26 there are no channels, so the high priority and the builder's alert-once
      // setting apply here.
      this.notificationBuilder = new Notification.Builder(this).setWhen(System.currentTimeMillis()).setAutoCancel(false).setOngoing(true).setOnlyAlertOnce(true).setContentIntent(contentIntent).setSmallIcon(smallIcon).setPriority(Notification.PRIORITY_HIGH);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // The type must be among the types declared for this service in the manifest.
      this.startForeground(28003, this.buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
    else {
      this.startForeground(28003, this.buildNotification());
    }
  }

  /**
   * On API 26 and later the service must be started as a foreground service; onCreate meets that
   * by calling startForeground.
   */
  public static void start(final MainActivity mainActivity) {
    final Intent intent = new Intent(mainActivity, JumpCounterService.class);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      mainActivity.startService(intent);
    }
    else {
      mainActivity.startForegroundService(intent);
    }
  }

  private void stopForegroundNotification() {
    this.stopForeground(true);
  }

  public static void stop(final MainActivity mainActivity) {
    mainActivity.stopService(new Intent(mainActivity, JumpCounterService.class));
  }

  private void updateNotification() {
    ((NotificationManager) this.getSystemService("notification")).notify(28003, this.buildNotification());
  }

  @Override
  public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
  }

  /**
   * Returning null makes this a started-only service that cannot be bound.
   */
  @Override
  public IBinder onBind(final Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    JumpCounterService.running = true;
    this.handler = new Handler(Looper.getMainLooper());
    this.sensorManager = (SensorManager) this.getSystemService("sensor");
    this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    // Replaces any detector left from an earlier instance, so calibration starts from the stored
    // sensitivity.
    JumpCounterService.detector = new JumpDetector(PrefsStore.getJumpsSensitivity(this));
    // The listener must be set before samples arrive, since the detector calls it without a null
    // check.
    JumpCounterService.detector.setListener(this);
    // SENSOR_DELAY_GAME sets how often samples reach onSample, and therefore how much time the
    // detector's 50-sample gravity window covers.
    this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
    this.startForegroundNotification();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The static detector outlives the service; setSensitivity still recalibrates it until the
    // next onCreate replaces it.
    this.stopForegroundNotification();
    this.sensorManager.unregisterListener(this);
    JumpCounterService.running = false;
  }

  void onJumpDetected() {
    final boolean workoutStarted = PrefsStore.isWorkoutStarted(this);
    int count;
    // The workout count is increased while a workout is started, otherwise the test count; the new
    // value is both persisted and displayed.
    if (workoutStarted) {
      count = PrefsStore.getWorkoutValue(this) + 1;
      PrefsStore.setWorkoutValue(this, count);
    }
    else {
      count = PrefsStore.getTestValue(this) + 1;
      PrefsStore.setTestValue(this, count);
    }
    this.updateNotification();
    MainActivity.postCounter(this.handler, count, workoutStarted);
    // Exact equality fires the alert once, when the count reaches the plan: with 30 planned it
    // sounds on the 30th jump but not the 31st.
    if (workoutStarted && PrefsStore.getJumpsPlanned(this) == count) {
      UiFactory.wakeScreen(this);
      UiFactory.noopInit(this);
      UiFactory.playAsset(this, "beep_jumps.mp3");
    }
  }

  @Override
  public void onSensorChanged(final SensorEvent sensorEvent) {
    // Only accelerometer events reach the detector.
    if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      JumpCounterService.detector.onSample(sensorEvent.timestamp, sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]);
    }
  }
}
