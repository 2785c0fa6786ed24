/*
 * Robolectric tests of SplashActivity. It loads Remote Config from the test server into AdHelper's
 * static fields and into preferences, then moves to FirstActivity about 3 s later. It goes there
 * directly, after the custom full-screen ad dialog is closed, or without an ad when offline.
 * serveRemoteConfig swaps the server's file for a copy with one value changed, and the fields
 * below undo what one test could leave for the next.
 */
package com.android.vid_ly;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.vid.ly.apps.videosnew.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.editor.ads.AdHelper;
import app.prefs.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash: Remote Config values into the ad settings, then the home screen after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {
    /**
     * Kept so that restore can give the server back its sample file after serveRemoteConfig has
     * replaced it.
     */
    private final File served = server.remoteConfig;

    @Before
    public void clearAdSettings() {
        // AdHelper's fields are static and outlive a test; clearing this one keeps the first wait
        // from passing on a value left by an earlier test.
        AdHelper.middleInterstitialId = "";
    }

    @After
    public void restore() {
        server.remoteConfig = served;
    }

    /** Serves the sample Remote Config with one value replaced. */
    static void serveRemoteConfig(String key, String value) throws Exception {
        // Only a quoted string value is replaced, and only at the key's first match; e.g.
        // "FullAdsTF_Vid_Ly": "x" becomes "FullAdsTF_Vid_Ly": "false".
        String json = new String(Files.readAllBytes(server.remoteConfig.toPath()), StandardCharsets.UTF_8)
                .replaceFirst("\"" + key + "\": \"[^\"]*\"", "\"" + key + "\": \"" + value + "\"");
        File file = File.createTempFile("remote_config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        server.remoteConfig = file;
    }

    @Test
    public void remoteConfigReachesAdSettingsThenHomeThroughFailedAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The config arrives asynchronously, so the test waits until both the ad id and the stored
        // key are present.
        waitUntil("Remote Config values", () -> AdHelper.middleInterstitialId.equals("local-middle-interstitial-id")
                && splash.prefs.getString("feKey", null) != null);
        assertEquals("local-native-id", AdHelper.nativeId);
        assertEquals("local-banner-id", AdHelper.bannerAdUnitId);
        assertEquals("local-splash-interstitial-id", AdHelper.splashInterstitialId);
        assertEquals("local-app-open-id", AdHelper.appOpenId);
        assertEquals(2, AdHelper.middleCounterLimit);
        assertTrue(AdHelper.fullAdsEnabled);
        assertEquals(1, new PreferenceStore(app()).prefs.getInt("appVersion", -1));
        assertEquals("1", splash.prefs.getString("feKey", null));

        // At 2900 ms nothing has started; 200 ms more passes the 3 s mark and FirstActivity
        // starts.
        advance(2900);
        assertNull(nextStarted());
        advance(200);
        assertEquals(FirstActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void customFullScreenAdAndItsCloseLeadHome() throws Exception {
        serveRemoteConfig("FullAdsTF_Vid_Ly", "false");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("Remote Config values", () -> !AdHelper.fullAdsEnabled);
        // With full ads off, passing the 3 s mark shows the custom dialog and starts nothing.
        advance(3100);
        assertNull(nextStarted());
        assertTrue(splash.fullAdsDialog.getDialog().isShowing());
        TextView title = splash.fullAdsDialog.getView().findViewById(R.id.tv_title);
        assertFalse(title.getText().toString().isEmpty());

        splash.fullAdsDialog.getView().findViewById(R.id.btn_close).performClick();
        advance(100);
        assertEquals(FirstActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineGoesHomeWithoutAd() throws Exception {
        serveRemoteConfig("FullAdsTF_Vid_Ly", "false");
        // With no active network the splash never builds the ad dialog and goes straight home.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("Remote Config values", () -> !AdHelper.fullAdsEnabled);
        advance(3100);
        assertNull(splash.fullAdsDialog);
        assertEquals(FirstActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
