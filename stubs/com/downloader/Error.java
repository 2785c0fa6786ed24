// Stand-in for PRDownloader's Error: why a download failed (the server answered with an error, or it couldn't be reached or written).
package com.downloader;

public class Error {
    private boolean serverError;
    private boolean connectionError;

    public boolean isServerError() {
        return serverError;
    }

    public void setServerError(boolean serverError) {
        this.serverError = serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public void setConnectionError(boolean connectionError) {
        this.connectionError = connectionError;
    }
}
