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
 * Holds what an export callback needs: the screen, its progress dialog, a tag, the output name, a
 * context and the overlay video, all fixed at construction.
 * As the template download's listener it unzips the zip (tag/outputName) into the tag folder, the
 * template root, and opens the template's preview; on an error the user is told. The dialog closes
 * either way.
 */
public class TemplateDownloadListener implements OnDownloadListener {
    public final ScrollMainActivity activity;
    public final ProgressDialog progressDialog;
    public final String tag;
    public final String outputName;
    public final Context context;
    public final OverlayVideo listener;

    public TemplateDownloadListener(ScrollMainActivity activity, ProgressDialog progressDialog,
                       String tag, String outputName, Context context, OverlayVideo listener) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.tag = tag;
        this.outputName = outputName;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDownloadComplete() {
        progressDialog.dismiss();
        try {
            DownloadTask.unzip(new File(tag, outputName), new File(tag));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showPreviewDialog(listener);
    }

    @Override
    public void onError(Error error) {
        progressDialog.dismiss();
        Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
