/*
 * Robolectric tests drive the template pager, ScrollMainActivity: opening from the home grid, the
 * first-run intro overlay, downloading and unpacking a template from the test server, and its
 * preview with animation, music and overlay video. The make button records the template's photo
 * and text counts and opens the photo picker. pager() builds the activity from an intent like the
 * one the home screen sends and keeps its controller for lifecycle steps; tapPage() taps a
 * thumbnail. registerMedia() lets the players accept the template's files. After make, the tests
 * read SessionState and ScrollMainActivity's static lists.
 */
package com.android.vid_ly;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vid.ly.apps.videosnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.common.SessionState;
import app.overlay.OverlayVideo;
import common.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScrollMainActivityTest extends AppTestBase {
    /** The last pager opened. */
    private static ActivityController<ScrollMainActivity> controller;

    /** Registers the template's music and overlay with the media stand-in, as files of a minute. */
    private static void registerMedia(String template) {
        // The template's folder under the template root, where a downloaded template is unpacked.
        File dir = new File(AppUtils.getTemplateRootDir(app()), template);
        for (String name : new String[]{"music.mp3", "overlay.mp4"}) {
            EditActivityTest.registerMedia(new File(dir, name));
        }
    }

    private static OverlayVideo template(String name) {
        OverlayVideo video = new OverlayVideo();
        video.name = name;
        video.isOverlay = "1";
        // Relative paths built from the name: meadow gives thumbs/meadow.png and zips/meadow.zip.
        video.thumbUrl = "thumbs/" + name + ".png";
        video.zipUrl = "zips/" + name + ".zip";
        return video;
    }

    /** The pager as the home screen opens it: the whole list and the tapped position. */
    private static ScrollMainActivity pager(int pos, OverlayVideo... videos) {
        Intent intent = new Intent(app(), ScrollMainActivity.class)
                .putExtra("allcategory", new ArrayList<>(List.of(videos))).putExtra("pos", pos);
        controller = Robolectric.buildActivity(ScrollMainActivity.class, intent).setup();
        ScrollMainActivity activity = controller.get();
        // A second of clock lets the pager settle before the test taps.
        advance(1000);
        return activity;
    }

    /** Taps the thumbnail of the page at the position. */
    private static void tapPage(ScrollMainActivity activity, int position) {
        // Scroll and advance so the row is bound before its holder is looked up.
        activity.mPreviewRecycle.scrollToPosition(position);
        advance(100);
        RecyclerView.ViewHolder holder = activity.mPreviewRecycle.findViewHolderForAdapterPosition(position);
        // Fails if the thumbnail has no click listener.
        assertTrue(holder.itemView.findViewById(R.id.mIvThumb).performClick());
    }

    @Test
    public void tappedTemplateOpensPagerThere_introOnlyOnFirstRun() throws Exception {
        grantStorage();
        // A present library keeps the home screen from downloading the setup file.
        Files.write(AppUtils.getVideoKitLib(app()).toPath(), new byte[]{1});
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitUntil("the server's templates", () -> home.recycleVideosThumb.getChildCount() == 2);
        advance(2000);
        home.recycleVideosThumb.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The started intent is launched unchanged, so the pager sees exactly the extras the home
        // screen sent.
        ScrollMainActivity activity = (ScrollMainActivity) launch(nextStarted()).get();
        advance(1000);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("meadow", activity.categories.get(1).name);
        // Opened at the tapped template, index 1.
        assertEquals(1, activity.mPreviewRecycle.currentPosition);
        assertEquals(View.VISIBLE, activity.mRelMainOverlay.getVisibility());
        // Any touch on the intro overlay hides it.
        activity.mRelMainOverlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, activity.mRelMainOverlay.getVisibility());

        // A later pager, after the intro has been seen once, opens without it.
        assertEquals(View.GONE, pager(0, template("meadow")).mRelMainOverlay.getVisibility());
    }

    @Test
    public void tapDownloadsAndPreviewsTemplate_pauseAndPlay_makeOpensPickerWithItsPhotoCount() {
        registerMedia("meadow");
        ScrollMainActivity activity = pager(0, template("meadow"));
        // A tap on a template not yet on disk shows a progress dialog while the zip is fetched.
        tapPage(activity, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        waitUntil("the preview", () -> activity.makeButton != null && activity.makeButton.getVisibility() == View.VISIBLE);
        assertFalse(progress.isShowing());
        // The zip is unpacked into the template's folder, data.json and images included.
        assertTrue(new File(AppUtils.getTemplateRootDir(app()), "meadow/data.json").isFile());
        assertTrue(new File(AppUtils.getTemplateRootDir(app()), "meadow/images/user_3.png").isFile());
        assertTrue(activity.dialog.isShowing());
        assertEquals(View.VISIBLE, activity.lottieView.getVisibility());
        // The animation ran (Robolectric's frames move the clock while the looper idles).
        assertTrue(activity.lottieView.getFrame() > 0);
        assertTrue(activity.mediaPlayer.isPlaying());
        waitUntil("the overlay", () -> activity.overlayPlayer.isPlaying());

        // A touch on the animation pauses it all; the play button resumes.
        advance(1100);
        // A touch on the animation pauses the animation, music and overlay together and shows the
        // play button.
        activity.lottieView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        assertFalse(activity.mediaPlayer.isPlaying());
        assertFalse(activity.overlayPlayer.isPlaying());
        advance(1100);
        activity.playButton.performClick();
        // Play hides itself and restarts all three.
        assertEquals(View.GONE, activity.playButton.getVisibility());
        assertTrue(activity.lottieView.isAnimating());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.overlayPlayer.isPlaying());

        advance(1100);
        // Make closes the preview and stores the template's counts from data.json: three photo
        // slots and two text layers.
        activity.makeButton.performClick();
        assertFalse(activity.dialog.isShowing());
        assertEquals(3, SessionState.maxImageNumber);
        assertEquals(2, SessionState.textLayerCount);
        assertEquals("user_1.png", ScrollMainActivity.assetList.get(0).getImageName());
        assertEquals("with friends", ScrollMainActivity.fontList.get(1).getTextValue());
        // data.json is copied into the data dir, and the picker is given the slot count.
        assertTrue(new File(AppUtils.getDataDir(app()), "data.json").isFile());
        Intent picker = nextStarted();
        assertEquals(ImagesSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("selector_max_image_number", 0));
    }

    @Test
    public void failedDownloadClosesDialogAndTellsUser_cachedTemplatePreviewsWithoutDownload() throws Exception {
        // "kept" is not on the server: only its copy in the template folder can preview it.
        File kept = new File(AppUtils.getTemplateRootDir(app()), "kept");
        // A copy of sunrise under another name, with its media registered, is a template already
        // on disk.
        AppUtils.copyDirectory(new File(server.templates, "sunrise"), kept);
        registerMedia("kept");
        // gone has no zip on the server, so its download fails.
        ScrollMainActivity activity = pager(0, template("gone"), template("kept"));

        tapPage(activity, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil("the failed download", () -> !progress.isShowing());
        // A toast tells the user; no preview dialog was made, and no folder is left behind.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(activity.dialog);
        assertFalse(new File(AppUtils.getTemplateRootDir(app()), "gone").exists());

        advance(2000);
        tapPage(activity, 1);
        // Opened at once, with no download dialog before it.
        assertEquals(activity.dialog, ShadowDialog.getLatestDialog());
        waitUntil("the preview", () -> activity.makeButton.getVisibility() == View.VISIBLE);
        assertTrue(activity.dialog.isShowing());
        assertTrue(activity.mediaPlayer.isPlaying());

        // Paused when the screen is left, then closed: the player is released.
        android.media.MediaPlayer music = activity.mediaPlayer;
        // Pausing, stopping and destroying must leave the music player released, in the END state.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void makeAsksForNoPhotosWhenTheTemplateHasNone_unreadableDataOpensNothing() throws Exception {
        // A template whose images are all its own.
        File plain = new File(AppUtils.getTemplateRootDir(app()), "plain");
        AppUtils.copyDirectory(new File(server.templates, "meadow"), plain);
        File data = new File(plain, "data.json");
        // Renaming user_ to own_ in data.json and the image files leaves the template with no
        // photo slot.
        Files.write(data.toPath(), AppUtils.readFileAsString(data.getPath()).replace("user_", "own_").getBytes(StandardCharsets.UTF_8));
        for (File image : new File(plain, "images").listFiles()) {
            assertTrue(image.renameTo(new File(image.getParentFile(), image.getName().replace("user_", "own_"))));
        }
        registerMedia("plain");
        // As the last template made left it.
        SessionState.maxImageNumber = 3;
        ScrollMainActivity activity = pager(0, template("plain"));
        tapPage(activity, 0);
        waitUntil("the preview", () -> activity.makeButton.getVisibility() == View.VISIBLE);
        advance(1100);
        activity.makeButton.performClick();
        // No user assets: the picker is opened for zero photos, so the leftover 3 is not reused.
        assertTrue(ScrollMainActivity.assetList.isEmpty());
        assertEquals(0, nextStarted().getIntExtra("selector_max_image_number", -1));

        advance(2000);
        // Tapping the same template again previews it from disk.
        tapPage(activity, 0);
        waitUntil("the preview again", () -> activity.dialog.isShowing() && activity.makeButton.getVisibility() == View.VISIBLE);
        // With data.json deleted, make opens nothing.
        assertTrue(activity.dataFile.delete());
        advance(1100);
        activity.makeButton.performClick();
        assertNull(nextStarted());
    }
}
