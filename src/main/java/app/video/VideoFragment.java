/*
 * Screen for playing one saved video file, with play and pause, delete after a confirming dialog,
 * share through a chooser, and back. onCreateView binds the views and wires this fragment and its
 * helper listeners. onAttach takes the host as the delete-result receiver. onResume loads the
 * video from path, and VideoPreparedListener then starts it. The isPlaying flag is shared with the
 * touch, completion and prepared listeners, which all toggle it along with the play button's
 * visibility, so those places must stay in step. The path field must be set before onResume and
 * before delete or share, because this class never assigns it.
 */
package app.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import app.editor.helpers.DeleteResultListener;
import app.editor.helpers.FileHelper;

import androidx.appcompat.app.AlertDialog;
import common.util.AppUtils;

import com.android.Ads.AppOpenManager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.vid.ly.apps.videosnew.R;

import java.io.File;

public class VideoFragment extends Fragment implements View.OnClickListener {
    public ImageView backButton;
    public Context context;
    /**
     * Starts true to match the autoplay in VideoPreparedListener, so the first tap on play pauses.
     */
    public boolean isPlaying = true;
    public DeleteResultListener listener;
    /**
     * Read by onResume, delete and share; no code in this class assigns it.
     */
    public String path;
    public ImageView playButton;
    public SpinKitView progressBar;
    public VideoView videoView;
    public Button deleteButton;
    public Button shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.fragment_my_creation, container, false);

        // Kept for building the delete dialog, resolving the share URI and rescanning after a
        // delete.
        this.context = getContext();

        this.backButton = view.findViewById(R.id.mImgback);
        this.progressBar = view.findViewById(R.id.mProcessBar);
        this.videoView = view.findViewById(R.id.mVideoView);
        this.playButton = view.findViewById(R.id.mImgBtPlay);
        this.deleteButton = view.findViewById(R.id.mBtDelete);
        this.shareButton = view.findViewById(R.id.mBtShare);

        this.backButton.setOnClickListener(this);
        this.videoView.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);

        // This touch listener returns true whenever it toggles playback, which stops the view's
        // own click handling for that touch; onClick has no case for the video view anyway.
        this.videoView.setOnTouchListener(new VideoTouchListener(this));

        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));

        return view;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // listener is set only when the host implements DeleteResultListener; otherwise it stays
        // null.
        if (activity instanceof DeleteResultListener) {
            this.listener = (DeleteResultListener) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the video only when the path is non-empty and the file exists; otherwise no URI is
        // set and no prepared callback ever fires.
        if (!AppUtils.isEmpty(this.path) && new File(this.path).exists()) {
            Uri videoUri = Uri.parse(this.path);
            this.videoView.setVideoURI(videoUri);
            this.videoView.requestFocus();
            // Playback starts from this prepared callback rather than here, because preparing the
            // video happens after setVideoURI returns.
            this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtDelete:

                // The same AppUtils.isDoubleClick guard starts the delete, share, play and touch
                // handlers; when it returns true the action is skipped.
                if (AppUtils.isDoubleClick()) {
                    return;
                }

                File file = new File(path);

                // Inflated with a null root because the view's parent is the dialog, which gets it
                // through setView below.
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dialog);

                AlertDialog dialog = builder.create();
                dialog.setView(dialogView);

                Button yesButton;
                Button noButton;

                yesButton = dialogView.findViewById(R.id.btn_yes);
                noButton = dialogView.findViewById(R.id.btn_no);

                // The yes button deletes the file, closes the dialog and reports the result; the
                // no button only closes the dialog.
                yesButton.setOnClickListener(new DeleteClickListener(this, file, dialog));

                noButton.setOnClickListener(new CancelClickListener(this, dialog));

                dialog.show();

                break;

            case R.id.mBtShare:

                if (AppUtils.isDoubleClick()) {
                    return;
                }

                // Any exception while building the URI or starting the chooser is swallowed, so a
                // failed share makes no change on screen.
                try {
                    Uri shareUri = FileHelper.getUriForFile(context, new File(path));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    startActivity(Intent.createChooser(shareIntent, "Share the image "));

                } catch (Exception ignored) {
                }

                // Set after the try block, so the flag is raised even when sharing failed.
                AppOpenManager.externalActivityStarted = true;

                break;
            case R.id.mImgBtPlay:

                if (AppUtils.isDoubleClick()) {
                    return;
                }

                // Same toggle as VideoTouchListener, keeping the play button visible only while
                // paused.
                if (this.isPlaying) {
                    this.isPlaying = false;
                    this.playButton.setVisibility(View.VISIBLE);
                    this.videoView.pause();
                    return;

                } else {
                    this.playButton.setVisibility(View.GONE);
                    this.videoView.start();
                    this.isPlaying = true;
                    return;
                }
            case R.id.mImgback:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback is stopped only if it is running.
        if (videoView != null) {
            // A paused video is left as it is; only running playback is stopped.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        }
    }

    @Override
    public void onStop() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                // The reference is cleared only if the video is still playing at stop; otherwise
                // it is kept.
                videoView = null;
            }
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Only a request to run garbage collection, made before the fragment is torn down.
        System.gc();
        super.onDestroy();
    }
}
