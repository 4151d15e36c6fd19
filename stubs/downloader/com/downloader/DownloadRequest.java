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
    private final String dirPath;
    private final String fileName;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    private volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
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
        new Thread(() -> run(listener), "PRDownloader " + fileName).start();
        return (url + dirPath + fileName).hashCode();
    }

    void cancel() {
        cancelled = true;
    }

    private void run(OnDownloadListener listener) {
        File file = new File(dirPath, fileName);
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
                            mainThread.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (cancelled) {
                file.delete();
                if (onCancelListener != null) {
                    mainThread.post(onCancelListener::onCancel);
                }
            } else {
                mainThread.post(listener::onDownloadComplete);
            }
        } catch (IOException e) {
            fail(listener, e.toString());
        } finally {
            PRDownloader.ended(this);
        }
    }

    private void fail(OnDownloadListener listener, String message) {
        Error error = new Error(message);
        mainThread.post(() -> listener.onError(error));
    }
}
