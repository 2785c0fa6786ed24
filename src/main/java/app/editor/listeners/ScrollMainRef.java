package app.editor.listeners;

import com.android.vid_ly.ScrollMainActivity;

/**
 * Only carries a reference to the screen; it has no behavior of its own.
 */
public class ScrollMainRef implements d.f.d_2 {
    public final ScrollMainActivity activity;

    public ScrollMainRef(ScrollMainActivity activity) {
        this.activity = activity;
    }
}
