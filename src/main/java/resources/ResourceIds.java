/*
 * Holds one mutable static integer resource id named iconRes.
 */
package resources;

public final class ResourceIds {
    public static int iconRes = 2131230798;
}
