package app.editor.listeners;

import com.android.model.JSONTextColor;
import com.android.vid_ly.EditActivity;

/**
 * Value callback that writes the fixed number into the text colour model and turns text effects on
 * each time it is asked.
 */
public class TextValueUpdater implements com.airbnb.lottie.value.SimpleLottieValueCallback {
    public final EditActivity activity;
    public final int value;
    public final JSONTextColor color;

    public TextValueUpdater(EditActivity act, int value, JSONTextColor color) {
        this.activity = act;
        this.value = value;
        this.color = color;
    }

    @Override
    public Object getValue(com.airbnb.lottie.value.LottieFrameInfo frameInfo) {
        color.setTextValue("" + value);
        activity.textEffectsEnabled = true;
        return value;
    }
}
