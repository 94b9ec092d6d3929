package com.ksyun.ks3.services.request;

import java.io.File;
import java.io.Serializable;

/*
 * Stand-in for the KS3 Android SDK's UploadPartRequest (not served): one part of a multipart
 * upload, contentLength bytes of the file from fileOffset on.
 */
public class UploadPartRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public final String bucket;
    public final String key;
    public final String uploadId;
    public final int partNumber;
    public final long fileOffset;
    public final long contentLength;
    private final File file;

    public UploadPartRequest(String bucket, String key, String uploadId, File file, long fileOffset,
                             int partNumber, long contentLength) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
        this.file = file;
        this.fileOffset = fileOffset;
        this.partNumber = partNumber;
        this.contentLength = contentLength;
    }

    public File getFile() {
        return file;
    }
}
