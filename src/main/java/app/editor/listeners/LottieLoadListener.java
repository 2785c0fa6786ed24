/*
 * Finishes loading the EditActivity preview once the Lottie composition is ready. It sets and
 * plays the composition, starts the music and shows the export, volume and card views. It then
 * starts the overlay video from overlayPath on a loop and closes the loading dialog.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;

import com.android.vid_ly.EditActivity;

import java.io.File;

public class LottieLoadListener implements com.airbnb.lottie.OnCompositionLoadedListener {
    public final EditActivity activity;

    public LottieLoadListener(EditActivity act) {
        this.activity = act;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        activity.mLottieView.setComposition(composition);
        activity.mLottieView.playAnimation();
        activity.prepareMusic(activity.musicFile, activity.musicStartPos);

        activity.mBtnExport.setVisibility(View.VISIBLE);
        activity.mIvVolume.setVisibility(View.VISIBLE);
        activity.mCardView.setVisibility(View.VISIBLE);

        activity.alphaMovieView.setVideoFromUri(activity, Uri.fromFile(new File(activity.overlayPath)));
        activity.alphaMovieView.setLooping(true);

        // The dialog closes last, after the preview and overlay are set up.
        activity.loadingDialog.dismiss();
    }
}
