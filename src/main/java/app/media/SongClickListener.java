/*
 * Handles a tap on a song row. It marks that row selected in the activity's adapter, records the
 * song, and plays it from its path through the activity's MediaPlayer. It then sets the start and
 * end time texts and opens the trim dialog. The adapter's listener is cast to SelectAudioActivity,
 * so only that activity can host this adapter.
 */
package app.media;

import android.media.MediaPlayer;
import android.view.View;

import com.android.model.SongModel;
import com.android.vid_ly.SelectAudioActivity;

public class SongClickListener implements View.OnClickListener {
    public final int position;
    public final SongAdapter adapter;

    public SongClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        SongAdapter.SongListener listener = adapter.listener;
        SongModel song = adapter.songs.get(position);

        SelectAudioActivity audioActivity = (SelectAudioActivity) listener;
        if (audioActivity == null) {
            throw null;
        }
        try {
            SongAdapter songAdapter = audioActivity.adapter;
            if (songAdapter == null) {
                throw null;
            }
            try {
                songAdapter.selectedPosition = position;
                // notifyDataSetChanged redraws every row, which clears the mark from the
                // previously selected song; notifyItemChanged alone would refresh only the new
                // row.
                songAdapter.notifyItemChanged(position);
                songAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioActivity.selectedSong = song;
            // An existing player is reset so it can accept a new data source. A player is created
            // only when none exists, so one player is reused across taps.
            if (audioActivity.mediaPlayer != null) {
                audioActivity.mediaPlayer.reset();
            }
            if (audioActivity.mediaPlayer == null) {
                audioActivity.mediaPlayer = new MediaPlayer();
            }
            audioActivity.mediaPlayer.setDataSource(song.getPath());
            // prepare runs synchronously and must finish before start. If setDataSource or prepare
            // throws, control jumps to the outer catch, and the time texts and trim dialog are
            // skipped.
            audioActivity.mediaPlayer.prepare();
            audioActivity.mediaPlayer.start();
            audioActivity.startTimeText = "00:00:00";
            audioActivity.endTimeText = "00:00:" + audioActivity.maxDuration;
            audioActivity.showTrimDialog(audioActivity.selectedSong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
