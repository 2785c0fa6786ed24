/*
 * Lists font files by path. Each row shows its name text in the font itself and a label holding
 * the file name without directory or extension. The row at EditActivity.sPickedFontPos is marked
 * only through its text color; the adapter keeps no selection of its own and reads that static
 * field on each bind.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vid_ly.EditActivity;
import com.vid.ly.apps.videosnew.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Full file paths, used both to load the typeface and to build the label.
     */
    public ArrayList<String> fontPaths;

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontNameView;
        public TextView fontTypeView;
        public View view;

        public FontViewHolder(View view) {
            super(view);
            this.view = view;
            this.fontNameView = (TextView) view.findViewById(R.id.mTxtFont);
            this.fontTypeView = (TextView) this.view.findViewById(R.id.mTxtFType);
        }
    }

    public FontAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.fontPaths = paths;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        FontViewHolder fontHolder = (FontViewHolder) holder;
        // Only the row equal to EditActivity.sPickedFontPos gets the full text color. Every other
        // row is set to the dimmer one, which clears recycled highlights.
        if (EditActivity.sPickedFontPos == i) {
            fontHolder.fontNameView.setTextColor(this.context.getResources().getColor(R.color.text_color));
        } else {
            fontHolder.fontNameView.setTextColor(this.context.getResources().getColor(R.color.text_color_op1));
        }
        // The font file is loaded again with Typeface.createFromFile on every bind.
        fontHolder.fontNameView.setTypeface(Typeface.createFromFile(this.fontPaths.get(i)));
        // File name without directory and extension
        String name = this.fontPaths.get(i).substring(this.fontPaths.get(i).lastIndexOf("/") + 1);
        String fontName;
        // "/fonts/Roboto.Bold.ttf" gives "Roboto.Bold", because the last dot is cut; ".hidden" has
        // its dot at index 0 and is kept whole.
        if (name.indexOf(".") > 0) {
            fontName = name.substring(0, name.lastIndexOf("."));
        } else {
            fontName = name;
        }
        fontHolder.fontTypeView.setText(fontName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching it, so the row's layout params apply.
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_font, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.fontPaths.size();
    }
}
