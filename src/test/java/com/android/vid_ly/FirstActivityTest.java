/*
 * Robolectric tests drive the home screen, FirstActivity, through its whole start-up: the storage
 * permission request and its refusals, the one-time download of the CPU-specific setup library,
 * the template grid fetched from the test server, the offline panel with retry, the update prompt
 * from remote config, and the menu and back key. Each test shapes the environment before launching
 * with home(): a rewritten settings file, a present or missing library, the shadow network, or
 * static ad counters. Inherited helpers such as waitUntil, advance and nextStarted run the looper
 * and read started intents. restore() puts the server config and settings path back after every
 * test.
 */
package com.android.vid_ly;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vid.ly.apps.videosnew.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;

import app.editor.ads.AdHelper;
import app.overlay.ApiClientHolder;
import app.prefs.PreferenceStore;
import common.util.AppUtils;
import com.android.Ads.AppOpenManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: permission, templates, offline panel, setup file, update dialog, menu and back. */
@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest extends AppTestBase {
    /**
     * Both storage permissions, in the order the result arrays in these tests follow: one grant or
     * denial code per entry.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Captured when the test instance is built, before any test can replace the server's remote
     * config, so restore() can put the original back.
     */
    private final File served = server.remoteConfig;
    /**
     * Path of the settings file as the run started; settingsWith points the property at a
     * rewritten copy, and restore() points it back here.
     */
    private final String settings = System.getProperty("vidly.settings");

    /**
     * Runs after every test, pass or fail, so a 404 base URL or a swapped remote config never
     * carries into the next test.
     */
    @After
    public void restore() {
        server.remoteConfig = served;
        System.setProperty("vidly.settings", settings);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so whatever onCreate
     * starts (the permission request, the setup download, the template fetch) has begun when this
     * returns.
     */
    private static FirstActivity home() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /**
     * One byte at the library path is enough for the activity to treat the setup file as present;
     * the repeat launch in grantedLoadsTemplatesAndSetupFileOnce shows that no progress dialog is
     * then created.
     */
    private static void setupFilePresent() throws Exception {
        Files.write(AppUtils.getVideoKitLib(app()).toPath(), new byte[]{1});
    }

    /** The settings (read on each call) with the text replaced. */
    private void settingsWith(String text, String replacement) throws IOException {
        // The copy goes in a temp file so the run's real settings stay untouched; every occurrence
        // of text is replaced, and if text is absent the copy is identical and the test runs
        // against the normal server.
        File file = File.createTempFile("settings", ".json");
        file.deleteOnExit();
        String json = new String(Files.readAllBytes(new File(settings).toPath()), StandardCharsets.UTF_8).replace(text, replacement);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Takes effect at the next read, since the settings are read on each call, even inside an
        // activity that is already running.
        System.setProperty("vidly.settings", file.getAbsolutePath());
    }

    private static boolean ownerOnly(File file) {
        try {
            // An exact match: any group or other bit, or a missing owner bit, fails; the
            // IOException is rethrown unchecked so the check can sit inside a waitUntil lambda.
            return Files.getPosixFilePermissions(file.toPath()).equals(PosixFilePermissions.fromString("rwx------"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static ShadowConnectivityManager network() {
        // The app-wide connectivity shadow; setting its active network to null makes the device
        // look offline to every later check.
        return shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** The next activity started with the action, passing over others (the permission requests). */
    private static Intent started(String action) {
        // Each intent read is consumed, so skipped ones are gone for later reads; null comes back
        // when no started activity has the action.
        Intent intent = nextStarted();
        while (intent != null && !action.equals(intent.getAction())) {
            intent = nextStarted();
        }
        return intent;
    }

    private static void waitForGrid(FirstActivity home) {
        // Exactly two items, the templates the test server serves, expected as sunrise then
        // meadow.
        waitUntil("the server's templates", () -> home.videoAdapter != null && home.recycleVideosThumb.getAdapter() != null
                && home.recycleVideosThumb.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, home.recycleVideosThumb.getVisibility());
        assertEquals(View.GONE, home.progress.getVisibility());
        assertEquals(Arrays.asList("sunrise", "meadow"), Arrays.asList(home.videoList.get(0).name, home.videoList.get(1).name));
        // Both rows must be laid out and the second thumbnail must hold a drawable, so the images
        // were set and not only the rows bound.
        waitUntil("the thumbnails", () -> home.recycleVideosThumb.getChildCount() == 2
                && ((ImageView) home.recycleVideosThumb.getChildAt(1).findViewById(R.id.mIvThumb)).getDrawable() != null);
    }

    @Test
    public void grantedLoadsTemplatesAndSetupFileOnce() throws Exception {
        FirstActivity home = home();
        // Code 200 is the activity's storage request, made during launch before anything is
        // granted.
        assertEquals(200, shadowOf(home).getLastRequestedPermission().requestCode);
        grantStorage();
        // Called by hand because Robolectric does not answer permission requests; with both codes
        // granted the setup download starts and its progress dialog appears.
        home.onRequestPermissionsResult(200, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TextView title = home.progressDialog.findViewById(R.id.tv_title);
        // The title is compared exactly as the screen sets it, spelling included.
        assertEquals("Donwload Setup File", title.getText().toString());
        waitUntil("the setup file", () -> !home.progressDialog.isShowing());
        // The installed library must equal the served setup file byte for byte, and the downloaded
        // zip must be gone from the files dir afterwards.
        assertArrayEquals(Files.readAllBytes(server.setupLib.toPath()), Files.readAllBytes(AppUtils.getVideoKitLib(app()).toPath()));
        assertFalse(new File(app().getFilesDir(), "libvideokit.zip").exists());
        // No other app may change the code this one loads.
        waitUntil("an owner-only library", () -> ownerOnly(AppUtils.getVideoKitLib(app())));
        waitForGrid(home);

        // A second launch, with the library now on disk, creates no progress dialog at all: the
        // setup file is fetched only once.
        assertNull(home().progressDialog);
    }

    @Test
    public void setupFileForTheDevicesCpu() {
        grantStorage();
        // Saved so the finally block restores the real ABI list for later tests even when an
        // assertion fails.
        String[] abis = Build.SUPPORTED_ABIS;
        try {
            for (String abi : new String[]{"x86", "armeabi-v7a", "arm64-v8a"}) {
                // With a one-entry list the URL must carry that ABI: for x86 it is the base URL
                // plus ffmpeg/x86/libvideokit.zip.
                ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{abi});
                FirstActivity home = home();
                assertEquals(server.getBaseUrl() + "ffmpeg/" + abi + "/libvideokit.zip", home.zipFilePath);
                waitUntil("the setup file", () -> !home.progressDialog.isShowing());
                // Deleting the library makes the next iteration's launch download again; delete
                // must succeed, or the next ABI would find a file present.
                assertTrue(AppUtils.getVideoKitLib(app()).delete());
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
        }
    }

    @Test
    public void templateListErrorOrNoServerShowsRetryPanel() throws Exception {
        grantStorage();
        // The library is present, so only the template request can go wrong.
        setupFilePresent();
        // The server answers the list with 404.
        settingsWith("\"base_url\": \"" + server.getBaseUrl(), "\"base_url\": \"" + server.getBaseUrl() + "missing/");
        FirstActivity home = home();
        // The panel comes up once the failed response arrives, with the progress bar and the grid
        // both hidden.
        waitUntil("the retry panel", () -> home.mLLOffline.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.progress.getVisibility());
        assertEquals(View.GONE, home.mLLRecycles.getVisibility());

        // No server answers at all.
        int port;
        // Port 0 picks a free port on loopback; the socket closes at the end of the block, so
        // connections to that port are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        settingsWith(server.getBaseUrl(), "http://127.0.0.1:" + port + "/");
        // The held client is dropped so the retry cannot go through one set up before the port
        // changed.
        ApiClientHolder.client = null;
        home.mBtnRetry.performClick();
        // The click hides the panel at once, before the failing request brings it back.
        assertEquals(View.GONE, home.mLLOffline.getVisibility());
        waitUntil("the retry panel again", () -> home.mLLOffline.getVisibility() == View.VISIBLE);
    }

    @Test
    public void setupFileNotFoundLeavesNoLibrary() throws Exception {
        // The setup-file host now answers 404.
        settingsWith("60]\": \"" + server.getBaseUrl(), "60]\": \"" + server.getBaseUrl() + "missing/");
        grantStorage();
        FirstActivity home = home();
        // Only the setup-file URL moved; the template list still comes from the server, as
        // waitForGrid then proves.
        assertTrue(home.zipFilePath.startsWith(server.getBaseUrl() + "missing/ffmpeg/"));
        waitUntil("the failed download", () -> !home.progressDialog.isShowing());
        // A 404 leaves no library file behind and does not keep the templates from loading.
        assertFalse(AppUtils.getVideoKitLib(app()).exists());
        waitForGrid(home);
    }

    @Test
    public void refusedPermissionAsksAgainLeavesOrOpensSettings() {
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        for (String permission : STORAGE) {
            // With a rationale to show, a refusal leads to the ask-again dialog rather than to the
            // settings page.
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        FirstActivity home = home();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        home.onRequestPermissionsResult(200, STORAGE, refused);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Allow Storage Permission ?", shadowOf(ask).getMessage().toString());
        // Its buttons' words show on the dialog's white background.
        assertNotEquals(Color.WHITE, ask.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        // A new request object shows that the positive button asked again.
        assertNotSame(request, shadowOf(home).getLastRequestedPermission());
        home.onRequestPermissionsResult(200, STORAGE, refused);
        // A second refusal, answered with the negative button, closes the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(100);
        assertTrue(home.isFinishing());

        // Refused for good: the app's settings page.
        for (String permission : STORAGE) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        // A new activity, since the first is finishing; with no rationale, a refusal shows the
        // appcompat dialog whose positive button opens settings.
        FirstActivity again = home();
        again.onRequestPermissionsResult(200, STORAGE, refused);
        androidx.appcompat.app.AlertDialog attention = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        attention.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        Intent settingsPage = started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settingsPage.getAction());
        // The data URI must name this package, in the package: form the settings page takes.
        assertEquals("package:" + app().getPackageName(), settingsPage.getDataString());
    }

    @Test
    public void offlinePanelThenRetryLoadsTemplates() throws Exception {
        grantStorage();
        setupFilePresent();
        // Kept so the network can be switched back on later.
        NetworkInfo online = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the panel is shown during launch itself, with no looper time
        // needed.
        network().setActiveNetworkInfo(null);
        FirstActivity home = home();
        assertEquals(View.VISIBLE, home.mLLOffline.getVisibility());
        assertEquals(View.GONE, home.mLLRecycles.getVisibility());

        // Retrying while still offline keeps the panel up.
        home.mBtnRetry.performClick();
        advance(100);
        assertEquals(View.VISIBLE, home.mLLOffline.getVisibility());
        network().setActiveNetworkInfo(online);
        // Once online, the click swaps the panel for the grid at once; the templates then load.
        home.mBtnRetry.performClick();
        assertEquals(View.GONE, home.mLLOffline.getVisibility());
        assertEquals(View.VISIBLE, home.mLLRecycles.getVisibility());
        waitForGrid(home);
    }

    @Test
    public void newerVersionInRemoteConfigShowsUpdateDialog() throws Exception {
        // Remote config now offers version 2, which the splash screen fetches and stores as
        // appVersion.
        SplashActivityTest.serveRemoteConfig("app_version_update_Vid_Ly", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until appVersion holds 2 before any home screen is built.
        waitUntil("the app version", () -> new PreferenceStore(app()).prefs.getInt("appVersion", -1) == 2);
        grantStorage();
        setupFilePresent();

        // Later: not asked again for two days.
        FirstActivity.UpdateDialog later = updateDialog(home());
        assertEquals("Update App", ((TextView) later.getView().findViewById(R.id.tv_title)).getText().toString());
        // Cancel is the later choice: it closes the dialog and stores the next check time in prefs
        // as a string of milliseconds.
        later.getView().findViewById(R.id.tv_cancel).performClick();
        advance(100);
        assertFalse(later.isAdded());
        long next = Long.parseLong(new PreferenceStore(app()).prefs.getString("checkUpdateTime", ""));
        // More than a day ahead, which a two-day delay meets: now plus 48 hours exceeds now plus
        // 24.
        assertTrue(next > System.currentTimeMillis() + 24 * 3600 * 1000L);
        // Before that time a new home screen shows no dialog.
        assertNull(updateDialog(home()));

        // Update: the store page.
        new PreferenceStore(app()).editor.putString("checkUpdateTime", "").commit();
        FirstActivity.UpdateDialog update = updateDialog(home());
        update.getView().findViewById(R.id.tv_delete).performClick();
        // Update opens the store page for this package.
        assertEquals("market://details?id=" + app().getPackageName(), started(Intent.ACTION_VIEW).getDataString());
    }

    private static FirstActivity.UpdateDialog updateDialog(FirstActivity home) {
        // Lets the fragment transaction that shows the dialog run before the fragments are listed;
        // null means no update dialog was added.
        advance(100);
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FirstActivity.UpdateDialog) {
                return (FirstActivity.UpdateDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void menuSharesRatesAndOpensMyVideos() throws Exception {
        grantStorage();
        setupFilePresent();
        FirstActivity home = home();
        shadowOf(home).clickMenuItem(R.id.share);
        // Share starts a chooser; the send intent is carried as its EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app().getPackageName()));
        // Sharing also sets AppOpenManager's flag that an external activity was started.
        assertTrue(AppOpenManager.externalActivityStarted);

        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=" + app().getPackageName(), nextStarted().getDataString());

        // Counter 0 with limit 1: the first open goes straight through, and the second reaches the
        // limit.
        AdHelper.middleCounter = 0;
        AdHelper.middleCounterLimit = 1;
        shadowOf(home).clickMenuItem(R.id.menu_videos);
        assertEquals(MyVideosActivity.class.getName(), nextStarted().getComponent().getClassName());
        // At the limit: through the interstitial, which fails, and the counter starts again.
        advance(1100);
        shadowOf(home).clickMenuItem(R.id.menu_videos);
        advance(100);
        assertEquals(MyVideosActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, AdHelper.middleCounter);
    }

    @Test
    public void backGoesToPromotedApps() throws Exception {
        grantStorage();
        setupFilePresent();
        // With full ads on, back goes to the promoted-apps screen instead of just leaving.
        AdHelper.fullAdsEnabled = true;
        FirstActivity home = home();
        home.onBackPressed();
        advance(100);
        Intent promoted = nextStarted();
        assertEquals(CustomAdsActivity.class.getName(), promoted.getComponent().getClassName());
        // The start must carry CLEAR_TASK, and the home screen must be finishing.
        assertTrue((promoted.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
    }
}
