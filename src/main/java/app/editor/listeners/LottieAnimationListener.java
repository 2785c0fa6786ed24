/*
 * Keeps the editor's music in step with its looping animation: on each repeat, when both a music
 * player and the animation view exist, the music is stopped and prepared again from musicStartPos.
 * Start, end and cancel events are ignored.
 */
package app.editor.listeners;

import android.animation.Animator;
import android.media.MediaPlayer;

import com.android.vid_ly.EditActivity;

public class LottieAnimationListener implements Animator.AnimatorListener {
    public final EditActivity activity;

    public LottieAnimationListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        MediaPlayer mediaPlayer = activity.mediaPlayer;
        if (mediaPlayer != null) {
            if (activity.mLottieView != null) {
                mediaPlayer.stop();
                activity.prepareMusic(activity.hasMusic ? activity.musicFile : activity.musicFile, activity.musicStartPos);
            }
        }
    }
}
