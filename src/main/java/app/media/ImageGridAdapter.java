/*
 * Binds ImageItem entries into a selectable grid. A camera-folder item shows only its name label;
 * any other item loads its file with Glide, or the ic_def resource URI when the file is missing,
 * and shows a mask and check icon when its path is in SelectionManager.selectedPaths. Each bind
 * attaches a new ImageClickListener holding this adapter, the holder, the item and the bind
 * position, and that listener reads listener, activity and selectionMode from here.
 */
package app.media;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vid_ly.ImagesSelectorActivity;
import com.vid.ly.apps.videosnew.R;

import app.main.gallery.SelectorListener;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectionManager;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {
    public final List<ImageItem> images;
    public final SelectorListener listener;
    public ImagesSelectorActivity activity;
    /**
     * ImageClickListener compares this with "Single"; any other value keeps the selector open
     * after a pick.
     */
    public String selectionMode;

    public class GridImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on each bind so the click listener sees the item now shown.
         */
        public ImageItem image;
        public final View itemView;
        public final ImageView imageView;
        public final View maskView;
        public final ImageView checkedView;
        public TextView nameView;

        public GridImageViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.imageView = (ImageView) view.findViewById(R.id.image_drawee);
            this.maskView = view.findViewById(R.id.image_mask);
            this.checkedView = (ImageView) view.findViewById(R.id.image_checked);
            this.nameView = (TextView) view.findViewById(R.id.image_name);
        }

        @Override
        public String toString() {
            // Adds nothing to RecyclerView.ViewHolder's own text.
            return super.toString();
        }
    }

    public ImageGridAdapter(ImagesSelectorActivity activity, List<ImageItem> images, SelectorListener listener, String mode) {
        this.images = images;
        this.listener = listener;
        this.activity = activity;
        this.selectionMode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        GridImageViewHolder holder = (GridImageViewHolder) vh;
        ImageItem image = this.images.get(i);
        holder.image = image;
        if (image.isCameraFolder()) {
            // Glide's clear cancels any pending load for this recycled view, so an old thumbnail
            // cannot appear on the camera cell.
            com.bumptech.glide.Glide.with(this.activity).clear(holder.imageView);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.checkedView.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        } else {
            Uri imageUri;
            File file = new File(image.path);
            if (file.exists()) {
                imageUri = Uri.fromFile(file);
            } else {
                // Fall back to the placeholder drawable for missing files
                imageUri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_def)).build();
            }
            com.bumptech.glide.Glide.with(this.activity).load(imageUri).placeholder(R.drawable.ic_def).into(holder.imageView);
            holder.nameView.setVisibility(View.GONE);
            // Made visible here, then set back to INVISIBLE below for unselected paths, so only
            // selected cells show ic_selected.
            holder.checkedView.setVisibility(View.VISIBLE);
            String path = image.path;
            if (SelectionManager.selectedPaths.contains(path)) {
                holder.maskView.setVisibility(View.VISIBLE);
                holder.checkedView.setImageResource(R.drawable.ic_selected);
            } else {
                holder.maskView.setVisibility(View.GONE);
                // INVISIBLE keeps the check's space in the layout, while camera cells use GONE.
                holder.checkedView.setVisibility(View.INVISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new ImageClickListener(this, holder, image, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GridImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_image_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }
}
