/*
 * Holds two mutable static int resource ids: spacingRes and marginRes.
 */
package app.ids;

public final class ResourceIds {
    public static int spacingRes = 2131165265;
    public static int marginRes = 2131165266;
}
