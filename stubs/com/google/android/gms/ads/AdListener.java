// Stand-in for Google Mobile Ads' AdListener: the events of a banner AdView (all empty by default).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
