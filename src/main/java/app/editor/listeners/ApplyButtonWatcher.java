/*
 * Shows the apply button while the edit field holds text and hides it when the field becomes
 * empty. Only onTextChanged does work; the other two callbacks are empty.
 */
package app.editor.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.vid_ly.EditActivity;

public class ApplyButtonWatcher implements TextWatcher {

    public final EditActivity activity;

    public ApplyButtonWatcher(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // GONE rather than INVISIBLE, so the button also gives up its layout space. For example,
        // deleting the last character hides it.
        if (charSequence.length() > 0) {
            activity.mTxtApplyBtn.setVisibility(View.VISIBLE);
        } else {
            activity.mTxtApplyBtn.setVisibility(View.GONE);
        }
    }
}
