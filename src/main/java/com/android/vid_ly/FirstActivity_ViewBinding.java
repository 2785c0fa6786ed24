package com.android.vid_ly;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.android.utility.AnimatedRecyclerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.vid.ly.apps.videosnew.R;

public class FirstActivity_ViewBinding implements Unbinder {
    public FirstActivity target;

    public View viewRetry;

    public FirstActivity_ViewBinding(final FirstActivity target, View source) {
        this.target = target;

        View view;
        target.recycleVideosThumb = c_2.c(source, R.id.RecycleVideos, "field 'recycleVideosThumb'", AnimatedRecyclerView.class);
        target.progress = c_2.c(source, R.id.progress, "field 'progress'", SpinKitView.class);
        target.toolbar = c_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRelMain = c_2.c(source, R.id.mRelMain, "field 'mRelMain'", RelativeLayout.class);
        target.appBarLayout = c_2.c(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.mLLRecycles = c_2.c(source, R.id.mLLRecycles, "field 'mLLRecycles'", LinearLayout.class);
        view = c_2.b(source, R.id.mBtnRetry, "field 'mBtnRetry' and method 'onViewClicked'");
        target.mBtnRetry = c_2.a(view, R.id.mBtnRetry, "field 'mBtnRetry'", Button.class);
        viewRetry = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLLOffline = c_2.c(source, R.id.mLLOffline, "field 'mLLOffline'", LinearLayout.class);
        target.searchView = c_2.c(source, R.id.search, "field 'searchView'", SearchView.class);
        target.tvCancelSearch = c_2.c(source, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
        target.toolbarSearch = c_2.c(source, R.id.toolbar_search, "field 'toolbarSearch'", LinearLayout.class);
    }
}
