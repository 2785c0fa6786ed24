package com.android.FullAdsCustom;

import java.util.ArrayList;

/**
 * The custom ads JSON: {"sort_type": ..., "list": [CustomAds, ...]}.
 */
public class CustomAdsList {
    private String sort_type;
    private ArrayList<CustomAds> list;

    public String getSort_type() {
        return sort_type;
    }

    public ArrayList<CustomAds> getCustomAdsList() {
        return list;
    }
}
