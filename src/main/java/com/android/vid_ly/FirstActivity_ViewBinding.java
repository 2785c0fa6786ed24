/*
 * Binds FirstActivity's annotated view fields and its retry click handler. The constructor looks
 * up each required view by id in the source view and assigns it to the activity's public fields,
 * and wires the retry button to onViewClicked through a debouncing listener. unbind clears every
 * field and the listener, and it may run only once.
 */
package com.android.vid_ly;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.utility.AnimatedRecyclerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.vid.ly.apps.videosnew.R;

public class FirstActivity_ViewBinding implements Unbinder {
    public FirstActivity target;

    /**
     * Kept so unbind can detach the click listener from the exact view it was set on.
     */
    public View viewRetry;

    public FirstActivity_ViewBinding(final FirstActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
        // layout change that drops one of these ids fails here at bind time.
        target.recycleVideosThumb = Utils.findRequiredViewAsType(source, R.id.RecycleVideos, "field 'recycleVideosThumb'", AnimatedRecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRelMain = Utils.findRequiredViewAsType(source, R.id.mRelMain, "field 'mRelMain'", RelativeLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.mLLRecycles = Utils.findRequiredViewAsType(source, R.id.mLLRecycles, "field 'mLLRecycles'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mBtnRetry, "field 'mBtnRetry' and method 'onViewClicked'");
        target.mBtnRetry = Utils.castView(view, R.id.mBtnRetry, "field 'mBtnRetry'", Button.class);
        viewRetry = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one already
        // accepted, so rapid retry taps do not start several loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLLOffline = Utils.findRequiredViewAsType(source, R.id.mLLOffline, "field 'mLLOffline'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
        target.tvCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
        target.toolbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbarSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FirstActivity target = this.target;
        // A second unbind finds target null and throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleVideosThumb = null;
        target.progress = null;
        target.toolbar = null;
        target.mRelMain = null;
        target.appBarLayout = null;
        target.mLLRecycles = null;
        target.mBtnRetry = null;
        target.mLLOffline = null;
        target.searchView = null;
        target.tvCancelSearch = null;
        target.toolbarSearch = null;

        // The listener captures target, so clearing it stops the button from keeping the activity
        // reachable.
        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
