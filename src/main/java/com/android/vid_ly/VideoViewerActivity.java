/*
 * Pages through video paths passed in the intent, opening at a given index, and removes the shown
 * entry when a delete reports success. initViews builds a VideoPagerAdapter over the list;
 * handleDeleteResult edits the adapter's videoPaths directly and closes the activity once the
 * pager has no child views.
 */
package com.android.vid_ly;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vid.ly.apps.videosnew.R;

import app.editor.helpers.DeleteResultListener;

import app.editor.listeners.BaseLayoutActivity;
import app.media.VideoPagerAdapter;

import java.util.ArrayList;

public class VideoViewerActivity extends BaseLayoutActivity implements ViewPager.OnPageChangeListener, DeleteResultListener {
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    /**
     * Start index from the videoposition extra, later updated by onPageSelected; deletion reads
     * the pager's current item instead.
     */
    public int currentPosition = 0;
    public ArrayList<String> videoList;
    public VideoPagerAdapter pagerAdapter;
    
    @Override
    public void handleDeleteResult(Boolean success) {
        // On success, the entry for the current page is removed from videoPaths before the change is
        // signalled; an empty list is left as is.
        if (success) {
            VideoPagerAdapter adapter = pagerAdapter;
            // Example: three videos, viewing index 1; success removes videoPaths entry 1, leaving
            // two.
            int currentItem = mViewPager.getCurrentItem();
            if ((adapter.videoPaths.size() > 0)) {
                adapter.videoPaths.remove(currentItem);
                // Tell the pager that the data set changed
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after every result, success or not; getChildCount counts attached page views, so
        // the screen closes once none remain.
        if (mViewPager.getChildCount() == 0) {
            finish();
        }
    }
    
    @Override
    public void initViews(Bundle bundle) {
        if (getIntent() != null) {
            this.currentPosition = getIntent().getIntExtra("videoposition", 0);
            this.videoList = getIntent().getStringArrayListExtra("videolist");
        }
        VideoPagerAdapter titlesPagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), this.videoList);
        this.pagerAdapter = titlesPagerAdapter;
        this.mViewPager.setAdapter(titlesPagerAdapter);
        // Register this activity as a page change listener
        this.mViewPager.addOnPageChangeListener(this);
        // Keeps two pages on each side of the current one alive.
        this.mViewPager.setOffscreenPageLimit(2);
        // Must follow setAdapter; ViewPager clamps an index past the end to the last page.
        this.mViewPager.setCurrentItem(this.currentPosition);
    }
    
    /**
     * No-op; OnPageChangeListener requires it.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    // Remembers the selected page
    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_viewer;
    }
}
