/*
 * Runs the app from its splash screen without any input, following each activity the current
 * screen starts, for up to eight steps after the splash. Each step polls for the next started
 * intent while moving the looper clock and sleeping in real time, so background work can deliver
 * its results. It then launches that intent, lets the screen settle and records it. record draws
 * the decor view twice into a bitmap, saves it as a numbered PNG and saves the visible texts
 * beside it.
 */
package com.android.vid_ly;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The host that starts the app (README: the start command): SplashActivity on settings that point at
 * the server stand-in, then each activity the app itself starts. For each screen reached it writes a
 * screenshot and the texts it shows under target/screens. It taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends AppTestBase {
    private final File out = new File("target/screens");
    /**
     * Counts the recorded screens to number the files, starting at 01.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        // The user granted the storage and camera permissions the manifest asks for.
        grantStorage();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        record(activity);
        for (int step = 0; step < 8; step++) {
            Intent next = null;
            // Up to 100 rounds of 100 ms on the looper clock plus 20 ms of real time: 10 s of app
            // time before giving up.
            for (int waited = 0; waited < 100 && next == null; waited++) {
                advance(100);
                Thread.sleep(20);
                next = nextStarted();
            }
            // Stops when nothing was started or the intent names no component to launch.
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next).get();
            Activity shown = activity;
            // Let the screen load what it asks the server for.
            for (int waited = 0; waited < 150; waited++) {
                // 150 rounds of 20 ms give 3 s of looper time and about 3 s of real time.
                advance(20);
                Thread.sleep(20);
            }
            record(shown);
        }
    }

    private void record(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // An unmeasured decor view falls back to 1080 by 1920, so the bitmap never has a zero
        // size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The first draw starts the screen's animations (rows fading in); the second shows them ended,
        // since a drawing outside the window's frames doesn't move their clock.
        root.draw(new Canvas(bitmap));
        endAnimations(root);
        // Clears the first drawing to transparent, so the second is not drawn over it.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        // For example, the third screen, when it is a FirstActivity, gives 03-FirstActivity.
        String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(out, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("screen " + name + ":\n" + texts);
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that isn't visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
