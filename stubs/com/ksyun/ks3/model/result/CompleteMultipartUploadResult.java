package com.ksyun.ks3.model.result;

/*
 * Stand-in for the KS3 Android SDK's CompleteMultipartUploadResult (not served): where the
 * assembled object lives and its ETag.
 */
public class CompleteMultipartUploadResult {
    private final String location;
    private final String bucket;
    private final String key;
    private final String eTag;

    public CompleteMultipartUploadResult(String location, String bucket, String key, String eTag) {
        this.location = location;
        this.bucket = bucket;
        this.key = key;
        this.eTag = eTag;
    }

    public String getLocation() {
        return location;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getETag() {
        return eTag;
    }
}
