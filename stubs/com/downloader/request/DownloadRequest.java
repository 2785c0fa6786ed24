// Stand-in for PRDownloader's DownloadRequest: downloads the URL with OkHttp on a background thread into dirPath/fileName and answers its listeners on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnStartOrResumeListener;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class DownloadRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Queues the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // The start listener must be set before start here: with none, forming the method
            // reference throws a NullPointerException on the worker thread, so nothing is
            // downloaded and neither listener answers, whereas PRDownloader skips an unset start
            // listener.
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
            final boolean done = download();
            mainHandler.post(() -> {
                if (done) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(new Error());
                }
            });
        });
        // Requests with the same directory, file name and URL build the same key, and so
        // get the same id.
        String requestKey = dirPath + File.separator + this.fileName + File.separator + url;
        try {
            // Request id: hash code of the MD5 hex digest of the joined request parts
            byte[] bytes = MessageDigest.getInstance("MD5").digest(requestKey.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder((bytes.length * 2));
            for (byte aByte : bytes) {
                int unsignedByte = 255 & aByte;
                if (unsignedByte < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(unsignedByte));
            }
            // The id is a String.hashCode value, so two different keys can still share
            // one.
            return hexString.toString().hashCode();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e2) {
            throw new RuntimeException("UnsupportedEncodingException", e2);
        }
    }

    /** Writes the URL's body to dirPath/fileName; false when the server answers with an error or it can't be reached or written. */
    private boolean download() {
        File dir = new File(dirPath);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            dir.mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, fileName)))) {
                sink.writeAll(response.body().source());
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
