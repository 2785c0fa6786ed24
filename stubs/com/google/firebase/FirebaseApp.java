// Stand-in for Firebase's FirebaseApp: holds the application context that Firebase stand-ins read assets and resources from.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Called by FirebaseInitProvider when the process starts. */
    public static synchronized void initializeApp(Context context) {
        defaultApp = new FirebaseApp(context.getApplicationContext());
    }

    public static synchronized FirebaseApp getInstance() {
        // Null before initializeApp here, unlike Firebase, which throws IllegalStateException.
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
