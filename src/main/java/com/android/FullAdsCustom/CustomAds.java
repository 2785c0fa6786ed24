package com.android.FullAdsCustom;

/**
 * One promoted app of the custom ads list: {"id", "name", "pkg", "logo_url", "trend"}.
 */
public class CustomAds {
    public String name;
    public String pkg;
    public String logo_url;
    public String trend;

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getTrend() {
        return trend;
    }
}
