/*
 * Drives MainActivity under Robolectric against a StandInServer that serves files from a JUnit
 * temporary folder, and checks how the header video is loaded, cached, played and released. Each
 * test starts the app on a squats profile through start. It then opens the test screen with
 * startTest, which points header at the player's parent WorkoutHeaderView, and waits on the
 * loading spinner with awaitLoad before it inspects cached files and player state. Private fields
 * of the header and the player are read reflectively through AppDriver.field. The serve method
 * writes the one-sided video into the served folder, before a test starts or while it runs.
 */
package com.belritor.squats.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.AppDriver.await;
import static server.AppDriver.field;
import static server.AppDriver.idle;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import E0.C_2;
import app.exercise.ExerciseType;
import app.exercise.ProfileStore;
import app.exercise.SquatExercise;
import server.AppDriver;
import server.StandInServer;

/**
 * The exercise video in the header during a test or workout of a programme profile, with the stand-in server as the
 * video host.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Rule
    public TemporaryFolder videos = new TemporaryFolder();
    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WorkoutHeaderView header;

    @Before
    public void setUp() throws Exception {
        // The server serves from the rule's root folder, so files that serve writes later become
        // available without a restart.
        server = StandInServer.start(0, videos.getRoot());
    }

    @After
    public void tearDown() {
        // Runs before the rule deletes the folder, so the server never outlives the files it
        // serves.
        server.stop();
    }

    private void start(int profileId) {
        controller = AppDriver.start(server);
        activity = controller.get();
        activity.selectProfile(ProfileStore.findProfile(activity, ExerciseType.SQUATS, profileId));
        // idle flushes queued main-looper work, so the profile selection has taken effect before
        // the test goes on.
        idle();
    }

    private View view(String name) throws Exception {
        return (View) field(header, name);
    }

    private C_2 player() throws Exception {
        return (C_2) field(activity.videoPlayer, "player");
    }

    private void startTest() {
        activity.startTest(false);
        // header is set only here and view() dereferences it, so view must not be called before
        // startTest.
        header = (WorkoutHeaderView) activity.videoPlayer.getParent();
    }

    /** Waits while the spinner shows a load under way. */
    private void awaitLoad() throws Exception {
        View spinner = view("loadingSpinner");
        // await polls until the spinner is no longer visible; the assertion then requires GONE, so
        // a spinner left INVISIBLE fails the test.
        await(() -> spinner.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, spinner.getVisibility());
    }

    /** Puts the one-sided squats video on the stand-in server. */
    private File serve(byte[] data) throws Exception {
        File served = new File(videos.getRoot(), "exercise_squats/one_sided.mov");
        // mkdir creates only the exercise_squats folder, which is enough because the rule's root
        // already exists.
        served.getParentFile().mkdir();
        Files.write(served.toPath(), data);
        return served;
    }

    private File cached(String name) {
        // The location where the app is expected to keep its own copy of a video, under the names
        // the tests check.
        return new File(activity.getCacheDir(), name);
    }

    @Test
    public void mainProgrammeTestPlaysItsAssetVideoWhichTapsAndTheActivityPauseAndRelease() throws Exception {
        start(SquatExercise.MAIN_PROFILE.getId());
        startTest();
        // Right after startTest the overlay and the spinner both show, so the load has begun
        // before any waiting.
        assertEquals(View.VISIBLE, view("overlayView").getVisibility());
        assertEquals(View.VISIBLE, view("loadingSpinner").getVisibility());
        awaitLoad();
        assertEquals(View.GONE, view("messagePanel").getVisibility());
        byte[] asset;
        try (InputStream in = activity.getAssets().open("squats.mov")) {
            asset = in.readAllBytes();
        }
        // The main profile's video comes from the packaged asset squats.mov, and the cached copy
        // must match it byte for byte.
        assertArrayEquals(asset, Files.readAllBytes(cached("squats.mov").toPath()));
        C_2 player = player();
        assertTrue(player.m());
        // Each tap on the video view flips the value of m(), so two taps bring back the first
        // value.
        activity.videoPlayer.performClick();
        assertFalse(player.m());
        activity.videoPlayer.performClick();
        assertTrue(player.m());

        // Pausing turns m() false, and resuming alone does not turn it back; the test needs a tap
        // after resume.
        controller.pause();
        assertFalse(player.m());
        controller.resume();
        activity.videoPlayer.performClick();
        assertTrue(player.m());
        // Running the full pause, stop and destroy sequence leaves activity.videoPlayer null.
        controller.pause().stop().destroy();
        assertNull(activity.videoPlayer);
    }

    @Test
    public void otherProgrammeTestDownloadsItsVideoAndTheWorkoutPlaysTheCachedCopy() throws Exception {
        // Five known bytes on the server let the downloaded copy be compared exactly.
        File served = serve(new byte[] {1, 2, 3, 4, 5});
        start(SquatExercise.ONE_SIDED.getId());
        startTest();
        awaitLoad();
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Files.readAllBytes(cached("squats_one_sided.mov").toPath()));
        assertTrue(player().m());

        activity.completeTest(10);
        // The served file is deleted before the workout, so the workout can only use the cached
        // copy: the spinner is already gone, no message shows, and playback starts.
        served.delete();
        activity.startWorkout(1);
        assertEquals(View.GONE, view("loadingSpinner").getVisibility());
        assertEquals(View.GONE, view("messagePanel").getVisibility());
        assertTrue(player().m());
    }

    @Test
    public void downloadOvertakenByAnEmptyLoadAndAReleaseLeavesTheReloadedPlayerToTaps() throws Exception {
        serve(new byte[] {1, 2, 3, 4, 5});
        start(SquatExercise.ONE_SIDED.getId());
        startTest();
        // An empty load and a cancel both happen while the download is still running.
        activity.videoPlayer.loadVideo(ExerciseType.SQUATS, null);
        activity.cancelTest();
        assertNull(activity.videoPlayer);
        // the download's result arrives after both, and is dropped
        for (int i = 0; i < 500 && cached("squats_one_sided.mov").length() < 5; i++)
            Thread.sleep(10);
        // The loop waits up to about five seconds for the file to reach its five bytes; the extra
        // sleep and idle give the late result time to be posted and dropped.
        Thread.sleep(100);
        idle();
        // A fresh test screen gets a player whose m() is true and flips on a tap, so the dropped
        // download left no stale state behind.
        startTest();
        assertTrue(player().m());
        activity.videoPlayer.performClick();
        assertFalse(player().m());
    }

    @Test
    public void missingVideoShowsTheMessagePanelWhoseTapLoadsItAgain() throws Exception {
        start(SquatExercise.ONE_SIDED.getId());
        startTest();
        assertEquals(View.VISIBLE, view("loadingSpinner").getVisibility());
        awaitLoad();
        // With nothing served, the load ends with the message panel shown and no cached file.
        assertEquals(View.VISIBLE, view("messagePanel").getVisibility());
        assertFalse(cached("squats_one_sided.mov").exists());

        // Tapping the panel hides it at once and starts a new load, which now finds the one-byte
        // file.
        serve(new byte[] {7});
        view("messagePanel").performClick();
        assertEquals(View.GONE, view("messagePanel").getVisibility());
        // the activity pauses while it loads: the file is loaded but not started
        controller.pause();
        // The load completes while the activity is paused, so m() stays false until a resume
        // followed by a tap.
        awaitLoad();
        assertTrue(cached("squats_one_sided.mov").exists());
        assertFalse(player().m());
        controller.resume();
        activity.videoPlayer.performClick();
        assertTrue(player().m());
    }

    @Test
    public void cachedFileThePlayerCannotOpenIsDroppedAndCopiedAgain() throws Exception {
        start(SquatExercise.MAIN_PROFILE.getId());
        // A directory placed at the cached file's path cannot be opened as a video; the test
        // expects a regular file there afterwards and playback running.
        cached("squats.mov").mkdirs();
        startTest();
        // Lets queued main-thread work run before the wait on the spinner.
        idle();
        awaitLoad();
        assertTrue(cached("squats.mov").isFile());
        assertTrue(player().m());
    }
}
