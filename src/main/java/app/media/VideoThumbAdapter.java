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

import b.v.t;

import app.overlay.OverlayVideo;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.vid_ly.ScrollMainActivity;
import com.vid.ly.apps.videosnew.R;

import d.c.a.c_2;

import java.util.ArrayList;

public class VideoThumbAdapter extends RecyclerView.e_2 {

    public Context context;
    public ArrayList<OverlayVideo> videos;
    public int selectedPosition;
    public FullCustomAdsDailog dialog;

    public Activity activity;

    public VideoThumbAdapter(Context context, ArrayList<OverlayVideo> videos, Activity activity) {
        this.context = context;
        this.videos = videos;
        this.activity = activity;

    }

    @NonNull
    @Override
    public RecyclerView.a0 h(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_videothumb_item, parent, false);

        return new VideoThumbHolder(view);
    }

    public class VideoThumbHolder extends RecyclerView.a0 {
        public ImageView thumb;

        public View rootView;

        public VideoThumbHolder(View v) {
            super(v);

            rootView = v;
            thumb = rootView.findViewById(R.id.mIvThumb);

        }
    }

    @Override
    public void f(@NonNull RecyclerView.a0 holder, final int position) {
        VideoThumbHolder viewHolder = (VideoThumbHolder) holder;

        // The two parts are joined with no separator, so any separator must come from one of them.
        String path = (t.n0(context)) + videos.get(position).thumbUrl;
        c_2.e(context).r(path).D(viewHolder.thumb);

        viewHolder.rootView.setOnClickListener(new VideoClickListener(this, position));
    }

    @Override
    public int a() {
        return videos.size();
    }

    /**
     * Opens the next screen with the whole list plus the clicked index; selectedPosition is set by
     * VideoClickListener before this runs and starts at 0.
     */
    public void launchMainActivity() {

        Intent i = new Intent(context, ScrollMainActivity.class);
        i.putExtra("allcategory", videos);

        i.putExtra("pos", selectedPosition);
        context.startActivity(i);

    }

}
