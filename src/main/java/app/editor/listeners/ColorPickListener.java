package app.editor.listeners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;

import com.android.vid_ly.EditActivity;
import com.vid.ly.apps.videosnew.R;

import app.common.adapter.OnItemClickListener;

/**
 * Handles taps on the colour list. Position 0 opens a custom picker; any other position applies a
 * preset colour.
 */
public class ColorPickListener implements OnItemClickListener {

    public final EditActivity activity;

    public ColorPickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int childAdapterPosition) {
        // Stored before the refresh below, so anything that reads EditActivity.sLastState during
        // it sees the new position.
        EditActivity.sLastState = childAdapterPosition;
        activity.colorAdapter.notifyDataSetChanged();
        if (childAdapterPosition == 0) {
            Context context = activity.appContext;

            // The picker is set up field by field and shown only at the end, after every optional
            // view has been added to colorPicker.b.
            final d.h.a.k.c_2 colorPicker = new d.h.a.k.c_2(context, R.style.MyDialogStyle);
            colorPicker.a.a.f = "Choose color";
            colorPicker.p[0] = -1;
            // With i false, the alpha slider block below is skipped and the hex field is limited
            // to 7 characters instead of 9.
            colorPicker.i = false;
            d.h.a.l.c_2 renderer = b.v.t.e0(d.h.a.c_2.b_2.CIRCLE);
            colorPicker.c.setRenderer(renderer);
            colorPicker.c.setDensity(12);
            EditProgressListener editProgressListener = new EditProgressListener(activity);
            colorPicker.c.B.add(editProgressListener);
            EditActivityCallback editActivityCallback = new EditActivityCallback(activity);
            d.h.a.k.b_2 positiveListener = new d.h.a.k.b_2(colorPicker, editActivityCallback);
            AlertController.b_2 positiveParams = colorPicker.a.a;
            positiveParams.i = "ok";
            positiveParams.j = positiveListener;
            EditDialogClickListener editDialogClickListener = new EditDialogClickListener(activity);
            AlertController.b_2 negativeParams = colorPicker.a.a;
            negativeParams.k = "cancel";
            negativeParams.l = editDialogClickListener;
            Context context2 = negativeParams.a;
            d.h.a.c_2 colorView = colorPicker.c;
            Integer[] initialColors = colorPicker.p;
            // The returned index has to be within initialColors; a null entry there falls back to
            // -1.
            int selectedIndex = colorPicker.c(initialColors);
            colorView.s = initialColors;
            colorView.t_2 = selectedIndex;
            Integer selectedColor = initialColors[selectedIndex];
            colorView.c(selectedColor == null ? -1 : selectedColor, true);
            colorPicker.c.setShowBorder(colorPicker.j);
            if (colorPicker.h) {
                // Width -1 (MATCH_PARENT) fills the row; the height comes from the default slider
                // dimension.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, d.h.a.k.c_2.a(context2, d.h.a.g_2.default_slider_height));
                colorPicker.d_4 = new d.h.a.m.c_2(context2);
                colorPicker.d_4.setLayoutParams(layoutParams);
                colorPicker.b.addView(colorPicker.d_4);
                colorPicker.c.setLightnessSlider(colorPicker.d_4);
                colorPicker.d_4.setColor(colorPicker.b(colorPicker.p));
                colorPicker.d_4.setShowBorder(colorPicker.j);
            }
            if (colorPicker.i) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, d.h.a.k.c_2.a(context2, d.h.a.g_2.default_slider_height));
                colorPicker.e = new d.h.a.m.b_2(context2);
                colorPicker.e.setLayoutParams(layoutParams);
                colorPicker.b.addView(colorPicker.e);
                colorPicker.c.setAlphaSlider(colorPicker.e);
                colorPicker.e.setColor(colorPicker.b(colorPicker.p));
                colorPicker.e.setShowBorder(colorPicker.j);
            }
            if (colorPicker.k) {
                // -2 (WRAP_CONTENT) sizes the field to its text.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                colorPicker.f = (EditText) View.inflate(context2, d.h.a.i_2.color_edit, null);
                colorPicker.f.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                colorPicker.f.setSingleLine();
                colorPicker.f.setVisibility(View.GONE);
                // 7 fits "#RRGGBB" and 9 fits "#AARRGGBB", the form with alpha.
                colorPicker.f.setFilters(new InputFilter[]{new InputFilter.LengthFilter(colorPicker.i ? 9 : 7)});
                colorPicker.b.addView(colorPicker.f, layoutParams);
                colorPicker.f.setText(b.v.t.X(colorPicker.b(colorPicker.p), colorPicker.i));
                colorPicker.c.setColorEdit(colorPicker.f);
            }
            if (colorPicker.l) {
                colorPicker.g = (LinearLayout) View.inflate(context2, d.h.a.i_2.color_preview, null);
                colorPicker.g.setVisibility(View.GONE);
                colorPicker.b.addView(colorPicker.g);
                if (colorPicker.p.length != 0) {
                    for (int i = 0; i < colorPicker.p.length; i++) {
                        // Swatches stop at the first null colour or after m of them, whichever
                        // comes first.
                        if (i >= colorPicker.m || colorPicker.p[i] == null) {
                            break;
                        }
                        LinearLayout linearLayout = (LinearLayout) View.inflate(context2, d.h.a.i_2.color_selector, null);
                        ((ImageView) linearLayout.findViewById(d.h.a.h_2.image_preview)).setImageDrawable(new ColorDrawable(colorPicker.p[i].intValue()));
                        colorPicker.g.addView(linearLayout);
                    }
                } else {
                    ((ImageView) View.inflate(context2, d.h.a.i_2.color_selector, null)).setImageDrawable(new ColorDrawable(-1));
                }
                colorPicker.g.setVisibility(View.VISIBLE);
                d.h.a.c_2 previewView = colorPicker.c;
                LinearLayout linearLayout2 = colorPicker.g;
                Integer valueOf = Integer.valueOf(colorPicker.c(colorPicker.p));
                if (linearLayout2 != null) {
                    previewView.G = linearLayout2;
                    if (valueOf == null) {
                        valueOf = 0;
                    }
                    int childCount = linearLayout2.getChildCount();
                    if (childCount != 0 && linearLayout2.getVisibility() == View.VISIBLE) {
                        for (int i2 = 0; i2 < childCount; i2++) {
                            View childAt = linearLayout2.getChildAt(i2);
                            if (childAt instanceof LinearLayout) {
                                LinearLayout linearLayout3 = (LinearLayout) childAt;
                                // Only the swatch at the selected index gets a white background.
                                // Each preview image carries its own index as a tag for the click
                                // handler.
                                if (i2 == valueOf.intValue()) {
                                    linearLayout3.setBackgroundColor(-1);
                                }
                                ImageView imageView = (ImageView) linearLayout3.findViewById(d.h.a.h_2.image_preview);
                                imageView.setClickable(true);
                                imageView.setTag(Integer.valueOf(i2));
                                imageView.setOnClickListener(new d.h.a.d_2(previewView));
                            }
                        }
                    }
                }
            }
            colorPicker.a.a().show();
        } else {
            // Positions are offset by one because 0 is the custom entry, so position 1 uses
            // colorNames[0]. parseColor throws on a malformed value.
            int colorFromHex = Color.parseColor(activity.colorNames[childAdapterPosition - 1]);
            EditActivity.applyTextColor(activity, colorFromHex);
        }

    }

    @Override
    public void onItemLongClick(View v, int childAdapterPosition) {

    }


}
