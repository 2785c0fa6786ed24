/*
 * Builds a video from a Lottie template: the user's picked images fill the template's image slots,
 * and the user can swap single images, replace the music, and change the text, font and colour of
 * text layers. initViews wires up the controls and starts ImageLoadTask. That task writes the
 * images in the background, then fills the image strip and calls loadEditorAssets, which hands
 * data.json to the composition loader. Click handlers and lifecycle callbacks share the playback
 * state in isPlaying, isMuted, musicPosition and overlayPosition. Export needs a downloaded native
 * video library, records the animation's frames, and ends in finishExport, which goes through an
 * ad to the share screen.
 */
package com.android.vid_ly;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ads.BannerAdLoader;
import com.google.android.gms.ads.AdListener;
import app.editor.ads.AdHelper;
import app.editor.ads.AdManager;
import app.editor.ads.InterstitialCallback;
import app.common.SessionState;
import app.download.DownloadTask;
import app.download.ItemClickListener;
import app.download.NameComparator;
import app.editor.listeners.AdDismissListener;
import app.editor.listeners.AnimatorUpdateHandler;
import app.editor.listeners.ApplyButtonWatcher;
import app.editor.listeners.BaseLayoutActivity;
import app.editor.listeners.EditBitmapLoader;
import app.editor.listeners.ColorPickListener;
import app.editor.listeners.DialogDismissListener;
import app.editor.listeners.EditRadioListener;
import app.editor.listeners.EditTabListener;
import app.editor.listeners.ExitClickListener;
import app.editor.listeners.FontItemClickListener;
import app.editor.listeners.FontLoader;
import app.editor.listeners.FrameRecorderThread;
import app.editor.listeners.ImagePopupListener;
import app.editor.listeners.LottieLoadListener;
import app.editor.listeners.ShareAfterAdCallback;
import app.editor.listeners.LottieAnimationListener;
import app.editor.listeners.TabSelectionListener;
import app.editor.listeners.TextValueUpdater;
import app.editor.listeners.TranscodeStatusRunnable;
import app.media.ColorPickerAdapter;
import app.media.FontAdapter;
import app.media.ImagePickerAdapter;
import app.record.FrameRecorder;
import common.util.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.model.JSONAssert;
import com.android.model.JSONFontData;
import com.android.model.JSONTextColor;
import com.android.utility.AlphaMovieView;
import com.android.utility.AnimatedRecyclerView;
import com.android.utility.CustomHorizontalProgresNoNum;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.netcompss.ffmpeg4android.CommandValidationException;
import com.netcompss.ffmpeg4android.LicenseCheckJNI;
import com.netcompss.loader.LoadJNI;
import com.vid.ly.apps.videosnew.R;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditActivity extends BaseLayoutActivity implements DownloadTask.DownloadListener {
    /**
     * Static and starting at -1, so the value outlives any single instance of the activity.
     */
    public static int sPickedFontPos = -1;
    public static int sPickedColorPos = -1;
    /**
     * Set to this activity in initViews and cleared in onDestroy, so it is null before the editor
     * is built and after it is destroyed.
     */
    public static EditActivity sInstance;
    @BindView(R.id.mImgback)
    public ImageView mImgback;
    @BindView(R.id.mBtnExport)
    public Button mBtnExport;
    @BindView(R.id.recycleImageView)
    public AnimatedRecyclerView mRecycleImage;
    @BindView(R.id.img_recyulerview)
    public LinearLayout mLLImgRecyl;
    @BindView(R.id.lottieAnimView)
    public LottieAnimationView mLottieView;
    @BindView(R.id.mTxtMusicnm)
    public TextView mTxtMusicnm;
    @BindView(R.id.mTxtChangeMusic)
    public TextView mTxtChangeMusic;
    @BindView(R.id.mImgPlay)
    public ImageView mImgPlay;
    @BindView(R.id.mIvVolume)
    public ImageView mIvVolume;
    @BindView(R.id.csMediaController)
    public RelativeLayout mMainLL;
    @BindView(R.id.mMainFlipper)
    public ViewFlipper mViewMainFlipper;
    @BindView(R.id.mRadioGroup)
    public RadioGroup mRadioGrop;
    @BindView(R.id.mRelEditingOptions)
    public LinearLayout mRelFontOptions;
    @BindView(R.id.mViewFliperText)
    public ViewFlipper mViewFliperText;
    @BindView(R.id.mEditText)
    public EditText mEditText;
    @BindView(R.id.mTxtApplyBtn)
    public RelativeLayout mTxtApplyBtn;
    @BindView(R.id.mIvText)
    public ImageView mIvText;
    @BindView(R.id.mRecycleColor)
    public RecyclerView mRecycleColor;
    @BindView(R.id.mAddMusic)
    public LinearLayout mRelAddMusic;
    @BindView(R.id.recgleFont)
    public RecyclerView mRecycleFont;
    @BindView(R.id.tabEditingOptions)
    public TabLayout mTabEditingOptions;
    @BindView(R.id.tabSectionFont)
    public TabLayout mTabFontEdit;
    @BindView(R.id.mRelBottomTabs)
    public RelativeLayout mRelBottomTabs;
    @BindView(R.id.mCardView)
    public CardView mCardView;
    @BindView(R.id.alphaMovieView)
    public AlphaMovieView alphaMovieView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Chosen from AppUtils.getOutputVideoFile only when recording starts, inside the layout
     * callback of an export.
     */
    public File exportFile;
    /**
     * Points at the template's images folder; initViews copies its files into the data directory
     * before any picked image is written there.
     */
    public File imagesDir;
    /**
     * Set to data.json in the data directory by loadEditorAssets; an export rewrites this file on
     * disk with an extra watermark layer before reloading it.
     */
    public File dataFile;
    /**
     * Starts as the template's music.mp3 in loadEditorAssets and is replaced by the file returned
     * from the audio picker.
     */
    public File musicFile;
    /**
     * Created in initViews over the Lottie view; the apply button stores replacement strings in it
     * and then attaches it to the view again.
     */
    public TextDelegate textDelegate;
    public boolean isFontEditing = false;
    public int selectedFontPos;
    public String selectedFontName;
    public String overlayPath;
    /**
     * Starts true so the first onResume tries to resume playback; the play button toggles it and
     * an export sets it false.
     */
    public boolean isPlaying = true;
    public boolean isMuted = false;
    public ImagePickerAdapter imageAdapter;
    public MediaPlayer mediaPlayer;
    /**
     * Text id of the chosen text layer, matched against each JSONTextColor id in applyTextColor.
     */
    public String selectedTextId = "";
    public FontAdapter fontAdapter;
    public ArrayList<String> fontPaths;
    /**
     * Holds one entry per text layer in fontList order, each starting with the value "0";
     * applyTextDelegates skips entries still at "0" and parses the others as colour ints.
     */
    public ArrayList<JSONTextColor> textColors;
    public ColorPickerAdapter colorAdapter;
    /**
     * Music position in milliseconds, saved on pause and used to seek back when playback resumes.
     */
    public int musicPosition;
    /**
     * Overlay video position in milliseconds, saved and restored the same way as musicPosition.
     */
    public int overlayPosition;
    public String musicPath;
    public FrameRecorder frameRecorder = null;
    /**
     * An export only starts on a click where this is 0. It is set to -1 when the library must be
     * downloaded, so the increment after the switch brings it back to 0 and the next click tries
     * again. After a started export it becomes 1, and every later click skips the export block.
     */
    public int exportClickCount = 0;
    /**
     * Seek position for prepareMusic, taken from the audio picker's "startPos" extra, which
     * defaults to 1 when absent.
     */
    public int musicStartPos = 0;
    public boolean isExporting = false;
    public int musicEndPos;
    /**
     * Start time string from the audio picker; stays "00:00:00" until music is picked.
     */
    public String startTime = "00:00:00";
    public boolean hasMusic = false;
    public Context appContext;
    /**
     * applyTextDelegates returns at once while this is false.
     */
    public boolean textEffectsEnabled = false;
    public Animation slideInAnim;
    public Animation slideOutAnim;
    public ArrayList<String> selectedPaths;
    public ArrayList<Bitmap> bitmaps;
    /**
     * Set in initViews to the display width rounded down to an even number, as is screenHeight.
     */
    public int screenWidth;
    public int screenHeight;
    public int recorderProgress = 0;
    public ArrayList<String> sortedImagePaths;
    public FullCustomAdsDailog adDialog;
    /**
     * A new loader is created on every runFfmpegCommand; the cancel message calls fExit on the
     * most recent one.
     */
    public LoadJNI ffmpegLoader;
    /**
     * Set true only when the command fails validation; runFfmpegCommand then reports failure
     * without reading the log.
     */
    public boolean ffmpegFailed = false;
    public ProgressDialog loadingDialog;
    public int currentTabIndex;
    /**
     * Maximum of the render progress bar, the recorder's lastFrame plus 100.
     */
    public long progressMax;
    public int selectedImageIndex;
    public int frameRate;
    public AlertDialog renderDialog;
    public AlertDialog downloadDialog;
    public ProgressBar progressBar;
    public TextView percentText;
    public String filesDirPath;
    public String[] colorNames;
    public String dataDirPath;
    /**
     * Path of the ffmpeg log that runFfmpegCommand reads; if it cannot be opened, the reported
     * status stays Unknown.
     */
    public String logPath = null;
    public String outputPath;
    /**
     * The app's files directory with a trailing slash, set in initViews and used for the license
     * file and ffmpeg runs.
     */
    public String workDir = null;
    /**
     * Icons indexed by editing tab: 0 images, 1 music, 2 text; unselectedTabIcons uses the same
     * indices.
     */
    public final int[] selectedTabIcons = {
            R.drawable.ic_img_fill,
            R.drawable.ic_music_fill,
            R.drawable.ic_text_fill
    };
    public final int[] unselectedTabIcons = {
            R.drawable.ic_image1,
            R.drawable.ic_music,
            R.drawable.ic_add_text
    };
    /**
     * Built while the activity is constructed, so it is bound to the main thread's looper and
     * handleMessage runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.i("ffmpeg4android", "Handler got message");
            // A what of -1 asks the native loader to exit and then still runs finishExport, so a
            // cancel and a normal finish (0) lead to the same ad and share flow; other values are
            // ignored.
            if (msg.what == -1) {
                Log.i("ffmpeg4android", "Got cancel message, calling fexit");
                LoadJNI vk = EditActivity.this.ffmpegLoader;
                Context applicationContext = EditActivity.this.getApplicationContext();
                vk.fExit(applicationContext);
                EditActivity.this.finishExport();

            } else if (msg.what == 0) {
                try {

                    EditActivity.this.finishExport();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    };

    /**
     * Runs on ImageLoadTask's background thread. It decodes each path from the "selector_results"
     * extra at full size with a rotation fix, pads the list up to SessionState.maxImageNumber, and
     * writes each bitmap as a JPEG under its asset's image name in the data directory, where the
     * Lottie image loader reads it.
     */
    public static void prepareImages(EditActivity editActivity) {
        editActivity.selectedPaths = editActivity.getIntent().getStringArrayListExtra("selector_results");
        editActivity.bitmaps = new ArrayList<>();
        for (int i = 0; i < editActivity.selectedPaths.size(); i++) {
            File file = new File(editActivity.selectedPaths.get(i));
            Bitmap bitmap = AppUtils.getBitmapFromUri(editActivity.appContext, Uri.fromFile(file));
            bitmap = AppUtils.rotateBitmapIfRequired(editActivity.selectedPaths.get(i), bitmap);
            editActivity.bitmaps.add(bitmap);
        }

        // Repeat the picked images until the template's image count is reached
        if (editActivity.selectedPaths.size() != SessionState.maxImageNumber) {
            // The padding cycles through the picks until the list is full. Example: 2 picks and a
            // maximum of 5 give sizediff 3, and the list becomes A, B, A, B, A, because the size
            // check stops the later passes. With more picks than the maximum, sizediff is negative
            // and nothing is added.
            int sizediff = SessionState.maxImageNumber - editActivity.selectedPaths.size();
            for (int i2 = 0; i2 < sizediff; i2++) {
                for (int j = 0; j < editActivity.selectedPaths.size(); j++) {
                    // The first decode reads only the bounds; the second decodes at inSampleSize
                    // 2, half of each dimension, so padded copies take about a quarter of the
                    // memory of the originals.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(editActivity.selectedPaths.get(j), options);
                    options.inSampleSize = 2;
                    options.inJustDecodeBounds = false;

                    Bitmap decoded = BitmapFactory.decodeFile(editActivity.selectedPaths.get(j), options);
                    Bitmap rotated = AppUtils.rotateBitmapIfRequired(editActivity.selectedPaths.get(j), decoded);
                    // The check runs after decoding, so the list never grows past maxImageNumber
                    // even though an extra file may be decoded.
                    if (editActivity.bitmaps.size() >= SessionState.maxImageNumber) {
                        break;
                    }
                    editActivity.bitmaps.add(rotated);
                }
            }
        }


        // Writing The Bitmaps to Files
        File imageDir = AppUtils.getDataDir(editActivity);
        try {
            for (int i3 = 0; i3 < editActivity.bitmaps.size(); i3++) {
                // Bitmap i is written under asset i's image name, so assetList needs at least as
                // many entries as bitmaps; any exception silently stops the rest of the writes.
                JSONAssert asset = ScrollMainActivity.assetList.get(i3);
                File imageFile = new File(imageDir, asset.getImageName());
                FileOutputStream out = new FileOutputStream(imageFile);
                editActivity.bitmaps.get(i3).compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Registers each written file with the media scanner.
                MediaScannerConnection.scanFile(editActivity, new String[]{imageFile.getAbsolutePath()}, new String[]{"image/png"}, null);
            }
        } catch (Exception exc) {
        }
    }

    /**
     * Blocks while ffmpeg runs, so it must be called off the UI thread. Validation errors set
     * ffmpegFailed; any other Throwable is only logged and leaves the flag as it was, so the log
     * then decides the status. The chosen status text goes to the UI thread through
     * TranscodeStatusRunnable.
     */
    public static void runFfmpegCommand(EditActivity editActivity, String[] strArr) {
        editActivity.ffmpegLoader = new LoadJNI();
        try {
            editActivity.ffmpegLoader.run(strArr, editActivity.workDir, editActivity.getApplicationContext());
            editActivity.ffmpegFailed = false;

        } catch (CommandValidationException validationException) {
            validationException.printStackTrace();
            Log.e("ffmpeg4android", "vk run exeption.", validationException);
            editActivity.ffmpegFailed = true;
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("ffmpeg4android", "vk run exeption.", th);
        }

        String status;
        if (editActivity.ffmpegFailed) {
            status = "Command Validation Failed";
        } else {
            status = "Transcoding Status: Unknown";
            try {
                // Only the tail of the log holds the final status line
                RandomAccessFile randomAccessFile = new RandomAccessFile(editActivity.logPath, "r");
                // Only the last 100 bytes are read, clamped at 0: a 350-byte log is read from
                // offset 250 and a 60-byte log from 0. The first line read may be partial, and the
                // first line starting with the 0, 1 or 2 marker picks Finished OK, Failed or
                // Stopped.
                long length = randomAccessFile.length() - 100;
                if (length < 0) {
                    length = 0;
                }
                randomAccessFile.seek(length);
                while (true) {
                    String readLine = randomAccessFile.readLine();
                    if (readLine == null) {
                        break;
                    } else if (readLine.startsWith("ffmpeg4android: 0")) {
                        status = "Transcoding Status: Finished OK";
                        break;
                    } else if (readLine.startsWith("ffmpeg4android: 1")) {
                        status = "Transcoding Status: Failed";
                        break;
                    } else if (readLine.startsWith("ffmpeg4android: 2")) {
                        status = "Transcoding Status: Stopped";
                        break;
                    }
                }
                randomAccessFile.close();
            } catch (Exception exc) {
                Log.e("ffmpeg4android", exc.getMessage());
            }
        }
        editActivity.runOnUiThread(new TranscodeStatusRunnable(editActivity, status));
    }

    /**
     * Shows the chosen main flipper child and marks only that tab's icon as selected. Only
     * position 2 enters text mode: close icon, text controls shown, export button and bottom tabs
     * hidden, isFontEditing set. Positions 0 and 1 do not undo this; onBackPressed and the mIvText
     * click do.
     */
    public static void selectEditTab(EditActivity editActivity, int position) {
        try {
            editActivity.mViewMainFlipper.setDisplayedChild(position);
            if (position == 0) {
                editActivity.mTabEditingOptions.getTabAt(0).setIcon(editActivity.selectedTabIcons[0]);
                editActivity.mTabEditingOptions.getTabAt(1).setIcon(editActivity.unselectedTabIcons[1]);
                editActivity.mTabEditingOptions.getTabAt(2).setIcon(editActivity.unselectedTabIcons[2]);
                editActivity.mImgback.setImageDrawable(editActivity.getDrawable(R.drawable.ic_back));
            } else if (position == 1) {
                editActivity.mTabEditingOptions.getTabAt(0).setIcon(editActivity.unselectedTabIcons[0]);
                editActivity.mTabEditingOptions.getTabAt(1).setIcon(editActivity.selectedTabIcons[1]);
                editActivity.mTabEditingOptions.getTabAt(2).setIcon(editActivity.unselectedTabIcons[2]);
                editActivity.mImgback.setImageDrawable(editActivity.getDrawable(R.drawable.ic_back));
            } else if (position == 2) {
                editActivity.mTabEditingOptions.getTabAt(0).setIcon(editActivity.unselectedTabIcons[0]);
                editActivity.mTabEditingOptions.getTabAt(1).setIcon(editActivity.unselectedTabIcons[1]);
                editActivity.mTabEditingOptions.getTabAt(2).setIcon(editActivity.selectedTabIcons[2]);
                editActivity.mImgback.setImageDrawable(editActivity.getDrawable(R.drawable.ic_close));
                editActivity.mIvText.setVisibility(View.VISIBLE);
                editActivity.mBtnExport.setVisibility(View.GONE);
                editActivity.mRelBottomTabs.setVisibility(View.GONE);
                editActivity.mRelFontOptions.setVisibility(View.VISIBLE);
                editActivity.isFontEditing = true;
            }
        } catch (Resources.NotFoundException notFoundException) {
            notFoundException.printStackTrace();
        }
    }

    /**
     * Does nothing when textColors is null, which happens when fontList is null. Each entry whose
     * id matches selectedTextId gets a COLOR value callback on the key path of that layer plus
     * "**", which matches every child at any depth.
     */
    public static void applyTextColor(EditActivity editActivity, int color) {
        if (editActivity.textColors == null) {
            return;
        }
        for (int i = 0; i < editActivity.textColors.size(); i++) {
            JSONTextColor textColor = editActivity.textColors.get(i);
            if (textColor.getTextId().equals(editActivity.selectedTextId)) {
                LottieAnimationView lottieAnimationView = editActivity.mLottieView;
                String textId = editActivity.selectedTextId;
                TextValueUpdater valueCallback = new TextValueUpdater(editActivity, color, textColor);

                lottieAnimationView.addValueCallback(new KeyPath(textId, "**"), LottieProperty.COLOR, valueCallback);
            }
        }
    }

    @Override
    public void initViews(Bundle bundle) {
        sInstance = this;
        appContext = this;
        final FrameLayout adContainer = (FrameLayout) findViewById(R.id.adBar);
        try {
            // The banner view is kept in the static AppUtils.adView; any failure while setting it
            // up is swallowed, so the editor opens without a banner.
            AppUtils.adView = new AdView(this);
            AppUtils.adView.setAdUnitId(AdHelper.bannerAdUnitId);
            AppUtils.adView.setAdSize(AdSize.BANNER);
            adContainer.addView(AppUtils.adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
            AppUtils.adView.setAdListener(new AdListener() {});
            AppUtils.adView.loadAd(new AdRequest.Builder().build());
            boolean adLoading = AppUtils.adView.isLoading();
            String adLoadedTag = "Admob--banner";
            Log.e(adLoadedTag, String.valueOf(adLoading));
        } catch (Exception e) {
        }
        // Every template image lands in the data directory first, so each asset file exists there
        // even when prepareImages writes picked images over only some of them.
        imagesDir = new File(AppUtils.getTemplateRootDir(appContext), SessionState.templateFolder + "/images");
        File dataDir = AppUtils.getDataDir(appContext);
        if (imagesDir.exists()) {
            try {
                AppUtils.copyDirectory(imagesDir, dataDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Preview uses software rendering; the export click sets the same mode again before
        // recording.
        final RenderMode renderMode = RenderMode.SOFTWARE;
        mBtnExport.setVisibility(View.INVISIBLE);
        mTxtMusicnm.setSelected(true);
        mTxtMusicnm.setText(getResources().getString(R.string.defualt_music));
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        mViewFliperText.setInAnimation(slideInAnim);
        mViewFliperText.setOutAnimation(slideOutAnim);
        mViewMainFlipper.setInAnimation(slideInAnim);
        mViewMainFlipper.setOutAnimation(slideOutAnim);
        System.gc();
        // Templates with no text layers lose the text tab, which is removed only when at least
        // three tabs exist. Templates with text get the fonts asset folder copied once, when the
        // font directory is missing.
        if (SessionState.textLayerCount == 0) {
            // Templates without text lose the text tab
            if (this.mTabEditingOptions.getTabCount() >= 1 && 2 < this.mTabEditingOptions.getTabCount()) {
                this.mTabEditingOptions.removeTabAt(2);
            }
        } else {
            File fontDir = AppUtils.getFontDir(appContext);
            if (!fontDir.exists()) {
                AppUtils.copyAssetFolder(appContext, "fonts", AppUtils.getFontDir(appContext).getAbsolutePath(), true);
            }
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Rounds down to an even pixel count: 1081 becomes 1080, and 1080 stays the same.
        screenWidth = (metrics.widthPixels / 2) * 2;
        screenHeight = (metrics.heightPixels / 2) * 2;
        // The task keeps running after initViews returns; onPostExecute later builds the image
        // strip and loads the composition.
        new ImageLoadTask().execute();
        // Tab 0 is selected before the tab listener is attached, so this first selection does not
        // reach TabSelectionListener; the font tab below follows the same order.
        this.mTabEditingOptions.getTabAt(0).select();
        this.mTabEditingOptions.getTabAt(0).setIcon(selectedTabIcons[0]);

        try {
            final TabSelectionListener mainTabListener = new TabSelectionListener(this);
            this.mTabEditingOptions.addOnTabSelectedListener(mainTabListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TabLayout.Tab fontTab = this.mTabFontEdit.getTabAt(0);
        fontTab.select();
        AppUtils.setSelectedTabStyle(appContext, fontTab);
        try {
            final EditTabListener editTabListener = new EditTabListener(this);
            this.mTabFontEdit.addOnTabSelectedListener(editTabListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each text layer gets a radio button whose id equals its index, labelled with its current
        // text, with only the first one checked. A JSONTextColor entry with value "0" is added at
        // the same index, keeping buttons, colour entries and fontList aligned.
        if (ScrollMainActivity.fontList != null) {
            int id = 0;
            textColors = new ArrayList<>();
            for (int i = 0; i < ScrollMainActivity.fontList.size(); i++) {
                RadioButton button = new RadioButton(this);
                JSONFontData fontData = ScrollMainActivity.fontList.get(i);
                button.setId(i);
                button.setPadding(20, 10, 20, 10);
                button.setText(fontData.getTextValue());
                boolean checked = i == 0;
                button.setChecked(checked);
                button.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                button.setTextColor(getResources().getColor(R.color.colorAccent));
                mRadioGrop.addView(button);
                JSONTextColor textColor = new JSONTextColor();
                textColor.setTextId(fontData.getTextId());
                textColor.setTextValue("0");
                textColors.add(textColor);
            }
            // id is always 0 here, so the first text layer starts as the selection, matching the
            // checked radio button.
            if (ScrollMainActivity.fontList.size() > 0) {
                selectedFontPos = id;
                JSONFontData fontData = ScrollMainActivity.fontList.get(id);
                selectedTextId = fontData.getTextId();
                selectedFontName = fontData.getTextValue();
            }
        }
        final EditRadioListener onCheckedChangeListener = new EditRadioListener(this);
        mRadioGrop.setOnCheckedChangeListener(onCheckedChangeListener);
        textDelegate = new TextDelegate(this.mLottieView);
        final ApplyButtonWatcher textWatcher = new ApplyButtonWatcher(this);
        mEditText.addTextChangedListener(textWatcher);
        mLottieView.setRenderMode(renderMode);
        // fontPaths and fontAdapter stay null when the font directory is missing or empty; the
        // touch listener is attached to the font list either way.
        String fontDirStr = String.valueOf(AppUtils.getFontDir(appContext));
        File fontDir = new File(fontDirStr);
        if (fontDir.exists()) {
            File[] fontFiles = fontDir.listFiles();
            if (fontFiles != null && fontFiles.length > 0) {
                fontPaths = new ArrayList<>();
                for (int i2 = 0; i2 < fontFiles.length; i2++) {
                    fontPaths.add(fontFiles[i2].getAbsolutePath());
                }
                fontAdapter = new FontAdapter(appContext, fontPaths);
                mRecycleFont.setHasFixedSize(true);
                mRecycleFont.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
                mRecycleFont.setAdapter(fontAdapter);
            }
        }
        final RecyclerView fontRecycler = mRecycleFont;
        final FontItemClickListener onFontClick = new FontItemClickListener(this);
        ItemClickListener fontClickListener = new ItemClickListener(appContext, fontRecycler, onFontClick);
        fontRecycler.addOnItemTouchListener(fontClickListener);
        // The colour list is built from the colors string array, and ColorPickListener receives
        // the taps.
        mRecycleColor.setHasFixedSize(true);
        colorNames = getResources().getStringArray(R.array.colors);
        mRecycleColor.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorPickerAdapter(appContext, colorNames);
        mRecycleColor.setAdapter(colorAdapter);
        final RecyclerView colorRecycler = mRecycleColor;
        final ColorPickListener onColorClick = new ColorPickListener(this);
        final ItemClickListener colorClickListener = new ItemClickListener(appContext, colorRecycler, onColorClick);
        colorRecycler.addOnItemTouchListener(colorClickListener);

        // The update listener, the animation listener and the image asset delegate are attached
        // only when the data directory exists. EditBitmapLoader supplies the images the
        // composition asks for, and it is in place before loadEditorAssets runs later on the same
        // thread.
        File dataDir2 = AppUtils.getDataDir(this);
        if (dataDir2.exists()) {
            dataDirPath = dataDir2.getAbsolutePath();
            final AnimatorUpdateHandler updateListener = new AnimatorUpdateHandler(this);
            this.mLottieView.addAnimatorUpdateListener(updateListener);
            final LottieAnimationListener animationListener = new LottieAnimationListener(this);
            this.mLottieView.addAnimatorListener(animationListener);
            this.mLottieView.setRenderMode(renderMode);
            this.mLottieView.setImageAssetDelegate(new EditBitmapLoader(this));
        }
        // ffmpeg runs and the license file both use this directory; the trailing slash lets file
        // names be appended directly.
        workDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/";
        InputStream inputStream = null;
        boolean copyLicenseToAssets = true;
        try {
            inputStream = getApplication().getAssets().open("ffmpeglicense.lic");
        } catch (Exception e6) {
            Log.i("ffmpeg4android", "License file does not exist in the assets.");
            copyLicenseToAssets = false;
        }
        // When the license asset exists it is copied in 10000-byte chunks into the working folder
        // until read returns -1; when it is missing, the copy is skipped and only logged.
        if (copyLicenseToAssets) {
            // The ffmpeg license has to sit in the working folder
            File file = new File(workDir + "ffmpeglicense.lic");
            BufferedOutputStream bos = null;
            try {
                byte[] bArr = new byte[10000];
                bos = new BufferedOutputStream(new FileOutputStream(file), 10000);
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read <= -1) {
                        break;
                    }
                    bos.write(bArr, 0, read);
                }
            } catch (Exception e7) {
                Log.e("ffmpeg4android", "Error when coping license file from assets to working folder: " + e7.getMessage());
            } finally {
                try {
                    inputStream.close();
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e8) {
                    Log.w("ffmpeg4android", "Error when closing license file io: " + e8.getMessage());
                }
            }
        } else {
            Log.i("ffmpeg4android", "Not coping license");
        }
        Context applicationContext = getApplicationContext();
        LicenseCheckJNI licenseChecker = new LicenseCheckJNI();
        String dirPath = workDir;
        // The check result is parsed with Integer.decode. Any negative code counts as failure: -1
        // deletes the license file from the working folder, -2 and other negative codes show a
        // toast, and non-negative codes are only logged.
        String result = licenseChecker.licenseCheckComplexJNI(dirPath);
        int resultCode = Integer.decode(result);
        if (resultCode < 0) {
            if (resultCode == -1) {
                try {
                    File licenseFile = new File(dirPath + "/ffmpeglicense.lic");
                    if (licenseFile.exists()) {
                        licenseFile.delete();
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
            } else {
                String message = resultCode == -2 ? "License invalid contact support"
                        : "License check failed. contact support." + resultCode;
                Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show();
            }
        }
        Log.e("isLicenseValid===", "==rc==" + resultCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        // A replacement image restarts the animation and the music from musicStartPos, saves the
        // rotated image, downscaled if large, over the selected asset's file, and pushes a bitmap
        // resized to the asset's size into the view under the asset's id.
        if (resultCode == 732) {
            String imagePath = intent.getStringExtra("selector_results");
            this.mLottieView.playAnimation();
            prepareMusic(musicFile, musicStartPos);
            File file = new File(imagePath);
            Bitmap bitmap = AppUtils.rotateBitmapIfRequired(imagePath, AppUtils.getBitmapFromUri(appContext, Uri.fromFile(file)));
            saveScaledImage(bitmap, selectedImageIndex);
            JSONAssert asset = ScrollMainActivity.assetList.get(selectedImageIndex);
            Bitmap scaledBitmap = AppUtils.resizeBitmap(bitmap, asset.getHeight(), asset.getWidth());
            this.mLottieView.updateBitmap(asset.getId(), scaledBitmap);
            this.imageAdapter.notifyDataSetChanged();
        } else if (resultCode == 151) {
            musicPath = intent.getStringExtra("path");
            startTime = intent.getStringExtra("startTime");
            musicStartPos = intent.getIntExtra("startPos", 1);
            musicEndPos = intent.getIntExtra("endPos", 1);
            if (SessionState.defaultMusicPath.equals(musicPath)) {
                String defualt_music = getResources().getString(R.string.defualt_music);
                mTxtMusicnm.setText(defualt_music);
            } else {
                String path = String.valueOf(musicPath);
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                String title = fileName.substring(0, fileName.lastIndexOf("."));
                mTxtMusicnm.setText(title);
            }

            hasMusic = true;
            musicFile = new File(musicPath);
            // The play overlay is hidden because prepareMusic starts playback itself once the
            // player is prepared.
            mImgPlay.setVisibility(View.GONE);
            prepareMusic(musicFile, musicStartPos);
        } else if (requestCode == 101) {
            String imagePath = intent.getStringExtra("path");
            if (AppUtils.isEmpty(imagePath)) {
                return;
            }
            File file = new File(imagePath);
            Bitmap bitmap = AppUtils.getBitmapFromUri(appContext, Uri.fromFile(file));
            this.mLottieView.playAnimation();
            prepareMusic(musicFile, musicStartPos);
            if (bitmap == null) {
                return;
            }
            saveScaledImage(bitmap, selectedImageIndex);
            JSONAssert asset = ScrollMainActivity.assetList.get(selectedImageIndex);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, asset.getWidth(), asset.getHeight(), false);
            this.mLottieView.updateBitmap(asset.getId(), scaledBitmap);
            this.imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {

        if (this.isFontEditing) {
            this.mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
            this.mIvText.setVisibility(View.GONE);
            this.mRelFontOptions.setVisibility(View.GONE);
            this.mViewMainFlipper.setDisplayedChild(0);
            this.mTabEditingOptions.getTabAt(0).setIcon(selectedTabIcons[0]);
            this.mTabEditingOptions.getTabAt(1).setIcon(unselectedTabIcons[1]);
            this.mTabEditingOptions.getTabAt(2).setIcon(unselectedTabIcons[2]);
            this.mRelBottomTabs.setVisibility(View.VISIBLE);
            this.mBtnExport.setVisibility(View.VISIBLE);
            this.isFontEditing = false;
        } else {

            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_discard, null);
            AlertDialog alert = new AlertDialog.Builder(this, R.style.Theme_Dialog).create();
            alert.setView(dialogView);
            alert.setCanceledOnTouchOutside(false);
            Button exitButton = (Button) dialogView.findViewById(R.id.mBtCancle);
            Button cancelButton = (Button) dialogView.findViewById(R.id.mBtDiscard);
            FrameLayout adContainer = (FrameLayout) dialogView.findViewById(R.id.fl_adplaceholder);
            BannerAdLoader.loadNativeAd(this, adContainer);

            // mBtCancle gets ExitClickListener and mBtDiscard gets DialogDismissListener, as the
            // layout names them.
            exitButton.setOnClickListener(new ExitClickListener(this, alert));
            cancelButton.setOnClickListener(new DialogDismissListener(this, alert));
            alert.show();
        }
    }

    @Override
    public void onResume() {

        if (this.isPlaying) {
            if (this.mediaPlayer != null) {
                mediaPlayer.seekTo(musicPosition);
                mediaPlayer.start();
                this.mLottieView.resumeAnimation();
            }
            if (this.alphaMovieView != null) {
                alphaMovieView.mediaPlayer.seekTo(overlayPosition);
                this.alphaMovieView.start();
            }
        }
        super.onResume();
    }

    @OnClick({R.id.mImgback, R.id.mIvText, R.id.mImgPlay, R.id.mIvVolume, R.id.mTxtApplyBtn, R.id.mTxtChangeMusic, R.id.mBtnExport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnExport: {
                if (AppUtils.isDoubleClick()) {
                    return;
                }
                // The export click checks for the native library and starts a download or shows
                // the no-internet dialog when it is missing. When the library is present it adds
                // the watermark, reloads the animation, and after 300 ms resizes the view and
                // starts recording.
                this.mLottieView.setRenderMode(RenderMode.SOFTWARE);
                if (exportClickCount == 0) {
                    if (!AppUtils.getVideoKitLib(appContext).exists()) {
                        exportClickCount = -1;
                        boolean isInternetAvailable = AppUtils.isNetworkAvailable(appContext);
                        if (isInternetAvailable) {
                            showDownloadDialog();
                        } else {
                            AppUtils.showNoInternetDialog(this, false);
                        }
                    } else {
                        // watermark.json is read into a buffer sized by available() and parsed; a
                        // read failure leaves loadedJSONString null, and the JSONObject
                        // constructor then throws, which is caught and leaves json null.
                        String loadedJSONString = null;
                        try {
                            InputStream inputStream = appContext.getAssets().open("watermark.json");
                            int size = inputStream.available();
                            byte[] buffer = new byte[size];
                            inputStream.read(buffer);
                            inputStream.close();
                            loadedJSONString = new String(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        JSONObject json = null;
                        try {
                            json = new JSONObject(loadedJSONString);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // The watermark layer is written into data.json on disk, so the file keeps
                        // it after this export.
                        try {
                            writeTextFile(String.valueOf(dataFile), addWatermarkToJson(String.valueOf(dataFile), json));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            File file = new File(String.valueOf(dataFile));
                            FileInputStream fin = new FileInputStream(file);
                            mLottieView.setAnimation(fin, null);
                            mLottieView.playAnimation();
                            // Preview music is stopped, and the overlay is stopped and released
                            // only when it is playing.
                            if (mediaPlayer != null && mLottieView != null) {
                                mediaPlayer.stop();
                            }
                            if (alphaMovieView != null && alphaMovieView.isPlaying()) {
                                alphaMovieView.stop();
                                alphaMovieView.release();
                            }
                            isPlaying = false;

                            // The colour callbacks for recoloured text layers are applied again
                            // after the animation is reloaded from the file.
                            applyTextDelegates();
                        } catch (Exception e) {
                            e.printStackTrace();
                            String error = e.toString();
                            Log.v("FontException", error);
                        }
                        // After 300 ms the controls are hidden and the Lottie view is set to the
                        // template's animationWidth by animationHeight. INVISIBLE, unlike GONE,
                        // still lays the view out, so it gets a real size for recording.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMainLL.setVisibility(View.GONE);
                                toolbar.setVisibility(View.GONE);
                                mIvVolume.setVisibility(View.GONE);
                                int width = SessionState.animationWidth;
                                int height = SessionState.animationHeight;
                                mLottieView.setScaleType(ImageView.ScaleType.FIT_XY);
                                mLottieView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                                mLottieView.requestFocus();
                                mLottieView.setVisibility(View.INVISIBLE);
                                alphaMovieView.setVisibility(View.INVISIBLE);
                                mCardView.setVisibility(View.INVISIBLE);

                                ViewTreeObserver viewTreeObserver = mLottieView.getViewTreeObserver();
                                // Waits for the layout pass that applies the new size, removes
                                // itself so it runs once, and then reads the measured width and
                                // height.
                                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mLottieView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        int lottieViewWidth = mLottieView.getWidth();
                                        int lottieViewHeight = mLottieView.getHeight();
                                        EditActivity activity = EditActivity.this;
                                        activity.frameRecorder = new FrameRecorder(mLottieView, activity);
                                        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_recode, null);
                                        activity.renderDialog = new AlertDialog.Builder(activity, R.style.Theme_RenderDialog).create();
                                        activity.renderDialog.setView(view);
                                        activity.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                                        activity.percentText = (TextView) view.findViewById(R.id.mTxtPer);
                                        FrameLayout adContainer = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
                                        BannerAdLoader.loadNativeAd(activity, adContainer);
                                        activity.progressBar.setIndeterminate(false);
                                        activity.renderDialog.setCancelable(false);
                                        activity.renderDialog.setCanceledOnTouchOutside(false);
                                        activity.renderDialog.show();

                                        // The music player is dropped so nothing plays during
                                        // recording; with the field null, onPause, onStop and
                                        // onDestroy skip it.
                                        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                                            activity.mediaPlayer.stop();
                                            activity.mediaPlayer = null;
                                        }

                                        // Example: a lastFrame of 240 gives a progress maximum of
                                        // 340.
                                        activity.progressMax = activity.frameRecorder.lastFrame + 100;
                                        activity.progressBar.setMax((int) activity.progressMax);
                                        activity.exportFile = AppUtils.getOutputVideoFile(activity.appContext);
                                        try {
                                            mLottieView.setAdjustViewBounds(false);
                                            // Frames are recorded on FrameRecorderThread at the
                                            // measured view size; an exception from starting it is
                                            // swallowed.
                                            new FrameRecorderThread(activity, lottieViewWidth, lottieViewHeight).start();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }, 300);
                    }
                }

                // Runs on every export click that passes the double-tap guard, whether or not an
                // export started; see exportClickCount.
                exportClickCount++;
                break;
            }
            // Pausing always pauses the animation, but music and overlay are paused and their
            // positions saved only when both are playing. Resuming seeks and starts both only when
            // the music player and the overlay view both exist.
            case R.id.mImgPlay: {
                if (AppUtils.isDoubleClick()) {
                    return;
                }
                if (this.isPlaying) {
                    mImgPlay.setVisibility(View.VISIBLE);
                    this.mLottieView.pauseAnimation();
                    if (mediaPlayer != null && mediaPlayer.isPlaying() && alphaMovieView.isPlaying()) {
                        mediaPlayer.pause();
                        alphaMovieView.pause();
                        musicPosition = mediaPlayer.getCurrentPosition();
                        overlayPosition = alphaMovieView.getCurrentPosition();
                    }
                    isPlaying = false;
                } else {
                    mImgPlay.setVisibility(View.GONE);
                    mLottieView.resumeAnimation();
                    if (mediaPlayer != null && alphaMovieView != null) {
                        mediaPlayer.seekTo(musicPosition);
                        alphaMovieView.mediaPlayer.seekTo(overlayPosition);
                        mediaPlayer.start();
                        alphaMovieView.start();
                    }
                    isPlaying = true;
                    break;
                }
                break;
            }
            case R.id.mImgback: {
                onBackPressed();
                break;
            }
            // Leaves text mode exactly as back does in text mode.
            case R.id.mIvText: {
                this.mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
                this.mIvText.setVisibility(View.GONE);
                this.mRelFontOptions.setVisibility(View.GONE);
                this.mViewMainFlipper.setDisplayedChild(0);
                this.mTabEditingOptions.getTabAt(0).setIcon(selectedTabIcons[0]);
                this.mTabEditingOptions.getTabAt(1).setIcon(unselectedTabIcons[1]);
                this.mTabEditingOptions.getTabAt(2).setIcon(unselectedTabIcons[2]);
                this.mRelBottomTabs.setVisibility(View.VISIBLE);
                this.mBtnExport.setVisibility(View.VISIBLE);
                this.isFontEditing = false;
                break;
            }
            // Toggles the volume between 0 and 1 on the current player; prepareMusic applies
            // isMuted again to every new player.
            case R.id.mIvVolume: {
                if (!this.isMuted) {
                    mIvVolume.setImageResource(R.drawable.ic_mute);
                    mediaPlayer.setVolume(0.0f, 0.0f);
                    this.isMuted = true;
                } else {
                    mIvVolume.setImageResource(R.drawable.ic_unmute);
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    this.isMuted = false;
                }


                break;
            }

            // Empty text only shows a toast. Otherwise the keyboard is hidden, falling back to a
            // new View's token when nothing has focus, and the replacement is stored in
            // textDelegate under selectedFontName.
            case R.id.mTxtApplyBtn: {
                if (AppUtils.isDoubleClick()) {
                    return;
                }
                if (this.mRadioGrop != null) {
                    String text = mEditText.getText().toString();
                    if (!AppUtils.isEmpty(text)) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        View currentFocus = this.getCurrentFocus();
                        if (currentFocus == null) {
                            currentFocus = new View(this);
                        }
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        // The radio button at selectedFontPos is relabelled, which relies on the
                        // group holding only the buttons added in fontList order.
                        textDelegate.setText(selectedFontName, text);

                        ((RadioButton) mRadioGrop.getChildAt(selectedFontPos)).setText(text);
                        mLottieView.setTextDelegate(textDelegate);
                        mTxtApplyBtn.setVisibility(View.GONE);
                        break;
                    }
                    AppUtils.showToast(appContext, "Please..Enter Text");
                    break;
                } else {
                    AppUtils.showToast(appContext, "There is no text");
                }
                break;
            }
            // When ads are enabled, each call raises middleCounter until it equals
            // middleCounterLimit. That call shows a full-screen ad, resets the counter and opens
            // the picker only after the ad closes. Example with a limit of 2: the first two taps
            // open the picker at once, the third shows the ad.
            case R.id.mTxtChangeMusic: {
                if (AppUtils.isDoubleClick()) {
                    return;
                }
                if (AdHelper.isAdsEnabled(this)) {
                    if (AdHelper.middleCounter == AdHelper.middleCounterLimit) {
                        if (AdHelper.fullAdsEnabled) {
                            AdManager.getInstance().showInterstitial(this, new InterstitialCallback() {
                                @Override
                                public void onAdClosed() {
                                    pickMusic();
                                }

                                @Override
                                public void onAdFailed() {
                                    pickMusic();
                                }
                            });
                        } else {
                            adDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                @Override
                                public void delete() {
                                    adDialog.dismiss();
                                    pickMusic();
                                }
                            });
                            adDialog.setCancelable(false);
                            adDialog.show(getSupportFragmentManager(), "");
                        }
                        AdHelper.middleCounter = 0;
                        break;
                    } else {
                        AdHelper.middleCounter++;
                    }
                }
                pickMusic();
                break;
            }
            default:
                break;
        }

    }

    /**
     * Called from ImageLoadTask.onPostExecute, after the images are written. When data.json is
     * missing, fin stays null and is still passed to the loader. defaultMusicPath lets the audio
     * result be matched to the template's own track.
     */
    public final void loadEditorAssets() {
        dataFile = new File(AppUtils.getDataDir(this) + File.separator + "data.json");
        FileInputStream fin = null;
        if (dataFile.exists()) {
            try {
                fin = new FileInputStream(dataFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        musicFile = new File(AppUtils.getTemplateRootDir(appContext) + File.separator + SessionState.templateFolder + "/" + "music.mp3");
        overlayPath = AppUtils.getTemplateRootDir(appContext) + File.separator + SessionState.templateFolder + "/" + "overlay.mp4";
        SessionState.defaultMusicPath = musicFile.getAbsolutePath();
        Paint paint = new Paint();
        // Overlay mode "0" draws the overlay at alpha 50 of 255, about 20%; "1" at 130, about 51%;
        // any other mode blends it with SCREEN at full alpha.
        if (SessionState.overlayMode.equals("0")) {
            paint.setAlpha(50);
        } else if (SessionState.overlayMode.equals("1")) {
            paint.setAlpha(130);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        }

        alphaMovieView.setLayerPaint(paint);


        LottieLoadListener loadListener = new LottieLoadListener(this);
        // The composition is parsed from the stream, and the result goes to LottieLoadListener.
        LottieComposition.Factory.fromInputStream(fin, loadListener);
    }

    /**
     * Caps the longer side at 1000 pixels while keeping the aspect ratio: 3000x2000 gives ratio
     * min(0.333, 0.5) = 0.333, so 1000x667. Smaller images are written unchanged under the asset's
     * image name, and any write failure is swallowed.
     */
    public final void saveScaledImage(Bitmap bitmap, int location) {
        File dir = AppUtils.getDataDir(this);
        if (bitmap.getHeight() > 1000 || bitmap.getWidth() > 1000) {
            float ratio = Math.min(1000.0f / bitmap.getWidth(), 1000.0f / bitmap.getHeight());
            int width = Math.round(ratio * bitmap.getWidth());
            int height = Math.round(ratio * bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        try {
            JSONAssert asset = ScrollMainActivity.assetList.get(location);
            File file = new File(dir, asset.getImageName());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        } catch (Exception exc) {
        }
    }

    /**
     * Entries still at "0" are skipped, so a stored colour int of 0 is never applied. Each
     * callback holds its JSONTextColor and parses the value on every frame, so a later change to
     * that entry shows up without adding the callback again.
     */
    public final void applyTextDelegates() {
        if (!textEffectsEnabled || textColors == null) {
            return;
        }
        for (int i = 0; i < textColors.size(); i++) {
            final JSONTextColor textColor = textColors.get(i);
            if (!textColor.getTextValue().equals("0")) {
                LottieAnimationView lottieAnimationView = this.mLottieView;
                String textId = textColor.getTextId();
                SimpleLottieValueCallback<Integer> valueCallback = new SimpleLottieValueCallback<Integer>() {
                    @Override
                    public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                        return Integer.parseInt(textColor.getTextValue());
                    }
                };

                lottieAnimationView.addValueCallback(new KeyPath(textId, "**"), LottieProperty.COLOR, valueCallback);
            }
        }
    }

    /**
     * Shows a non-cancellable download dialog and, when the library file is missing, starts
     * DownloadTask on the thread pool with this activity as its listener. The dialog is shown in
     * both cases and is closed only by onDownloadComplete or onDownloadFailed.
     */
    public final void showDownloadDialog() {
        String lib = "arm64-v8a";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_download, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        TextView tv_progress = (TextView) dialogView.findViewById(R.id.tv_progress);
        CustomHorizontalProgresNoNum progressView = (CustomHorizontalProgresNoNum) dialogView.findViewById(R.id.progress);
        tv_title.setText("Donwload Setup File");
        tv_msg.setText("\nApplication needs to download this file before you can use it. This is only one time installation setup. ");
        tv_progress.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        // CPU architecture ordinal 0 selects x86 and 1 selects armeabi-v7a; any other value keeps
        // arm64-v8a.
        int ordinal = AppUtils.getCpuArchitecture().ordinal();
        if (ordinal == 0) {
            lib = "x86";
        } else if (ordinal == 1) {
            lib = "armeabi-v7a";
        }
        getFilesDir().toString();
        String downloadUrl;
        // Both branches append the same ffmpeg/<lib>/libvideokit.zip shape to the same decoded
        // base, so they differ only through lib.
        if (lib.equals("x86")) {
            downloadUrl = AppUtils.decode("[117, 129, 129, 125, 71, 60, 60, 129, 123, 133, 125, 127, 124, 59, 112, 124, 122, 60, 78, 121, 121, 93, 117, 124, 129, 124, 82, 113, 118, 129, 124, 127, 60]") + "ffmpeg/x86/libvideokit.zip";
        } else {
            downloadUrl = AppUtils.decode("[117, 129, 129, 125, 71, 60, 60, 129, 123, 133, 125, 127, 124, 59, 112, 124, 122, 60, 78, 121, 121, 93, 117, 124, 129, 124, 82, 113, 118, 129, 124, 127, 60]") + "ffmpeg/" + lib + "/libvideokit.zip";
        }
        filesDirPath = getFilesDir().toString();
        File libFile = AppUtils.getVideoKitLib(appContext);
        if (!libFile.exists()) {
            Context context = appContext;
            String progressPrefix = "";
            new DownloadTask(progressView, tv_progress, progressPrefix, filesDirPath, context, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{downloadUrl, filesDirPath});
        }

        builder.setView(dialogView);
        this.downloadDialog = builder.create();
        this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.downloadDialog.setCancelable(false);
        this.downloadDialog.show();
    }

    @Override
    public void onDownloadFailed() {
        downloadDialog.dismiss();
    }

    @Override
    public void onDownloadComplete() {
        this.downloadDialog.dismiss();
        try {
            String command = "chmod 700 " + filesDirPath + "/libvideokit.so";
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);

            File zipFile = new File(filesDirPath, "libvideokit.zip");
            if (zipFile.exists()) {
                zipFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit;
    }

    /**
     * Finishes this editor and opens ShareVideoActivity, passing outputPath as the "outputVideo"
     * extra.
     */
    public void openShareScreen() {
        finish();
        Intent intent = new Intent(this, ShareVideoActivity.class);
        intent.putExtra("outputVideo", this.outputPath);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        sInstance = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            musicPosition = this.mediaPlayer.getCurrentPosition();
            this.mLottieView.pauseAnimation();
        }
        if (this.alphaMovieView != null && this.alphaMovieView.isPlaying()) {
            this.alphaMovieView.pause();
            overlayPosition = this.alphaMovieView.getCurrentPosition();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        super.onStop();
    }

    /**
     * Passes the animation length in whole seconds with one second added before truncation: 7400
     * ms becomes 8400 and then 8. The result returns through onActivityResult with resultCode 151.
     */
    public void pickMusic() {
        Intent audioIntent = new Intent(this.appContext, SelectAudioActivity.class);
        int duration = (int) (this.mLottieView.getDuration() + 1000);
        audioIntent.putExtra("duration", duration / 1000);
        startActivityForResult(audioIntent, 151);
    }


    /**
     * Replaces any existing player and prepares the new one asynchronously. When ready, it
     * restarts the animation from the beginning, seeks the music to position and applies the mute
     * state, so sound and animation restart together. Only IOException from setting the source is
     * caught.
     */
    public final void prepareMusic(final File musicFile, int position) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(getApplicationContext(), Uri.fromFile(musicFile));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    mLottieView.playAnimation();
                    mediaPlayer.seekTo(position);
                    mediaPlayer.start();
                    if (isMuted) {
                        mediaPlayer.setVolume(0.0f, 0.0f);
                    } else {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the watermark becomes layer 0 and each original layer moves up one index: [A, B]
     * becomes [W, A, B]. In Lottie JSON the first layer is drawn on top. If the file cannot be
     * read or parsed, the result is "{}"; if only the layers array is missing, the parsed file
     * comes back unchanged.
     */
    public String addWatermarkToJson(String path, JSONObject watermark) {
        JSONObject json = new JSONObject();
        String exportedJSONString = null;
        try {
            json = new JSONObject(AppUtils.readFileAsString(path));
            JSONArray layers = json.getJSONArray("layers");
            JSONArray originalLayers = new JSONArray();
            for (int i = 0; i < layers.length(); i++) {
                originalLayers.put(layers.get(i));
            }
            // The watermark becomes the first layer, the others move one place down
            layers.put(0, watermark);
            for (int i = 0; i < originalLayers.length(); i++) {
                layers.put(i + 1, originalLayers.getJSONObject(i));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        exportedJSONString = json.toString();
        return exportedJSONString;
    }

    /**
     * Sets "fFamily" on every entry of fonts.list and returns the whole document as a string; it
     * falls back the same way as addWatermarkToJson when reading or parsing fails.
     */
    public String setFontFamily(String path, String fontFamily) {
        JSONObject json = new JSONObject();
        String exportedJSONString = null;
        try {
            json = new JSONObject(AppUtils.readFileAsString(path));
            JSONObject fonts = json.getJSONObject("fonts");
            for (int i = 0; i < fonts.length(); i++) {
                JSONArray fontList = fonts.getJSONArray("list");

                for (int i2 = 0; i2 < fontList.length(); i2++) {
                    JSONObject font = fontList.getJSONObject(i2);
                    font.put("fFamily", fontFamily);
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        exportedJSONString = json.toString();
        return exportedJSONString;
    }

    /**
     * Overwrites the file with content. The result is true even when writing fails; failures are
     * only logged.
     */
    public final boolean writeTextFile(String path, String content) {
        try {
            Writer out = new BufferedWriter(new FileWriter(new File(path)));
            out.write(content);
            out.close();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return true;
    }

    /**
     * Closes the render dialog if it is showing. With ads enabled, an interstitial or the custom
     * full-screen dialog is shown and its callback takes over; without ads the share screen opens
     * at once.
     */
    public final void finishExport() {
        Dialog dialog = this.renderDialog;
        if (dialog != null && dialog.isShowing()) {
            this.renderDialog.dismiss();
        }

        if (AdHelper.isAdsEnabled(this)) {
            if (AdHelper.fullAdsEnabled) {
                AdManager.getInstance().showInterstitial(this, new ShareAfterAdCallback(this));
            } else {
                adDialog = new FullCustomAdsDailog(new AdDismissListener(this));
                adDialog.setCancelable(false);
                adDialog.show(getSupportFragmentManager(), "");
            }
        } else {
            openShareScreen();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Gives code that holds the task a reference to the editor activity.
         */
        public final EditActivity activity = EditActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(appContext, R.style.MyDialogStyle);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            prepareImages(EditActivity.this);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            int i = 0;
            File photoDir = AppUtils.getDataDir(appContext);
            sortedImagePaths = new ArrayList<String>();
            // A file in the data directory is added once for every asset whose image name appears
            // in its path; the list is then ordered by NameComparator.
            if (ScrollMainActivity.assetList != null) {
                File[] photoList = photoDir.listFiles();
                for (i = 0; i < photoList.length; i++) {
                    for (int p = 0; p < ScrollMainActivity.assetList.size(); p++) {
                        JSONAssert asset = ScrollMainActivity.assetList.get(p);
                        if (photoList[i].getAbsolutePath().contains(asset.getImageName())) {
                            sortedImagePaths.add(photoList[i].getAbsolutePath());
                        }
                    }
                }
            }
            Collections.sort(sortedImagePaths, new NameComparator());
            imageAdapter = new ImagePickerAdapter(appContext, sortedImagePaths);
            mRecycleImage.setHasFixedSize(false);
            mRecycleImage.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
            mRecycleImage.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
            final RecyclerView recyclerView = mRecycleImage;
            final ImagePopupListener onItemClick = new ImagePopupListener(EditActivity.this);
            ItemClickListener listener = new ItemClickListener(appContext, recyclerView, onItemClick);
            recyclerView.addOnItemTouchListener(listener);
            // The font delegate receives the task itself and is set before loadEditorAssets starts
            // parsing the composition.
            FontLoader fontLoader = new FontLoader(this);
            mLottieView.setFontAssetDelegate(fontLoader);
            loadEditorAssets();


        }
    }
}
