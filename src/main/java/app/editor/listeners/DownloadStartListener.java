/*
 * Start-or-resume callback for a download on the main screen; its body is empty, so starting or
 * resuming has no effect here.
 */
package app.editor.listeners;

import com.android.vid_ly.ScrollMainActivity;
import com.downloader.OnStartOrResumeListener;

public class DownloadStartListener implements OnStartOrResumeListener {
    public final ScrollMainActivity activity;

    public DownloadStartListener(ScrollMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOrResume() {
    }
}
