/*
 * Robolectric tests of the share screen shown after export. writeVideo puts a file in external
 * storage under the app name's folder, and open launches ShareVideoActivity on its path. tap
 * clicks with the click guard reset and idles the looper, and assertSharedStreamIs reads a share's
 * content stream back through the app's FileProvider. The test walks through playback and a share
 * to any app. It then presses the three app buttons before and after their package is installed,
 * and finally tries home and back.
 */
package com.android.vid_ly;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.vid.ly.apps.videosnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.android.Ads.AppOpenManager;

import common.util.AppUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share screen after export: play and pause, share to an app or any app, home and back. */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoActivityTest extends AppTestBase {

    /** A video in the folder export writes to (and My Videos lists). */
    static File writeVideo(String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, name);
        // The file holds its own name, so each video has content the shared stream can be compared
        // with.
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        // modified is in milliseconds since the epoch, so 1000 is one second after it.
        file.setLastModified(modified);
        return file;
    }

    /** A user's tap: a second after the last one, so the double-tap guard lets it through. */
    static void tap(View view) {
        AppUtils.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content the app receiving a share would read from the stream it is given. */
    static void assertSharedStreamIs(Intent chooser, File video) throws Exception {
        // A chooser carries the send intent in EXTRA_INTENT, and the send intent carries the
        // video's Uri in EXTRA_STREAM.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The provider as the manifest declares it, with the paths it serves.
        Robolectric.buildContentProvider(FileProvider.class)
                .create(app().getPackageManager().resolveContentProvider(stream.getAuthority(), 0));
        // Reading succeeds only when the provider resolved from the Uri's authority maps the
        // video's path; the bytes must then equal the file's.
        try (InputStream in = app().getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    private ShareVideoActivity open(File video) {
        Intent intent = new Intent(app(), ShareVideoActivity.class).putExtra("outputVideo", video.getPath());
        // setup takes the activity through create, start and resume, so its views are bound before
        // the test touches them.
        return Robolectric.buildActivity(ShareVideoActivity.class, intent).setup().get();
    }

    @Test
    public void playsPausesSharesAndGoesHome() throws Exception {
        File video = writeVideo("video_1.mp4", 1000);
        ShareVideoActivity activity = open(video);
        advance(500);
        ShadowVideoView player = shadowOf(activity.mVideoView);
        assertEquals(video.getPath(), player.getVideoURIString());
        assertEquals(View.GONE, activity.progress.getVisibility());
        // The test fires the prepared callback itself; after it the activity must be playing with
        // the play icon hidden.
        player.getOnPreparedListener().onPrepared(null);
        assertTrue(activity.mVideoView.isPlaying());
        assertEquals(View.GONE, activity.mImgPlay.getVisibility());

        tap(activity.mImgPlay);
        assertFalse(activity.mVideoView.isPlaying());
        assertEquals(View.VISIBLE, activity.mImgPlay.getVisibility());
        tap(activity.mImgPlay);
        assertTrue(activity.mVideoView.isPlaying());

        // Any app: a chooser of ACTION_SEND whose stream the FileProvider serves.
        tap(activity.imgShare);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent names no package, so any app may take it.
        assertNull(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
        assertSharedStreamIs(chooser, video);
        assertTrue(AppOpenManager.externalActivityStarted);

        // Each app: a toast while it is missing, then a chooser limited to it once installed.
        View[] buttons = {activity.imgFb, activity.imgInsta, activity.imgWup};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        String[] toasts = {"Facebook not Installed", "Instagram not Installed", "Whatsapp not Installed"};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // A missing app gives only the toast and starts nothing.
            assertNull(nextStarted());
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            // Installing the package in the shadow package manager makes the same button open a
            // chooser limited to it.
            shadowOf(app().getPackageManager()).installPackage(info);
            tap(buttons[i]);
            Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            assertEquals("video/*", send.getType());
        }

        tap(activity.mImgHome);
        assertEquals(FirstActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ShareVideoActivity second = open(video);
        tap(second.mImgBack);
        assertTrue(second.isFinishing());
        // Back only finishes the screen; unlike home, it starts no activity.
        assertNull(nextStarted());
    }
}
