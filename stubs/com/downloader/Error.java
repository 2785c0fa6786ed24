// Stand-in for PRDownloader's Error: a failed download (the server answered with an error, or it couldn't be reached or written).
package com.downloader;

/**
 * Carries no details here, unlike PRDownloader's Error, which tells a server error from a
 * connection error.
 */
public class Error {
}
