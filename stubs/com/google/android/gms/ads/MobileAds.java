// Stand-in for Google Mobile Ads' MobileAds: initialising the SDK, which here has no ad service behind it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to start: ads of this stand-in never fill. */
    public static void initialize(Context context) {
    }
}
