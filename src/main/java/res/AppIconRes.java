/*
 * Exposes one public static int, appIcon, which is not final.
 */
package res;

public final class AppIconRes {
    public static int appIcon = 2131230810;
}
