/*
 * Applies a font picked from the EditActivity font list. The font file is copied to font.ttf in
 * the data folder, and the activity rewrites the font family in the template JSON. The Lottie view
 * is then reloaded from that JSON, and music and text delegates are set up again so the preview
 * shows the new font.
 */
package app.editor.listeners;

import android.util.Log;
import android.view.View;

import com.android.vid_ly.EditActivity;

import app.common.adapter.OnItemClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import common.util.AppUtils;

public class FontItemClickListener implements OnItemClickListener {
    public final EditActivity activity;

    public FontItemClickListener(EditActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (AppUtils.isDoubleClick()) {
            return;
        }

        // Tapping the font that is already picked does nothing. sPickedFontPos is static, so the
        // pick is shared by every EditActivity instance.
        if (EditActivity.sPickedFontPos == position) {
            return;
        }

        activity.isExporting = true;
        activity.mImgPlay.setVisibility(View.GONE);

        EditActivity.sPickedFontPos = position;
        activity.fontAdapter.notifyDataSetChanged();

        String fontPath = activity.fontPaths.get(position);
        // The font name is the file name without folders or extension: /x/fonts/Roboto-Bold.ttf
        // gives Roboto-Bold. A name like .ttf keeps its text, because indexOf returns 0, which
        // fails the > 0 test.
        String fontName = fontPath.substring(fontPath.lastIndexOf("/") + 1);
        if (fontName.indexOf(".") > 0) {
            fontName = fontName.substring(0, fontName.lastIndexOf("."));
        }

        File sourceFile = new File(activity.fontPaths.get(position));
        File dataDir = AppUtils.getDataDir(activity);
        StringBuilder sbDest = new StringBuilder();
        sbDest.append(dataDir).append(File.separator).append("font.ttf");

        File destinationFile = new File(String.valueOf(sbDest));
        // The old font.ttf is deleted first, so if the source is missing or the copy fails, no
        // font file remains.
        if (destinationFile.exists()) {
            destinationFile.delete();
        }

        try {
            if (sourceFile.exists()) {
                AppUtils.copyFile(sourceFile, destinationFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            String jsonPath = activity.dataFile.getAbsolutePath();
            // setFontFamily takes the JSON file path and returns the updated JSON text, which is
            // then written back over the same file.
            String updatedJson = activity.setFontFamily(jsonPath, fontName);

            activity.writeTextFile(String.valueOf(activity.dataFile), updatedJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String path = String.valueOf(activity.dataFile);
            FileInputStream inputStream = new FileInputStream(new File(path));
            // The view is reloaded from the rewritten file, so the new font name takes effect.
            activity.mLottieView.setAnimation(inputStream, null);
            activity.mLottieView.playAnimation();

            // Music restarts only when a player already exists, and prepareMusic gets the music
            // file and its start offset.
            if (activity.mediaPlayer != null && activity.mLottieView != null) {
                activity.mediaPlayer.stop();
                File musicFile;
                int musicStartPos;
                if (activity.hasMusic) {
                    musicFile = activity.musicFile;
                    musicStartPos = activity.musicStartPos;
                } else {
                    musicFile = activity.musicFile;
                    musicStartPos = activity.musicStartPos;
                }
                activity.prepareMusic(musicFile, musicStartPos);
            }
            activity.applyTextDelegates();
        } catch (Exception e) {
            // Any failure during the reload is printed and also logged under the FontException
            // tag.
            e.printStackTrace();
            Log.v("FontException", e.toString());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
