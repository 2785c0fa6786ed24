package app.editor.listeners;

import com.android.vid_ly.EditActivity;
import com.flask.colorpicker.OnColorChangedListener;

/**
 * The colour picker's colour-change callback bound to an EditActivity; every value is ignored
 * (the colour is applied by the positive button, ColorPickerOkListener).
 */
public class ColorChangeListener implements OnColorChangedListener {
    public final EditActivity activity;

    public ColorChangeListener(EditActivity act) {
        this.activity = act;
    }

    @Override
    public void onColorChanged(int selectedColor) {
    }
}
