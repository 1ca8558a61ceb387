/*
 * Foreground service that counts the seconds of a test: a java.util.Timer fires every second on
 * its own thread, adds one to the test value in PrefsStore, posts it to MainActivity through a
 * main-looper handler and refreshes the notification under id 28001. The static running and paused
 * flags are shared with the static start and stop helpers; stop first pauses ticking and
 * notification updates, then stops the service 1.5 seconds later, and onDestroy cancels the timer.
 */
package app.jumps;

import compat.ChannelUtil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belritor.squats.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.ui2.UiFactory;

public class TestTimerService extends Service {

  private static boolean running;
  /**
   * Volatile because the timer thread reads it while stop sets it from another thread; it stays
   * true after stop until the next onCreate clears it.
   */
  private static volatile boolean paused;
  private Handler handler;
  private Notification.Builder notificationBuilder;
  private ExerciseType exerciseType;
  private Timer timer;

  private Notification buildNotification() {
    final String title = this.getString(this.exerciseType.getNameRes());
    final String time = UiFactory.formatTime(PrefsStore.getTestValue(this));
    this.notificationBuilder.setContentTitle(title).setContentText(time);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      this.notificationBuilder.setChannelId("500 Squats Test Timer");
    }
    final Notification notification = this.notificationBuilder.build();
    // Per-second updates neither re-alert nor get swiped away.
    notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
    return notification;
  }

  public static boolean isRunning() {
    // Reports false as soon as stop is called, although the service keeps running for 1.5 seconds
    // more.
    return TestTimerService.running && !TestTimerService.paused;
  }

  private static void stopService(final MainActivity mainActivity) {
    mainActivity.stopService(new Intent(mainActivity, TestTimerService.class));
  }

  private void startForegroundNotification() {
    final Intent intent = new Intent(this, MainActivity.class);
    final int sdkInt = Build.VERSION.SDK_INT;
    final PendingIntent contentIntent = PendingIntent.getActivity(this,
        0,
        intent,
        sdkInt >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    final NotificationManager notificationManager = (NotificationManager) this.getSystemService("notification");
    final int smallIcon = this.exerciseType.getNotificationIconRes();
    if (sdkInt >= Build.VERSION_CODES.O) {
      if (notificationManager.getNotificationChannel("500 Squats Test Timer") == null) {
        notificationManager.createNotificationChannel(ChannelUtil.create("500 Squats Test Timer", "500 Squats Test Timer", NotificationManager.IMPORTANCE_HIGH));
      }
      final Notification.Builder notificationBuilder = NotificationBuilders.createBuilder(this, "500 Squats Test Timer");
      notificationBuilder.setWhen(System.currentTimeMillis()).setAutoCancel(false).setOngoing(true).setContentIntent(contentIntent).setSmallIcon(smallIcon).setChannelId("500 Squats Test Timer");
      this.notificationBuilder = notificationBuilder;
    }
    else {
      this.notificationBuilder = new Notification.Builder(this).setWhen(System.currentTimeMillis()).setAutoCancel(false).setOngoing(true).setOnlyAlertOnce(true).setContentIntent(contentIntent).setSmallIcon(smallIcon).setPriority(Notification.PRIORITY_HIGH);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // The type must match a type declared for this service.
      this.startForeground(28001, this.buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
    else {
      this.startForeground(28001, this.buildNotification());
    }
  }

  public static void start(final MainActivity mainActivity) {
    // Does nothing while an instance is alive, including during the 1.5 s stop delay, so a start
    // right after stop is ignored.
    if (!TestTimerService.running) {
      final Intent intent = new Intent(mainActivity, TestTimerService.class);
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        mainActivity.startService(intent);
      }
      else {
        mainActivity.startForegroundService(intent);
      }
    }
  }

  private void startTimer() {
    // A second call keeps the existing timer, so only one timer ticks per instance.
    if (this.timer != null) {
      return;
    }
    (this.timer = new Timer()).scheduleAtFixedRate(new TimerTask() {
      @Override
      public synchronized void run() {
        // Paused ticks are skipped rather than the timer being cancelled; onDestroy cancels it.
        if (TestTimerService.paused) {
          return;
        }
        TestTimerService.this.tick();
      }
    }, 0L, 1000L);
  }

  private void stopForegroundNotification() {
    this.stopForeground(true);
  }

  public static void stop(final MainActivity mainActivity) {
    if (!TestTimerService.running) {
      return;
    }
    // Pausing before the delayed stop halts counting and notification updates at once, so the
    // count stays fixed during the 1.5 s delay.
    TestTimerService.paused = true;
    new Handler(Looper.getMainLooper()).postDelayed(() -> stopService(mainActivity), 1500L);
  }

  /**
   * Runs on the timer thread, handing MainActivity the main-looper handler together with this
   * service.
   */
  private void tick() {
    PrefsStore.setTestValue(this, PrefsStore.getTestValue(this) + 1);
    MainActivity.postTimer(this.handler, this, false);
    this.updateNotification();
  }

  private void updateNotification() {
    // Skipped once paused, so no update follows a stop request.
    if (!TestTimerService.paused) {
      ((NotificationManager) this.getSystemService("notification")).notify(28001, this.buildNotification());
    }
  }

  public void cancelTimer() {
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
  }

  @Override
  public IBinder onBind(final Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // exerciseType must be loaded before startForegroundNotification reads it.
    this.exerciseType = PrefsStore.getSelectedApp(this);
    TestTimerService.running = true;
    // Clears a pause left by an earlier stop; otherwise the new timer would never tick.
    TestTimerService.paused = false;
    this.handler = new Handler(Looper.getMainLooper());
    this.startForegroundNotification();
    this.startTimer();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling ends the timer's scheduled ticks; the paused flag is left unchanged.
    this.cancelTimer();
    this.stopForegroundNotification();
    TestTimerService.running = false;
  }
}
