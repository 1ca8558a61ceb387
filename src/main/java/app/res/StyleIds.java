/*
 * Holds a hexadecimal style literal plus R.style.TimePickerTheme as mutable ints.
 */
package app.res;

import com.belritor.squats.R;

public final class StyleIds {

    public static int ID_7F12013A = 0x7f12013a;

    public static int timePickerTheme = R.style.TimePickerTheme;
}
