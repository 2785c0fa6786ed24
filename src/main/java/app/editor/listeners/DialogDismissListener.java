package app.editor.listeners;

import android.view.View;

import com.android.vid_ly.EditActivity;

/**
 * Only dismisses the given dialog; no other state changes.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final EditActivity activity;
    public final b.b.k.h_2 dialog;

    public DialogDismissListener(EditActivity activity, b.b.k.h_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
