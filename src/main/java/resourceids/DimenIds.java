/*
 * Holds thirteen public static int fields that get fixed values only in the static initializer,
 * which runs once when the class is first initialized.
 */
package resourceids;

public final class DimenIds {
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    public static int i;
    public static int j;
    public static int k;
    public static int l;
    public static int m;

    static {
        // The fields are not final, so every use reads the current value at run time, and any code
        // may reassign them.
        DimenIds.a = 2131165193;
        DimenIds.b = 2131165194;
        DimenIds.c = 2131165206;
        DimenIds.d = 2131165207;
        DimenIds.e = 2131165238;
        DimenIds.f = 2131165239;
        DimenIds.g = 2131165243;
        DimenIds.h = 2131165244;
        DimenIds.i = 2131165245;
        DimenIds.j = 2131165342;
        DimenIds.k = 2131165343;
        DimenIds.l = 2131165345;
        DimenIds.m = 2131165346;
    }
}
