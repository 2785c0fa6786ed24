package app.editor.listeners;

import android.view.View;

import app.gallery.model.SelectionManager;
import com.android.vid_ly.EditActivity;

public class ExitClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final b.b.k.h_2 dialog;

    public ExitClickListener(EditActivity activity, b.b.k.h_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clears the shared selection and resets both static states to -1 before finishing, so the
        // next session starts fresh.
        SelectionManager.selectedPaths.clear();
        EditActivity.sLastState = -1;
        EditActivity.sRecordState = -1;
        dialog.dismiss();
        b.v.t.V0(activity.appContext);
        activity.finish();
    }
}
