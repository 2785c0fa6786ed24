package app.editor.listeners;

import android.os.SystemClock;
import android.view.View;

import com.android.FullAdsCustom.CustomAds;
import com.android.FullAdsCustom.PrefManager;
import com.android.vid_ly.CustomAdsActivity;

public class AdClickListener implements View.OnClickListener {

    public final CustomAdsActivity.AppAdapter holder;
    public final CustomAds ads;

    public AdClickListener(CustomAdsActivity.AppAdapter holder, CustomAds ads) {
        this.holder = holder;
        this.ads = ads;
    }

    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the last accepted one are ignored; a tap at 5400 ms after one at
        // 5000 ms does nothing. elapsedRealtime is not affected by wall-clock changes.
        if (SystemClock.elapsedRealtime() - holder.itemId < 1000) {
            return;
        }
        holder.itemId = SystemClock.elapsedRealtime();
        CustomAdsActivity.openAppPage(holder.context, ads.getPkg());
        PrefManager prefManager = ((CustomAdsActivity) holder.context).prefManager;
        // Without prefManager the page still opens, but the click is neither saved nor shown in
        // the list.
        if (prefManager != null) {
            prefManager.saveClickedApp(ads.getPkg());
            ((CustomAdsActivity) holder.context).clickedApps.add(ads.getPkg());
            holder.notifyDataSetChanged();
        }
    }
}
