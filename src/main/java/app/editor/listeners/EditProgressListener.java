package app.editor.listeners;

import com.android.vid_ly.EditActivity;

/**
 * Progress callback bound to an EditActivity; every progress value is ignored.
 */
public class EditProgressListener implements d.h.a.f_2 {
    public final EditActivity activity;

    public EditProgressListener(EditActivity act) {
        this.activity = act;
    }

    @Override
    public void a(int progress) {
    }
}
