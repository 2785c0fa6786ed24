/*
 * Shows image file paths as thumbnails. Each bind decodes the file itself at half its width and
 * height and hands the Bitmap to Glide, with ic_def as the placeholder.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vid.ly.apps.videosnew.R;

import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter {
    public ArrayList<String> paths;
    /**
     * Static, so every instance shares one value, starting at -1.
     */
    public static int selectedIndex = -1;
    public Context context;

    public ImagePickerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass fills in only the image size in options and
        // returns no bitmap.
        BitmapFactory.decodeFile(this.paths.get(i), options);
        // A sample size of 2 halves each side: a 4000×3000 photo decodes to 2000×1500, a quarter
        // of the pixels.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        // This second pass decodes the pixels, with the same options.
        Bitmap bitmap = BitmapFactory.decodeFile(this.paths.get(i), options);
        com.bumptech.glide.Glide.with(this.context).load(bitmap).placeholder(R.drawable.ic_def).into(imageHolder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_pick_image, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout itemLayout;
        public View view;

        public ImageViewHolder(View view) {
            super(view);
            this.view = view;
            this.imageView = (ImageView) view.findViewById(R.id.mPickedImg);
            this.itemLayout = (RelativeLayout) this.view.findViewById(R.id.mRelImgItem);
        }
    }
}
