/*
 * Holds eighteen public static int fields, a through r, set once by the static initializer when
 * the class is first initialized. Nothing else in the class reads or changes them.
 */
package resourceids;

public final class LayoutIds {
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
    public static int n;
    public static int o;
    public static int p;
    public static int q;
    public static int r;

    static {
        // Because the fields are non-final, these values are not inlined into other classes, and a
        // later assignment elsewhere would change what every reader sees.
        LayoutIds.a = 2131558400;
        LayoutIds.b = 2131558402;
        LayoutIds.c = 2131558403;
        LayoutIds.d = 2131558405;
        LayoutIds.e = 2131558411;
        LayoutIds.f = 2131558412;
        LayoutIds.g = 2131558413;
        LayoutIds.h = 2131558414;
        LayoutIds.i = 2131558415;
        LayoutIds.j = 2131558416;
        LayoutIds.k = 2131558417;
        LayoutIds.l = 2131558418;
        LayoutIds.m = 2131558419;
        LayoutIds.n = 2131558421;
        LayoutIds.o = 2131558422;
        LayoutIds.p = 2131558423;
        LayoutIds.q = 2131558427;
        LayoutIds.r = 2131558469;
    }
}
