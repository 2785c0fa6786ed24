package com.android.vid_ly;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import c.b.c_2;

import com.vid.ly.apps.videosnew.R;

/**
 * Binds only the pager; this screen has no click handlers.
 */
public class VideoViewerActivity_ViewBinding implements Unbinder {
    public VideoViewerActivity target;
    
    public VideoViewerActivity_ViewBinding(VideoViewerActivity videoViewerActivity, View view) {
        this.target = videoViewerActivity;
        videoViewerActivity.mViewPager = c_2.c(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }
}
