package com.downloader;

/**
 * Stand-in for the PRDownloader library's listener of the same name (not served by any registry
 * here): hears of a download that PRDownloader.shutDown() cancelled, on the main thread.
 */
public interface OnCancelListener {
    void onCancel();
}
