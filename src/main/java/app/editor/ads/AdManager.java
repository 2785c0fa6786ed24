/*
 * Keeps a single shared manager holding at most one loaded interstitial and the callback of the
 * latest showInterstitial. If an ad is loaded, showInterstitial shows it at once. Otherwise it
 * shows a modal loading dialog, sets showOnLoad and starts a load, and onAdLoaded then dismisses
 * the dialog and shows the ad. Closing the ad or failing to show it clears the ad and calls the
 * stored callback, so the next show starts a fresh load.
 */
package app.editor.ads;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads and shows the middle interstitial. When the ad is closed the callback's onAdClosed runs;
 * when it fails to load or to show, onAdFailed.
 */
public class AdManager {
    public static AdManager instance;
    /**
     * One static dialog for all activities; showLoadingDialog replaces the reference.
     */
    public static ProgressDialog loadingDialog;

    public InterstitialCallback callback;
    public InterstitialAd interstitialAd;
    /** Show the ad as soon as it has loaded. */
    public boolean showOnLoad;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void showLoadingDialog(Activity activity) {
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("Loading Ad...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void loadInterstitial(final Activity activity) {
        InterstitialAd.load(activity, AdHelper.middleInterstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared because a shown interstitial cannot be shown again; the next
                        // showInterstitial loads a new one.
                        interstitialAd = null;
                        callback.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        callback.onAdFailed();
                    }
                });
                // The dialog is dismissed on every successful load, whoever started it.
                dismissLoadingDialog();
                if (showOnLoad) {
                    // Reset before showing, so a later load does not show by itself.
                    showOnLoad = false;
                    ad.show(activity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                showOnLoad = false;
                dismissLoadingDialog();
                // The waiting caller goes on through onAdFailed.
                callback.onAdFailed();
            }
        });
    }

    public void showInterstitial(Activity activity, InterstitialCallback callback) {
        // Stored first, because either branch may report through it later.
        this.callback = callback;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            showOnLoad = true;
            // The dialog cannot be cancelled, so the user waits until the load succeeds or fails.
            showLoadingDialog(activity);
            loadInterstitial(activity);
        }
    }
}
