package com.torbedor.net;

/**
 * Progress of a transfer (event 4): bytes in this read and the body's length for streamed
 * answers; content length, bytes received so far and the file for downloads and uploads.
 */
public class ProgressEvent {

    public int totalBytes;
    public int bytesRead;
    public int contentLength;
    public int receivedLength;
    public int bytesWritten;
    public String filePath;
    public String lastModified;
}
