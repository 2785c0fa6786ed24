package app.editor.listeners;

import android.content.DialogInterface;

import com.android.vid_ly.EditActivity;
import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * The colour picker's positive button: the picked colour goes to the selected text, as a preset colour does.
 */
public class ColorPickerOkListener implements ColorPickerClickListener {
    public final EditActivity activity;

    public ColorPickerOkListener(EditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors) {
        EditActivity.applyTextColor(activity, lastSelectedColor);
    }
}
