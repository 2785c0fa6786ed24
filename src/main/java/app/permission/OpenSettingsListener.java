/*
 * Dialog button that opens the system's app-details settings screen for this app's package.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.text.StringUtils;

public class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final PermissionActivity activity;

    public OpenSettingsListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen needs a URI of the form package:<name> to pick the app.
        appSettingsIntent.setData(Uri.parse(StringUtils.newBuilder("package:").append(activity.getPackageName()).toString()));
        activity.startActivity(appSettingsIntent);
    }
}
