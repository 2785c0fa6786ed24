/*
 * Splash screen that copies ad settings from Firebase Remote Config into AdHelper's static fields,
 * starts remote fetches, and after three seconds chooses how to leave. The ids and flags are read
 * from whatever values are active at startup, before this launch's fetchAndActivate completes;
 * fetch results go to SplashConfigListener and ConfigFetchListener. The delayed Runnable takes one
 * of three exits: it goes straight to FirstActivity, it loads an app open ad handled by
 * AdLoadCallback, or it shows a non-cancelable FullCustomAdsDailog whose delete callback dismisses
 * it and moves on. goToFirstActivity is the shared exit.
 */
package com.android.vid_ly;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import common.util.AppUtils;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.vid.ly.apps.videosnew.R;

import app.editor.ads.AdHelper;

import app.editor.listeners.AdLoadCallback;
import app.editor.listeners.BaseLayoutActivity;
import app.editor.listeners.ConfigFetchListener;
import app.editor.listeners.SplashConfigListener;
import app.prefs.PreferenceStore;

import java.util.HashMap;

public class SplashActivity extends BaseLayoutActivity {
    public String pendingValue;
    public Context context;
    public SharedPreferences prefs;
    public FullCustomAdsDailog fullAdsDialog;
    /**
     * The field initializer and initViews both take the same default FirebaseRemoteConfig
     * instance.
     */
    public FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    public AppOpenAd appOpenAd;
    /**
     * Defaults for the network-only second fetch, holding just the statusvideovid key.
     */
    public HashMap<String, Object> defaultsMap;
    public PreferenceStore preferenceStore;
    
    @Override
    public void initViews(Bundle bundle) {
        this.preferenceStore = new PreferenceStore(this);
        this.context = this;
        this.prefs = getSharedPreferences("KeyPrefs", Context.MODE_PRIVATE);
        
        // Initialize RemoteConfig
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        // A 5 s fetch timeout and a 1 s minimum fetch interval, so the fetch below can go to the
        // server instead of a cached result on almost every launch.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(5L).setMinimumFetchIntervalInSeconds(1L).build());
        
        // Read the defaults from the remote_config_defaults XML resource
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        
        // Each value is copied only when non-empty, so an empty one leaves AdHelper's current
        // value; these reads run before this launch's fetchAndActivate completes, so they see
        // values activated earlier or the defaults.
        if (!remoteConfig.getString("Admob_Native_Vid_Ly").isEmpty()) {
            AdHelper.nativeId = remoteConfig.getString("Admob_Native_Vid_Ly");
        }
        if (!remoteConfig.getString("Admob_Banner_Vid_Ly").isEmpty()) {
            AdHelper.bannerAdUnitId = remoteConfig.getString("Admob_Banner_Vid_Ly");
        }
        if (!remoteConfig.getString("Admob_Interstitial_Splash_Vid_Ly").isEmpty()) {
            AdHelper.splashInterstitialId = remoteConfig.getString("Admob_Interstitial_Splash_Vid_Ly");
        }
        if (!remoteConfig.getString("Admob_Interstitial_Middle_Vid_Ly").isEmpty()) {
            AdHelper.middleInterstitialId = remoteConfig.getString("Admob_Interstitial_Middle_Vid_Ly");
        }
        if (!remoteConfig.getString("Admob_App_Open_Ads_Vid_Ly").isEmpty()) {
            AdHelper.appOpenId = remoteConfig.getString("Admob_App_Open_Ads_Vid_Ly");
        }
        if (!remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly").isEmpty()) {
            // parseInt throws NumberFormatException on a non-numeric value: "3" gives 3, but
            // "three" would abort initViews.
            AdHelper.middleCounter = Integer.parseInt(remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly"));
        }
        if (!remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly").isEmpty()) {
            AdHelper.middleCounterLimit = Integer.parseInt(remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly"));
        }
        // Emptiness is tested on the string form, but the flag itself is read through getBoolean().
        if (!remoteConfig.getString("FullAdsTF_Vid_Ly").isEmpty()) {
            AdHelper.fullAdsEnabled = remoteConfig.getBoolean("FullAdsTF_Vid_Ly");
        }
        
        // Log the current values
        Log.e("id_appid", remoteConfig.getString("Admob_Appid_Vid_Ly"));
        // Logs at error level under id_ tags; these lines change no state.
        Log.e("id_native", remoteConfig.getString("Admob_Native_Vid_Ly"));
        Log.e("id_banner", remoteConfig.getString("Admob_Banner_Vid_Ly"));
        Log.e("id_splash", remoteConfig.getString("Admob_Interstitial_Splash_Vid_Ly"));
        Log.e("id_middle", remoteConfig.getString("Admob_Interstitial_Middle_Vid_Ly"));
        Log.e("id_open", remoteConfig.getString("Admob_App_Open_Ads_Vid_Ly"));
        Log.e("id_counter", remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly"));
        Log.e("id_counter1", remoteConfig.getString("Admob_Interstitial_Middle_Counter_Vid_Ly"));
        Log.e("id_tf", remoteConfig.getString("FullAdsTF_Vid_Ly"));
        
        // Completion listener tied to this activity's lifecycle
        Task<Boolean> configTask = remoteConfig.fetchAndActivate();
        // This first fetch reports to SplashConfigListener; the network-only fetch below may start
        // before it finishes.
        SplashConfigListener configListener = new SplashConfigListener(this);
        configTask.addOnCompleteListener(this, configListener);
        
        // Only when the network is available
        if (AppUtils.isNetworkAvailable(this.context)) {
            // Without a network the second fetch is skipped, but the delayed navigation below
            // still runs.
            defaultsMap = new HashMap<>();
            defaultsMap.put("statusvideovid", "");
            remoteConfig.setDefaultsAsync(defaultsMap);
            // Fresh default settings replace the 1 s minimum interval set above before the second
            // fetch.
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
            
            // ConfigFetchListener gets the result on the main thread, not tied to this activity's
            // lifecycle.
            remoteConfig.fetchAndActivate().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ConfigFetchListener(this));
        }
        
        // After 3000 ms: with ads disabled, go to FirstActivity; with fullAdsEnabled, load an app
        // open ad if ads are still enabled for the application context, else go to FirstActivity;
        // otherwise show the custom dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdHelper.isAdsEnabled(SplashActivity.this)) {
                    if (AdHelper.fullAdsEnabled) {
                        if (AdHelper.isAdsEnabled(getApplicationContext())) {
                            AdRequest request = new AdRequest.Builder().build();
                            
                            // Nothing on this path navigates, so leaving the splash here is up to
                            // AdLoadCallback, which receives this activity.
                            AppOpenAd.load(SplashActivity.this, AdHelper.splashInterstitialId, request, new AdLoadCallback(SplashActivity.this));
                            
                        } else {
                            goToFirstActivity();
                        }
                    } else {
                        
                        fullAdsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                            @Override
                            public void delete() {
                                fullAdsDialog.dismiss();
                                goToFirstActivity();
                            }
                        });
                        // Non-cancelable, so back or outside taps cannot close it; only delete()
                        // dismisses it and moves on.
                        fullAdsDialog.setCancelable(false);
                        fullAdsDialog.show(getSupportFragmentManager(), "");
                    }
                } else {
                    goToFirstActivity();
                }
            }
        }, 3000);
    }
    
    
    @Override
    public int getLayoutResId() {
        // requestWindowFeature must run before any content is set on the window or Android throws,
        // so this method has to be called ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }
    
    /**
     * finish() removes the splash from the back stack, so back from FirstActivity does not return
     * here.
     */
    public void goToFirstActivity() {
        startActivityWithFade(FirstActivity.class);
        finish();
    }
    
    
    @Override
    public void onBackPressed() {
        // Ends the whole process rather than just this screen; once it is killed, the pending
        // delayed Runnable never runs.
        finish();
        Process.killProcess(Process.myPid());
        System.exit(1);
    }
}
