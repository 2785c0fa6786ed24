// Stand-in for Google Mobile Ads' AdListener: the failed load of a banner AdView (empty by default).
package com.google.android.gms.ads;

/**
 * Only the failed load is offered here; the SDK's AdListener also has onAdLoaded and other events.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
