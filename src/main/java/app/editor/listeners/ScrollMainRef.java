package app.editor.listeners;

import com.android.vid_ly.ScrollMainActivity;
import com.downloader.OnStartOrResumeListener;

/**
 * The template download's start listener: carries a reference to the screen and does nothing on start.
 */
public class ScrollMainRef implements OnStartOrResumeListener {
    public final ScrollMainActivity activity;

    public ScrollMainRef(ScrollMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOrResume() {
    }
}
