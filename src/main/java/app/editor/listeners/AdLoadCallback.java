package app.editor.listeners;

import com.android.vid_ly.SplashActivity;

/**
 * Load result for the splash app-open ad; a failed load goes straight on to FirstActivity.
 */
public class AdLoadCallback extends d.j.b.b.a.a0.b_2 {

    public final SplashActivity activity;

    public AdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object appOpenAd) {
        // Stored first because AdDismissCallback reaches and clears it through this callback.
        activity.appOpenAd = (d.j.b.b.a.a0.a_2) appOpenAd;
        activity.appOpenAd.c(activity);
        activity.appOpenAd.b(new AdDismissCallback(this));
    }

    @Override
    public void a(d.j.b.b.a.m error) {
        activity.appOpenAd = null;
        activity.goToFirstActivity();
    }


}
