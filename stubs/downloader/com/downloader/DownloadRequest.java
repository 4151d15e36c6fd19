/*
 * Downloads the URL into dirPath/fileName on a new thread for each start() and posts progress and
 * the outcome to the main looper. PRDownloader.shutDown() sets the volatile cancelled flag, which
 * stops the copy loop and drops pending progress; if the flag is set before finish() runs, the
 * file is deleted and onCancel is called instead.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the PRDownloader library's request (not served by any registry here): start() fetches
 * the URL on a worker thread into dirPath/fileName and reports progress, completion, error or
 * cancellation to the listeners on the main thread.
 */
public class DownloadRequest {
    private final String url;
    private final File file;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    private volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        PRDownloader.started(this);
        new Thread(() -> run(listener), "PRDownloader " + file).start();
        return (url + file).hashCode();
    }

    void cancel() {
        cancelled = true;
    }

    private void run(OnDownloadListener listener) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    fail(listener, code + " " + connection.getResponseMessage());
                    return;
                }
                long total = connection.getContentLengthLong();
                long written = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        written += n;
                        Progress progress = new Progress(written, total);
                        if (onProgressListener != null) {
                            mainThread.post(() -> {
                                if (!cancelled) {
                                    onProgressListener.onProgress(progress);
                                }
                            });
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            finish(listener::onDownloadComplete);
        } catch (IOException e) {
            fail(listener, e.toString());
        }
    }

    private void fail(OnDownloadListener listener, String message) {
        Error error = new Error(message);
        finish(() -> listener.onError(error));
    }

    /**
     * Hands the outcome to the main thread, where a shutDown() that came first turns it into a
     * cancellation: until then the download counts as running.
     */
    private void finish(Runnable outcome) {
        mainThread.post(() -> {
            PRDownloader.ended(this);
            if (!cancelled) {
                outcome.run();
                return;
            }
            file.delete();
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
    }
}
