/*
 * Binds FolderItem rows for a folder picker. Each bind fills the text, loads the cover with Glide
 * and attaches a FolderClickListener that carries this adapter, the holder and the bound position.
 * That listener writes the new selection into GalleryData and reports it through the listener
 * field, so the selected row is static state in GalleryData rather than a field of this adapter.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.FolderCallback;
import app.gallery.model.FolderItem;
import app.gallery.model.GalleryData;

import com.vid.ly.apps.videosnew.R;

import java.util.List;

/**
 * Lists image folders with cover, name, path and photo count, and marks the row equal to
 * GalleryData.selectedFolderPosition.
 */
public class FolderAdapter extends RecyclerView.Adapter {
    /**
     * May be null; FolderClickListener checks it before calling onFolderSelected.
     */
    public final FolderCallback listener;
    /**
     * The caller's list reference is stored, and getItemCount reads its size on each call.
     */
    public final List<FolderItem> folders;
    public Context context;

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        /**
         * Reset on every bind so the click listener reads the folder now shown in this row.
         */
        public FolderItem folder;
        public TextView nameView;
        public TextView pathView;
        public TextView sizeView;
        public ImageView indicatorView;
        public View itemView;

        public FolderViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.coverImage = (ImageView) view.findViewById(R.id.folder_cover_image);
            this.nameView = (TextView) view.findViewById(R.id.folder_name);
            this.pathView = (TextView) view.findViewById(R.id.folder_path);
            this.sizeView = (TextView) view.findViewById(R.id.folder_size);
            this.indicatorView = (ImageView) view.findViewById(R.id.folder_selected_indicator);
        }

        @Override
        public String toString() {
            return new StringBuilder("ViewHolder{folderCover=").append(this.coverImage).append(", mView=").append(this.itemView).append(", folderName=").append(this.nameView).append(", folderPath=").append(this.pathView).append(", folderSize=").append(this.sizeView).append(", folderIndicator=").append(this.indicatorView).append('}').toString();
        }
    }

    public FolderAdapter(Context context, List<FolderItem> folders, FolderCallback listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        FolderViewHolder holder = (FolderViewHolder) vh;
        FolderItem folder = this.folders.get(i);
        holder.folder = folder;
        holder.nameView.setText(folder.name);
        holder.pathView.setText(folder.path);
        // A folder with 12 images shows "12 Photos".
        holder.sizeView.setText(String.format("%d", folder.images.size()) + " Photos");
        // Both branches set the visibility, so a recycled row cannot keep an indicator from its
        // last folder.
        if (i == GalleryData.selectedFolderPosition) {
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorView.setVisibility(View.GONE);
        }
        // ic_def is shown until the cover at coverImagePath has loaded.
        com.bumptech.glide.Glide.with(this.context).load(folder.coverImagePath).placeholder(R.drawable.ic_def).into(holder.coverImage);
        // The listener keeps i, the position at bind time.
        holder.itemView.setOnClickListener(new FolderClickListener(this, holder, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with false applies its layout params without attaching the row;
        // RecyclerView adds it itself.
        return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_popup_folder, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }
}
