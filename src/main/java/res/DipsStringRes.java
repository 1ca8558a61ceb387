/*
 * Collects fixed int values for the dips screen's buttons, labels, hint, titles and rate message,
 * one public static field per entry; the fields are not final, so any code may reassign them at
 * run time.
 */
package res;

public final class DipsStringRes {
    public static int dipsButtonStart = 2131820620;
    public static int dipsButtonStop = 2131820621;
    public static int dipsHint = 2131820619;
    public static int dipsLabelCount = 2131820624;
    public static int dipsLabelDay = 2131820631;
    public static int dipsLabelDone = 2131820632;
    public static int dipsLabelGoal = 2131820629;
    public static int dipsLabelLevel = 2131820628;
    public static int dipsLabelReps = 2131820627;
    public static int dipsLabelTime = 2131820626;
    public static int dipsLabelWeek = 2131820630;
    public static int dipsRateMessage = 2131820622;
    public static int dipsSettingsTitle = 2131820623;
    public static int dipsSubtitle = 2131820618;
    public static int dipsTitle = 2131820617;
}
