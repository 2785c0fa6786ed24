// Stand-in for Google Mobile Ads' AdSize: the kinds of banner slot (no ad fills one, so they carry no size).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
