/*
 * Renders the start screen once for inspection rather than asserting anything. It starts the
 * activity with or without a server address and lays the window out at the configured display
 * size. It then draws the window into a bitmap saved under target and walks the view tree to print
 * the visible texts. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.belritor.squats.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.AppDriver;

/**
 * The start command (README), not part of the test run: starts MainActivity under Robolectric, draws its window to a
 * PNG file and prints the path and the texts on screen. -Dserver=http://127.0.0.1:PORT points the address preferences
 * at the stand-in server before the activity starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String server = System.getProperty("server", "");
        // An empty property, which is also the default, starts the activity without a server
        // address.
        MainActivity activity = (server.isEmpty() ? AppDriver.start() : AppDriver.start(server)).get();
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The window is measured and laid out at the full display size by hand, so that draw has
        // sizes to paint with.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + file);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so only on-screen
        // texts are printed, depth first in child order.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
