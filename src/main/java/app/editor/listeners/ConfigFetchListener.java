package app.editor.listeners;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.vid_ly.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import common.util.AppUtils;

public class ConfigFetchListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public ConfigFetchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // On success, remoteConfig.activate() runs before "statusvideovid" is read. On failure, only a
        // toast is shown.
        if (task.isSuccessful()) {
            activity.remoteConfig.activate();
            activity.pendingValue = activity.remoteConfig.getString("statusvideovid");

            // Saved only when AppUtils.isEmpty is false for the value. commit() writes synchronously on
            // this thread.
            if (!AppUtils.isEmpty(activity.pendingValue)) {
                // Saves String in SharedPreferences
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("feKey", activity.pendingValue);
                editor.commit();
            }
            return;
        }
        Toast.makeText(activity.context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
    }
}
