/*
 * Gives Robolectric tests a shared setup. Each test class gets one TemplateServer serving the
 * templates folder, and the app's settings are rewritten to point at it through the vidly.settings
 * property that AppUtils reads. The app's static state is reset before each test. Helpers then
 * drive the main looper, wait for background work and launch activities from the intents the app
 * records.
 */
package com.android.vid_ly;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import com.google.firebase.provider.FirebaseInitProvider;

import com.android.Ads.AppOpenManager;

import app.editor.ads.AdHelper;
import app.overlay.ApiClientHolder;
import common.util.AppUtils;
import server.TemplateServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would host it: the template server stand-in on a free port, the app's
 * settings pointed at it, and the main looper driven while background work finishes.
 */
public abstract class AppTestBase {
    public static TemplateServer server;

    static {
        // Android's VM: Retrofit then answers on the main thread, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server bind any free port, and getBaseUrl then reports the address it
        // actually bound.
        server = TemplateServer.start(0, new File(TemplateServer.HOME, "templates"));
        // The asset's fixed local base address is swapped for the server's, while every other
        // setting stays as shipped.
        String settings = new String(Files.readAllBytes(new File("src/main/assets/settings.json").toPath()),
                StandardCharsets.UTF_8).replace("http://127.0.0.1:8080/", server.getBaseUrl());
        File file = File.createTempFile("settings", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), settings.getBytes(StandardCharsets.UTF_8));
        // Set before any test runs, so every AppUtils.getBaseUrl call in the app reaches this
        // server; the temp file is removed when the JVM exits.
        System.setProperty("vidly.settings", file.getAbsolutePath());
    }

    /** What Android does when it starts the app's process: the manifest's providers are created. */
    @Before
    public void startProcess() {
        // Runs the Firebase init provider before any activity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // Reset to 0 so the first tap of each test passes AppUtils.isDoubleClick.
        AppUtils.lastClickTime = 0;
        // The app's statics start at their first values, as in a new process.
        ApiClientHolder.client = null;
        AdHelper.middleCounter = 0;
        AdHelper.middleCounterLimit = 3;
        AdHelper.fullAdsEnabled = true;
        AppOpenManager.externalActivityStarted = false;
        // A new process has no FileProvider paths cached (each test has its own external storage).
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class,
                "sCache", new java.util.HashMap<>());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        // Granted in the shadow application, so permission checks pass without a dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Runs the main looper, and lets background threads work, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Gives up after 20 seconds with an AssertionError that names what was awaited.
        long end = System.currentTimeMillis() + 20000;
        // Checked before each pass, so a condition that is already true returns without running
        // the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each pass runs the main looper's queued tasks, then sleeps 20 ms so background
            // threads can post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock, running what falls due. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call removes one recorded intent, so repeated calls walk through the started
        // activities in order.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        // The intent must name its component, as an explicit intent does. setup runs create,
        // start, post-create and resume, and makes the activity visible.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }
}
