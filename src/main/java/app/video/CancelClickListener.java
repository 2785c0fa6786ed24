package app.video;

import android.view.View;

import b.b.k.h_2;

/**
 * Closes the delete confirmation dialog and leaves the file alone.
 */
public class CancelClickListener implements View.OnClickListener {
    public final h_2 dialog;

    public CancelClickListener(final VideoFragment videoFragment, final h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
