/*
 * Base activity that handles the result of a permission request with code 200 and reports it to a
 * PermissionCallback. If everything is granted, it tells the callback. If something is denied, it
 * shows one of two dialogs: one that sends the user to the app's settings, or one that offers to
 * ask again or close the activity. The callback must be a FirstActivity.PermissionHandler, because
 * it is cast to that type.
 */
package app.permission;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.vid_ly.FirstActivity;
import com.vid.ly.apps.videosnew.R;

import app.editor.listeners.RecheckPermissionListener;
import app.editor.listeners.FinishOnClickListener;

import java.util.LinkedList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {

    public String[] permissions;

    public PermissionCallback permissionCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code, such as the picker's 197, fall through to super
        // only.
        if (requestCode != 200) {
            return;
        }

        final List<String> permissionsRejected = new LinkedList<>();
        boolean isGranted = true;

        // An empty grantResults leaves isGranted true, so the callback is told that everything was
        // granted.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionsRejected.add(permissions[i]);
                isGranted = false;
            }
        }

        // With no callback set, the result is dropped after super runs.
        if (permissionCallback != null) {
            if (isGranted) {
                ((FirstActivity.PermissionHandler) permissionCallback).onPermissionsGranted();
            } else {
                // The first denied permission for which no rationale can be shown opens the
                // settings dialog and ends handling. Only one dialog appears.
                for (final String permission : permissionsRejected) {

                    // no rationale can be shown any more: offer the app's settings instead
                    if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        FirstActivity activity = ((FirstActivity.PermissionHandler) permissionCallback).activity;
                        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.MyDialogStyle);
                        dialogBuilder.setTitle("Attention");
                        dialogBuilder.setMessage("Attention this action needs your permission to run you access the settings?");
                        OpenSettingsListener settingsListener = new OpenSettingsListener(activity);
                        dialogBuilder.setPositiveButton("Ok", settingsListener);
                        // A null listener on Cancel just closes the dialog.
                        dialogBuilder.setNegativeButton("Cancel", null);
                        dialogBuilder.create().show();
                        return;
                    }

                }
                // This point is reached only when every denied permission can still show a
                // rationale.
                FirstActivity.PermissionHandler handler = (FirstActivity.PermissionHandler) permissionCallback;
                new AlertDialog.Builder(handler.activity.context, R.style.MyDialogStyle)
                        .setMessage("Please Allow Storage Permission ?")
                        .setPositiveButton("Yes", new RecheckPermissionListener(handler))
                        .setNegativeButton("No", new FinishOnClickListener(handler)).show();
            }
        }
    }

    public interface PermissionCallback {
        void onPermissionsGranted();
    }
}
