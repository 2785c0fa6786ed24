/*
 * Lists video files by path, showing each file's name and a Glide thumbnail loaded from its file
 * URI. Each bind attaches a VideoItemClickListener that stores the tapped position in
 * videoPosition and, sometimes after an ad, calls openViewer. openViewer starts
 * VideoViewerActivity with the whole path list and that position. adsDialog is set by the click
 * listener while the custom ad dialog is shown.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.vid_ly.VideoViewerActivity;
import com.vid.ly.apps.videosnew.R;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Written by VideoItemClickListener before openViewer reads it; starts at 0.
     */
    public int videoPosition;
    public ArrayList<String> videoPaths;
    public FullCustomAdsDailog adsDialog;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView thumbView;

        public VideoViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.mTxtFilename);
            this.thumbView = (ImageView) view.findViewById(R.id.mIvThumb);
        }
    }

    public VideoAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.videoPaths = paths;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int i) {
        String name;
        VideoViewHolder holder = (VideoViewHolder) vh;
        String videoPath = videoPaths.get(i);
        Log.d("filepath >", videoPath);
        // The last path segment: "/sdcard/Movies/clip.mp4" gives "clip.mp4".
        name = new File(videoPath).getName();
        holder.nameView.setText(name);
        Uri uri = Uri.fromFile(new File(videoPath));
        com.bumptech.glide.Glide.with(activity).load(uri).into(holder.thumbView);
        holder.itemView.setOnClickListener(new VideoItemClickListener(this, i, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_myvideos_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.videoPaths.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so an item's id changes when the list is reordered.
        return i;
    }

    public void openViewer() {
        Intent intent = new Intent(activity, VideoViewerActivity.class);
        // The full list goes under "videolist" and the start index under "videoposition".
        intent.putStringArrayListExtra("videolist", videoPaths);
        intent.putExtra("videoposition", videoPosition);
        activity.startActivity(intent);
    }
}
