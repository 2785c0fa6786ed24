/*
 * Butter Knife binding that sets VideoViewerActivity.mViewPager from the root view and clears it
 * again in unbind.
 */
package com.android.vid_ly;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.vid.ly.apps.videosnew.R;

public class VideoViewerActivity_ViewBinding implements Unbinder {
    public VideoViewerActivity target;
    
    public VideoViewerActivity_ViewBinding(VideoViewerActivity videoViewerActivity, View view) {
        this.target = videoViewerActivity;
        videoViewerActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VideoViewerActivity target = this.target;
        // The target is cleared before the field, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
