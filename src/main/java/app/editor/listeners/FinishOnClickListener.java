package app.editor.listeners;

import android.content.DialogInterface;

import com.android.vid_ly.FirstActivity;

/**
 * "No" button handler: finishes the owning FirstActivity, then closes the dialog.
 */
public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final FirstActivity.PermissionHandler holder;

    public FinishOnClickListener(FirstActivity.PermissionHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.finish();
        dialog.dismiss();
    }
}
