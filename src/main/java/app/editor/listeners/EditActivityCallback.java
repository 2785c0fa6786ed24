package app.editor.listeners;

import com.android.vid_ly.EditActivity;

/**
 * Holds the EditActivity and adds no methods of its own.
 */
public class EditActivityCallback implements d.h.a.k.a_2 {
    public final EditActivity activity;

    public EditActivityCallback(EditActivity act) {
        this.activity = act;
    }
}
