/*
 * Downloads a URL into a folder on a background thread, unpacks it there and reports the outcome.
 * doInBackground streams the response into a file named after the URL's last path segment and
 * publishes a percentage only when the server gave a length. onProgressUpdate moves the bar and
 * text on the UI thread, and onPostExecute then calls the listener's complete or failed method.
 * Any IOException, from the download or from the unzip, becomes false and so onDownloadFailed. The
 * zip file itself stays in the folder after unpacking.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads params[0] into its folder, showing the progress in the bar and text it is
 * given, unzips the file there and then calls its listener's complete or failed method.
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {
    public final ProgressBar progressBar;
    public final TextView progressText;
    /** Put before the percentage in the progress text. */
    public final String progressPrefix;
    public final String dirPath;
    public final DownloadListener listener;

    public DownloadTask(ProgressBar progressBar, TextView progressText, String progressPrefix, String dirPath, Context context, DownloadListener listener) {
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.progressPrefix = progressPrefix;
        this.dirPath = dirPath;
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(String... params) {
        String url = params[0];
        File dir = new File(dirPath);
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength is -1 when the length is unknown, and then no progress is published
            // at all.
            long length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long total = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
                if (length > 0) {
                    // Worked example: 4096 of 16384 bytes gives 4096 * 100 / 16384 = 25; long
                    // arithmetic keeps total * 100 from overflowing for large files.
                    publishProgress((int) (total * 100 / length));
                }
            }
            // The output is closed before unzip so that everything written is in the file when it
            // is read back.
            out.close();
            in.close();
            connection.disconnect();
            // Unzip errors fall into the same catch, so a broken archive also reports failure.
            unzip(file, dir);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Unpacks every entry of the zip into dir. */
    public static void unzip(File zipFile, File dir) throws IOException {
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Entry names resolve against dir, so "a/b.png" lands in a subfolder a of dir.
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are made here because an archive may list files without
                    // separate directory entries.
                    target.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    int read;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.close();
                }
                zip.closeEntry();
            }
        } finally {
            zip.close();
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        progressBar.setProgress(values[0]);
        // Example: prefix "Downloading " and 25 show "Downloading 25%".
        progressText.setText(progressPrefix + values[0] + "%");
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (success) {
            listener.onDownloadComplete();
        } else {
            listener.onDownloadFailed();
        }
    }

    /** What FirstActivity and EditActivity do when the download ends. */
    public interface DownloadListener {
        void onDownloadComplete();

        void onDownloadFailed();
    }
}
