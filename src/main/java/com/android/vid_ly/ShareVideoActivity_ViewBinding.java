/*
 * Butter Knife binding for ShareVideoActivity: the constructor finds each required view in the
 * given root, casts it into the activity's public field and attaches a listener, and unbind
 * reverses all of it. Seven image buttons forward taps to onViewClicked through
 * DebouncingOnClickListener. The video view instead gets a touch listener that toggles playback
 * directly through the activity's isPlaying, mImgPlay and mVideoView. Each view with a listener is
 * also kept in a field here so unbind can detach it after the activity's fields are cleared.
 */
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

public class ShareVideoActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public ShareVideoActivity target;
    /**
     * Views kept only so unbind can remove their listeners; the activity's own fields are cleared
     * separately.
     */
    public View backView;
    public View playView;
    public View wupView;
    public View shareView;
    public View instaView;
    public View fbView;
    public View homeView;
    public View videoTouchView;
    
    @SuppressLint("ClickableViewAccessibility")
    public ShareVideoActivity_ViewBinding(ShareVideoActivity shareVideoActivity, View view) {
        this.target = shareVideoActivity;
        // field 'mImgBack' and method 'onViewClicked'
        View backButton = Utils.findRequiredView(view, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
        // findRequiredView fails with the given description when the root lacks the id, and
        // castView checks the type, so the layout must contain each of these views as the declared
        // class.
        shareVideoActivity.mImgBack = Utils.castView(backButton, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        backView = backButton;
        // Clicks pass through Butter Knife's debouncing before doClick hands the view to
        // onViewClicked, which switches on its id.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'mImgPlay' and method 'onViewClicked'
        View playButton = Utils.findRequiredView(view, R.id.mImgBtPlay, "field 'mImgPlay' and method 'onViewClicked'");
        shareVideoActivity.mImgPlay = Utils.castView(playButton, R.id.mImgBtPlay, "field 'mImgPlay'", ImageView.class);
        playView = playButton;
        // Play uses the same handler, but onViewClicked applies no isDoubleClick check to it, so
        // only this debouncing filters repeat taps.
        playButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgWup' and method 'onViewClicked'
        View wupButton = Utils.findRequiredView(view, R.id.imgWup, "field 'imgWup' and method 'onViewClicked'");
        shareVideoActivity.imgWup = Utils.castView(wupButton, R.id.imgWup, "field 'imgWup'", ImageView.class);
        wupView = wupButton;
        wupButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgShare' and method 'onViewClicked'
        View shareButton = Utils.findRequiredView(view, R.id.imgShare, "field 'imgShare' and method 'onViewClicked'");
        shareVideoActivity.imgShare = Utils.castView(shareButton, R.id.imgShare, "field 'imgShare'", ImageView.class);
        shareView = shareButton;
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgInsta' and method 'onViewClicked'
        View instaButton = Utils.findRequiredView(view, R.id.imgInsta, "field 'imgInsta' and method 'onViewClicked'");
        shareVideoActivity.imgInsta = Utils.castView(instaButton, R.id.imgInsta, "field 'imgInsta'", ImageView.class);
        instaView = instaButton;
        instaButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'imgFb' and method 'onViewClicked'
        View fbButton = Utils.findRequiredView(view, R.id.imgFb, "field 'imgFb' and method 'onViewClicked'");
        shareVideoActivity.imgFb = Utils.castView(fbButton, R.id.imgFb, "field 'imgFb'", ImageView.class);
        fbView = fbButton;
        fbButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'mImgHome' and method 'onViewClicked'
        View homeButton = Utils.findRequiredView(view, R.id.mImgHome, "field 'mImgHome' and method 'onViewClicked'");
        shareVideoActivity.mImgHome = Utils.castView(homeButton, R.id.mImgHome, "field 'mImgHome'", ImageView.class);
        homeView = homeButton;
        homeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareVideoActivity.onViewClicked(view);
            }
        });
        // field 'mVideoView' and method 'onViewTouch'
        View videoView = Utils.findRequiredView(view, R.id.mVideoView, "field 'mVideoView' and method 'onViewTouch'");
        shareVideoActivity.mVideoView = Utils.castView(videoView, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
        // Kept for unbind, which clears a touch listener on this view rather than a click
        // listener.
        videoTouchView = videoView;
        // Tapping the video toggles playback
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The listener runs for every MotionEvent without checking its action, so one tap
                // delivers at least a down and an up; each call that passes isDoubleClick flips
                // the state, so isDoubleClick decides whether that pair cancels out.
                boolean handled = true;
                // This listener is attached only to mVideoView, so the test holds for every event
                // it gets.
                if (view.getId() == R.id.mVideoView) {
                    // A true isDoubleClick leaves the event unconsumed and playback unchanged;
                    // otherwise the branches repeat the play button's toggle in onViewClicked.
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
        // The local copy lets the field be cleared first, so a second call finds null and throws.
        ShareVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views.
        target.mImgBack = null;
        target.mImgPlay = null;
        target.imgWup = null;
        target.imgShare = null;
        target.imgInsta = null;
        target.imgFb = null;
        target.mImgHome = null;
        target.mVideoView = null;
        target.progress = null;

        // Removing listeners stops the views holding the anonymous listeners, each of which
        // captures the activity.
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
