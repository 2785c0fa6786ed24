/*
 * Covers the template editor end to end under Robolectric and supplies the shared steps that
 * ExportTest reuses. openEditor rebuilds the path a user takes: the template is copied into the
 * app, the preview's make button is pressed, and the editor is started with the picked photo
 * paths, ready once its animation has loaded. Choreographer frames are paused, so time moves only
 * through advance. The tap, click and selectTab helpers first move the clock past the app's
 * double-tap guard, then let the follow-up work run. The tests then check the slot photos,
 * playback, replacing and cropping, captions, fonts, colours, music, leaving, and slot ordering.
 */
package com.android.vid_ly;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieImageAsset;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.common.SessionState;
import app.download.NameComparator;
import app.overlay.OverlayVideo;
import common.util.AppUtils;
import server.TemplateServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest extends AppTestBase {
    /** The last editor openEditor started. */
    static ActivityController<EditActivity> controller;

    /** A photo file of the given size, as the picker hands it over. */
    static String photo(String name, int width, int height) throws Exception {
        // Written to the external cache directory, outside the data folder, so the tests can see
        // the editor's own slot copies separately.
        File file = new File(app().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value. The blank ARGB bitmap keeps the given size, which
            // size() reads back later.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    static void registerMedia(File file) {
        // Registers the file with the shadow player with a 60000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static File dataFile(String name) {
        return new File(AppUtils.getDataDir(app()), name);
    }

    static String size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; a file that
        // cannot be decoded leaves both at -1, giving "-1x-1".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth + "x" + options.outHeight;
    }

    /** The flow up to the editor: the template unzipped, its preview's make button, then the picked photos. */
    static EditActivity openEditor(String template, String... photos) throws Exception {
        grantStorage();
        // As on Android, a player used before its video is set reports an error instead of failing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Time passes only as the test lets it: the looping animation's frames run as the clock advances.
        ShadowChoreographer.setPaused(true);
        // A fresh process: the statics the app keeps between screens hold their first values.
        EditActivity.sPickedFontPos = -1;
        EditActivity.sPickedColorPos = -1;
        File dir = new File(AppUtils.getTemplateRootDir(app()), template);
        // Puts the template's files in the app's template root in the state an unzipped download
        // would leave them.
        AppUtils.copyDirectory(new File(TemplateServer.HOME, "templates/" + template), dir);
        // Both media files are registered before any player opens them, so the shadow players know
        // their durations.
        registerMedia(new File(dir, "music.mp3"));
        registerMedia(new File(dir, "overlay.mp4"));
        ScrollMainActivity scroll = Robolectric.buildActivity(ScrollMainActivity.class).setup().get();
        SessionState.templateFolder = template;
        OverlayVideo video = new OverlayVideo();
        video.name = template;
        video.isOverlay = "0";
        scroll.showPreviewDialog(video);
        // The make button is visible only once the preview is ready, so the test waits for it
        // rather than clicking at once.
        await("preview", () -> scroll.makeButton.getVisibility() == View.VISIBLE);
        scroll.makeButton.performClick();
        // The picker is not run; instead the editor receives the paths in selector_results, as the
        // picker's result would carry them.
        assertEquals(ImagesSelectorActivity.class.getName(), nextStarted().getComponent().getClassName());
        Intent intent = new Intent(app(), EditActivity.class)
                .putStringArrayListExtra("selector_results", new ArrayList<>(Arrays.asList(photos)));
        controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        EditActivity editor = controller.get();
        // The editor is ready once the Lottie composition is set and its loading dialog is gone.
        await("editor's animation", () -> editor.mLottieView.getComposition() != null && !editor.loadingDialog.isShowing());
        advance(100);
        return editor;
    }

    /** Lets time pass (frames drawn, background work done) until the condition holds. */
    static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The loop gives up after 1000 rounds of 20 ms of clock time, which is 20 s of app time.
        // The real 10 ms sleep gives background threads a chance to finish, because advancing the
        // clock alone does not run them.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out waiting for " + what, i < 1000);
            advance(20);
            Thread.sleep(10);
        }
    }

    /** A finger tap on a row of a list. */
    static void tap(RecyclerView list, int position) {
        // 1100 ms first, so the tap lands outside the double-tap guard that the touch test relies
        // on.
        advance(1100);
        // findViewByPosition returns null for a row that is not laid out, so only visible
        // positions can be tapped.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the row's centre, in the list's coordinates, so the tap
        // goes through the list's own touch handling.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        advance(100);
    }

    static void click(View view) {
        advance(1100);
        view.performClick();
        advance(100);
    }

    static void selectTab(com.google.android.material.tabs.TabLayout tabs, int position) {
        advance(1100);
        tabs.getTabAt(position).select();
        advance(100);
    }

    /** Draws one frame of the animation (a canvas whose clips hold, as on Android). */
    static void drawAnimation(EditActivity editor) {
        // Draws onto a 720x1280 bitmap, with two overrides that make a bad draw show up as a
        // failure.
        editor.mLottieView.getDrawable().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipRect(android.graphics.RectF rect) {
                // Always reporting a non-empty clip keeps the drawable from skipping the layers a
                // clip would hide.
                return true;
            }

            @Override
            public void setMatrix(android.graphics.Matrix matrix) {
                // A layer that replaces the matrix drops the view's place on screen: captions shift.
                throw new AssertionError("the canvas matrix was replaced");
            }
        });
    }

    @Test
    public void photosPlacedInAnimation() throws Exception {
        String first = photo("first.png", 40, 30);
        String second = photo("second.png", 60, 20);
        EditActivity editor = openEditor("meadow", first, second);
        // Three slots, two photos: the first one is repeated (at half size) into the third slot.
        assertEquals("40x30", size(dataFile("user_1.png").getPath()));
        assertEquals("60x20", size(dataFile("user_2.png").getPath()));
        // Half of 40x30 is 20x15, while the second photo keeps its 60x20.
        assertEquals("20x15", size(dataFile("user_3.png").getPath()));
        // sortedImagePaths holds one file per slot, in slot order.
        assertEquals(Arrays.asList(dataFile("user_1.png").getPath(), dataFile("user_2.png").getPath(),
                dataFile("user_3.png").getPath()), editor.sortedImagePaths);
        assertEquals(3, editor.mRecycleImage.getAdapter().getItemCount());
        // The animation shows the template with the photos of the data folder in its image slots.
        editor.mLottieView.setFrame(26);
        // Drawing a frame is what fills the slot bitmaps that are read next from the composition.
        drawAnimation(editor);
        LottieImageAsset slot = editor.mLottieView.getComposition().getImages().get("image_0");
        assertNotNull(slot.getBitmap());
        // 600 is the slot's width, the same number the crop request carries for this template, not
        // the photo's 40.
        assertEquals(600, slot.getBitmap().getWidth());
        assertNotNull(editor.mLottieView.getComposition().getImages().get("image_1").getBitmap());
    }

    @Test
    public void musicOverlayPlayPauseMute() throws Exception {
        EditActivity editor = openEditor("sunrise", photo("a.png", 40, 30));
        File template = new File(AppUtils.getTemplateRootDir(app()), "sunrise");
        // Music and overlay both play from the copied template folder.
        assertEquals(DataSource.toDataSource(app(), Uri.fromFile(new File(template, "music.mp3"))), shadowOf(editor.mediaPlayer).getDataSource());
        assertEquals(DataSource.toDataSource(app(), Uri.fromFile(new File(template, "overlay.mp4"))), shadowOf(editor.alphaMovieView.mediaPlayer).getDataSource());
        assertTrue(editor.mediaPlayer.isPlaying());
        assertTrue(editor.alphaMovieView.isPlaying());
        assertTrue(editor.mLottieView.isAnimating());
        // A touch on the animation pauses everything; the play button resumes it.
        advance(1100);
        long now = SystemClock.uptimeMillis();
        editor.mLottieView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, editor.mImgPlay.getVisibility());
        assertFalse(editor.mediaPlayer.isPlaying());
        assertFalse(editor.alphaMovieView.isPlaying());
        assertFalse(editor.mLottieView.isAnimating());
        // Held past the double-tap guard, the finger's lift doesn't play it again.
        advance(1100);
        // The UP keeps the DOWN's time as its downTime, so the pair forms one gesture lasting 1.1
        // s.
        editor.mLottieView.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(editor.mediaPlayer.isPlaying());
        click(editor.mImgPlay);
        assertEquals(View.GONE, editor.mImgPlay.getVisibility());
        assertTrue(editor.mediaPlayer.isPlaying());
        assertTrue(editor.alphaMovieView.isPlaying());
        assertTrue(editor.mLottieView.isAnimating());
        // The sound button is drawn over the animation's card, not behind it.
        assertTrue(editor.mIvVolume.getZ() > editor.mCardView.getZ());
        // Each tap toggles the volume: 0 mutes and 1 restores full volume; only the left channel
        // is checked.
        click(editor.mIvVolume);
        assertEquals(0f, shadowOf(editor.mediaPlayer).getLeftVolume(), 0f);
        click(editor.mIvVolume);
        assertEquals(1f, shadowOf(editor.mediaPlayer).getLeftVolume(), 0f);
        // The animation loops, and the music starts again with it.
        android.media.MediaPlayer music = editor.mediaPlayer;
        // 3 s runs past the end of the animation, so it wraps. At the loop a new music player is
        // created and started rather than the old one being rewound.
        advance(3000);
        assertTrue(editor.mLottieView.isAnimating());
        assertTrue(editor.mediaPlayer != music && editor.mediaPlayer.isPlaying());
        // Paused when the screen is left, then closed: the player is released.
        music = editor.mediaPlayer;
        controller.pause().stop().destroy();
        // END is the state a released player is left in.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void replaceAndCropPhoto() throws Exception {
        EditActivity editor = openEditor("meadow", photo("a.png", 40, 30));
        // Position 1 is the second slot, whose file is user_2.
        tap(editor.mRecycleImage, 1);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(com.vid.ly.apps.videosnew.R.id.mLLReplace));
        // Replace starts the picker for a result, in single-pick mode.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("Single", picker.getStringExtra("pick"));
        // The reply carries a single path under selector_results, not the list the first pick
        // used.
        shadowOf(editor).receiveResult(picker, 732, new Intent().putExtra("selector_results", photo("new.png", 70, 50)));
        // Only the tapped slot changes: user_2 takes the new 70x50 photo and user_1 keeps 40x30.
        assertEquals("70x50", size(dataFile("user_2.png").getPath()));
        assertNotNull(editor.mLottieView.getComposition().getImages().get("image_1").getBitmap());
        assertEquals("40x30", size(dataFile("user_1.png").getPath()));

        tap(editor.mRecycleImage, 2);
        popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(com.vid.ly.apps.videosnew.R.id.mLLCrop));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen works on the slot file itself, user_3, and is given the slot's width.
        assertEquals(dataFile("user_3.png").getPath(), crop.getStringExtra("path"));
        assertEquals(600, crop.getIntExtra("width", 0));
        shadowOf(editor).receiveResult(crop, 101, new Intent().putExtra("path", photo("cropped.png", 30, 30)));
        // The 30x30 crop replaces user_3 at its own size.
        assertEquals("30x30", size(dataFile("user_3.png").getPath()));
    }

    @Test
    public void textTypedAndFontApplied() throws Exception {
        EditActivity editor = openEditor("meadow", photo("a.png", 40, 30));
        // Tab 2 of the editing options shows the text controls.
        selectTab(editor.mTabEditingOptions, 2);
        assertEquals(View.VISIBLE, editor.mRelFontOptions.getVisibility());
        assertEquals(2, editor.mRadioGrop.getChildCount());
        RadioButton caption = (RadioButton) editor.mRadioGrop.getChildAt(1);
        assertEquals("with friends", caption.getText().toString());
        click(caption);
        assertEquals("Text_caption", editor.selectedTextId);
        editor.mEditText.setText("at the lake");
        // The apply button shows only once text has been typed.
        assertEquals(View.VISIBLE, editor.mTxtApplyBtn.getVisibility());
        click(editor.mTxtApplyBtn);
        assertEquals("at the lake", caption.getText().toString());
        // The text delegate maps the template's original caption to the typed text, so the lookup
        // key is the old caption.
        assertEquals("at the lake", editor.textDelegate.getTextInternal("with friends"));

        selectTab(editor.mTabFontEdit, 1);
        tap(editor.mRecycleFont, 1);
        // Row 1's font file name without .ttf is the family name the editor should write.
        String font = new File(editor.fontPaths.get(1)).getName().replace(".ttf", "");
        JSONObject data = new JSONObject(AppUtils.readFileAsString(dataFile("data.json").getPath()));
        // The family goes into the first entry of fonts.list in data.json, and the font file is
        // copied beside it as font.ttf.
        assertEquals(font, data.getJSONObject("fonts").getJSONArray("list").getJSONObject(0).getString("fFamily"));
        assertTrue(dataFile("font.ttf").exists());
    }

    @Test
    public void presetAndPickedColours() throws Exception {
        EditActivity editor = openEditor("meadow", photo("a.png", 40, 30));
        selectTab(editor.mTabEditingOptions, 2);
        // Tab 2 of the font tabs holds the colours.
        selectTab(editor.mTabFontEdit, 2);
        // Each preset shows as a round swatch of its own size beside the wheel.
        View swatch = editor.mRecycleColor.getLayoutManager().findViewByPosition(3).findViewById(com.vid.ly.apps.videosnew.R.id.color_picker_view);
        // The swatch is square and wider than 20 px, so it keeps a size of its own.
        assertTrue(swatch.getWidth() > 20 && swatch.getHeight() == swatch.getWidth());
        // Position 3 is a preset; position 0 is the wheel entry used below.
        tap(editor.mRecycleColor, 3);
        drawAnimation(editor);
        // Colours are stored as the decimal of the signed ARGB int, so this high-alpha value
        // becomes a negative decimal string.
        assertEquals(String.valueOf(0xFFF44336), editor.textColors.get(0).getTextValue());
        // The wheel entry opens the picker; its OK gives the picked colour (white at first) to the text.
        tap(editor.mRecycleColor, 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        drawAnimation(editor);
        // Opaque white, 0xFFFFFFFF, is -1 as a signed int.
        assertEquals("-1", editor.textColors.get(0).getTextValue());
    }

    @Test
    public void changeMusic() throws Exception {
        EditActivity editor = openEditor("sunrise", photo("a.png", 40, 30));
        click(editor.mTxtChangeMusic);
        Intent audio = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SelectAudioActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(3, audio.getIntExtra("duration", 0));
        File song = new File(app().getExternalCacheDir(), "Holiday Song.mp3");
        registerMedia(song);
        // The reply picks the new song from 1000 ms to 4000 ms, a 3000 ms stretch.
        shadowOf(editor).receiveResult(audio, 151, new Intent().putExtra("path", song.getPath())
                .putExtra("startTime", "00:00:01").putExtra("startPos", 1000).putExtra("endPos", 4000));
        advance(100);
        // The song's name is shown without its .mp3 extension.
        assertEquals("Holiday Song", editor.mTxtMusicnm.getText().toString());
        assertEquals(DataSource.toDataSource(app(), Uri.fromFile(song)), shadowOf(editor.mediaPlayer).getDataSource());
        assertTrue(editor.mediaPlayer.isPlaying());
        // It plays from the start the music screen chose.
        int position = editor.mediaPlayer.getCurrentPosition();
        // The upper bound of 1100 allows for the 100 ms advanced after the reply.
        assertTrue(position >= 1000 && position <= 1100);
    }

    @Test
    public void backAndDiscard() throws Exception {
        EditActivity editor = openEditor("sunrise", photo("a.png", 40, 30));
        selectTab(editor.mTabEditingOptions, 2);
        // Back first closes the open text options and brings the export button back, without
        // leaving the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.mRelFontOptions.getVisibility());
        assertEquals(View.VISIBLE, editor.mBtnExport.getVisibility());
        click(editor.mImgback);
        click(labelled(ShadowDialog.getLatestDialog(), "Cancel"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
        click(editor.mImgback);
        // Discard finishes the editor and clears the data folder.
        click(labelled(ShadowDialog.getLatestDialog(), "Discard"));
        assertTrue(editor.isFinishing());
        // An empty list means the slot files and data.json were all removed.
        assertEquals(0, AppUtils.getDataDir(app()).list().length);
    }

    static Button labelled(android.app.Dialog dialog, String label) {
        // Only the two dialog buttons are checked, by id, and the match is on their shown text, so
        // the test picks by label whichever id holds it.
        for (int id : new int[]{com.vid.ly.apps.videosnew.R.id.mBtCancle, com.vid.ly.apps.videosnew.R.id.mBtDiscard}) {
            Button button = dialog.findViewById(id);
            if (label.contentEquals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void nameComparatorOrdersSlotsByNumber() {
        List<String> paths = new ArrayList<>(Arrays.asList("/d/user_10.png", "/d/user_2.png", "/d/user_1.png", "/d/user_11.png"));
        Collections.sort(paths, new NameComparator());
        // Numbers are compared as numbers, so user_2 comes before user_10; plain string order
        // would put user_10 and user_11 first.
        assertEquals(Arrays.asList("/d/user_1.png", "/d/user_2.png", "/d/user_10.png", "/d/user_11.png"), paths);
    }
}
