/*
 * Responds to a choice in the font radio group. It shows and empties the text field, then copies
 * the chosen font's index, text id and value from ScrollMainActivity.fontList into the edit
 * activity.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.model.JSONFontData;
import com.android.vid_ly.EditActivity;
import com.android.vid_ly.ScrollMainActivity;

public class EditRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final EditActivity activity;
    
    public EditRadioListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // The change is applied only when the button with this id is actually checked.
        if (((RadioButton) radioGroup.findViewById(checkId)).isChecked()) {
            activity.mEditText.setVisibility(View.VISIBLE);
            activity.mEditText.setText("");
            // With the text just cleared, this places the cursor at position 0.
            activity.mEditText.setSelection(activity.mEditText.getText().length());
            // Button ids double as indexes into ScrollMainActivity.fontList, so id 3 selects
            // fonts.get(3); each id must be a valid index.
            JSONFontData fontData = ScrollMainActivity.fontList.get(checkId);
            activity.selectedFontPos = checkId;
            activity.selectedTextId = fontData.getTextId();
            activity.selectedFontName = fontData.getTextValue();
        }
    }
}
