/*
 * Closes the editor's ad dialog when its delete callback fires and then opens the share screen, so
 * the dialog is gone before sharing starts.
 */
package app.editor.listeners;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.vid_ly.EditActivity;

public class AdDismissListener implements FullCustomAdsDailog.OnClickListener {
    public final EditActivity activity;

    public AdDismissListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete() {
        activity.adDialog.dismiss();
        activity.openShareScreen();
    }
}
