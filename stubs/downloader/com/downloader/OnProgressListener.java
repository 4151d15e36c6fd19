package com.downloader;

/**
 * Stand-in for the PRDownloader library's listener of the same name (not served by any registry
 * here): hears of progress of a running download, on the main thread.
 */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
