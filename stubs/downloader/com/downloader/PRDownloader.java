package com.downloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PRDownloader library (not served by any registry here), with the members this
 * app calls: download(url, dir, file).build() gives a request that downloads over HTTP(S) on a
 * worker thread, and shutDown() cancels every request still running.
 */
public final class PRDownloader {
    private static final List<DownloadRequest> running = new ArrayList<>();

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void shutDown() {
        synchronized (running) {
            for (DownloadRequest request : running) {
                request.cancel();
            }
            running.clear();
        }
    }

    static void started(DownloadRequest request) {
        synchronized (running) {
            running.add(request);
        }
    }

    static void ended(DownloadRequest request) {
        synchronized (running) {
            running.remove(request);
        }
    }
}
