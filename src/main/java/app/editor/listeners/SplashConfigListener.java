/*
 * Applies remote config once its fetch task completes. It copies ad unit ids, the full-ads switch
 * and the middle-ad counter into the static AdHelper, and logs them. It stores a remotely set app
 * version in preferences. Any exception in this work is only printed.
 */
package app.editor.listeners;

import android.util.Log;

import app.editor.ads.AdHelper;
import app.prefs.PreferenceStore;
import com.android.vid_ly.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SplashConfigListener implements OnCompleteListener<Boolean> {

    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // activate() is called even if the fetch task failed, before any value is read.
        activity.remoteConfig.activate();

        try {

            AdHelper.nativeId = activity.remoteConfig.getString("Admob_Native_Vid_Ly");
            AdHelper.bannerAdUnitId = activity.remoteConfig.getString("Admob_Banner_Vid_Ly");
            AdHelper.splashInterstitialId = activity.remoteConfig.getString("Admob_Interstitial_Splash_Vid_Ly");
            AdHelper.middleInterstitialId = activity.remoteConfig.getString("Admob_Interstitial_Middle_Vid_Ly");
            AdHelper.appOpenId = activity.remoteConfig.getString("Admob_App_Open_Ads_Vid_Ly");

            AdHelper.fullAdsEnabled = activity.remoteConfig.getBoolean("FullAdsTF_Vid_Ly");
            // parseInt throws on a non-numeric value. The catch then skips the counter and the
            // version step, while the ids already assigned above keep their new values.
            AdHelper.middleCounterLimit = Integer.parseInt(activity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly"));
            // The counter starts equal to its limit, because both read the same key.
            AdHelper.middleCounter = Integer.parseInt(activity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly"));

            Log.e("id_appid", activity.remoteConfig.getString("Admob_Appid_Vid_Ly"));
            Log.e("id_native", activity.remoteConfig.getString("Admob_Native_Vid_Ly"));
            Log.e("id_banner", activity.remoteConfig.getString("Admob_Banner_Vid_Ly"));
            Log.e("id_splash", activity.remoteConfig.getString("Admob_Interstitial_Splash_Vid_Ly"));
            Log.e("id_middle", activity.remoteConfig.getString("Admob_Interstitial_Middle_Vid_Ly"));
            Log.e("id_open", activity.remoteConfig.getString("Admob_App_Open_Ads_Vid_Ly"));
            Log.e("id_counter", activity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly"));
            Log.e("id_counter1", activity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly"));

            Log.e("id_tf", activity.remoteConfig.getString("FullAdsTF_Vid_Ly"));


            String appVersion = activity.remoteConfig.getString("app_version_update_Vid_Ly");
            // A literal "null" or a blank value is skipped. For example, "12" is stored under
            // appVersion as 12, while " 12 " reaches parseInt untrimmed and throws.
            if (!appVersion.equalsIgnoreCase("null") && !appVersion.trim().isEmpty()) {
                int version = Integer.parseInt(appVersion);
                // Nothing is saved while preferenceStore is null.
                if (activity.preferenceStore != null) {
                    PreferenceStore preferenceStore = activity.preferenceStore;
                    preferenceStore.editor.putInt("appVersion", version);
                    preferenceStore.editor.commit();
                }

            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }
}
