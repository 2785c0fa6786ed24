/*
 * A dialog button callback linked to an EditActivity. It keeps the activity but does nothing,
 * whichever button is pressed.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.android.vid_ly.EditActivity;

public class EditDialogClickListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public EditDialogClickListener(EditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
