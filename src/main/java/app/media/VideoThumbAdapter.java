/*
 * Shows video thumbnails and opens ScrollMainActivity for the tapped one. Each row gets a
 * VideoClickListener that records selectedPosition. Depending on the ad counters, that listener
 * either shows an interstitial or the custom ad dialog first, or calls launchMainActivity at once.
 * The dialog field holds the custom ad dialog so its callback can dismiss it.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.util.AppUtils;

import app.overlay.OverlayVideo;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.vid_ly.ScrollMainActivity;
import com.vid.ly.apps.videosnew.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VideoThumbAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<OverlayVideo> videos;
    /**
     * VideoClickListener writes this before launching. It starts at 0, so it reads 0 until the
     * first tap.
     */
    public int selectedPosition;
    public FullCustomAdsDailog dialog;

    /**
     * The activity is kept apart from context because VideoClickListener needs it for the ad calls
     * and casts it to FragmentActivity to show the custom dialog.
     */
    public Activity activity;

    public VideoThumbAdapter(Context context, ArrayList<OverlayVideo> videos, Activity activity) {
        this.context = context;
        this.videos = videos;
        this.activity = activity;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_videothumb_item, parent, false);

        return new VideoThumbHolder(view);
    }

    public class VideoThumbHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public View rootView;

        public VideoThumbHolder(View v) {
            super(v);

            rootView = v;
            thumb = rootView.findViewById(R.id.mIvThumb);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VideoThumbHolder viewHolder = (VideoThumbHolder) holder;

        // The address is built the same way as in PreviewAdapter: the base URL with thumbUrl
        // appended directly.
        String path = (AppUtils.getBaseUrl(context)) + videos.get(position).thumbUrl;
        Glide.with(context).load(path).into(viewHolder.thumb);

        viewHolder.rootView.setOnClickListener(new VideoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void launchMainActivity() {

        Intent intent = new Intent(context, ScrollMainActivity.class);
        // The whole list goes under "allcategory" and the tapped index under "pos", so the next
        // screen gets the full list plus its starting item. The ArrayList is put as a Serializable
        // extra, so its OverlayVideo items must serialize too.
        intent.putExtra("allcategory", videos);

        intent.putExtra("pos", selectedPosition);
        context.startActivity(intent);

    }

}
