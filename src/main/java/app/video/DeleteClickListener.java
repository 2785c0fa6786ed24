/*
 * Handler for the confirming button of a delete dialog: it deletes the file, asks the media
 * scanner to rescan that path, closes the dialog, then reports the outcome to the fragment's host
 * listener.
 */
package app.video;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final VideoFragment fragment;
    public final File file;
    public final AlertDialog dialog;

    public DeleteClickListener(final VideoFragment videoFragment, final File file, final AlertDialog dialog) {
        this.fragment = videoFragment;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The return value is false when the file could not be removed, and that value is what
        // gets reported.
        boolean deleted = this.file.delete();
        // The rescan runs whether or not the deletion succeeded, and its completion callback does
        // nothing.
        MediaScannerConnection.scanFile(fragment.context, new String[]{this.file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });

        this.dialog.dismiss();
        // Reaches the DeleteResultListener that VideoFragment.onAttach took from the host
        // activity.
        fragment.listener.handleDeleteResult(deleted);
    }
}
