/*
 * Holds four public static int fields, set once by the static initializer when the class is
 * loaded.
 */
package resourceids;

public final class StringIds {
    public static int a;
    public static int b;
    public static int c;
    public static int d;

    static {
        StringIds.a = 2131886084;
        StringIds.b = 2131886363;
        StringIds.c = 2131886375;
        StringIds.d = 2131886376;
    }
}
