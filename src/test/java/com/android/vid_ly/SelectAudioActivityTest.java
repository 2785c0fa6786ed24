/*
 * Robolectric test of the music picker for a 10 s animation. Song files are registered with the
 * shadow media player and metadata reader, rows go into the media store through MediaRows, and
 * SelectAudioActivity is launched to show them. The test taps a row, drags the seekbar's left
 * thumb with synthetic touches, lets the song run out and drags again. It then presses the cut
 * button and reads the result. Each step idles the main looper so posted work has run before the
 * asserts.
 */
package com.android.vid_ly;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore.Audio.Media;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.vid.ly.apps.videosnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.common.SessionState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music list as the editor opens it for a 10 s animation: the template's track and the device's songs. */
@RunWith(RobolectricTestRunner.class)
public class SelectAudioActivityTest extends AppTestBase {

    @Test
    public void defaultAndLongSongsListedTapPlaysTrimAndDone() throws Exception {
        // Set before launch, so the activity lists this track first, as Default Music.
        SessionState.defaultMusicPath = song("default.mp3", 20000);
        String longSong = song("long.mp3", 30000);
        String shortSong = song("short.mp3", 5000);
        MediaRows rows = MediaRows.install();
        rows.add(Media.EXTERNAL_CONTENT_URI, Media._ID, 7L, Media.TITLE, "Long Song", Media.ARTIST, "A", Media.ALBUM_ID, 1L,
                Media.DURATION, 30000L, Media.DATA, longSong, Media.ALBUM_KEY, "k");
        // Shorter than the animation: left out.
        rows.add(Media.EXTERNAL_CONTENT_URI, Media._ID, 8L, Media.TITLE, "Short Song", Media.ARTIST, "A", Media.ALBUM_ID, 1L,
                Media.DURATION, 5000L, Media.DATA, shortSong, Media.ALBUM_KEY, "k");
        SelectAudioActivity music = AppTestBase.<SelectAudioActivity>launch(
                new Intent(app(), SelectAudioActivity.class).putExtra("duration", 10)).get();
        RecyclerView list = music.data_recycler;
        idle();
        // The two rows are the default track and Long Song; the 5000 ms row adds nothing.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Default Music", title(list.findViewHolderForAdapterPosition(0).itemView));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Long Song", title(row));

        row.performClick();
        idle();
        assertTrue(music.mediaPlayer.isPlaying());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Long Song", title(sheet.findViewById(android.R.id.content)));
        assertEquals("(00:30)", ((TextView) sheet.findViewById(R.id.mTxtSongDuration)).getText().toString());

        // The left thumb dragged right: the song plays from there.
        CrystalRangeSeekbar seek = sheet.findViewById(R.id.mSeekBar);
        // Drags are given in pixels. With no width there is no bar to map them to, and every touch
        // would give the seekbar's minimum.
        assertTrue(seek.getWidth() > 0);
        // A down at x 0 is nearest the left thumb, so that thumb follows the move to a third of
        // the width.
        touch(seek, MotionEvent.ACTION_DOWN, 0);
        touch(seek, MotionEvent.ACTION_MOVE, seek.getWidth() / 3f);
        touch(seek, MotionEvent.ACTION_UP, seek.getWidth() / 3f);
        idle();
        // Played to its end, the song plays again from the next start chosen.
        advance(30000);
        // The 30 s just passed is the song's whole registered length, so the player has stopped.
        assertFalse(music.mediaPlayer.isPlaying());
        touch(seek, MotionEvent.ACTION_DOWN, seek.getWidth() / 3f);
        touch(seek, MotionEvent.ACTION_MOVE, seek.getWidth() / 2f);
        touch(seek, MotionEvent.ACTION_UP, seek.getWidth() / 2f);
        idle();
        assertTrue(music.mediaPlayer.isPlaying());
        int start = music.startSeconds;
        // The start is in milliseconds, as the comparison with getCurrentPosition and the division
        // by 1000 below show.
        assertTrue(start > 5000 && start <= 20000);
        assertEquals(start, music.mediaPlayer.getCurrentPosition());

        sheet.findViewById(R.id.mRelCutMusic).performClick();
        assertTrue(music.isFinishing());
        assertEquals(151, shadowOf(music).getResultCode());
        Intent result = shadowOf(music).getResultIntent();
        assertEquals(longSong, result.getStringExtra("path"));
        assertEquals(start, result.getIntExtra("startPos", -1));
        // The right thumb was never moved, so the end stays at the song's 30000 ms.
        assertEquals(30000, result.getIntExtra("endPos", -1));
        // Only whole seconds are formatted: a start of 15000 gives 00:00:15.
        assertEquals(String.format("00:00:%02d", start / 1000), result.getStringExtra("startTime"));
        assertEquals("00:00:30", result.getStringExtra("endTime"));
    }

    /** A song file the media player and the metadata reader know, of the given length. */
    private static String song(String name, int millis) throws Exception {
        // An empty file is enough, since its length comes only from the shadows registered below.
        File file = new File(app().getFilesDir(), "Music/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        String path = file.getAbsolutePath();
        // MediaInfo takes the duration and a preparation delay of 0, so preparing finishes at
        // once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        return path;
    }

    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.mTxtSongName)).getText().toString();
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Both event times are now and y is the view's middle, so only x matters.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
