package com.android.Ads;

/**
 * The app-open ad's state: set when the app itself starts an outside activity (sharing, rating,
 * a store page), so that coming back from it is not taken for a fresh opening of the app.
 */
public class AppOpenManager {
    public static boolean externalActivityStarted = false;
}
