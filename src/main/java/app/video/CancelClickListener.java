/*
 * Click handler for a dialog button that only dismisses the dialog it was built with and touches
 * no file.
 */
package app.video;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(final VideoFragment videoFragment, final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
