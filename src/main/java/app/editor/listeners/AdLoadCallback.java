/*
 * Receives the result of loading the splash screen's app-open ad. On success it stores and shows
 * the ad and hands later events to an AdDismissCallback, which then leads on to the first
 * activity. On failure it goes straight to the first activity.
 */
package app.editor.listeners;

import com.android.vid_ly.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final SplashActivity activity;

    public AdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        activity.appOpenAd = appOpenAd;
        activity.appOpenAd.show(activity);
        activity.appOpenAd.setFullScreenContentCallback(new AdDismissCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.appOpenAd = null;
        activity.goToFirstActivity();
    }


}
