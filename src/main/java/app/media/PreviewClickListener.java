/*
 * Handles a tap on a preview row. It takes the OverlayVideo at the bound position, stores the
 * row's size on the ScrollMainActivity that serves as the adapter's listener, and sets
 * SessionState.templateFolder to the overlay name. If a file of that name already exists under
 * AppUtils.getTemplateRootDir, it opens the preview dialog unless one is already showing.
 * Otherwise it downloads the overlay zip with PRDownloader behind a progress dialog and hands the
 * result to TemplateDownloadListener, or it shows the no-internet dialog when offline.
 */
package app.media;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import common.util.AppUtils;

import com.android.vid_ly.ScrollMainActivity;
import com.downloader.PRDownloader;
import com.vid.ly.apps.videosnew.R;

import app.common.SessionState;
import app.editor.listeners.TemplateDownloadListener;
import app.editor.listeners.DownloadStartListener;
import app.overlay.OverlayVideo;

import java.io.File;

public class PreviewClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;
    public final int position;
    public final PreviewAdapter.PreviewHolder holder;

    public PreviewClickListener(PreviewAdapter adapter, int position, PreviewAdapter.PreviewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PreviewAdapter.PreviewListener previewListener = this.adapter.listener;
        OverlayVideo overlayVideo = this.adapter.videos.get(position);
        // The row height is padded by 100: a 400-pixel row gives 500.
        int height = this.holder.rootView.getHeight() + 100;
        int width = this.holder.rootView.getWidth();
        // The listener is cast to ScrollMainActivity, so any other PreviewListener type throws
        // ClassCastException.
        ScrollMainActivity mainActivity = (ScrollMainActivity) previewListener;
        // A null entry makes the tap do nothing.
        if (overlayVideo != null) {
            mainActivity.width = width;
            mainActivity.height = height;
            // Set before the cache check, since both the file lookup and later steps read this
            // static value.
            SessionState.templateFolder = overlayVideo.name;
            // A cache hit is a file named after the overlay inside AppUtils.getTemplateRootDir(context). When AppUtils.isDoubleClick(1500L)
            // is true the tap is ignored.
            if (new File(AppUtils.getTemplateRootDir(mainActivity.context), SessionState.templateFolder).exists()) {
                if (!AppUtils.isDoubleClick(1500L)) {
                    Dialog dialog = mainActivity.dialog;
                    // A dialog that is null or not showing lets the preview open; one already on
                    // screen makes the tap return without change.
                    if (dialog == null) {
                        mainActivity.showPreviewDialog(overlayVideo);
                        return;
                    } else if (!dialog.isShowing()) {
                        mainActivity.showPreviewDialog(overlayVideo);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            // Not cached yet: download the overlay before showing the preview
            String url = AppUtils.getBaseUrl(mainActivity.context) + overlayVideo.zipUrl;
            // When AppUtils.isNetworkAvailable is false, no download starts and AppUtils.showNoInternetDialog runs instead.
            if (AppUtils.isNetworkAvailable(mainActivity.context)) {
                // The last URL segment is kept: ".../packs/rain.zip" gives
                // "rain.zip".
                String filename = url.substring(url.lastIndexOf('/') + 1, url.length());
                // The template root directory as a path string, also used as the download target.
                String destinationDir = String.valueOf(AppUtils.getTemplateRootDir(mainActivity.context));
                Context context = mainActivity.context;
                ProgressDialog progressDialog = new ProgressDialog(context, R.style.MyDialogStyle);
                progressDialog.setMessage("Loading Preview...");
                // The blocking dialog is passed to TemplateDownloadListener with the same directory and file
                // name.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // DownloadStartListener runs when the download starts or resumes.
                PRDownloader.download(url, destinationDir, filename).build()
                        .setOnStartOrResumeListener(new DownloadStartListener(mainActivity))
                        .start(new TemplateDownloadListener(mainActivity, progressDialog, destinationDir, filename, context, overlayVideo));
                return;
            }
            AppUtils.showNoInternetDialog(mainActivity, false);
        }
    }
}
