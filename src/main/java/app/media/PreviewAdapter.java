/*
 * Lists thumbnails for a list of OverlayVideo items. Each image address is built from the app's
 * base URL plus the item's thumbUrl and loaded with Glide. Tapping a thumbnail hands the adapter,
 * the row position and the holder to a PreviewClickListener. The adapter keeps a reference to the
 * caller's list, so getItemCount follows later changes to that same list.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.util.AppUtils;

import app.overlay.OverlayVideo;

import com.vid.ly.apps.videosnew.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PreviewAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<OverlayVideo> videos;
    public Activity activity;
    public PreviewListener listener;

    public PreviewAdapter(Context context, @NonNull PreviewListener listener, ArrayList<OverlayVideo> videos, Activity activity) {
        this.context = context;
        this.videos = videos;
        this.activity = activity;
        this.listener = listener;
        
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_preview, parent, false);

        return new PreviewHolder(view);
    }

    public class PreviewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon;
        public View rootView;

        public PreviewHolder(View v) {
            super(v);

            rootView = v;
            thumbnail = rootView.findViewById(R.id.mIvThumb);
            playIcon = rootView.findViewById(R.id.mImgPlay);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PreviewHolder viewHolder = (PreviewHolder) holder;

        // thumbUrl is appended straight to the base URL with no separator added, so any separator
        // must already be in one of the two strings.
        String path = (AppUtils.getBaseUrl(context)) + videos.get(position).thumbUrl;

        Glide.with(context)
                .load(path)
                .into(viewHolder.thumbnail);

        System.gc();

        // The click listener is replaced on each bind so a recycled thumbnail reports the position
        // it now shows, together with its holder.
        viewHolder.thumbnail.setOnClickListener(new PreviewClickListener(this, position, viewHolder));

    }

    @Override
    public int getItemCount() {
        // The count is read from the stored list on every call, so a caller that changes the list
        // must notify the adapter.
        return videos.size();
    }

    public interface PreviewListener {

    }

}
