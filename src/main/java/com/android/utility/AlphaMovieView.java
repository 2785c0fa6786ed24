/*
 * Wraps one MediaPlayer in a non-opaque TextureView. The player draws into a Surface made from the
 * view's texture once that texture is available, and the playback methods only forward to the
 * player. setVideoFromUri resets the player, loads the URI and lets the prepared callback start
 * playback, so loading needs no separate start call. Every call is bound by MediaPlayer's state
 * rules; after release the player can't be used again.
 */
package com.android.utility;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A see-through video view laid over the animation; its layer paint (alpha or blend mode) mixes
 * the video into what lies below. The video is played by its own public mediaPlayer.
 */
public class AlphaMovieView extends TextureView implements TextureView.SurfaceTextureListener {
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public AlphaMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Not opaque, so transparent pixels of the video let the views below show through.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /** Loads the video and starts it once it is prepared. */
    public void setVideoFromUri(Context context, Uri uri) {
        try {
            // reset returns the player to the idle state, where setDataSource is allowed, whatever
            // state it was in before.
            mediaPlayer.reset();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setDataSource(context, uri);
            // prepareAsync returns at once, and onPrepared starts playback later. An IOException
            // from setDataSource is only printed, which leaves the player unprepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    public void reset() {
        mediaPlayer.reset();
    }

    public void release() {
        mediaPlayer.release();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface wraps the texture each time it becomes available.
        mediaPlayer.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
