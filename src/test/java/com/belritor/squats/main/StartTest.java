/*
 * Covers what a first launch shows and how Back behaves before any training or rating. Each test
 * builds a fresh MainActivity through AppDriver and reads the outcome from the window, PrefsStore
 * and the activity's shadow.
 */
package com.belritor.squats.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.AppDriver.find;
import static server.AppDriver.press;
import static server.AppDriver.text;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.exercise.ExerciseType;
import app.exercise.ProfileStore;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui.ProfileListView;
import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsSquatsProfileList() {
        MainActivity activity = AppDriver.start().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(find(root, ProfileListView.class, v -> true).isShown());
        assertEquals(ExerciseType.SQUATS, PrefsStore.getSelectedApp(activity));
        // The first built-in squats profile is listed by its name.
        assertNotNull(text(root, ProfileStore.getProfiles(activity, ExerciseType.SQUATS).get(0).getName()));
    }

    @Test
    public void backWithoutSessionOrRatingShowsRatePromptThatRecordsRating() {
        MainActivity activity = AppDriver.start().get();
        // With no session and no rating yet, Back opens the rate prompt instead of leaving.
        activity.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(ResourceIds.ratePromptMessage), shadowOf(prompt).getMessage().toString());
        // Agreeing records the rating and opens this app's own store page.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PrefsStore.isAppRated(activity));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // once rated, Back leaves the app
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
