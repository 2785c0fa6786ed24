package app.editor.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an ad view of the ads SDK into the frame it gets and loads it: the banner (small frames)
 * or, in the editor's dialogs, the native ad unit in a medium rectangle.
 */
public class BannerAdLoader {

    public static void loadBanner(Activity activity, FrameLayout frame) {
        load(activity, frame, AdHelper.bannerAdUnitId, AdSize.BANNER);
    }

    public static void loadNativeAd(Activity activity, FrameLayout frame) {
        load(activity, frame, AdHelper.nativeId, AdSize.MEDIUM_RECTANGLE);
    }

    public static void load(Activity activity, FrameLayout frame, String adUnitId, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        frame.removeAllViews();
        frame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
