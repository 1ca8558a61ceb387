/*
 * Works out once whether the device is a phone (1), a tablet (2) or a TV (3) and keeps the answer
 * in a static field that formFactor returns, so init must run before any caller reads it.
 */
package app.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.belritor.squats.main.MainActivity;

/**
 * The device's form factor, read from its configuration: 1 phone, 2 tablet, 3 TV. init reads it
 * once, when the activity is created.
 */
public class AppEnvironment {

    /**
     * Zero until init runs, so formFactor returns 0 if it is called before then.
     */
    private static int formFactor;

    public static void init(MainActivity activity) {
        UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        Configuration config = activity.getResources().getConfiguration();
        // The TV mode check comes first, so a TV with a large screen still gets 3. Only a large or
        // extra-large screen layout gives 2.
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
            formFactor = 3;
        else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
            formFactor = 2;
        else
            formFactor = 1;
    }

    public static int formFactor(MainActivity activity) {
        return formFactor;
    }
}
