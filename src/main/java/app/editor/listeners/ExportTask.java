/*
 * Produces the final video for EditActivity. It names a timestamped MP4 in an app-named folder on
 * external storage and reads the frame rate of the rendered animation file. It then builds an
 * FFmpeg argument list that combines that file, the chosen music and the overlay clip. The command
 * runs on FfmpegCommandThread, and ProgressPollThread starts next to it. Both get the activity,
 * and this task fills in its outputPath, frameRate and logPath first.
 */
package app.editor.listeners;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Environment;

import com.android.vid_ly.EditActivity;
import com.vid.ly.apps.videosnew.R;

import app.common.SessionState;
import app.text.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExportTask implements Runnable {
    public final EditActivity activity;

    public ExportTask(EditActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        Context appContext = activity.appContext;
        File rootDir = Environment.getExternalStorageDirectory();
        File outputDir = new File(rootDir, appContext.getResources().getString(R.string.app_name));
        // The name is video_ plus the local time as yyyyMMdd_HHmmss plus .mp4. Two exports in the
        // same second therefore share a name, and -y overwrites the first.
        String fileName = StringUtils.concat3("video_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".mp4");

        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        // Stored on the activity so the command thread and later steps can find the output file.
        activity.outputPath = String.valueOf(new File(outputDir + "/" + fileName));

        // Read the frame rate of the video track
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(String.valueOf(activity.exportFile));
            int trackCount = extractor.getTrackCount();
            // Each video track with a frame-rate key overwrites frameRate, so the last such track
            // wins. With no such track, frameRate keeps its earlier value.
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                if (trackFormat.getString("mime").startsWith("video/") && trackFormat.containsKey("frame-rate")) {
                    activity.frameRate = trackFormat.getInteger("frame-rate");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release() sits in finally, so the native extractor is freed on every path.
            extractor.release();
        }

        String outputFilePath = activity.outputPath;
        try {
            String[] ffmpegCommand;

            // The overlayMode determines how the top layer is blended.
            if (SessionState.overlayMode.equals("0")) {
                 // -ss and -t come after the first -i, so they apply to the music input. The music
                 // starts at startTime and lasts the animation length rounded up by a second: a
                 // 4500 ms duration gives (4500 + 1000) / 1000 = 5. Mode 0 blends the overlay
                 // (input 2) over the animation (input 0) at 0.8 opacity, and -map 1:a takes the
                 // audio from the music.
                 ffmpegCommand = new String[]{
                        "-y",
                        "-i", String.valueOf(activity.exportFile),
                        "-ss", activity.startTime,
                        "-t", String.valueOf((activity.mLottieView.getDuration() + 1000L) / 1000L),
                        "-i", String.valueOf(activity.musicFile),
                        "-i", String.valueOf(activity.overlayPath),
                        "-filter_complex", "[0:v][2:v]blend=all_mode='normal':all_opacity=0.8",
                        "-map", "1:a",
                        "-preset", "ultrafast",
                        "-shortest", outputFilePath
                                };
            }
            else if (SessionState.overlayMode.equals("1")) {
                 // Mode 1 builds the same command but blends the overlay at 0.5 opacity.
                 ffmpegCommand = new String[]{
                        "-y",
                        "-i", String.valueOf(activity.exportFile),
                        "-ss", activity.startTime,
                        "-t", String.valueOf((activity.mLottieView.getDuration() + 1000L) / 1000L),
                        "-i", String.valueOf(activity.musicFile),
                        "-i", String.valueOf(activity.overlayPath),
                        "-filter_complex", "[0:v][2:v]blend=all_mode='normal':all_opacity=0.5",
                        "-map", "1:a",
                        "-preset", "ultrafast",
                        "-shortest", outputFilePath
                };
            }
            else {
                // Any other mode, including a value other than "0" or "1", uses the overlay as its
                // own alpha mask (alphamerge of input 2 with itself) and lays the result over the
                // animation. Darker overlay pixels therefore become more transparent.
                ffmpegCommand = new String[]{
                        "-y",
                        "-i", String.valueOf(activity.exportFile),
                        "-ss", activity.startTime,
                        "-t", String.valueOf((activity.mLottieView.getDuration() + 1000L) / 1000L),
                        "-i", String.valueOf(activity.musicFile),
                        "-i", String.valueOf(activity.overlayPath),
                        "-filter_complex", "[2][2]alphamerge[va];[0][va]overlay",
                        "-map", "1:a",
                        "-preset", "ultrafast",
                        "-shortest", outputFilePath
                };
            }

            // workDir and vk.log are joined with no separator, so workDir must already end with
            // one.
            activity.logPath = activity.workDir + "vk.log";
            FfmpegCommandThread ffmpegCommandThread = new FfmpegCommandThread(activity, ffmpegCommand);
            ffmpegCommandThread.start();

            // The poller starts right after the command thread rather than after it finishes, so
            // the two run at the same time.
            new ProgressPollThread(activity).start();
        } catch (Exception e) {
            // Errors while building or starting the threads are only printed.
            e.printStackTrace();
        }
    }
}
