/*
 * Opens the store page of the app behind one custom ad when its row is clicked, then records that
 * package as clicked. The click time is shared through the adapter, so rapid clicks on any row are
 * dropped, and the package goes both to saved preferences and to the activity's clickedApps list
 * before the list is redrawn.
 */
package app.editor.listeners;

import android.os.SystemClock;
import android.view.View;

import com.android.FullAdsCustom.CustomAds;
import com.android.FullAdsCustom.PrefManager;
import com.android.vid_ly.CustomAdsActivity;

public class AdClickListener implements View.OnClickListener {

    public final CustomAdsActivity.AppAdapter adapter;
    public final CustomAds ads;

    public AdClickListener(CustomAdsActivity.AppAdapter adapter, CustomAds ads) {
        this.adapter = adapter;
        this.ads = ads;
    }

    @Override
    public void onClick(View v) {
        // A click within 1000 ms of the last accepted one on this adapter is ignored. For example,
        // clicks at 5000 ms and 5600 ms open only one page.
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        CustomAdsActivity.openAppPage(adapter.context, ads.getPkg());
        // adapter.context must be a CustomAdsActivity. If its prefManager is null, the page still
        // opens but the click is neither recorded nor shown.
        PrefManager prefManager = ((CustomAdsActivity) adapter.context).prefManager;
        if (prefManager != null) {
            prefManager.saveClickedApp(ads.getPkg());
            ((CustomAdsActivity) adapter.context).clickedApps.add(ads.getPkg());
            adapter.notifyDataSetChanged();
        }
    }
}
