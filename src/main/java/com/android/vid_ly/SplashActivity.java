package com.android.vid_ly;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import common.util.AppUtils;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.vid.ly.apps.videosnew.R;

import app.editor.ads.AdHelper;
import d.j.b.b.a.f_2;
import d.j.b.b.e.m.j.e_2;
import d.j.b.b.e.q.g_2;
import d.j.b.b.l.f0;
import d.j.b.b.l.h0;
import d.j.b.b.l.h_2;
import d.j.b.b.l.v;
import d.j.d.x.j_2;
import d.j.d.x.o;

import app.editor.listeners.AdLoadCallback;
import app.editor.listeners.BaseLayoutActivity;
import app.editor.listeners.ConfigFetchListener;
import app.editor.listeners.SplashConfigListener;
import app.prefs.PreferenceStore;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Splash screen that reads config values into AdHelper. After 3 s it shows an interstitial or a
 * custom dialog, or goes straight to FirstActivity.
 */
public class SplashActivity extends BaseLayoutActivity {
    public String pendingValue;
    public Context context;
    public SharedPreferences prefs;
    public FullCustomAdsDailog fullAdsDialog;
    public j_2 remoteConfig = j_2.e();
    public d.j.b.b.a.a0.a_2 appOpenAd;
    public HashMap<String, Object> defaultsMap;
    public PreferenceStore adManager;
    
    @Override
    public void initViews(Bundle bundle) {
        this.adManager = new PreferenceStore(this);
        this.context = this;
        this.prefs = getSharedPreferences("KeyPrefs", Context.MODE_PRIVATE);
        
        // Initialize RemoteConfig
        this.remoteConfig = j_2.e();
        o.b_2 settingsBuilder = new o.b_2();
        settingsBuilder.b = 1L;
        settingsBuilder.a = 5L;
        final o settings = settingsBuilder.a();
        final j_2 config = this.remoteConfig;
        g_2.c(config.c, () -> config.j(settings));
        
        // Read the defaults from the remote_config_defaults XML resource
        j_2 defaultsConfig = this.remoteConfig;
        Context configContext = defaultsConfig.a;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // key and value hold only the latest text and are reset at every closing entry
                // tag. An entry missing either one is logged and dropped, so it never inherits the
                // previous entry's value.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // tagName is cleared at every end tag, so whitespace between elements is
                        // never taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error keeps the entries read before it, and that partial map is still passed
            // on below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // Also reached when resources were null, in which case the map passed is empty.
        defaultsConfig.n(defaults);
        
        // Each AdHelper field is overwritten only by a non-empty value; an empty string keeps the
        // field's current value.
        if (!remoteConfig.f("Admob_Appid_Vid_Ly").isEmpty()) {
            remoteConfig.f("Admob_Appid_Vid_Ly");
        }
        if (!remoteConfig.f("Admob_Native_Vid_Ly").isEmpty()) {
            AdHelper.nativeId = remoteConfig.f("Admob_Native_Vid_Ly");
        }
        if (!remoteConfig.f("Admob_Banner_Vid_Ly").isEmpty()) {
            AdHelper.bannerAdUnitId = remoteConfig.f("Admob_Banner_Vid_Ly");
        }
        if (!remoteConfig.f("Admob_Interstitial_Splash_Vid_Ly").isEmpty()) {
            AdHelper.splashInterstitialId = remoteConfig.f("Admob_Interstitial_Splash_Vid_Ly");
        }
        if (!remoteConfig.f("Admob_Interstitial_Middle_Vid_Ly").isEmpty()) {
            AdHelper.middleInterstitialId = remoteConfig.f("Admob_Interstitial_Middle_Vid_Ly");
        }
        if (!remoteConfig.f("Admob_App_Open_Ads_Vid_Ly").isEmpty()) {
            AdHelper.appOpenId = remoteConfig.f("Admob_App_Open_Ads_Vid_Ly");
        }
        // middleCounter and middleCounterLimit are both set from the same key. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException, which nothing here catches.
        if (!remoteConfig.f("Admob_Interstitial_Middle_Counter_Vid_Ly").isEmpty()) {
            AdHelper.middleCounter = Integer.parseInt(remoteConfig.f("Admob_Interstitial_Middle_Counter_Vid_Ly"));
        }
        if (!remoteConfig.f("Admob_Interstitial_Middle_Counter_Vid_Ly").isEmpty()) {
            AdHelper.middleCounterLimit = Integer.parseInt(remoteConfig.f("Admob_Interstitial_Middle_Counter_Vid_Ly"));
        }
        // Emptiness is tested on the string form, but the flag itself is read through d().
        if (!remoteConfig.f("FullAdsTF_Vid_Ly").isEmpty()) {
            AdHelper.fullAdsEnabled = remoteConfig.d("FullAdsTF_Vid_Ly");
        }
        
        // Log the current values
        Log.e("id_appid", remoteConfig.f("Admob_Appid_Vid_Ly"));
        Log.e("id_native", remoteConfig.f("Admob_Native_Vid_Ly"));
        Log.e("id_banner", remoteConfig.f("Admob_Banner_Vid_Ly"));
        Log.e("id_splash", remoteConfig.f("Admob_Interstitial_Splash_Vid_Ly"));
        Log.e("id_middle", remoteConfig.f("Admob_Interstitial_Middle_Vid_Ly"));
        Log.e("id_open", remoteConfig.f("Admob_App_Open_Ads_Vid_Ly"));
        Log.e("id_counter", remoteConfig.f("Admob_Interstitial_Middle_Counter_Vid_Ly"));
        Log.e("id_counter1", remoteConfig.f("Admob_Interstitial_Middle_Counter_Vid_Ly"));
        Log.e("id_tf", remoteConfig.f("FullAdsTF_Vid_Ly"));
        
        // Completion listener tied to this activity's lifecycle
        h_2<Boolean> configTask = remoteConfig.c();
        SplashConfigListener configListener = new SplashConfigListener(this);
        f0 taskImpl = (f0) configTask;
        Executor executor = d.j.b.b.l.j_2.a;
        h0.a(executor);
        v completeListener = new v<>(executor, configListener);
        taskImpl.b_4.b(completeListener);
        e_2 lifecycleFragment = LifecycleCallback.b(new d.j.b.b.e.m.j.d_2(this));
        f0.a_2 stopCallback = lifecycleFragment.b("TaskOnStopCallback", f0.a_2.class);
        if (stopCallback == null) {
            stopCallback = new f0.a_2(lifecycleFragment);
        }
        synchronized (stopCallback.k) {
            stopCallback.k.add(new WeakReference(completeListener));
        }
        taskImpl.o();
        
        // Only when the network is available
        if (AppUtils.isNetworkAvailable(this.context)) {
            defaultsMap = new HashMap<>();
            defaultsMap.put("statusvideovid", "");
            remoteConfig.m(defaultsMap);
            final j_2 refreshConfig = this.remoteConfig;
            final o settings2 = new o.b_2().a();
            g_2.c(refreshConfig.c, () -> refreshConfig.j(settings2));
            
            h_2<Boolean> refreshTask = remoteConfig.c();
            ((f0) refreshTask).k(d.j.b.b.l.j_2.a, new ConfigFetchListener(this));
        }
        
        // Runs 3000 ms after initViews whether or not the config listeners have run, so AdHelper
        // holds whatever values are set by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdHelper.isAdsEnabled(SplashActivity.this)) {
                    if (AdHelper.fullAdsEnabled) {
                        // The second check uses the application context; if it fails, the app goes
                        // straight to FirstActivity.
                        if (AdHelper.isAdsEnabled(getApplicationContext())) {
                            f_2 request = new f_2(new f_2.a_2());
                            
                            // This branch does not navigate itself; that is left to
                            // AdLoadCallback, which receives this activity.
                            d.j.b.b.a.a0.a_2.a(SplashActivity.this, AdHelper.splashInterstitialId, request, new AdLoadCallback(SplashActivity.this));
                            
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
                        // The dialog cannot be cancelled, so only its delete() callback dismisses
                        // it and moves on.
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
        // requestWindowFeature works only before content is added, so these calls must come before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }
    
    public void goToFirstActivity() {
        startActivityWithFade(FirstActivity.class);
        // Finishing the splash means Back from FirstActivity does not return here.
        finish();
    }
    
    
    @Override
    public void onBackPressed() {
        // Back ends the whole process, not just this screen.
        finish();
        Process.killProcess(Process.myPid());
        System.exit(1);
    }
}
