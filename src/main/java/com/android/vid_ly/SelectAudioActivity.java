/*
 * Lists audio tracks the user can pick as a backing track: an optional default track at
 * SessionState.defaultMusicPath, then device songs from MediaStore that run at least maxDuration
 * seconds. Picking a song opens a bottom sheet showing its length and a range seekbar. The range
 * callbacks, the done button and the cancel handler are separate classes that receive this
 * activity and work on its public fields. One MediaPlayer field is shared by preview playback,
 * pause and resume, and release.
 */
package com.android.vid_ly;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.SongAdapter;
import app.editor.ads.BannerAdLoader;
import app.common.SessionState;
import app.editor.listeners.AudioPlayerCancelListener;
import app.editor.listeners.BaseLayoutActivity;
import app.editor.listeners.SelectAudioDoneListener;
import app.editor.listeners.TrimRangeCallback;
import app.editor.listeners.TrimTimeCallback;

import butterknife.BindView;

import com.android.model.SongModel;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vid.ly.apps.videosnew.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class SelectAudioActivity extends BaseLayoutActivity implements SongAdapter.SongListener {

    @BindView(R.id.data_recycler)
    public RecyclerView data_recycler;

    @BindView(R.id.progress)
    public ProgressBar progressBar;

    /**
     * Preview player, reset and reused by playSong and released and nulled in applySelectedSong
     * and onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public Context context;

    @BindView(R.id.mImgback)
    public ImageView mImgback;

    public CrystalRangeSeekbar rangeSeekbar;
    public TextView durationText;
    public TextView titleText;
    public SongAdapter adapter;
    /**
     * Holds the placeholder "path" until applySelectedSong stores the chosen song's path.
     */
    public String selectedPath = "path";
    public String startTimeText;
    public String endTimeText;

    /**
     * Trim bounds stored by playSong, narrowed to int from its long arguments.
     */
    public int startSeconds;
    public int endSeconds;
    /**
     * Required minimum length in seconds, taken from the "duration" extra. It filters the song
     * list and sets the seekbar's minimum gap.
     */
    public int maxDuration = 0;
    public SongModel selectedSong = null;

    // Releases a playing preview and keeps the path of the chosen song.
    public static void applySelectedSong(SelectAudioActivity activity) {
        // Only a playing preview is released here. If no song has been previewed, selectedSong is
        // null, the exception is caught and selectedPath stays unchanged.
        try {
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }
            activity.selectedPath = activity.selectedSong.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        BannerAdLoader.loadBanner(this, (FrameLayout) findViewById(R.id.fl_adplaceholdersmall));        System.gc();
        context = SelectAudioActivity.this;
        if (getIntent() != null) {
            // getIntExtra returns 1 when there is no "duration" extra.
            maxDuration = getIntent().getIntExtra("duration", 1);
        }
        progressBar.setVisibility(View.GONE);
        data_recycler.setHasFixedSize(true);
        data_recycler.setItemViewCacheSize(20);
        data_recycler.setDrawingCacheEnabled(true);
        data_recycler.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        data_recycler.setLayoutManager(new LinearLayoutManager(SelectAudioActivity.this));
        // If loading the songs throws, the recycler is left without an adapter.
        try {
            ArrayList<SongModel> songList = loadSongs();
            adapter = new SongAdapter(SelectAudioActivity.this, songList, SelectAudioActivity.this);
            data_recycler.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mImgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

    }

    /**
     * Builds a new bottom sheet on every call and replaces the rangeSeekbar, durationText and
     * titleText fields that the callback classes read.
     */
    public final void showTrimDialog(final SongModel songModel) {
        final BottomSheetDialog trimDialog = new BottomSheetDialog(this, 0);
        trimDialog.setContentView(R.layout.music_bottom_sheet);
        rangeSeekbar = trimDialog.findViewById(R.id.mSeekBar);
        ImageView imgSongDefault = trimDialog.findViewById(R.id.mImgDefault);
        durationText = trimDialog.findViewById(R.id.mTxtSongDuration);
        titleText = trimDialog.findViewById(R.id.mTxtSongName);
        RelativeLayout trimDone = trimDialog.findViewById(R.id.mRelCutMusic);
        // Splits the song length into hours, minutes and seconds. For example 3725000 ms becomes
        // 3725 s, which is 1 h 2 min 5 s, shown as "01:02:05"; under an hour only minutes and
        // seconds appear, so 185 s shows "03:05".
        long totalSeconds = songModel.getTotDuration() / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds - hours * 3600) / 60;
        long seconds = totalSeconds - (minutes * 60 + hours * 3600);
        String durationLabel = hours == 0
                ? String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        titleText.setText(songModel.getTitle());
        durationText.setText("(" + durationLabel + ")");
        Animation startRotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        imgSongDefault.setAnimation(startRotateAnimation);
        trimDone.setOnClickListener(new SelectAudioDoneListener(this));
        try {
            // The seekbar range comes from the file's own metadata rather than from the model's
            // duration, and all its values are milliseconds.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(songModel.getPath());
            String itemduration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaMetadataRetriever.release();
            long duration = Long.parseLong(itemduration);
            rangeSeekbar.setMinStartValue(0);
            rangeSeekbar.setMinValue(0);
            rangeSeekbar.setMaxValue(duration);
            rangeSeekbar.setMaxStartValue(duration);
            // The minimum gap between the thumbs is maxDuration converted to ms (for example 15
            // gives 15000), so the chosen range cannot be shorter than the required length.
            rangeSeekbar.setGap(1000 * maxDuration);
            rangeSeekbar.apply();
            rangeSeekbar.setOnRangeSeekbarChangeListener(new TrimTimeCallback(this));
            rangeSeekbar.setOnRangeSeekbarFinalValueListener(new TrimRangeCallback(this));
        } catch (IllegalArgumentException | IOException e) {
            e.printStackTrace();
        }

        trimDialog.setOnCancelListener(new AudioPlayerCancelListener(this));
        trimDialog.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_audio;
    }

    /**
     * The list is created first, so after any caught failure the songs gathered so far are
     * returned.
     */
    public ArrayList<SongModel> loadSongs() {
        ArrayList<SongModel> songModelArrayList = null;
        try {
            songModelArrayList = new ArrayList<>();
            File defaultFile = new File(SessionState.defaultMusicPath);
            // The default track is added first, with fixed id 1 and album id 101 and its length
            // read from the file, and the maxDuration filter is not applied to it.
            if (defaultFile.exists()) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(SessionState.defaultMusicPath);
                String itemduration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                mediaMetadataRetriever.release();
                int durationInMillis = Integer.parseInt(itemduration);
                songModelArrayList.add(new SongModel(1L, getResources().getString(R.string.defualt_music), "thisArtist", 101L, SessionState.defaultMusicPath, "AlbumKey", durationInMillis));
            }

            ContentResolver musicResolver = getContentResolver();
            Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            Cursor musicCursor = musicResolver.query(musicUri, null, null, null, null);
            // A null or empty cursor skips the loop.
            if (musicCursor != null && musicCursor.moveToFirst()) {
                // Column indexes are looked up once, before the rows are walked.
                int titleColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.TITLE);
                int idColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media._ID);
                int artistColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.ARTIST);
                int albumIdColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.ALBUM_ID);
                int durationColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.DURATION);
                int pathColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.DATA);
                int albumKeyColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.ALBUM_KEY);
                do {
                         long thisIdSongs = musicCursor.getLong(idColumn);
                         String thisTitleSongs = musicCursor.getString(titleColumn);
                         String thisArtistSongs = musicCursor.getString(artistColumn);
                         long thisAlbumArt = musicCursor.getLong(albumIdColumn);
                         String thisPathSongs = musicCursor.getString(pathColumn);
                         String thisKey = musicCursor.getString(albumKeyColumn);
                         long thisDuration = musicCursor.getLong(durationColumn);
                        // The duration column is read again as an int for the filter: a song
                        // qualifies when its length in ms is at least maxDuration times 1000, so a
                        // maxDuration of 30 needs 30000 or more.
                        int durationInMillis = musicCursor.getInt(durationColumn);
                        try {
                            if (durationInMillis >= (maxDuration * 1000))
                                  songModelArrayList.add(new SongModel(thisIdSongs, thisTitleSongs, thisArtistSongs, thisAlbumArt, thisPathSongs, thisKey, thisDuration));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                } while (musicCursor.moveToNext());
                //do while end
            }
            musicCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return songModelArrayList;
    }

    /**
     * Stores the selected song and its range in the shared fields, then plays the file from
     * finalPosition. seekTo runs after start(), so the jump to finalPosition happens once playback
     * has begun, and any exception is only printed.
     */
    public void playSong(SongModel selectedSong, String startTimeText, String endTimeText, int finalPosition, long startTime, long endTime) {
        try {
            this.selectedSong = selectedSong;
            this.startTimeText = startTimeText;
            this.endTimeText = endTimeText;
            this.startSeconds = (int) startTime;
            this.endSeconds = (int) endTime;
            try {
                if (mediaPlayer != null) {
                    // reset() returns an existing player to the idle state so that a new data
                    // source can be set.
                    mediaPlayer.reset();
                }
                mediaPlayer.setDataSource(selectedSong.getPath());
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.seekTo(finalPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer!=null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        System.gc();
    }

    @Override
    public void onPause() {

        // Only a playing preview is paused, while onResume restarts any existing player, including
        // one that was not playing before the pause.
        if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }
        super.onPause();
    }

    @Override
    public void onResume() {

        if (mediaPlayer!=null) {
            mediaPlayer.start();
        }
        super.onResume();
    }
}
