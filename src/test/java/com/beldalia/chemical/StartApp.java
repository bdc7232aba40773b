/*
 * Launches the app as a launcher would and captures its first screen. The launcher activity is
 * found through the package manager's launch intent and built with setup(). The main looper then
 * runs in steps of virtual time with short real sleeps, so the splash timer and background work
 * can finish. Every shown window is then walked: its texts are printed, and all windows are drawn
 * into one PNG.
 */
package com.beldalia.chemical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): Robolectric plays the Android host. It launches the manifest's launcher
 * activity inside the manifest's Application, lets the splash run, prints the texts the screen
 * shows and writes target/screen.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(launcher, launch).setup();
        // Thirty steps of 100 ms give three seconds of looper time, and the 50 ms real sleeps let
        // other threads post their results back in between.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        Bitmap screen = null;
        Canvas canvas = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Windows that are hidden or not yet laid out have nothing to draw.
            if (!window.isShown() || window.getWidth() == 0) {
                continue;
            }
            System.out.println("== window " + window.getClass().getSimpleName());
            printTexts(window);
            // The first shown window sets the bitmap size; a later 600-pixel-wide popup on a
            // 1080-pixel-wide screen is shifted right by (1080 - 600) / 2 = 240.
            if (screen == null) {
                screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(screen);
                window.draw(canvas);
            } else {
                // Popups stand centred over the first window, as the app shows them.
                canvas.save();
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to target/screen.png");
    }

    private static void printTexts(View view) {
        // A hidden view cuts off its whole subtree, because its children are not shown either.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
