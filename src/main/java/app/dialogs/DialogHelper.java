/*
 * Static helpers that show alert dialogs over the main activity: a two-button confirm, a choice
 * with an optional icon and a fixed cancel button, and the rate prompt, whose positive button runs
 * rateApp. Each helper takes resource ids, then builds and shows its dialog in one call without
 * keeping a reference to it.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.prefs.PrefsStore;
import app.res.ResourceIds;

import com.belritor.squats.main.MainActivity;

/**
 * Plain alert dialogs built from string resources.
 */
public class DialogHelper {

    /**
     * All text arguments are string resource ids. The negative button only cancels, so any work
     * must go in onPositive.
     */
    public static void showDialog(MainActivity activity, int title, int message, int positive, int negative,
                                  DialogInterface.OnClickListener onPositive) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * An icon of -1 shows none. The other button only cancels.
     */
    public static void showChoice(MainActivity activity, int icon, int title, int message, int positive,
                                  DialogInterface.OnClickListener onPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Any value other than -1 is passed to setIcon as a drawable resource id.
        if (icon != -1)
            builder.setIcon(icon);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(ResourceIds.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * Rating marks the app rated and opens its store page; the other button leaves the app.
     */
    public static void showRatePrompt(MainActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(ResourceIds.RATE_APP)
                .setMessage(ResourceIds.ratePromptMessage)
                .setPositiveButton(ResourceIds.RATE_APP, (dialog, which) -> rateApp(activity))
                .setNegativeButton(ResourceIds.ratePromptExit, (dialog, which) -> activity.finish())
                .show();
    }

    /**
     * Marks the app rated and opens its store page, in the browser when no store app is there.
     */
    public static void rateApp(MainActivity activity) {
        // The rated flag is saved before either intent starts, so it stays set even if no store
        // page opens.
        PrefsStore.setAppRated(activity, true);
        final String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }
}
