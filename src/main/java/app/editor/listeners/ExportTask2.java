package app.editor.listeners;

import android.app.ProgressDialog;
import android.content.Context;

import app.overlay.OverlayVideo;
import com.android.vid_ly.ScrollMainActivity;

/**
 * Holds what an export callback needs: the screen, its progress dialog, a tag, the output name, a
 * context and the overlay video, all fixed at construction.
 */
public class ExportTask2 implements d.f.b_2 {
    public final ScrollMainActivity activity;
    public final ProgressDialog progressDialog;
    public final String tag;
    public final String outputName;
    public final Context context;
    public final OverlayVideo listener;

    public ExportTask2(ScrollMainActivity activity, ProgressDialog progressDialog,
                       String tag, String outputName, Context context, OverlayVideo listener) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.tag = tag;
        this.outputName = outputName;
        this.context = context;
        this.listener = listener;
    }
}
