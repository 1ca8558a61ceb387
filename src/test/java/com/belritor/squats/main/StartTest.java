package com.belritor.squats.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.exercise.ExerciseType;
import app.exercise.ProfileStore;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui.ProfileListView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void startShowsSquatsProfileList() {
        MainActivity activity = start();
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<String> shownTexts = new ArrayList<>();
        ProfileListView list = null;
        for (View v : views) {
            if (v instanceof ProfileListView) list = (ProfileListView) v;
            if (v instanceof TextView && v.isShown()) shownTexts.add(((TextView) v).getText().toString());
        }
        assertNotNull(list);
        assertTrue(list.isShown());
        assertEquals(ExerciseType.SQUATS, PrefsStore.getSelectedApp(activity));
        String firstName = ProfileStore.getProfiles(activity, ExerciseType.SQUATS).get(0).getName();
        assertTrue(shownTexts + " lacks " + firstName, shownTexts.contains(firstName));
    }

    @Test
    public void backWithoutSessionOrRatingShowsRatePromptThatRecordsRating() {
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(ResourceIds.ratePromptMessage), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsStore.isAppRated(activity));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // once rated, Back leaves the app
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectedTypeIsTheStoredOneElseThisAppsType() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ExerciseType.SQUATS, PrefsStore.getSelectedApp(app));
        MainActivity activity = start();
        activity.resetLevel(ExerciseType.PUSHUPS);
        assertEquals(ExerciseType.PUSHUPS, PrefsStore.getSelectedApp(activity));
    }
}
