/*
 * Keeps the custom ads data in the private "custom_ads" SharedPreferences file: free strings by
 * key, and the set of packages tapped in the ads.
 */
package com.android.FullAdsCustom;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Stored strings of the custom ads (the promoted list) and the packages of the apps tapped there.
 */
public class PrefManager {
    public static final String CLICKED_APPS = "clicked_apps";
    public SharedPreferences prefs;

    public PrefManager(Context context) {
        prefs = context.getSharedPreferences("custom_ads", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives "".
        return prefs.getString(key, "");
    }

    public void saveClickedApp(String pkg) {
        // Copied because the set that getStringSet returns must not be changed; adding a package
        // twice leaves the set as it is.
        Set<String> apps = new HashSet<>(prefs.getStringSet(CLICKED_APPS, new HashSet<String>()));
        apps.add(pkg);
        prefs.edit().putStringSet(CLICKED_APPS, apps).apply();
    }

    public ArrayList<String> getClickedAppsHistory() {
        // The order is not defined, because it comes from a set.
        return new ArrayList<>(prefs.getStringSet(CLICKED_APPS, new HashSet<String>()));
    }
}
