/*
 * Plays an exercise's video from a copy in the app cache directory, fetching that copy first when
 * it is absent. loadVideo stores the type and item, creates the player and its error listener on
 * first use, then either plays the cached file or starts downloadVideo. downloadVideo copies the
 * video on a background thread, from the app assets or from a URL built from the "video_url"
 * preference, and passes the result to playFile. Three atomic flags are shared: downloading guards
 * player calls during a fetch, playing holds the requested state, and paused stops playFile from
 * applying it. releaseVideo discards the player, and the next loadVideo builds a new one.
 */
package com.belritor.squats.main;

import A1.x_2;

import E0.C_2;
import E0.F0_2;
import E0.m1_2;
import E0.q1_2;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.ui.e_2;

import app.analytics.Analytics;

import source.F_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui2.BackgroundTask;

import app.exercise.DipsVariant;
import app.exercise.ExerciseType;
import app.exercise.ExerciseItem;
import app.exercise.JumpExercise;
import app.exercise.PlankExercise;
import app.exercise.PullupVariant;
import app.exercise.PushupVariant;
import app.exercise.SitupExercise;
import app.exercise.SquatExercise;
import app.prefs.PrefsStore;

final class CachedVideoPlayer extends e_2 {
    private final MainActivity activity;
    private final WorkoutHeaderView header;
    /**
     * Last values passed to loadVideo, kept even when null, so resetPlayer can reload them and a
     * finished download can tell whether its result is still wanted.
     */
    private ExerciseType videoType;
    private ExerciseItem videoItem;
    private final boolean active = true;
    /**
     * True from the start of a download until its callback runs for the current item, or until
     * loadVideo finds the file already cached.
     */
    private final AtomicBoolean downloading = new AtomicBoolean(false);
    private final AtomicBoolean playing = new AtomicBoolean(false);
    private final AtomicBoolean paused = new AtomicBoolean(false);
    private C_2 player;
    /**
     * File last given to playFile; resetPlayer deletes it so the reload fetches a fresh copy.
     */
    private File cacheFile;

    public CachedVideoPlayer(MainActivity activity, WorkoutHeaderView header) {
        super(activity);
        this.activity = activity;
        this.header = header;
        setControllerAutoShow(false);
        setControllerShowTimeoutMs(1500);
        setResizeMode(4);
        setKeepContentOnPlayerReset(false);
        // Clicks go to togglePlayback, which ignores them while a download runs.
        setOnClickListener(this::togglePlayback);
    }

    /**
     * Runs from the player error listener: deleting the cached file makes loadVideo download it
     * again rather than replay the same file.
     */
    private void resetPlayer() {
        if (player != null) {
            player.A(false);
            player.stop();
            player.n();
        }
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
        loadVideo(videoType, videoItem);
    }

    /**
     * file names the asset or remote file, output names the copy in the cache directory, and
     * embedded selects the asset source.
     */
    private void downloadVideo(String file, String output, boolean embedded) {
        new BackgroundTask(activity) {
            private volatile boolean success;
            private File target;
            @Override
            protected void onPostExecute() {
                // The result is used only while the item is still the one this download was for
                // and the player has not been released. Example: loading video a and then video b
                // before a finishes means a's callback sees b's id and does nothing.
                if (videoItem != null && file.equals(videoItem.getVideoId()) && player != null) {
                    downloading.set(false);
                    hideLoading();
                    if (success) {
                        playFile(target);
                    } else {
                        showMessagePanel();
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                success = false;
                showLoading();
            }

            @Override
            protected void doInBackground() {
                File cacheDir = activity.getCacheDir();
                target = new File(cacheDir, output);

                int count;
                HttpURLConnection connection = null;
                InputStream stream = null;
                OutputStream os = null;
                try {
                    // An earlier copy is removed so the write starts from an empty file.
                    if (target.exists()) {
                        target.delete();
                    }
                    target.createNewFile();
                    os = new FileOutputStream(target);
                    if (embedded) {
                        stream = activity.getAssets().open(file);
                    } else {
                        // The remote path is the preference value, then the type's asset key, a
                        // slash and the file name.
                        URL link = new URL(PrefsStore.getStringPref(activity, "video_url", "https://media.example/video/") + videoType.getAssetKey() + "/" + file);
                        connection = (HttpURLConnection) link.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setDoOutput(false);
                        connection.setDefaultUseCaches(false);
                        connection.setUseCaches(false);
                        connection.connect();
                        stream = connection.getInputStream();
                    }

                    byte[] data = new byte[1024];
                    // Copies in 1024-byte chunks until read reports end of stream.
                    while ((count = stream.read(data)) > 0) {
                        os.write(data, 0, count);
                    }
                    success = true;
                } catch (IOException e) {
                    success = false;

                    if (target != null && target.exists()) {
                        target.delete();
                    }

                } finally {
                    try {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        if (stream != null) {
                            stream.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (Exception e) {
                        // can't close streams
                    }
                }
            }

        }.execute();
    }

    private void hideMessagePanel() {
        header.hideMessagePanel();
    }

    private void hideLoading() {
        header.hideLoading();
    }

    /**
     * Stores the new value of m() in playing so the next playFile reapplies it.
     */
    private void togglePlayback(View v) {
        if (player != null && !downloading.get()) {
            player.A(!player.m());
            playing.set(player.m());
        }
    }

    /**
     * playFile is reached only after player was checked or created as non-null.
     */
    private void playFile(File file) {
        player.A(false);
        player.stop();
        player.n();

        cacheFile = file;
        F0_2 item = F0_2.c(Uri.fromFile(file));
        F_2 src = new F_2.b_2(new x_2.b_2()).b(item);
        player.d(src);
        player.b();

        // The value of playing is applied only when not paused, so a download that finishes during
        // a pause leaves that state alone.
        if (!paused.get()) {
            player.A(playing.get());
        }
    }

    private void showMessagePanel() {
        header.showMessagePanel();
    }

    private void showLoading() {
        header.showLoading();
    }

    private void logPlayerError(m1_2 error) {
        Analytics.logEvent(activity, "VIDEO_PLAYER_" + error.d());
    }

    public void pauseVideo() {
        // Set first so that a download finishing later also sees the pause; during a download the
        // player call is skipped because playFile will run then.
        paused.set(true);
        if (player != null && !downloading.get()) {
            player.A(false);
        }
        z();
    }

    public void resumeVideo() {
        A();
        // Clearing paused lets later playFile calls apply playing again.
        paused.set(false);
    }

    public void releaseVideo() {
        if (player != null) {
            hideLoading();
            hideMessagePanel();
            player.A(false);
            player.stop();
            player.n();
            player.a();
            player = null;
            setPlayer(null);
            // Dropping the activity's reference pairs with its assignment in loadVideo; a download
            // still running then finds player null and discards its result.
            activity.videoPlayer = null;
        }
    }

    public void loadVideo(ExerciseType type, ExerciseItem item) {
        this.videoType = type;
        this.videoItem = item;
        // Storing a null pair still counts, so any pending download result is dropped.
        if (type == null || item == null) {
            return;
        }
        // Items matching one of these main profiles are read from the app assets; their cache copy
        // keeps the bare video id and no download event is logged.
        boolean embedded = item.getId() == PullupVariant.MAIN_PROFILE.getId()
                || item.getId() == PushupVariant.MAIN_PROFILE.getId()
                || item.getId() == DipsVariant.MAIN_PROFILE.getCode()
                || item.getId() == SitupExercise.MAIN_PROFILE.getId()
                || item.getId() == SquatExercise.MAIN_PROFILE.getId()
                || item.getId() == PlankExercise.MAIN_PROFILE.getId()
                || item.getId() == JumpExercise.MAIN_PROFILE.getId();

        if (player == null) {
            player = new C_2.b_2(activity).e();
            player.N(2);
            player.c(2);
            // on a playback error, log it and reload the current video
            player.X(new q1_2.d_2() {
                @Override
                public void J0(m1_2 error) {
                    logPlayerError(error);
                    resetPlayer();
                }
            });
            setPlayer(null);
            setPlayer(player);
            u();
            activity.videoPlayer = this;
        }

        // Each new load requests playback and clears any pause left from an earlier video.
        playing.set(true);
        paused.set(false);

        hideLoading();
        hideMessagePanel();

        File cacheDir = activity.getCacheDir();
        String file = item.getVideoId();
        // Example: with type code ABC and video id v1.mp4, a remote copy is stored as abc_v1.mp4,
        // while an embedded one stays v1.mp4.
        String output = embedded ? file : type.getCode().toLowerCase() + "_" + file;
        File target = new File(cacheDir, output);
        if (target.exists()) {
            // A download still running for an earlier item or a released player would leave the
            // flag set, since its result is skipped.
            downloading.set(false);
            playFile(target);
        } else {
            // Set before the download starts so that clicks and pauseVideo leave the player alone
            // until onPostExecute clears it.
            downloading.set(true);
            downloadVideo(file, output, embedded);
            if (!embedded) {
                Analytics.logEvent(activity, "VIDEO_DOWNLOAD");
            }
        }
    }


}
