/*
 * Keeps the profile_row layout id in a static field that is not final.
 */
package app.res;

import com.belritor.squats.R;

/**
 * Layouts the code inflates, set from the generated R class.
 */
public final class LayoutRes {

    public static int profileRow = R.layout.profile_row;
}
