package com.ksyun.ks3.services.request;

import java.io.File;
import java.io.Serializable;

/*
 * Stand-in for the KS3 Android SDK's UploadPartRequestFactory (not served): cuts a file into
 * parts of partSize bytes (the last one shorter) and hands out one UploadPartRequest per part, in
 * order. getUploadedSize is the number of bytes of the parts handed out before the current one.
 */
public class UploadPartRequestFactory implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String bucketName;
    private final String objectKey;
    private final String uploadId;
    private final File file;
    private final long partSize;
    private int partNumber = 1;
    private long offset;
    private long uploadedSize;

    public UploadPartRequestFactory(String bucketName, String objectKey, String uploadId, File file,
                                    long partSize) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadId = uploadId;
        this.file = file;
        this.partSize = partSize;
    }

    public synchronized boolean hasMoreRequests() {
        return offset < file.length();
    }

    public synchronized UploadPartRequest getNextUploadPartRequest() {
        long size = Math.min(partSize, file.length() - offset);
        UploadPartRequest request = new UploadPartRequest(bucketName, objectKey, uploadId, file, offset,
                partNumber++, size);
        uploadedSize = offset;
        offset += size;
        return request;
    }

    public synchronized long getUploadedSize() {
        return uploadedSize;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadId() {
        return uploadId;
    }
}
