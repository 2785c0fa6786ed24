/*
 * Binds the views of the edit screen's layout to fields of EditActivity and wires their input
 * handlers, in the pattern of a ButterKnife Unbinder. The constructor looks up each required view
 * by id and casts it into the activity field. Touches on the Lottie animation pause or resume both
 * the music MediaPlayer and the AlphaMovieView overlay together, keeping their positions in step.
 * Clicks on seven other views all forward to the activity's single onViewClicked. unbind() must
 * follow the constructor exactly once: it nulls every bound field and detaches every listener,
 * using target and the kept view references as its shared state.
 */
package com.android.vid_ly;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import common.util.AppUtils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.utility.AlphaMovieView;
import com.android.utility.AnimatedRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.vid.ly.apps.videosnew.R;

public class EditActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(), so a null value marks bindings that are
     * already released.
     */
    public EditActivity target;
    /**
     * This field and the next seven keep the views that got listeners, only so that unbind() can
     * detach those listeners.
     */
    public View txtApplyBtnView;
    public View txtChangeMusicView;
    public View btnExportView;
    public View imgBackView;
    public View ivTextView;
    public View ivVolumeView;
    public View imgPlayView;
    public View lottieTouchView;

    /**
     * Lint flags views given a touch listener whose handler never calls performClick(); the Lottie
     * listener below is such a case.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public EditActivity_ViewBinding(final EditActivity editActivity, View view) {
        this.target = editActivity;
        // The description string appears in the exception that the library throws when the id is
        // absent from the layout, and castView reports a wrong view type the same way.
        View lottie = Utils.findRequiredView(view, R.id.mLottieView, "field 'mLottieView' and method 'onViewTouch'");
        editActivity.mLottieView = Utils.castView(lottie, R.id.mLottieView, "field 'mLottieView'", LottieAnimationView.class);
        this.lottieTouchView = lottie;
        // Touching the animation toggles between paused and playing music and video
        lottie.setOnTouchListener(new View.OnTouchListener() {
            // The listener captures editActivity and reads its fields only when a touch arrives,
            // so alphaMovieView and mImgPlay, which are bound further down, are already set by
            // then.
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Only the first event of a touch runs the toggle below.
                boolean handled = true;
                if (v.getId() == R.id.mLottieView && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // When AppUtils.isDoubleClick() is true, the touch is left unconsumed and the playback state is
                    // not changed.
                    if (AppUtils.isDoubleClick()) {
                        // Returning false for ACTION_DOWN tells Android not to deliver the rest of
                        // this gesture to the listener.
                        handled = false;
                    } else if (editActivity.isPlaying) {
                        // The play icon is shown while paused and hidden again in the resume
                        // branch below.
                        editActivity.mImgPlay.setVisibility(View.VISIBLE);
                        editActivity.mLottieView.pauseAnimation();
                        MediaPlayer mediaPlayer = editActivity.mediaPlayer;
                        // Positions are saved only when both players were actually running.
                        // Otherwise musicPosition and overlayPosition keep their earlier values, and
                        // the next resume seeks there.
                        if (mediaPlayer != null && mediaPlayer.isPlaying() && editActivity.alphaMovieView.isPlaying()) {
                            editActivity.mediaPlayer.pause();
                            editActivity.alphaMovieView.pause();
                            // MediaPlayer reports positions in milliseconds. For example, pausing
                            // 12 s into the track stores 12000, and the next resume seeks both
                            // players back to their saved values.
                            editActivity.musicPosition = editActivity.mediaPlayer.getCurrentPosition();
                            editActivity.overlayPosition = editActivity.alphaMovieView.getCurrentPosition();
                        }
                        // The flag flips even when the players were not running, so the next touch
                        // always takes the resume branch.
                        editActivity.isPlaying = false;
                    } else {
                        editActivity.mImgPlay.setVisibility(View.GONE);
                        editActivity.mLottieView.resumeAnimation();
                        MediaPlayer mediaPlayer = editActivity.mediaPlayer;
                        if (mediaPlayer != null && editActivity.alphaMovieView != null) {
                            // Both players seek to their saved positions before either starts, so
                            // music and overlay restart from where they were paused rather than
                            // from wherever each stopped. If no pause has saved a position, they
                            // seek to whatever musicPosition and overlayPosition already hold.
                            mediaPlayer.seekTo(editActivity.musicPosition);
                            editActivity.alphaMovieView.mediaPlayer.seekTo(editActivity.overlayPosition);
                            editActivity.mediaPlayer.start();
                            editActivity.alphaMovieView.start();
                        }
                        // The animation and the icon change whether or not the players exist,
                        // because only the seek and start calls are guarded by the null checks.
                        editActivity.isPlaying = true;
                    }
                }
                return handled;
            }
        });
        editActivity.alphaMovieView = Utils.findRequiredViewAsType(view, R.id.video_player, "field 'alphaMovieView'", AlphaMovieView.class);
        editActivity.mTabEditingOptions = Utils.findRequiredViewAsType(view, R.id.mTabEditingOptions, "field 'mTabEditingOptions'", TabLayout.class);
        editActivity.mTabFontEdit = Utils.findRequiredViewAsType(view, R.id.mTabFontEdit, "field 'mTabFontEdit'", TabLayout.class);
        editActivity.mRelBottomTabs = Utils.findRequiredViewAsType(view, R.id.mRelBottomTabs, "field 'mRelBottomTabs'", RelativeLayout.class);
        editActivity.mRelFontOptions = Utils.findRequiredViewAsType(view, R.id.mRelFontOptions, "field 'mRelFontOptions'", LinearLayout.class);
        editActivity.mViewMainFlipper = Utils.findRequiredViewAsType(view, R.id.mViewMainFlipper, "field 'mViewMainFlipper'", ViewFlipper.class);
        editActivity.mViewFliperText = Utils.findRequiredViewAsType(view, R.id.mViewFliperText, "field 'mViewFliperText'", ViewFlipper.class);
        View imgPlay = Utils.findRequiredView(view, R.id.mImgPlay, "field 'mImgPlay' and method 'onViewClicked'");
        editActivity.mImgPlay = Utils.castView(imgPlay, R.id.mImgPlay, "field 'mImgPlay'", ImageView.class);
        this.imgPlayView = imgPlay;
        // DebouncingOnClickListener drops clicks that come too soon after a previous one, so a
        // fast double tap reaches onViewClicked only once.
        imgPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click listener here calls the same onViewClicked, which has to tell the
                // views apart by v.getId().
                editActivity.onViewClicked(v);
            }
        });
        editActivity.mCardView = Utils.findRequiredViewAsType(view, R.id.mCardView, "field 'mCardView'", CardView.class);
        View ivVolume = Utils.findRequiredView(view, R.id.mIvVolume, "field 'mIvVolume' and method 'onViewClicked'");
        editActivity.mIvVolume = Utils.castView(ivVolume, R.id.mIvVolume, "field 'mIvVolume'", ImageView.class);
        this.ivVolumeView = ivVolume;
        // Volume button clicks take the same path into onViewClicked.
        ivVolume.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editActivity.onViewClicked(v);
            }
        });
        View imgBack = Utils.findRequiredView(view, R.id.mImgback, "field 'mImgback' and method 'onViewClicked'");
        editActivity.mImgback = Utils.castView(imgBack, R.id.mImgback, "field 'mImgback'", ImageView.class);
        this.imgBackView = imgBack;
        // Back button clicks also go through onViewClicked, distinguished by their id.
        imgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editActivity.onViewClicked(v);
            }
        });
        View ivText = Utils.findRequiredView(view, R.id.mIvText, "field 'mIvText' and method 'onViewClicked'");
        editActivity.mIvText = Utils.castView(ivText, R.id.mIvText, "field 'mIvText'", ImageView.class);
        this.ivTextView = ivText;
        // Text tool clicks are forwarded unchanged.
        ivText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editActivity.onViewClicked(v);
            }
        });
        editActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        editActivity.mMainLL = Utils.findRequiredViewAsType(view, R.id.mMainLL, "field 'mMainLL'", RelativeLayout.class);
        View btnExport = Utils.findRequiredView(view, R.id.mBtnExport, "field 'mBtnExport' and method 'onViewClicked'");
        editActivity.mBtnExport = Utils.castView(btnExport, R.id.mBtnExport, "field 'mBtnExport'", Button.class);
        this.btnExportView = btnExport;
        // Export clicks reach onViewClicked only after the debounce check.
        btnExport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editActivity.onViewClicked(v);
            }
        });
        View txtChangeMusic = Utils.findRequiredView(view, R.id.mTxtChangeMusic, "field 'mTxtChangeMusic' and method 'onViewClicked'");
        editActivity.mTxtChangeMusic = Utils.castView(txtChangeMusic, R.id.mTxtChangeMusic, "field 'mTxtChangeMusic'", TextView.class);
        this.txtChangeMusicView = txtChangeMusic;
        // The change-music text is clickable through onViewClicked.
        txtChangeMusic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editActivity.onViewClicked(v);
            }
        });
        editActivity.mTxtMusicnm = Utils.findRequiredViewAsType(view, R.id.mTxtMusicnm, "field 'mTxtMusicnm'", TextView.class);
        editActivity.mLLImgRecyl = Utils.findRequiredViewAsType(view, R.id.mLLImgRecyl, "field 'mLLImgRecyl'", LinearLayout.class);
        editActivity.mRelAddMusic = Utils.findRequiredViewAsType(view, R.id.mRelAddMusic, "field 'mRelAddMusic'", LinearLayout.class);
        // mRecycleImage is bound as AnimatedRecyclerView, so casting fails if the layout declares
        // a plain RecyclerView there.
        editActivity.mRecycleImage = Utils.findRequiredViewAsType(view, R.id.mRecycleImage, "field 'mRecycleImage'", AnimatedRecyclerView.class);
        editActivity.mRecycleFont = Utils.findRequiredViewAsType(view, R.id.mRecycleFont, "field 'mRecycleFont'", RecyclerView.class);
        editActivity.mRecycleColor = Utils.findRequiredViewAsType(view, R.id.mRecycleColor, "field 'mRecycleColor'", RecyclerView.class);
        editActivity.mRadioGrop = Utils.findRequiredViewAsType(view, R.id.mRadioGrop, "field 'mRadioGrop'", RadioGroup.class);
        editActivity.mEditText = Utils.findRequiredViewAsType(view, R.id.mEditText, "field 'mEditText'", EditText.class);
        View txtApplyBtn = Utils.findRequiredView(view, R.id.mTxtApplyBtn, "field 'mTxtApplyBtn' and method 'onViewClicked'");
        // The apply control is cast to RelativeLayout, not a button, so the layout must declare
        // that container type at this id.
        editActivity.mTxtApplyBtn = Utils.castView(txtApplyBtn, R.id.mTxtApplyBtn, "field 'mTxtApplyBtn'", RelativeLayout.class);
        this.txtApplyBtnView = txtApplyBtn;
        txtApplyBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editActivity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local first so the null check and the clearing act on the same
        // reference.
        EditActivity target = this.target;
        // A second unbind() call fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets makes any call that follows hit the check above.
        this.target = null;

        // Only the fields this binding assigned are reset; other state of the activity, such as
        // the media players and saved positions, is left as it is.
        target.mLottieView = null;
        target.alphaMovieView = null;
        target.mTabEditingOptions = null;
        target.mTabFontEdit = null;
        target.mRelBottomTabs = null;
        target.mRelFontOptions = null;
        target.mViewMainFlipper = null;
        target.mViewFliperText = null;
        target.mImgPlay = null;
        target.mCardView = null;
        target.mIvVolume = null;
        target.mImgback = null;
        target.mIvText = null;
        target.toolbar = null;
        target.mMainLL = null;
        target.mBtnExport = null;
        target.mTxtChangeMusic = null;
        target.mTxtMusicnm = null;
        target.mLLImgRecyl = null;
        target.mRelAddMusic = null;
        target.mRecycleImage = null;
        target.mRecycleFont = null;
        target.mRecycleColor = null;
        target.mRadioGrop = null;
        target.mEditText = null;
        target.mTxtApplyBtn = null;

        // Removing each listener drops the anonymous class's captured reference to the activity
        // from the view. The view field is then nulled so the binding object holds no views
        // either.
        lottieTouchView.setOnTouchListener(null);
        lottieTouchView = null;
        // This and the remaining pairs repeat the same detach-then-null step for each clickable
        // view.
        imgPlayView.setOnClickListener(null);
        imgPlayView = null;
        ivVolumeView.setOnClickListener(null);
        ivVolumeView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        ivTextView.setOnClickListener(null);
        ivTextView = null;
        btnExportView.setOnClickListener(null);
        btnExportView = null;
        txtChangeMusicView.setOnClickListener(null);
        txtChangeMusicView = null;
        // This is the last listener attached by the constructor, so all eight views are released
        // after this step.
        txtApplyBtnView.setOnClickListener(null);
        txtApplyBtnView = null;
    }
}
