/*
 * Runs a once-per-second countdown in a foreground service that drives a workout's work and rest
 * intervals, keeping all interval state in PrefsStore so the screen and the service read the same
 * values. startService launches it; onCreate reads the selected exercise and profile, posts the
 * ongoing notification, then starts a Timer whose tick decrements the stored value, queues beeps
 * on the main-thread handler, switches between work and rest once the value drops below zero, and
 * refreshes the notification. requestStop raises the static stopping flag so ticks and updates
 * halt, then stops the service 1.5 seconds later; onDestroy cancels the timer and removes the
 * notification.
 */
package app.jumps;

import compat.ChannelUtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belritor.squats.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.UiFactory;

public class TimerService extends Service {
    private Timer timer;
    /**
     * Set true in onCreate and false only in onDestroy; static so MainActivity can query it
     * through isRunning without binding.
     */
    private static boolean running = false;
    /**
     * Volatile because requestStop writes it on the main thread while the Timer thread reads it in
     * run and updateNotification.
     */
    private static volatile boolean stopping = false;
    /**
     * Created in startForegroundNotification and reused for every update, so buildNotification
     * must not run before that method.
     */
    private Notification.Builder builder;
    private Handler handler;

    private ExerciseType exerciseType;
    private ExerciseItem profile;

    private void startForegroundNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;

        // FLAG_IMMUTABLE exists only from API 23, so it is added only there.
        flags = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? flags : flags | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flags);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int iconRes = exerciseType.getNotificationIconRes();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(iconRes)
                    .setPriority(Notification.PRIORITY_HIGH);
        } else {
            // The channel is looked up first so it is created just once; from API 26 a
            // notification needs an existing channel.
            NotificationChannel mChannel = notificationManager.getNotificationChannel("500 Squats Workout Timer");
            if (mChannel == null) {
                mChannel = ChannelUtil.create("500 Squats Workout Timer", "500 Squats Workout Timer", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }
            builder = NotificationBuilders.createBuilder(this, "500 Squats Workout Timer");
            builder.setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(iconRes)
                    .setChannelId("500 Squats Workout Timer");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q, startForeground also takes a foreground service type.
            startForeground(28002, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(28002, buildNotification());
        }
    }

    private static void stopServiceNow(MainActivity mainActivity) {
        mainActivity.stopService(new Intent(mainActivity, TimerService.class));
    }

    private void updateNotification() {
        // After requestStop nothing is re-posted, so the notification is not refreshed while the
        // service is being torn down.
        if (!stopping) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(28002, buildNotification());
        }
    }

    /**
     * Called when a work interval runs out. The seconds counted in this set are appended to the
     * space-separated actual-work string, e.g. "" plus 30 gives "30", then plus 25 gives "30 25".
     * If the rep index is the last entry of the day's plan, e.g. index 2 of "10 12 8", the workout
     * is marked complete and the timer cancelled; otherwise rest starts with the day's rest length
     * and the rep index advances.
     */
    private void advanceSet() {
        int day = PrefsStore.getWorkoutDay(this);
        int rest = PrefsStore.getWorkoutDayRest(this, exerciseType, profile, day);

        int actualRepNum = PrefsStore.getWorkoutRepNum(this);
        int actualWork = PrefsStore.getWorkoutActualValue(this);
        String actualAllWork = PrefsStore.getWorkoutActualWork(this);

        String[] dayWork = PrefsStore.getWorkoutDayWork(this, exerciseType, profile, day).split(" ");
        if (actualAllWork.length() > 0) {
            actualAllWork = actualAllWork + " ";
        }
        actualAllWork = actualAllWork + actualWork;
        PrefsStore.setWorkoutActualWork(this, actualAllWork);

        if (actualRepNum == dayWork.length - 1) {
            PrefsStore.setWorkoutComplete(this, true);
            cancelTimer();
        } else {
            PrefsStore.setRest(this, true);
            PrefsStore.setWorkoutValue(this, rest);
            PrefsStore.setWorkoutActualValue(this, 0);
            PrefsStore.setWorkoutRepNum(this, actualRepNum + 1);
        }
    }

    /**
     * Called when a rest interval runs out; advanceSet already moved the rep index, so this loads
     * the next set's length, e.g. index 1 of "10 12 8" gives 12. parseInt throws if that entry is
     * not a number.
     */
    private void resumeRest() {
        int day = PrefsStore.getWorkoutDay(this);
        int actualRepNum = PrefsStore.getWorkoutRepNum(this);
        String[] dayWork = PrefsStore.getWorkoutDayWork(this, exerciseType, profile, day).split(" ");
        int work = Integer.parseInt(dayWork[actualRepNum]);
        PrefsStore.setRest(this, false);
        PrefsStore.setWorkoutValue(this, work);
        PrefsStore.setWorkoutActualValue(this, 0);
    }

    private void tick() {
        // Runs on the Timer thread; while paused the stored values stay frozen.
        if (PrefsStore.isPaused(this)) {
            return;
        }

        int workoutValue = PrefsStore.getWorkoutValue(this);
        int actualWorkoutValue = PrefsStore.getWorkoutActualValue(this);
        // The prefix decrement changes workoutValue too, so nextWork and workoutValue hold the
        // same number.
        int nextWork = --workoutValue;
        actualWorkoutValue++;

        // Audio cues for the last seconds of an interval
        if (nextWork == 4) {
            // Sounds and screen wake-ups are posted to the main handler because tick runs on the
            // Timer thread; at 4 the screen is only woken.
            handler.post(() -> playStartCue());
        }
        if (nextWork == 3) {
            handler.post(() -> playCountdownThree());
        }
        if (nextWork == 2) {
            handler.post(() -> playCountdownTwo());
        }
        if (nextWork == 1) {
            handler.post(() -> playCountdownOne());
            // The long beep one second later lands on the tick where the value reaches 0.
            handler.postDelayed(() -> playLongBeep(), 1000);
        }

        // Example: a stored 1 becomes 0 and is still saved, so 0 shows for a second; the next tick
        // yields -1 and switches the interval.
        if (workoutValue >= 0) {
            PrefsStore.setWorkoutValue(this, workoutValue);
            PrefsStore.setWorkoutActualValue(this, actualWorkoutValue);
        } else if (PrefsStore.isRest(this)) {
            resumeRest();
        } else {
            advanceSet();
        }

        updateNotification();
        MainActivity.postTimer(handler, this, true);
    }

    /**
     * Title: on completion the app title with the completed text; at rest before the first set the
     * start title, or the run rest title for RUN; during work the exercise name; at later rests
     * the rest title or run rest title. Text is the remaining seconds formatted by UiFactory.
     */
    private Notification buildNotification() {
        String title;
        String time;

        if (PrefsStore.isWorkoutComplete(this)) {
            int resId = exerciseType.getAppTitleRes();
            title = getString(resId);
            time = getString(ResourceIds.completedText);
        } else {
            boolean rest = PrefsStore.isRest(this);
            boolean isRun = exerciseType == ExerciseType.RUN;
            final int resourceId;
            if (rest && PrefsStore.getWorkoutRepNum(this) == 0) {
                if (!isRun) {
                    resourceId = ResourceIds.workoutStartTitle;
                } else {
                    resourceId = ResourceIds.runRestTitle;
                }
            } else if (!rest) {
                resourceId = exerciseType.getNameRes();
            } else {
                if (!isRun) {
                    resourceId = ResourceIds.restTitle;
                } else {
                    resourceId = ResourceIds.runRestTitle;
                }
            }

            title = getString(resourceId);

            int workoutValue = PrefsStore.getWorkoutValue(this);
            time = UiFactory.formatTime(workoutValue);
        }

        builder.setContentTitle(title).setContentText(time);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("500 Squats Workout Timer");
        }
        Notification notification = builder.build();
        // Set on the built object so the user cannot swipe it away and updates do not alert again.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;

        return notification;
    }

    private void startTimer() {
        // Guards against a second Timer ticking in parallel.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // First tick fires immediately, then every 1000 ms at a fixed rate.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public synchronized void run() {
                // Skips ticks once requestStop has run, before the service is actually destroyed.
                if (stopping) {
                    return;
                }
                tick();
            }
        }, 0, 1000);
    }

    private void stopForegroundNotification() {
        // true also removes the notification.
        stopForeground(true);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field lets startTimer create a fresh Timer; when called from advanceSet
            // on the Timer thread, cancel stops further runs.
            timer = null;
        }
    }

    private void playCountdownThree() {
        UiFactory.wakeScreen(this);
        UiFactory.playAsset(this, "beep.mp3");
    }

    private void playCountdownTwo() {
        UiFactory.wakeScreen(this);
        UiFactory.playAsset(this, "beep.mp3");
    }

    private void playCountdownOne() {
        UiFactory.wakeScreen(this);
        UiFactory.playAsset(this, "beep.mp3");
    }

    private void playLongBeep() {
        UiFactory.noopInit(this);
        UiFactory.playAsset(this, "beep_long.mp3");
    }

    private void playStartCue() {
        UiFactory.wakeScreen(this);
    }

    public static boolean isRunning() {
        // Reports false during the 1.5 s delay after requestStop.
        return running && !stopping;
    }

    public static void startService(MainActivity mainActivity) {
        if (running) {
            return;
        }
        Intent serviceIntent = new Intent(mainActivity, TimerService.class);
        // From API 26 startForegroundService is required, and the service must then call
        // startForeground, which onCreate does.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mainActivity.startService(serviceIntent);
        } else {
            mainActivity.startForegroundService(serviceIntent);
        }
    }

    public static void requestStop(MainActivity mainActivity) {
        if (!running) {
            return;
        }
        stopping = true;
        // The stop is delayed 1500 ms on the main looper; meanwhile stopping suppresses ticks and
        // notification updates.
        new Handler(Looper.getMainLooper()).postDelayed(() -> TimerService.stopServiceNow(mainActivity), 1500);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Read before the notification is built, because it uses exerciseType.
        exerciseType = PrefsStore.getSelectedApp(this);
        profile = PrefsStore.getSelectedProfile(this, exerciseType);

        running = true;
        // Cleared so a service started after an earlier requestStop ticks again.
        stopping = false;
        handler = new Handler(Looper.getMainLooper());
        startForegroundNotification();
        startTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled first so no further tick runs once the service is gone.
        cancelTimer();
        stopForegroundNotification();
        // Only reset here, so startService refuses to start again until destruction completes.
        running = false;
    }
}
