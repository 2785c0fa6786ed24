package com.android.Ads;

/**
 * The app-open ad's flag: set when the app itself starts an outside activity (sharing, rating,
 * a store page).
 */
public class AppOpenManager {
    public static boolean externalActivityStarted = false;
}
