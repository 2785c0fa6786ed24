package app.editor.ads;

import android.content.Context;

import common.util.AppUtils;

/**
 * The ad settings that SplashActivity reads from Remote Config: the ad unit ids, the pacing of the
 * interstitial (a tap counter and the count at which the ad shows), and the flag that picks a
 * network interstitial (true) or the custom full-screen ad (false).
 */
public class AdHelper {
    public static String nativeId = "";
    public static String bannerAdUnitId = "";
    public static String splashInterstitialId = "";
    public static String middleInterstitialId = "";
    public static String appOpenId = "";

    public static int middleCounter = 0;
    public static int middleCounterLimit = 3;

    public static boolean fullAdsEnabled = true;

    /** Ads show at all only while the network is there. */
    public static boolean isAdsEnabled(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }
}
