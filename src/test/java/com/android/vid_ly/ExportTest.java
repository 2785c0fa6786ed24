/*
 * Tests the export button on top of the editor that EditActivityTest.openEditor opens. The first
 * test covers getting the video kit library: refused offline, a failed download that leaves
 * nothing behind, then a good download whose bytes match the server's file. The second starts with
 * the library already in place. It checks the data.json written for the render and the render
 * dialog, waits for the frame recorder thread to end, then runs ExportTask on the UI thread and
 * follows the failed transcode to the share screen.
 */
package com.android.vid_ly;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import com.vid.ly.apps.videosnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.editor.listeners.ExportTask;
import app.editor.listeners.FrameRecorderThread;
import common.util.AppUtils;

import static com.android.vid_ly.EditActivityTest.await;
import static com.android.vid_ly.EditActivityTest.click;
import static com.android.vid_ly.EditActivityTest.dataFile;
import static com.android.vid_ly.EditActivityTest.openEditor;
import static com.android.vid_ly.EditActivityTest.photo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExportTest extends AppTestBase {

    @Test
    public void setupFileDownloadedOnFirstExport() throws Exception {
        EditActivity editor = openEditor("sunrise", photo("a.png", 40, 30));
        // The library's target path; exists() on it shows whether a download has landed.
        File lib = AppUtils.getVideoKitLib(app());
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // The current network is kept so that it can be restored after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, export shows the No Internet dialog instead of downloading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(editor.mBtnExport);
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offline.findViewById(android.R.id.message)).getText().toString().contains("No Internet"));
        click(offline.getButton(AlertDialog.BUTTON_POSITIVE));
        // OK on that dialog starts no download, so the library is still absent.
        assertFalse(lib.exists());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // A failed download closes its dialog; the next export asks again.
        File setupLib = server.setupLib;
        // A path that does not exist makes the server's download fail.
        server.setupLib = new File("missing");
        click(editor.mBtnExport);
        // The download dialog is shown for each attempt, both the failing one and the retry.
        assertTrue(ShadowDialog.getShownDialogs().contains(editor.downloadDialog));
        await("failed download", () -> !editor.downloadDialog.isShowing());
        assertFalse(lib.exists());
        server.setupLib = setupLib;
        click(editor.mBtnExport);
        assertTrue(ShadowDialog.getShownDialogs().contains(editor.downloadDialog));
        await("setup file", () -> !editor.downloadDialog.isShowing());
        // Byte equality shows the library is the server's file as delivered, and no
        // libvideokit.zip is left behind in the files dir.
        assertArrayEquals(Files.readAllBytes(new File(server.setupLib.getPath()).toPath()), Files.readAllBytes(lib.toPath()));
        assertFalse(new File(app().getFilesDir(), "libvideokit.zip").exists());
    }

    @Test
    public void exportWithWatermarkThenRefusedTranscodeOpensShare() throws Exception {
        EditActivity editor = openEditor("sunrise", photo("a.png", 40, 30));
        // Copying the library in first skips the download, so export goes straight to rendering.
        Files.copy(server.setupLib.toPath(), AppUtils.getVideoKitLib(app()).toPath());
        click(editor.mBtnExport);
        JSONArray layers = new JSONObject(AppUtils.readFileAsString(dataFile("data.json").getPath())).getJSONArray("layers");
        // The export's data.json puts the watermark layer first, ahead of the title text, with the
        // background at index 4.
        assertEquals("watermark", layers.getJSONObject(0).getString("nm"));
        assertEquals("text_title", layers.getJSONObject(1).getString("nm"));
        assertEquals("background", layers.getJSONObject(4).getString("nm"));

        // The render dialog, with one step per frame of the animation (0 to 74) and 100 for the transcode.
        await("render dialog", () -> editor.renderDialog != null && editor.renderDialog.isShowing());
        assertEquals(View.GONE, editor.toolbar.getVisibility());
        // 74 + 100 is one step per frame index up to 74, plus 100 for the transcode.
        assertEquals(74 + 100, editor.progressBar.getMax());
        assertEquals(AppUtils.getOutputVideoFile(app()), editor.exportFile);
        // The frames are drawn into MediaCodec's input surface, which Robolectric doesn't give: the
        // recording stops there. What follows it is the transcode, run as FrameRecorderThread would.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof FrameRecorderThread) {
                // It draws a frame only once the UI thread has shown it: held until the main looper runs.
                thread.join(1000);
                // Still alive after a second of real time, so it ends only through await's clock
                // ticks.
                assertTrue(thread.isAlive());
                await("the recording", () -> !thread.isAlive());
            }
        }
        // ExportTask, the step after the recording, is run on the UI thread here.
        editor.runOnUiThread(new ExportTask(editor));
        // No licence: the transcode fails, the app ends the export and opens the share screen.
        await("share screen", editor::isFinishing);
        File log = new File(editor.workDir, "vk.log");
        // vk.log in the work directory records the tool's failing run.
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("ffmpeg4android: 1"));
        assertFalse(editor.renderDialog.isShowing());
        Intent share = nextStarted();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        File output = new File(share.getStringExtra("outputVideo"));
        // The video goes to a folder named after the app in external storage, under a name with an
        // eight-digit and a six-digit stamp.
        assertEquals(new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name)), output.getParentFile());
        assertTrue(output.getName().matches("video_\\d{8}_\\d{6}\\.mp4"));
    }
}
