/*
 * Handles taps on the text-colour list. Position 0 opens a colour-wheel dialog whose change, OK
 * and cancel handlers are bound to the edit activity. Every other position applies a preset colour
 * from the activity's colorNames. The chosen position is stored statically in EditActivity and the
 * colour adapter is redrawn before either branch runs.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.android.vid_ly.EditActivity;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.vid.ly.apps.videosnew.R;

import app.common.adapter.OnItemClickListener;

public class ColorPickListener implements OnItemClickListener {

    public final EditActivity activity;

    public ColorPickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int childAdapterPosition) {
        // Stored before the refresh below, so anything that reads EditActivity.sPickedColorPos during
        // it sees the new position.
        EditActivity.sPickedColorPos = childAdapterPosition;
        activity.colorAdapter.notifyDataSetChanged();
        // Position 0 is the custom-colour entry, so it has no colorNames slot of its own.
        if (childAdapterPosition == 0) {
            Context context = activity.appContext;

            ColorChangeListener colorChangeListener = new ColorChangeListener(activity);
            ColorPickerOkListener okListener = new ColorPickerOkListener(activity);
            EditDialogClickListener cancelListener = new EditDialogClickListener(activity);
            // The wheel starts at white with density 12. The colour is not applied here; the
            // listeners passed in handle change, OK and cancel.
            ColorPickerDialogBuilder.with(context, R.style.MyDialogStyle)
                    .setTitle("Choose color")
                    .initialColor(Color.WHITE)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setOnColorChangedListener(colorChangeListener)
                    .setPositiveButton("ok", okListener)
                    .setNegativeButton("cancel", cancelListener)
                    .build()
                    .show();
        } else {
            // The list is offset by one because of the custom entry. For example, position 3 reads
            // colorNames[2], which must be a string that Color.parseColor accepts.
            int colorFromHex = Color.parseColor(activity.colorNames[childAdapterPosition - 1]);
            EditActivity.applyTextColor(activity, colorFromHex);
        }

    }

    @Override
    public void onItemLongClick(View v, int childAdapterPosition) {

    }


}
