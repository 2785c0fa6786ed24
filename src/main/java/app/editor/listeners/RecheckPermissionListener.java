/*
 * A dialog button that reruns FirstActivity's startup checks on the activity held by the
 * PermissionHandler, whichever button was pressed.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.android.vid_ly.FirstActivity;

public class RecheckPermissionListener implements DialogInterface.OnClickListener {
    public final FirstActivity.PermissionHandler handler;

    public RecheckPermissionListener(FirstActivity.PermissionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FirstActivity.runStartupChecks(handler.activity);
    }
}
