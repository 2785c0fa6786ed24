/*
 * Handles the make/export tap on the ScrollMainActivity template preview. It stops preview
 * playback and parses the template's Lottie JSON into shared static lists of editable text layers
 * and user-replaceable image assets. It then empties the app data folder, copies in a fresh
 * data.json from the template folder and opens the image selector. The results live in static
 * fields on ScrollMainActivity and SessionState, which later screens read. The JSON is read before
 * the data folder is emptied. When ads are on, an interstitial or custom full-screen ad is shown
 * every few taps, and the selector opens from that ad's callbacks.
 */
package app.editor.listeners;

import android.view.View;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.model.JSONAssert;
import com.android.model.JSONFontData;
import com.android.vid_ly.ScrollMainActivity;

import app.editor.ads.InterstitialCallback;
import app.editor.ads.AdHelper;
import app.editor.ads.AdManager;
import app.common.SessionState;
import app.overlay.OverlayVideo;
import app.text.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import common.util.AppUtils;

public class ExportClickListener implements View.OnClickListener {
    public final ScrollMainActivity activity;
    public final OverlayVideo overlayVideo;

    public ExportClickListener(ScrollMainActivity act, OverlayVideo overlayVideo) {
        this.activity = act;
        this.overlayVideo = overlayVideo;
    }

    @Override
    public void onClick(View view) {

        // Returns early whenever AppUtils.isDoubleClick() is true, so no state below is touched.
        if (AppUtils.isDoubleClick()) {
            return;
        }

        // Records the overlay choice for ExportTask, which picks its blend filter by comparing
        // SessionState.overlayMode with "0" and "1".
        SessionState.overlayMode = overlayVideo.isOverlay;

        // Music is stopped and released only while it is playing, so a paused player stays
        // allocated. Nulling the field makes later null checks skip the released player.
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }

        // The overlay player is released without stop(), again only while it is playing.
        if (activity.overlayPlayer != null && activity.overlayPlayer.isPlaying()) {
            activity.overlayPlayer.release();
            activity.overlayPlayer = null;
        }

        // dialog is dismissed with no null check, so it must exist before this listener fires.
        activity.dialog.dismiss();

        String absolutePath = activity.dataFile.getAbsolutePath();

        JSONObject root = null;
        try {
            try {
                // The whole file is read into one string and parsed. An IOException returns before
                // the lists below are reset, so they keep the previous template's entries.
                root = new JSONObject(AppUtils.readFileAsString(absolutePath));
            } catch (IOException e) {
                // Without the template's data there is nothing to fill.
                return;
            }
            // Lists and counters are reset before parsing. A JSONException part way through
            // therefore leaves them holding only the entries gathered so far.
            ScrollMainActivity.assetList = new ArrayList<>();
            SessionState.textLayerCount = 0;
            SessionState.maxImageNumber = 0;
            ScrollMainActivity.fontList = new ArrayList<>();
            // In Lottie JSON, w and h are the composition's width and height in pixels.
            SessionState.animationWidth = root.getInt("w");
            SessionState.animationHeight = root.getInt("h");

            // Collect the editable text layers
            JSONArray layers = root.getJSONArray("layers");
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.getJSONObject(i);
                // A layer counts as text when its nm contains "text" or "Text". A name such as
                // "TEXT_1" matches neither, so it is skipped.
                if (layer.getString("nm").contains("text") || layer.getString("nm").contains("Text")) {
                    // Only the first keyframe of the text document (t.d.k[0].s) is read: s.t gives
                    // the string and s.f the font name. A matching layer without this path throws
                    // JSONException, which ends the whole parse.
                    JSONArray keyframes = layer.getJSONObject("t").getJSONObject("d").getJSONArray("k");
                    JSONObject keyframe = keyframes.getJSONObject(0);
                    String textValue = keyframe.getJSONObject("s").getString("t");
                    String fontName = keyframe.getJSONObject("s").getString("f");
                    String textId = layer.getString("nm");
                    JSONFontData fontData = new JSONFontData();
                    fontData.setTextId(textId);
                    fontData.setTextValue(textValue);
                    fontData.setFontName(fontName);
                    ScrollMainActivity.fontList.add(fontData);
                }
            }
            // The count mirrors the list size, for example 3 when three layers match.
            SessionState.textLayerCount = ScrollMainActivity.fontList.size();

            // Collect the user-replaceable image assets
            JSONArray assets = root.getJSONArray("assets");
            for (int i = 0; i < assets.length(); i++) {
                JSONObject asset = assets.getJSONObject(i);
                // An asset is user-replaceable when its p (image file name) contains "user"; the
                // match is case-sensitive. An asset with no p key throws JSONException and stops
                // the scan.
                if (asset.getString("p").contains("user")) {
                    int width = asset.getInt("w");
                    int height = asset.getInt("h");
                    String id = asset.getString("id");
                    String imageName = asset.getString("p");
                    JSONAssert jsonAssert = new JSONAssert();
                    jsonAssert.setId(id);
                    jsonAssert.setHeight(height);
                    jsonAssert.setWidth(width);
                    jsonAssert.setImageName(imageName);
                    ScrollMainActivity.assetList.add(jsonAssert);
                    // This is set only on a match, so it stays at the 0 set above when no asset
                    // matches.
                    SessionState.maxImageNumber = ScrollMainActivity.assetList.size();
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed. The flow still goes on to the copy and the image
            // selector with whatever was collected.
            e.printStackTrace();
        }

        // Deletes each direct entry of the data folder. File.delete() fails on a non-empty
        // subfolder, so a nested folder that still has files stays in place.
        File dataDir = AppUtils.getDataDir(activity.context);
        if (dataDir.isDirectory()) {
            String[] children = dataDir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dataDir, children[i]).delete();
            }
        }

        // The copy goes from <template root>/<templateFolder>/data.json to <data folder>/data.json, and
        // only when the source exists.
        File sourceFile = new File(StringUtils.appendTwo(new StringBuilder().append(AppUtils.getTemplateRootDir(activity.context))
                .append(File.separator).append(SessionState.templateFolder), File.separator, "data.json"));
        File destinationFile = new File(StringUtils.appendTwo(new StringBuilder().append(AppUtils.getDataDir(activity.context)),
                File.separator, "data.json"));
        try {
            // A missing source leaves the freshly emptied data folder without a data.json.
            if (sourceFile.exists()) {
                AppUtils.copyFile(sourceFile, destinationFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This paces the ads: each qualifying tap adds one until the count equals middleCounterLimit,
        // then the ad shows and the count resets. With a limit of 2 and a start of 0, every third
        // tap shows an ad.
        if (AdHelper.isAdsEnabled(activity)) {
            // When the limit is reached, an ad takes the place of the direct open. The return
            // skips the openImageSelector call at the end, and the ad's callbacks make that call
            // instead.
            if (AdHelper.middleCounter == AdHelper.middleCounterLimit) {
                // fullAdsEnabled chooses the AdManager interstitial; otherwise an in-app
                // FullCustomAdsDailog is shown.
                if (AdHelper.fullAdsEnabled) {
                    // Closing and failing both open the image selector, so the user moves on
                    // either way.
                    AdManager.getInstance().showInterstitial(activity, new InterstitialCallback() {
                        @Override
                        public void onAdClosed() {
                            activity.openImageSelector();
                        }

                        @Override
                        public void onAdFailed() {
                            activity.openImageSelector();
                        }
                    });
                } else {
                    activity.adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                        @Override
                        public void delete() {
                            activity.adsDialog.dismiss();
                            activity.openImageSelector();
                        }
                    });
                    // The dialog cannot be cancelled, so only its delete() callback dismisses it
                    // and opens the selector.
                    activity.adsDialog.setCancelable(false);
                    activity.adsDialog.show(activity.getSupportFragmentManager(), "");
                }
                // The counter resets as soon as the ad is requested, not when the ad closes.
                AdHelper.middleCounter = 0;
                return;
            }
            AdHelper.middleCounter += 1;
        }
        // Reached when ads are off or the counter is still below the limit, after it has been
        // incremented.
        activity.openImageSelector();
    }
}
