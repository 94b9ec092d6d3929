package com.ksyun.ks3.model.result;

/*
 * Stand-in for the KS3 Android SDK's InitiateMultipartUploadResult (not served): the bucket, key
 * and upload id that the server gives a new multipart upload.
 */
public class InitiateMultipartUploadResult {
    private final String bucket;
    private final String key;
    private final String uploadId;

    public InitiateMultipartUploadResult(String bucket, String key, String uploadId) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getUploadId() {
        return uploadId;
    }
}
