/*
 * Three ways to show a short toast, all ending in showMessage; show and showResource take a string
 * resource id and look it up first.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the type is accepted for every call but the look stays the system default.
 */
public class Toaster {

    public enum ToastType { TOAST_DEFAULT, TOAST_ERROR, TOAST_SUCCESS }

    public static void show(Context context, int resId, ToastType type) {
        showMessage(context, context.getString(resId), type);
    }

    public static void showResource(Context context, int resId, ToastType type) {
        show(context, resId, type);
    }

    public static void showMessage(Context context, String message, ToastType type) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
