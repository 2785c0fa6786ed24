// Stand-in for PRDownloader's OnStartOrResumeListener: a download starts, on the main thread.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
