package com.downloader;

/**
 * Stand-in for the PRDownloader library's listener of the same name (not served by any registry
 * here): hears, on the main thread, that a download ended with its file written or with an error.
 */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
