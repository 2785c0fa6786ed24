/*
 * Shows a vertical pager of overlay-video templates passed in through the launching intent, then
 * builds a preview dialog for a chosen template that plays its Lottie animation from data.json,
 * its overlay.mp4 through an alpha video view and its music.mp3 through a MediaPlayer. initViews
 * sets up the pager and a first-launch intro overlay. showPreviewDialog reads files under the
 * template root plus SessionState.templateFolder and hands this activity to several listener
 * classes, which work on its public fields. playMusic reads musicFile, which showPreviewDialog
 * sets, and onPause saves playback positions that onResume seeks back to.
 */
package com.android.vid_ly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.media.PreviewAdapter;
import app.editor.ads.BannerAdLoader;
import app.common.SessionState;
import app.editor.listeners.BaseLayoutActivity;
import app.editor.listeners.BitmapLoader;
import app.editor.listeners.ExportClickListener;
import app.editor.listeners.FontTypefaceLoader;
import app.editor.listeners.MainAnimatorListener;
import app.editor.listeners.PageChangeListener;
import app.editor.listeners.PlayPauseClickListener;
import app.editor.listeners.PreviewTouchListener;
import app.editor.listeners.ScrollLottieListener;
import app.editor.listeners.VideoCancelListener;
import app.overlay.OverlayVideo;

import common.util.AppUtils;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.model.JSONAssert;
import com.android.model.JSONFontData;
import com.android.utility.AlphaMovieView;
import com.android.utility.recyclePagerUtil.RecyclerViewPager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.vid.ly.apps.videosnew.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ScrollMainActivity extends BaseLayoutActivity implements PreviewAdapter.PreviewListener {

    /**
     * Static, so these lists are shared by every instance and outlive it; nothing in this class
     * assigns them.
     */
    public static ArrayList<JSONAssert> assetList;
    public static ArrayList<JSONFontData> fontList;

    public Context context;

    /////////ADS///////////
    public FullCustomAdsDailog adsDialog;


    /////////Mainadapter///////////
    public PreviewAdapter adapter;

    /**
     * Index of the template to show first, read from the "pos" extra and scrolled to once the
     * adapter is set.
     */
    public int position = 0;
    /**
     * Paths handed to the image picker as its initial selection in openImageSelector; this class
     * only reads the list.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * When false, onResume leaves both players as they are instead of seeking and restarting them.
     */
    public boolean isResumable = true;

    /**
     * Root folder of all templates; initViews returns early when it does not exist.
     */
    public File templateRootDir;


    @BindView(R.id.mRelMainOverlay)
    public RelativeLayout mRelMainOverlay;

    @BindView(R.id.mPreviewRecycle)
    public RecyclerViewPager mPreviewRecycle;

    @BindView(R.id.mImgback)
    public ImageView mImgback;

    /**
     * Templates from the "allcategory" extra; while this is null the pager gets no adapter.
     */
    public ArrayList<OverlayVideo> categories;

    /**
     * data.json of the current template, opened as the stream passed to the Lottie parser.
     */
    public File dataFile ;

    /**
     * music.mp3 of the current template; playMusic uses it as the player's data source.
     */
    public File musicFile ;

    /**
     * Path string of overlay.mp4; this class stores it but does not open it.
     */
    public String overlayPath;

    /**
     * Path of the template's images folder, kept as a string; this class only stores it.
     */
    public String imagesPath;

    /**
     * This class only initialises width and height to 0.
     */
    public int width = 0;

    public int height = 0;

    public AlertDialog dialog;

    public RelativeLayout makeButton;

    public SpinKitView progressView;

    /**
     * Music player created by playMusic, paused in onPause, stopped in onStop and released and
     * nulled in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public LottieAnimationView lottieView;
    public AlphaMovieView overlayPlayer;
    public ImageView playButton;

    /**
     * Playback positions in milliseconds, saved by onPause only while the matching player is
     * playing and sought back to by onResume.
     */
    public int musicPosition;
    public int videoPosition;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Loads a banner into the small ad slot and keeps this activity as the context used below
        // by the adapter and the preferences.
        BannerAdLoader.loadBanner(this, (FrameLayout) findViewById(R.id.fl_adplaceholdersmall));        context = this;
        System.gc();

        // Both extras must be present; otherwise the pager is left unconfigured and only the intro
        // and back handling below run.
        if (getIntent() != null && getIntent().hasExtra("allcategory") && getIntent().hasExtra("pos")) {
            categories = (ArrayList<OverlayVideo>) getIntent().getSerializableExtra("allcategory");
            position = getIntent().getIntExtra("pos", 0);

            if (categories != null) {
                mPreviewRecycle.setVisibility(View.VISIBLE);
                // set adapter properties
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

                mPreviewRecycle.setLayoutManager(mLayoutManager);
                mPreviewRecycle.setHasFixedSize(true);
                mPreviewRecycle.setLongClickable(true);
                adapter = new PreviewAdapter(context, this, categories, this);
                mPreviewRecycle.setAdapter(adapter);
                PageChangeListener pageChangeListener = new PageChangeListener(this);
                // The pager's listener list may still be null, so it is created before the page
                // change listener is added.
                if (mPreviewRecycle.onPageChangedListeners == null) {
                    mPreviewRecycle.onPageChangedListeners = new ArrayList<>();
                }
                mPreviewRecycle.onPageChangedListeners.add(pageChangeListener);
                // Scrolls to the template passed in as "pos"; with the default 0 it stays on the
                // first one.
                mPreviewRecycle.smoothScrollToPosition(position);
                adapter.notifyDataSetChanged();
            }
        }

        //////////// intro of our applocation on first loading////////////
        SharedPreferences prefs = context.getSharedPreferences("KeyPrefsIntro", Context.MODE_PRIVATE);
        // The stored count rises by one on every launch, and only a stored 0 shows the overlay.
        // Example: stored 0 writes 1 and shows it; stored 1 writes 2 and hides it.
        int introCount = prefs.getInt("introkey", 0);
        SharedPreferences.Editor editor = prefs.edit();

        if (introCount == 0) {
            editor.putInt("introkey", (introCount + 1));
            // commit() writes synchronously, so the new count is saved before the overlay is
            // shown.
            editor.commit(); // commit changes
            // From here introCount is a show flag: 1 shows the overlay and 0 hides it.
            introCount = 1;
        } else {
            editor.putInt("introkey", (introCount + 1));
            editor.commit(); // commit changes
            introCount = 0;
        }

        if (introCount != 0) {
            mRelMainOverlay.setVisibility(View.VISIBLE);
        } else {
            mRelMainOverlay.setVisibility(View.GONE);
        }

        templateRootDir = AppUtils.getTemplateRootDir(context);

        // Without the template root nothing below runs, so the back button and the overlay's
        // dismiss touch get no listeners.
        if(!templateRootDir.exists()){
            return;
        }


        mImgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Any touch on the intro overlay hides it, and returning true keeps the touch from
        // reaching the views beneath.
        mRelMainOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mRelMainOverlay.setVisibility(View.GONE);
                return true;
            }
        });


    }


    /**
     * Builds a new dialog on every call and overwrites the shared view fields that the listener
     * classes and lifecycle methods use. All paths come from SessionState.templateFolder, so it
     * must be set before this is called, and overlayVideo.isOverlay must not be null.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showPreviewDialog(OverlayVideo overlayVideo) {

        View view = LayoutInflater.from(ScrollMainActivity.this).inflate(R.layout.dialog_preview, null);
        dialog = new AlertDialog.Builder(ScrollMainActivity.this).create();
        progressView = view.findViewById(R.id.progress);
        makeButton = view.findViewById(R.id.mRelMakeBtn);
        lottieView = view.findViewById(R.id.mLottieView);
        overlayPlayer = view.findViewById(R.id.video_player);
        playButton = view.findViewById(R.id.mImgPlay);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new VideoCancelListener(this));
        // The spinner is shown before any template file is read.
        progressView.setVisibility(View.VISIBLE);
        File imagesFolder = new File(templateRootDir, SessionState.templateFolder + "/images");
        imagesPath = String.valueOf(imagesFolder);
        dataFile = new File(AppUtils.getTemplateRootDir(context) + File.separator + SessionState.templateFolder + File.separator + "data.json");
        // The stream stays null when data.json is missing or cannot be opened, and it is passed to
        // the Lottie factory in either case.
        FileInputStream stream = null;
        if (dataFile.exists()) {
            try {
                stream = new FileInputStream(dataFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        musicFile = new File(AppUtils.getTemplateRootDir(context) + File.separator + SessionState.templateFolder + "/music.mp3");
        overlayPath = AppUtils.getTemplateRootDir(context) + File.separator + SessionState.templateFolder + "/overlay.mp4";
        Paint paint = new Paint();

        // isOverlay selects how the overlay video blends: "0" draws it at alpha 50 of 255, "1" at
        // 130, and any other value keeps full alpha and uses SCREEN blending, which lightens the
        // layers beneath.
        if (overlayVideo.isOverlay.equals("0")) {
            paint.setAlpha(50);
        } else if (overlayVideo.isOverlay.equals("1")) {
            paint.setAlpha(130);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        }
        overlayPlayer.setLayerPaint(paint);

        ScrollLottieListener listener = new ScrollLottieListener(this);

        // The parsed composition is handed to ScrollLottieListener, which gets this activity to
        // reach the Lottie view.
        LottieComposition.Factory.fromInputStream(stream, listener);

        final StringBuilder folderPath = new StringBuilder();
        folderPath.append(AppUtils.getTemplateRootDir(context));
        folderPath.append(File.separator);
        folderPath.append(SessionState.templateFolder);
        // listFiles returns null when the folder is missing or unreadable; the check below covers
        // that and an empty folder.
        final File[] files = new File(String.valueOf(folderPath)).listFiles();

        if (files != null && files.length != 0) {
            // Each entry whose absolute path contains "font" installs a new delegate built from
            // its index i, so with several matches the last one is kept.
            for (int i = 0; i < files.length; i++) {
                if (files[i].getAbsolutePath().contains("font")) {
                    lottieView.setFontAssetDelegate(new FontTypefaceLoader(this, folderPath, files, i));
                }
            }
        }
        // Each listener gets this activity so that it can reach the shared players, views and
        // paths.
        lottieView.setOnTouchListener(new PreviewTouchListener(this));
        lottieView.setImageAssetDelegate(new BitmapLoader(this));
        lottieView.addAnimatorListener(new MainAnimatorListener(this));
        makeButton.setOnClickListener(new ExportClickListener(this, overlayVideo));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        // The window is sized and dimmed after show(), so the sizing the dialog does while showing
        // cannot replace the WRAP_CONTENT values.
        dialog.show();     /////////////SET DIALOG PROPERTIES///////////////
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.9F);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onResume() {

        // The Lottie animation resumes only in the music branch, together with the music player.
        if (isResumable) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(musicPosition);
                mediaPlayer.start();
                lottieView.resumeAnimation();
            }
            if (overlayPlayer != null) {
                // A failed seek is ignored. start() still runs.
                try {
                    overlayPlayer.mediaPlayer.seekTo(videoPosition);
                } catch (Exception e) {
                }
                overlayPlayer.start();
            }
        }
        super.onResume();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scroll_main;
    }

    /**
     * Starts the picker without waiting for a result, passing the maximum count from
     * SessionState.maxImageNumber, a minimum image size of 10000, multi-select mode and the
     * current selection.
     */
    public void openImageSelector() {

        Intent imagePickerIntent = new Intent(context, ImagesSelectorActivity.class);
        imagePickerIntent.putExtra("selector_max_image_number", SessionState.maxImageNumber);
        imagePickerIntent.putExtra("selector_min_image_size", 10000);
        imagePickerIntent.putExtra("pick", "Multi");
        imagePickerIntent.putStringArrayListExtra("selector_initial_selected_list", selectedImages);
        startActivity(imagePickerIntent);
    }


    @Override
    public void onDestroy() {
        // The player is stopped and released, also when onPause has already paused it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // System.gc() only asks the runtime to collect; it does not guarantee a collection.
        System.gc();
        super.onDestroy();
    }



    @Override
    public void onPause() {
        // A paused or stopped player keeps its earlier saved position, because positions are saved
        // only while playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            lottieView.pauseAnimation();
            musicPosition = mediaPlayer.getCurrentPosition();
        }
        if (overlayPlayer != null && overlayPlayer.isPlaying()) {
            overlayPlayer.pause();
            videoPosition = overlayPlayer.getCurrentPosition();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        // stop() leaves the player allocated; onDestroy or the next playMusic call releases it.
        if(mediaPlayer!=null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onStop();
    }

    /**
     * Static helper that takes the activity explicitly. Any earlier player is stopped and released
     * first, so only one music player exists at a time, and prepare() blocks while the file is
     * loaded.
     */
    public static void playMusic(ScrollMainActivity mainActivity) {
        if (mainActivity.mediaPlayer != null) {
            mainActivity.mediaPlayer.stop();
            mainActivity.mediaPlayer.release();
            mainActivity.mediaPlayer = null;
        }
        try {
            mainActivity.mediaPlayer = new MediaPlayer();
            mainActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // musicFile must be non-null here, so showPreviewDialog has to have run first.
            mainActivity.mediaPlayer.setDataSource(mainActivity.getApplicationContext(), Uri.fromFile(mainActivity.musicFile));

            mainActivity.mediaPlayer.prepare();

            mainActivity.mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
            // An unprepared player can't be resumed: onResume finds none.
            mainActivity.mediaPlayer.release();
            mainActivity.mediaPlayer = null;
        }
    }
}
