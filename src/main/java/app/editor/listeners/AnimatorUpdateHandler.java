/*
 * Links a value-animator update callback to an EditActivity. The activity is only stored, and
 * every animation update is ignored.
 */
package app.editor.listeners;

import android.animation.ValueAnimator;

import com.android.vid_ly.EditActivity;

public class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final EditActivity activity;

    public AnimatorUpdateHandler(EditActivity act) {
        this.activity = act;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
