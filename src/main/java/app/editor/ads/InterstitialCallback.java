package app.editor.ads;

/**
 * What runs after an interstitial: it was closed, or it failed to load or show.
 */
public interface InterstitialCallback {
    void onAdClosed();

    void onAdFailed();
}
