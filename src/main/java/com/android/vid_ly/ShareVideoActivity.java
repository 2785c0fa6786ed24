/*
 * Plays a finished video named by the outputVideo intent extra and shares it to Facebook,
 * Instagram, WhatsApp or any app through a chooser, or leaves for the previous screen or
 * FirstActivity. ShareVideoActivity_ViewBinding fills the public view fields, routes every button
 * tap to onViewClicked and gives the video view its own touch toggle. isPlaying is shared by the
 * play button, that touch toggle and the lifecycle methods. onPause stores the position in
 * savedPosition, and onResume restarts from it only while isPlaying is still true. Shares that
 * launch a chooser set AppOpenManager.externalActivityStarted.
 */
package com.android.vid_ly;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import common.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.Ads.AppOpenManager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.vid.ly.apps.videosnew.R;

import app.editor.ads.BannerAdLoader;
import app.editor.helpers.FileHelper;

import app.editor.listeners.BaseLayoutActivity;
import app.editor.listeners.VideoCompletionListener;
import app.editor.listeners.VideoErrorListener;
import app.editor.listeners.VideoPrepareRunnable;

import java.io.File;

public class ShareVideoActivity extends BaseLayoutActivity {
    @BindView(R.id.imgFb)
    public ImageView imgFb;
    @BindView(R.id.imgInsta)
    public ImageView imgInsta;
    @BindView(R.id.imgShare)
    public ImageView imgShare;
    @BindView(R.id.imgWup)
    public ImageView imgWup;
    @BindView(R.id.mImgBack)
    public ImageView mImgBack;
    @BindView(R.id.mImgHome)
    public ImageView mImgHome;
    @BindView(R.id.mImgBtPlay)
    public ImageView mImgPlay;
    @BindView(R.id.mVideoView)
    public VideoView mVideoView;
    @BindView(R.id.progress)
    public SpinKitView progress;
    /**
     * Set to this activity in initViews and used as the Context for toasts, install checks and
     * file URIs.
     */
    public Context context;
    /**
     * Starts true, so onResume calls start() even before any tap; the play button and the touch
     * toggle in the binding flip it.
     */
    public boolean isPlaying = true;
    /**
     * Playback position in milliseconds, saved by onPause only while the video plays; it stays 0
     * until then, so an early onResume seeks to the start.
     */
    public int savedPosition;
    public String videoPath;
    
    @Override
    public void initViews(Bundle bundle) {
        BannerAdLoader.loadBanner(this, (FrameLayout) findViewById(R.id.fl_adplaceholdersmall));
        this.context = this;
        // No method in this class hides the spinner again.
        this.progress.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            // videoPath stays null when the intent lacks the extra; the share branches need it
            // set, because new File(null) throws NullPointerException.
            this.videoPath = getIntent().getStringExtra("outputVideo");
        }
        // Preparation is scheduled only for a file that exists, 500 ms later on this thread's
        // looper; otherwise nothing here gives the video view a source.
        if (this.videoPath != null && new File(this.videoPath).exists()) {
            new Handler().postDelayed(new VideoPrepareRunnable(this), 500);
        }
        // Error and completion listeners are attached whether or not preparation was scheduled.
        this.mVideoView.setOnErrorListener(new VideoErrorListener(this));
        this.mVideoView.setOnCompletionListener(new VideoCompletionListener(this));
        System.gc();
        AppUtils.initAds(this.context);
    }
    
    @OnClick({R.id.imgFb, R.id.imgInsta, R.id.imgShare, R.id.imgWup, R.id.mImgBack, R.id.mImgBtPlay, R.id.mImgHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgFb:
                // Every share, back and home tap is ignored when AppUtils.isDoubleClick() returns
                // true; only play/pause skips this check.
                if (!AppUtils.isDoubleClick()) {
                    // App-specific shares check the package first; setPackage limits the chooser
                    // to that app's targets, and a missing app gets a toast with nothing launched.
                    if (AppUtils.isAppInstalled(this.context, "com.facebook.katana")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.setPackage("com.facebook.katana");
                        intent.putExtra(Intent.EXTRA_STREAM, FileHelper.getUriForFile(this.context, new File(this.videoPath)));
                        startActivity(Intent.createChooser(intent, "Share to"));
                        // Set only after the chooser starts, never on the not-installed path.
                        AppOpenManager.externalActivityStarted = true;
                        return;
                    }
                    Toast.makeText(this.context, "Facebook not Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case R.id.imgInsta:
                if (!AppUtils.isDoubleClick()) {
                    if (AppUtils.isAppInstalled(this.context, "com.instagram.android")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.setPackage("com.instagram.android");
                        intent.putExtra(Intent.EXTRA_STREAM, FileHelper.getUriForFile(this.context, new File(this.videoPath)));
                        startActivity(Intent.createChooser(intent, "Share to"));
                        AppOpenManager.externalActivityStarted = true;
                        return;
                    }
                    Toast.makeText(this.context, "Instagram not Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case R.id.imgShare:
                if (!AppUtils.isDoubleClick()) {
                    // Sharing is silently skipped if the file can't be shared
                    try {
                        Uri uriForFile = FileHelper.getUriForFile(this.context, new File(this.videoPath));
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                        startActivity(Intent.createChooser(intent, "Share the image "));
                    } catch (Exception e) {
                    }
                    // Unlike the app-specific branches, this flag is set even when the try block
                    // failed and nothing launched.
                    AppOpenManager.externalActivityStarted = true;
                    return;
                }
                return;
            case R.id.imgWup:
                if (!AppUtils.isDoubleClick()) {
                    if (AppUtils.isAppInstalled(this.context, "com.whatsapp")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_STREAM, FileHelper.getUriForFile(this.context, new File(this.videoPath)));
                        startActivity(Intent.createChooser(intent, "Share to"));
                        AppOpenManager.externalActivityStarted = true;
                        return;
                    }
                    Toast.makeText(this.context, "Whatsapp not Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                // Back and home break to the shared finish() below; play/pause returns early so
                // the screen stays, and any other id returns without finishing.
                switch (view.getId()) {
                    case R.id.mImgBack:
                        if (AppUtils.isDoubleClick()) {
                            return;
                        }
                        break;
                    case R.id.mImgBtPlay:
                        // Pausing shows the play overlay and resuming hides it; isPlaying records
                        // the choice so onResume and the touch toggle stay in step.
                        if (this.isPlaying) {
                            this.mImgPlay.setVisibility(View.VISIBLE);
                            this.mVideoView.pause();
                            this.isPlaying = false;
                            return;
                        }
                        this.mImgPlay.setVisibility(View.GONE);
                        this.mVideoView.start();
                        this.isPlaying = true;
                        return;
                    case R.id.mImgHome:
                        if (AppUtils.isDoubleClick()) {
                            return;
                        }
                        // Home starts FirstActivity and then breaks to finish(), removing this
                        // screen after navigating.
                        startActivityWithFade(FirstActivity.class);
                        break;
                    default:
                        return;
                }
                finish();
                return;
        }
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_video;
    }
    
    @Override
    public void onBackPressed() {
        // Finishes directly, without the isDoubleClick guard the back button uses.
        finish();
    }
    
    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        VideoView videoView = this.mVideoView;
        // While the video is paused, savedPosition keeps its previous value.
        if (videoView != null && videoView.isPlaying()) {
            this.savedPosition = this.mVideoView.getCurrentPosition();
            this.mVideoView.pause();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Example: leaving at 12000 ms while playing, onPause saves 12000, and here start() then
        // seekTo(12000) picks up there; after a user pause isPlaying is false and the video stays
        // paused.
        if (this.isPlaying) {
            VideoView videoView = this.mVideoView;
            if (videoView != null) {
                videoView.start();
                this.mVideoView.seekTo(this.savedPosition);
            }
        }
    }
    
    @Override
    public void onStop() {
        // While the video is playing, onStop drops the reference, so later onPause and onResume
        // calls find mVideoView null and skip playback.
        if (this.mVideoView != null && this.mVideoView.isPlaying()) {
            this.mVideoView = null;
        }
        super.onStop();
    }
}
