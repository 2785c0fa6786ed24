package app.editor.listeners;

import app.editor.ads.InterstitialCallback;
import com.android.vid_ly.EditActivity;

/**
 * Whether the ad closes or fails, the share screen opens, so export never waits on the ad.
 */
public class EditDialogCallback implements InterstitialCallback {
    public final EditActivity activity;

    public EditDialogCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.openShareScreen();
    }

    @Override
    public void onAdFailed() {
        activity.openShareScreen();
    }
}
