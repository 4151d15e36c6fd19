package com.downloader;

/**
 * Stand-in for the PRDownloader library's Progress (not served by any registry here): the bytes
 * written so far and the length the server announced (-1 when it announced none).
 */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
