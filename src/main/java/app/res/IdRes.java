/*
 * Keeps the profileName view id in a static field that is not final.
 */
package app.res;

import com.belritor.squats.R;

/**
 * View ids the code looks up, set from the generated R class.
 */
public final class IdRes {

    public static int profileName = R.id.profileName;
}
