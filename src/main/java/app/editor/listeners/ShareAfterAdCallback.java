/*
 * After an interstitial ad, whether it closed or failed, the editor goes on to the share screen,
 * so both outcomes lead to sharing.
 */
package app.editor.listeners;

import app.editor.ads.InterstitialCallback;
import com.android.vid_ly.EditActivity;

public class ShareAfterAdCallback implements InterstitialCallback {
    public final EditActivity activity;

    public ShareAfterAdCallback(EditActivity activity) {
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
