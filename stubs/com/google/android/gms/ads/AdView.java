// Stand-in for Google Mobile Ads' AdView: a banner slot that never gets an ad (every load fails on the main thread).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    /** No ad is ever fetched, so neither the size nor the ad unit is kept. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Starts a load; no ad fills it, so the listener gets onAdFailedToLoad on the main thread. */
    public void loadAd(AdRequest request) {
        // No check that the size and ad unit were set, unlike the SDK, which throws
        // IllegalStateException when they are missing.
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
