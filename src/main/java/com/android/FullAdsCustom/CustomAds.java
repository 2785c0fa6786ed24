package com.android.FullAdsCustom;

/**
 * One promoted app of the custom ads list: {"id", "name", "pkg", "logo_url", "trend"}.
 */
public class CustomAds {
    private int id;
    private String name;
    private String pkg;
    private String logo_url;
    private String trend;

    public int getId() {
        return id;
    }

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
