package com.ksyun.ks3.services.request;

/*
 * Stand-in for the KS3 Android SDK's ListPartsRequest (not served): asks which parts of a
 * multipart upload the server holds.
 */
public class ListPartsRequest {
    public final String bucket;
    public final String key;
    public final String uploadId;

    public ListPartsRequest(String bucket, String key, String uploadId) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
    }
}
