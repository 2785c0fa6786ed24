/*
 * Dialog button that closes the permission handler's activity and then dismisses the dialog.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.android.vid_ly.FirstActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final FirstActivity.PermissionHandler handler;

    public FinishOnClickListener(FirstActivity.PermissionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.finish();
        dialog.dismiss();
    }
}
