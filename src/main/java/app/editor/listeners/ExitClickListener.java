/*
 * Confirms leaving the editor: it clears the shared image selection and the static color and font
 * picks, closes the dialog, deletes the working data directory and finishes the activity.
 */
package app.editor.listeners;

import android.view.View;

import app.gallery.model.SelectionManager;
import com.android.vid_ly.EditActivity;
import common.util.AppUtils;

public class ExitClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ExitClickListener(EditActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SelectionManager.selectedPaths.clear();
        // These picks are static and outlive the activity, so they are set back to -1 here before
        // the next editor opens.
        EditActivity.sPickedColorPos = -1;
        EditActivity.sPickedFontPos = -1;
        dialog.dismiss();
        AppUtils.clearDataDir(activity.appContext);
        activity.finish();
    }
}
