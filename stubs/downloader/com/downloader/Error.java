package com.downloader;

/**
 * Stand-in for the PRDownloader library's Error (not served by any registry here): why a download
 * failed, either the server's answer or the connection's failure.
 */
public class Error {
    private final String serverErrorMessage;

    Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
