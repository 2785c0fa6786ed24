/*
 * Click handler that only dismisses the dialog it was built with; the stored editor activity is
 * kept but not read when the click happens.
 */
package app.editor.listeners;

import android.view.View;

import com.android.vid_ly.EditActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final EditActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissListener(EditActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
