/*
 * Displays a color wheel followed by one round swatch for each color string, and marks the entry
 * whose position equals EditActivity.sPickedColorPos. The constructor parses every string with
 * Color.parseColor into colors, so any position p above 0 shows colors.get(p - 1), and the item
 * count is one more than the list size. The selected position lives in EditActivity; this adapter
 * only reads it while binding.
 */
package app.media;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vid_ly.EditActivity;
import com.vid.ly.apps.videosnew.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter {
    public String[] colorStrings;
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Filled in the same order as colorStrings, so colors.get(i) is drawn at adapter position i +
     * 1.
     */
    public List<Integer> colors = new ArrayList();

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public ImageView selectView;

        public ColorViewHolder(View view) {
            super(view);
            this.colorView = (ImageView) view.findViewById(R.id.color_picker_view);
            this.selectView = (ImageView) view.findViewById(R.id.select_view);
        }
    }

    public ColorPickerAdapter(Context context, String[] colorStrings) {
        this.colorStrings = colorStrings;
        for (String colorCode : colorStrings) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // one bad entry makes the constructor fail.
            this.colors.add(Color.parseColor(colorCode));
        }
        this.context = context;
    }

    // Position 0 is the color wheel; the colors start at position 1.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        if (position == 0) {
            colorHolder.colorView.setBackgroundResource(R.drawable.ic_color_wheel);
        } else {
            int colorPaint = this.colors.get(position - 1);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(colorPaint);
            // Only the first swatch, colors.get(0), gets a one-pixel black outline.
            if (position == 1) {
                gradientDrawable.setStroke(1, Color.BLACK);
            }
            gradientDrawable.setShape(GradientDrawable.OVAL);
            colorHolder.colorView.setBackground(gradientDrawable);
        }
        // EditActivity.sPickedColorPos uses the same shifted positions. The mark is tinted white on the
        // wheel and takes the swatch's own color elsewhere.
        if (EditActivity.sPickedColorPos == position) {
            colorHolder.selectView.setVisibility(View.VISIBLE);
            if (position == 0) {
                colorHolder.selectView.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP));
            } else {
                colorHolder.selectView.setColorFilter(new PorterDuffColorFilter(this.colors.get(position - 1), PorterDuff.Mode.SRC_ATOP));
            }
        } else {
            // Every unselected row hides the mark, which clears marks left on recycled views.
            colorHolder.selectView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, the layout_ attributes on the root of row_pick_color are not
        // applied.
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_pick_color, null));
    }

    @Override
    public int getItemCount() {
        // The extra item is the wheel: 10 color strings give 11 items.
        return this.colors.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
