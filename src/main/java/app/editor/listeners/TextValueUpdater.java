/*
 * Supplies a fixed colour through a Lottie value callback. Each time a frame asks for the value,
 * it returns colorValue, records it as text in the JSONTextColor and sets the activity's
 * textEffectsEnabled flag.
 */
package app.editor.listeners;

import com.android.model.JSONTextColor;
import com.android.vid_ly.EditActivity;

public class TextValueUpdater implements com.airbnb.lottie.value.SimpleLottieValueCallback {
    public final EditActivity activity;
    public final int colorValue;
    public final JSONTextColor textColor;

    public TextValueUpdater(EditActivity act, int colorValue, JSONTextColor textColor) {
        this.activity = act;
        this.colorValue = colorValue;
        this.textColor = textColor;
    }

    @Override
    public Object getValue(com.airbnb.lottie.value.LottieFrameInfo frameInfo) {
        // The colour is stored as its decimal string, so opaque red 0xFFFF0000 becomes -65536.
        // This repeats on every frame.
        textColor.setTextValue("" + colorValue);
        activity.textEffectsEnabled = true;
        return colorValue;
    }
}
