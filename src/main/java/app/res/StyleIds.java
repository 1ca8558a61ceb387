package app.res;

/**
 * Same naming rule; the 0x7f12 high half keeps values apart from ResourceIds.
 */
public final class StyleIds {

    public static int ID_7F12013A = 0x7f12013a;
}
