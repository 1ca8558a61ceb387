/*
 * Holds drawable ids as public static ints, so other code reads them here instead of from R. None
 * of the fields is final, so any code may reassign them.
 */
package app.res;

import com.belritor.squats.R;

/**
 * Drawable resources the code reads, set from the generated R class.
 */
public final class AppDrawables {

    public static int activeIcon = R.drawable.active_icon;
    public static int checkboxOff = R.drawable.checkbox_off;
    public static int completeImage = R.drawable.complete_image;
    /**
     * 0 is never a valid resource id, so empty names no drawable at all.
     */
    public static int empty = 0;
    public static int gridTile = R.drawable.grid_tile;
    public static int gridTileAlt = R.drawable.grid_tile_alt;
    public static int infoIcon = R.drawable.info_icon;
    public static int lockIcon = R.drawable.lock_icon;
    public static int logo = R.drawable.logo;
    public static int menu = R.drawable.menu;
    public static int messageLogo = R.drawable.message_logo;
    public static int reminderOff = R.drawable.reminder_off;
    public static int squatsAlpha = R.drawable.squats_alpha;
    public static int squatsBackground = R.drawable.squats_background;
    public static int squatsHeight = R.drawable.squats_height;
    public static int squatsLength = R.drawable.squats_length;
    public static int squatsPrimaryLabel = R.drawable.squats_primary_label;
    public static int squatsSecondaryLabel = R.drawable.squats_secondary_label;
    public static int squatsSound = R.drawable.squats_sound;
    /**
     * Unlike its neighbours, squatsStep holds a plain number, not a drawable id.
     */
    public static int squatsStep = 10;
    public static int squatsSummary = R.drawable.squats_summary;
    public static int squatsTertiaryLabel = R.drawable.squats_tertiary_label;
    public static int squatsText = R.drawable.squats_text;
    public static int squatsUnit = R.drawable.squats_unit;
    public static int squatsWidth = R.drawable.squats_width;
}
