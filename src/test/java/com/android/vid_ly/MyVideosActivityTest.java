/*
 * Robolectric tests cover the list of exported videos, MyVideosActivity, and the pager that plays
 * them, VideoViewerActivity. Videos are written with ShareVideoActivityTest's writeVideo, and its
 * tap and assertSharedStreamIs helpers are reused. openViewer() launches the viewer on a list of
 * paths at position 1, and shown() returns the page on screen. The tests check ordering and the
 * intent to the viewer, the empty state, play and pause, share, and delete with its confirmation.
 */
package com.android.vid_ly;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import com.vid.ly.apps.videosnew.R;

import app.video.VideoFragment;

import static com.android.vid_ly.ShareVideoActivityTest.assertSharedStreamIs;
import static com.android.vid_ly.ShareVideoActivityTest.tap;
import static com.android.vid_ly.ShareVideoActivityTest.writeVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My videos: the exported videos newest first, and the viewer's pages with play, share and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyVideosActivityTest extends AppTestBase {

    @Test
    public void listsVideosNewestFirstAndOpensTheTappedOne() throws Exception {
        File older = writeVideo("video_old.mp4", 1_000_000L);
        // video_new is written with the larger value and must head the list.
        File newer = writeVideo("video_new.mp4", 2_000_000L);
        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        RecyclerView grid = activity.recycleMyVideos;
        // With videos present, the make button stays hidden.
        assertEquals(View.GONE, activity.mRelMakeBtn.getVisibility());
        assertEquals("video_new.mp4", ((TextView) grid.getChildAt(0).findViewById(R.id.mTxtFilename)).getText());
        assertEquals("video_old.mp4", ((TextView) grid.getChildAt(1).findViewById(R.id.mTxtFilename)).getText());

        tap(grid.getChildAt(1));
        Intent viewer = nextStarted();
        assertEquals(VideoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the whole list in the displayed order, newest first, plus the tapped
        // index, 1 here.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), viewer.getStringArrayListExtra("videolist"));
        assertEquals(1, viewer.getIntExtra("videoposition", -1));
    }

    @Test
    public void showsTheMakeButtonWhenThereAreNone() {
        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        // With no videos, the make button replaces the grid, and tapping it finishes this screen.
        assertEquals(View.VISIBLE, activity.mRelMakeBtn.getVisibility());
        assertEquals(View.GONE, activity.recycleMyVideos.getVisibility());
        tap(activity.mRelMakeBtn);
        assertTrue(activity.isFinishing());
    }

    private VideoViewerActivity openViewer(File... videos) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (File video : videos) {
            paths.add(video.getPath());
        }
        Intent intent = new Intent(app(), VideoViewerActivity.class)
                .putStringArrayListExtra("videolist", paths).putExtra("videoposition", 1);
        return (VideoViewerActivity) launch(intent).get();
    }

    private static VideoFragment shown(VideoViewerActivity viewer) {
        // Asks the adapter for the fragment at the current page, so tests can read its path and
        // views.
        return (VideoFragment) viewer.pagerAdapter.instantiateItem(viewer.mViewPager, viewer.mViewPager.getCurrentItem());
    }

    @Test
    public void viewerPagesFromTheTappedVideoPlaysAndShares() throws Exception {
        File first = writeVideo("video_a.mp4", 2_000_000L);
        File second = writeVideo("video_b.mp4", 1_000_000L);
        VideoViewerActivity viewer = openViewer(first, second);
        assertEquals(1, viewer.mViewPager.getCurrentItem());
        // Two fragments: the current page and its neighbour.
        assertEquals(2, viewer.getSupportFragmentManager().getFragments().size());
        VideoFragment page = shown(viewer);
        assertEquals(second.getPath(), page.path);
        // The video view is given the path itself as its URI string.
        assertEquals(second.getPath(), shadowOf(page.videoView).getVideoURIString());

        // Preparation is triggered by hand through the shadow's listener, and preparing starts
        // playback.
        shadowOf(page.videoView).getOnPreparedListener().onPrepared(null);
        assertTrue(page.videoView.isPlaying());
        tap(page.playButton);
        assertFalse(page.videoView.isPlaying());
        // Back on the screen the video is loaded again and plays: one tap pauses it.
        shadowOf(page.videoView).getOnPreparedListener().onPrepared(null);
        assertTrue(page.videoView.isPlaying());
        tap(page.playButton);
        assertFalse(page.videoView.isPlaying());
        // While paused the play button shows, and a tap resumes.
        assertEquals(View.VISIBLE, page.playButton.getVisibility());
        tap(page.playButton);
        assertTrue(page.videoView.isPlaying());

        tap(page.shareButton);
        // Share sends the file on screen, the second one.
        assertSharedStreamIs(nextStarted(), second);
    }

    @Test
    public void deleteAsksFirstAndClosesWhenNoneAreLeft() throws Exception {
        File first = writeVideo("video_a.mp4", 2_000_000L);
        File second = writeVideo("video_b.mp4", 1_000_000L);
        VideoViewerActivity viewer = openViewer(first, second);

        tap(shown(viewer).deleteButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and keeps the file.
        tap(dialog.findViewById(R.id.btn_no));
        assertFalse(dialog.isShowing());
        assertTrue(second.exists());

        tap(shown(viewer).deleteButton);
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_yes));
        assertFalse(dialog.isShowing());
        assertFalse(second.exists());
        // Deleting one of two keeps the viewer open on the remaining video.
        assertFalse(viewer.isFinishing());
        assertEquals(first.getPath(), shown(viewer).path);

        tap(shown(viewer).deleteButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertFalse(first.exists());
        // Deleting the last video finishes the viewer.
        assertTrue(viewer.isFinishing());
    }
}
