/*
 * Reacts to the end of a template download started from the main screen. All its inputs arrive
 * through the constructor: the dialog to close, where the zip sits, the context used only for
 * toasts, and the video whose preview is opened.
 */
package app.editor.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import app.download.DownloadTask;
import app.overlay.OverlayVideo;
import com.android.vid_ly.ScrollMainActivity;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;
import java.io.IOException;

/**
 * Unzips the downloaded zip (destinationDir/outputName) into destinationDir, the
 * template root, and opens the template's preview; on an error the user is told. The dialog closes
 * either way.
 */
public class TemplateDownloadListener implements OnDownloadListener {
    public final ScrollMainActivity activity;
    public final ProgressDialog progressDialog;
    public final String destinationDir;
    public final String outputName;
    public final Context context;
    public final OverlayVideo overlayVideo;

    public TemplateDownloadListener(ScrollMainActivity activity, ProgressDialog progressDialog,
                       String destinationDir, String outputName, Context context, OverlayVideo overlayVideo) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.destinationDir = destinationDir;
        this.outputName = outputName;
        this.context = context;
        this.overlayVideo = overlayVideo;
    }

    @Override
    public void onDownloadComplete() {
        // Dismissed first, so the dialog is already closed if unzipping fails.
        progressDialog.dismiss();
        try {
            // A failed unzip returns before the preview, so a partly extracted template is not
            // previewed; the toast text matches onError's, so the user sees one message for both
            // failures.
            DownloadTask.unzip(new File(destinationDir, outputName), new File(destinationDir));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showPreviewDialog(overlayVideo);
    }

    @Override
    public void onError(Error error) {
        progressDialog.dismiss();
        Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
