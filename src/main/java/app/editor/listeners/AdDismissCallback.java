/*
 * Handles the end of the splash screen's app-open ad: whether the ad is dismissed or fails to
 * show, it clears the activity's stored ad and moves on to the first activity. It reaches the
 * activity through the AdLoadCallback that attached it.
 */
package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {

    public final AdLoadCallback splashCallback;

    public AdDismissCallback(AdLoadCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is cleared before navigating, so the activity no longer holds a finished ad.
        splashCallback.activity.appOpenAd = null;
        splashCallback.activity.goToFirstActivity();
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        splashCallback.activity.appOpenAd = null;
        splashCallback.activity.goToFirstActivity();
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
