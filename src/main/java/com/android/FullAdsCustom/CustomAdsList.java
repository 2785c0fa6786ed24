package com.android.FullAdsCustom;

import java.util.ArrayList;

/**
 * The custom ads JSON: {"sort_type": ..., "list": [CustomAds, ...]}.
 */
public class CustomAdsList {
    public ArrayList<CustomAds> list;

    public ArrayList<CustomAds> getCustomAdsList() {
        return list;
    }
}
