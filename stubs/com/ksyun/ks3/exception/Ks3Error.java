package com.ksyun.ks3.exception;

/*
 * Stand-in for the KS3 Android SDK's Ks3Error (Kingsoft cloud storage; the Android SDK is not
 * served): why a request failed, the HTTP status (0 when no answer came) and the server's error
 * text.
 */
public class Ks3Error {
    private final int statusCode;
    private final String errorMessage;
    private final Throwable cause;

    public Ks3Error(int statusCode, String errorMessage, Throwable cause) {
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
        this.cause = cause;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "Ks3Error " + statusCode + ": " + errorMessage;
    }
}
