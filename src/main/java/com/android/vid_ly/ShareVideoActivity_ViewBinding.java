package com.android.vid_ly;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import common.util.AppUtils;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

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
        View findRequiredView = c_2.b(view, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
        shareVideoActivity.mImgBack = c_2.a(findRequiredView, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        backView = findRequiredView;
        findRequiredView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'mImgPlay' and method 'onViewClicked'
        View findRequiredView2 = c_2.b(view, R.id.mImgBtPlay, "field 'mImgPlay' and method 'onViewClicked'");
        shareVideoActivity.mImgPlay = c_2.a(findRequiredView2, R.id.mImgBtPlay, "field 'mImgPlay'", ImageView.class);
        playView = findRequiredView2;
        findRequiredView2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgWup' and method 'onViewClicked'
        View findRequiredView3 = c_2.b(view, R.id.imgWup, "field 'imgWup' and method 'onViewClicked'");
        shareVideoActivity.imgWup = c_2.a(findRequiredView3, R.id.imgWup, "field 'imgWup'", ImageView.class);
        wupView = findRequiredView3;
        findRequiredView3.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgShare' and method 'onViewClicked'
        View findRequiredView4 = c_2.b(view, R.id.imgShare, "field 'imgShare' and method 'onViewClicked'");
        shareVideoActivity.imgShare = c_2.a(findRequiredView4, R.id.imgShare, "field 'imgShare'", ImageView.class);
        shareView = findRequiredView4;
        findRequiredView4.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgInsta' and method 'onViewClicked'
        View findRequiredView5 = c_2.b(view, R.id.imgInsta, "field 'imgInsta' and method 'onViewClicked'");
        shareVideoActivity.imgInsta = c_2.a(findRequiredView5, R.id.imgInsta, "field 'imgInsta'", ImageView.class);
        instaView = findRequiredView5;
        findRequiredView5.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgFb' and method 'onViewClicked'
        View findRequiredView6 = c_2.b(view, R.id.imgFb, "field 'imgFb' and method 'onViewClicked'");
        shareVideoActivity.imgFb = c_2.a(findRequiredView6, R.id.imgFb, "field 'imgFb'", ImageView.class);
        fbView = findRequiredView6;
        findRequiredView6.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'mImgHome' and method 'onViewClicked'
        View findRequiredView7 = c_2.b(view, R.id.mImgHome, "field 'mImgHome' and method 'onViewClicked'");
        shareVideoActivity.mImgHome = c_2.a(findRequiredView7, R.id.mImgHome, "field 'mImgHome'", ImageView.class);
        homeView = findRequiredView7;
        findRequiredView7.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'mVideoView' and method 'onViewTouch'
        View findRequiredView8 = c_2.b(view, R.id.mVideoView, "field 'mVideoView' and method 'onViewTouch'");
        shareVideoActivity.mVideoView = c_2.a(findRequiredView8, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
        videoTouchView = findRequiredView8;
        // Tapping the video toggles playback
        findRequiredView8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Events are consumed by default. Only a rejected event returns false and passes
                // on to the view's own handling.
                boolean handled = true;
                if (view.getId() == R.id.mVideoView) {
                    if (AppUtils.isFastClick()) {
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
        shareVideoActivity.progress = c_2.c(view, R.id.progress, "field 'progress'", SpinKitView.class);
    }
}
