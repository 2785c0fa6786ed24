package com.android.vid_ly;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import common.util.AppUtils;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.vid.ly.apps.videosnew.R;

/**
 * Binds ShareVideoActivity's views and sends every button's clicks to onViewClicked.
 */
public class ShareVideoActivity_ViewBinding implements Unbinder {
    public ShareVideoActivity target;
    public View backView;
    public View playView;
    public View wupView;
    public View shareView;
    public View instaView;
    public View fbView;
    public View homeView;
    public View videoTouchView;
    
    /**
     * Needed because the touch listener below handles taps without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ShareVideoActivity_ViewBinding(ShareVideoActivity shareVideoActivity, View view) {
        this.target = shareVideoActivity;
        // field 'mImgBack' and method 'onViewClicked'
        View findRequiredView = Utils.findRequiredView(view, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
        shareVideoActivity.mImgBack = Utils.castView(findRequiredView, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        backView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'mImgPlay' and method 'onViewClicked'
        View findRequiredView2 = Utils.findRequiredView(view, R.id.mImgBtPlay, "field 'mImgPlay' and method 'onViewClicked'");
        shareVideoActivity.mImgPlay = Utils.castView(findRequiredView2, R.id.mImgBtPlay, "field 'mImgPlay'", ImageView.class);
        playView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgWup' and method 'onViewClicked'
        View findRequiredView3 = Utils.findRequiredView(view, R.id.imgWup, "field 'imgWup' and method 'onViewClicked'");
        shareVideoActivity.imgWup = Utils.castView(findRequiredView3, R.id.imgWup, "field 'imgWup'", ImageView.class);
        wupView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgShare' and method 'onViewClicked'
        View findRequiredView4 = Utils.findRequiredView(view, R.id.imgShare, "field 'imgShare' and method 'onViewClicked'");
        shareVideoActivity.imgShare = Utils.castView(findRequiredView4, R.id.imgShare, "field 'imgShare'", ImageView.class);
        shareView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgInsta' and method 'onViewClicked'
        View findRequiredView5 = Utils.findRequiredView(view, R.id.imgInsta, "field 'imgInsta' and method 'onViewClicked'");
        shareVideoActivity.imgInsta = Utils.castView(findRequiredView5, R.id.imgInsta, "field 'imgInsta'", ImageView.class);
        instaView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgFb' and method 'onViewClicked'
        View findRequiredView6 = Utils.findRequiredView(view, R.id.imgFb, "field 'imgFb' and method 'onViewClicked'");
        shareVideoActivity.imgFb = Utils.castView(findRequiredView6, R.id.imgFb, "field 'imgFb'", ImageView.class);
        fbView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'mImgHome' and method 'onViewClicked'
        View findRequiredView7 = Utils.findRequiredView(view, R.id.mImgHome, "field 'mImgHome' and method 'onViewClicked'");
        shareVideoActivity.mImgHome = Utils.castView(findRequiredView7, R.id.mImgHome, "field 'mImgHome'", ImageView.class);
        homeView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'mVideoView' and method 'onViewTouch'
        View findRequiredView8 = Utils.findRequiredView(view, R.id.mVideoView, "field 'mVideoView' and method 'onViewTouch'");
        shareVideoActivity.mVideoView = Utils.castView(findRequiredView8, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
        videoTouchView = findRequiredView8;
        // Tapping the video toggles playback
        findRequiredView8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Events are consumed by default. Only a rejected event returns false and passes
                // on to the view's own handling.
                boolean handled = true;
                if (view.getId() == R.id.mVideoView) {
                    if (AppUtils.isDoubleClick()) {
                        handled = false;
                    } else if (shareVideoActivity.isPlaying) {
                        shareVideoActivity.mImgPlay.setVisibility(View.VISIBLE);
                        shareVideoActivity.mVideoView.pause();
                        shareVideoActivity.isPlaying = false;
                    } else {
                        shareVideoActivity.mImgPlay.setVisibility(View.GONE);
                        shareVideoActivity.mVideoView.start();
                        shareVideoActivity.isPlaying = true;
                    }
                }
                return handled;
            }
        });
        // field 'progress'
        shareVideoActivity.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", SpinKitView.class);
    }

    @Override
    public void unbind() {
        ShareVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
        target.mImgPlay = null;
        target.imgWup = null;
        target.imgShare = null;
        target.imgInsta = null;
        target.imgFb = null;
        target.mImgHome = null;
        target.mVideoView = null;
        target.progress = null;

        backView.setOnClickListener(null);
        backView = null;
        playView.setOnClickListener(null);
        playView = null;
        wupView.setOnClickListener(null);
        wupView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        instaView.setOnClickListener(null);
        instaView = null;
        fbView.setOnClickListener(null);
        fbView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        videoTouchView.setOnTouchListener(null);
        videoTouchView = null;
    }
}
