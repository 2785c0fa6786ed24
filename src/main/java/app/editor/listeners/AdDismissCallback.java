package app.editor.listeners;

import android.util.Log;

/**
 * Full-screen callbacks for the splash app-open ad. Both dismissal and a failure to show clear the
 * ad and go on to FirstActivity.
 */
public class AdDismissCallback extends d.j.b.b.a.l {

    public final AdLoadCallback splashCallback;

    public AdDismissCallback(AdLoadCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void a() {
        // The ad is cleared before navigating, so the activity no longer holds the used ad.
        splashCallback.activity.appOpenAd = null;
        splashCallback.activity.goToFirstActivity();
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(d.j.b.b.a.a_2 adError) {
        splashCallback.activity.appOpenAd = null;
        splashCallback.activity.goToFirstActivity();
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }
}
