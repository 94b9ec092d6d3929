package com.ksyun.ks3.services.request;

/*
 * Stand-in for the KS3 Android SDK's InitiateMultipartUploadRequest (not served): starts a
 * multipart upload of bucket/key.
 */
public class InitiateMultipartUploadRequest {
    public final String bucket;
    public final String key;

    public InitiateMultipartUploadRequest(String bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }
}
