/*
 * Keeps music in step with the looping ScrollMainActivity preview. Each time the Lottie animation
 * repeats, the player is stopped and playMusic is called on the activity, but only while both the
 * player and the view exist. Start, end and cancel events do nothing.
 */
package app.editor.listeners;

import android.animation.Animator;

import com.android.vid_ly.ScrollMainActivity;

public class MainAnimatorListener implements Animator.AnimatorListener {
    public final ScrollMainActivity activity;

    public MainAnimatorListener(ScrollMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (activity.mediaPlayer != null && activity.lottieView != null) {
            activity.mediaPlayer.stop();
            ScrollMainActivity.playMusic(activity);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
